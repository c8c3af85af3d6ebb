// Stand-in for the Bukkit type org.bukkit.entity.Squid.
package org.bukkit.entity;

public interface Squid extends Entity
{
}
