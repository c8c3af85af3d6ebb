// Stand-in for the Bukkit type org.bukkit.entity.Zombie.
package org.bukkit.entity;

public interface Zombie extends Entity
{
}
