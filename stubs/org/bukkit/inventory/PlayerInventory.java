// Stand-in for the Bukkit type org.bukkit.inventory.PlayerInventory.
package org.bukkit.inventory;

public interface PlayerInventory
{
	void setItem(int index, ItemStack item);

	ItemStack getItem(int index);
}
