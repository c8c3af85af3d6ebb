// Stand-in for the Bukkit type org.bukkit.entity.Cow.
package org.bukkit.entity;

public interface Cow extends Entity
{
}
