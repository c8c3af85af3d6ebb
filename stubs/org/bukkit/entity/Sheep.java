// Stand-in for the Bukkit type org.bukkit.entity.Sheep.
package org.bukkit.entity;

public interface Sheep extends Entity
{
}
