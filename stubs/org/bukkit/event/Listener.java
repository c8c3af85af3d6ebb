// Stand-in for the Bukkit type org.bukkit.event.Listener.
package org.bukkit.event;

public interface Listener
{
}
