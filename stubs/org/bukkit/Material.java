// Stand-in for the Bukkit type org.bukkit.Material.
package org.bukkit;

public enum Material
{
	AIR, SLIME_BALL, MAGMA_CREAM
}
