// Stand-in for the Bukkit type org.bukkit.entity.Ocelot.
package org.bukkit.entity;

public interface Ocelot extends Entity
{
}
