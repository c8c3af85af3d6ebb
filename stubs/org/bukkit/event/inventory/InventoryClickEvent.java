// Stand-in for the Bukkit type org.bukkit.event.inventory.InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent
{
	private final ItemStack item;

	/**
	 * The clicked item is fixed at creation.
	 */
	public InventoryClickEvent(HumanEntity who, ItemStack item)
	{
		super(who);
		this.item = item;
	}

	public ItemStack getCurrentItem()
	{
		return item;
	}
}
