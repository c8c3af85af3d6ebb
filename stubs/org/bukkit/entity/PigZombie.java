// Stand-in for the Bukkit type org.bukkit.entity.PigZombie.
package org.bukkit.entity;

public interface PigZombie extends Zombie
{
}
