// Stand-in for the Bukkit type org.bukkit.entity.Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * Only two Player methods of its own.
 */
public interface Player extends HumanEntity, CommandSender
{
	boolean hasPermission(String name);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
