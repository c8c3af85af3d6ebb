// Stand-in for the Bukkit type org.bukkit.entity.Enderman.
package org.bukkit.entity;

public interface Enderman extends Entity
{
}
