// Stand-in for the Bukkit type org.bukkit.event.inventory.InventoryDragEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryDragEvent extends Event implements Cancellable
{
	private final HumanEntity who;
	private final ItemStack cursor;
	private boolean cancelled;

	public InventoryDragEvent(HumanEntity who, ItemStack cursor)
	{
		this.who = who;
		this.cursor = cursor;
	}

	public HumanEntity getWhoClicked()
	{
		return who;
	}

	public ItemStack getCursor()
	{
		return cursor;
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
