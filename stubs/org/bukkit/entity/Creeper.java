// Stand-in for the Bukkit type org.bukkit.entity.Creeper.
package org.bukkit.entity;

public interface Creeper extends Entity
{
}
