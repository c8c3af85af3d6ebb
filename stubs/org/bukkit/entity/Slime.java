// Stand-in for the Bukkit type org.bukkit.entity.Slime.
package org.bukkit.entity;

public interface Slime extends Entity
{
}
