// Stand-in for the Bukkit type org.bukkit.entity.Chicken.
package org.bukkit.entity;

public interface Chicken extends Entity
{
}
