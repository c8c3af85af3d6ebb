// Stand-in for the Bukkit type org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

public interface Plugin
{
}
