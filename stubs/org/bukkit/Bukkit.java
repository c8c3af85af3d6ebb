// Stand-in for the Bukkit type org.bukkit.Bukkit.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	private static Server server;

	/**
	 * Replacing the server is allowed here; Bukkit throws.
	 */
	public static void setServer(Server server)
	{
		Bukkit.server = server;
	}

	public static BukkitScheduler getScheduler()
	{
		return server.getScheduler();
	}
}
