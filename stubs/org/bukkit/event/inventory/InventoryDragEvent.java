// Stand-in for the Bukkit type org.bukkit.event.inventory.InventoryDragEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;

public class InventoryDragEvent extends InventoryInteractEvent
{
	private final ItemStack cursor;
	private final ItemStack oldCursor;

	public InventoryDragEvent(HumanEntity who, ItemStack cursor, ItemStack oldCursor)
	{
		super(who);
		this.cursor = cursor;
		this.oldCursor = oldCursor;
	}

	// What is left on the cursor after the drag; null when all of it was placed.
	public ItemStack getCursor()
	{
		return cursor;
	}

	public ItemStack getOldCursor()
	{
		return oldCursor;
	}
}
