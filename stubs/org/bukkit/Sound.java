// Stand-in for the Bukkit type org.bukkit.Sound.
package org.bukkit;

public enum Sound
{
	GHAST_FIREBALL
}
