// Stand-in for the Bukkit type org.bukkit.entity.MushroomCow.
package org.bukkit.entity;

public interface MushroomCow extends Cow
{
}
