// Stand-in for the Bukkit type org.bukkit.entity.Blaze.
package org.bukkit.entity;

public interface Blaze extends Entity
{
}
