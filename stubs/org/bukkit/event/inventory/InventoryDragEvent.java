// Stand-in for the Bukkit type org.bukkit.event.inventory.InventoryDragEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;

public class InventoryDragEvent extends InventoryInteractEvent
{
	private final ItemStack cursor;

	public InventoryDragEvent(HumanEntity who, ItemStack cursor)
	{
		super(who);
		this.cursor = cursor;
	}

	public ItemStack getCursor()
	{
		return cursor;
	}
}
