// Stand-in for the Bukkit type org.bukkit.entity.Wolf.
package org.bukkit.entity;

public interface Wolf extends Entity
{
}
