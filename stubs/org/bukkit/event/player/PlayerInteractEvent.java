// Stand-in for the Bukkit type org.bukkit.event.player.PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.event.block.Action;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable
{
	private final Action action;
	private boolean cancelled;

	/**
	 * Carries only the action: no item or block.
	 */
	public PlayerInteractEvent(Player who, Action action)
	{
		super(who);
		this.action = action;
	}

	public Action getAction()
	{
		return action;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}
}
