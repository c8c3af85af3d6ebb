// Stand-in for the Bukkit type org.bukkit.entity.Pig.
package org.bukkit.entity;

public interface Pig extends Entity
{
}
