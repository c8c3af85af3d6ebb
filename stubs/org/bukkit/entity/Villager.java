// Stand-in for the Bukkit type org.bukkit.entity.Villager.
package org.bukkit.entity;

public interface Villager extends Entity
{
}
