// Stand-in for the Bukkit type org.bukkit.entity.Silverfish.
package org.bukkit.entity;

public interface Silverfish extends Entity
{
}
