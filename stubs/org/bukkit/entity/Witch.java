// Stand-in for the Bukkit type org.bukkit.entity.Witch.
package org.bukkit.entity;

public interface Witch extends Entity
{
}
