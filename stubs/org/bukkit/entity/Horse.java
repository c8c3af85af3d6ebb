// Stand-in for the Bukkit type org.bukkit.entity.Horse.
package org.bukkit.entity;

public interface Horse extends Entity
{
}
