// Stand-in for the Bukkit type org.bukkit.entity.MagmaCube.
package org.bukkit.entity;

public interface MagmaCube extends Slime
{
}
