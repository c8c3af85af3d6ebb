// Stand-in for the Bukkit type org.bukkit.entity.HumanEntity.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Only five of Bukkit's HumanEntity methods.
 */
public interface HumanEntity extends Entity
{
	String getName();

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	void setItemInHand(ItemStack item);

	void closeInventory();
}
