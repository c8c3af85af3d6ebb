// Stand-in for the Bukkit type org.bukkit.event.inventory.InventoryInteractEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public abstract class InventoryInteractEvent extends Event implements Cancellable
{
	private final HumanEntity who;
	private boolean cancelled;

	/**
	 * Takes the clicker, not an InventoryView.
	 */
	public InventoryInteractEvent(HumanEntity who)
	{
		this.who = who;
	}

	public HumanEntity getWhoClicked()
	{
		return who;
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
