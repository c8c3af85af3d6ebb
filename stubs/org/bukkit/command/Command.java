// Stand-in for the Bukkit type org.bukkit.command.Command.
package org.bukkit.command;

public abstract class Command
{
}
