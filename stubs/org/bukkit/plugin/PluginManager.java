// Stand-in for the Bukkit type org.bukkit.plugin.PluginManager.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;

public interface PluginManager
{
	void addPermission(Permission perm);

	void registerEvents(Listener listener, Plugin plugin);
}
