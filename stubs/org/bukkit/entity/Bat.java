// Stand-in for the Bukkit type org.bukkit.entity.Bat.
package org.bukkit.entity;

public interface Bat extends Entity
{
}
