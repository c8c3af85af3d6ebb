// Stand-in for the Bukkit type org.bukkit.entity.Ghast.
package org.bukkit.entity;

public interface Ghast extends Entity
{
}
