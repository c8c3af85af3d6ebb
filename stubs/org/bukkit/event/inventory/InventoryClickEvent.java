// Stand-in for the Bukkit type org.bukkit.event.inventory.InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable
{
	private final HumanEntity who;
	private final ItemStack item;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity who, ItemStack item)
	{
		this.who = who;
		this.item = item;
	}

	public HumanEntity getWhoClicked()
	{
		return who;
	}

	public ItemStack getCurrentItem()
	{
		return item;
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
