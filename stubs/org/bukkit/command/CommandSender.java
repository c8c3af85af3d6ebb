// Stand-in for the Bukkit type org.bukkit.command.CommandSender.
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage(String message);

	String getName();
}
