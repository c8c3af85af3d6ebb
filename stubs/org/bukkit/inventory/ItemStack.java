// Stand-in for the Bukkit type org.bukkit.inventory.ItemStack.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final Material type;
	private String displayName;

	public ItemStack(Material type)
	{
		this.type = type;
	}

	public Material getType()
	{
		return type;
	}

	/**
	 * Gives a meta even for AIR, where Bukkit gives null.
	 */
	public ItemMeta getItemMeta()
	{
		final String name = displayName;
		return new ItemMeta()
		{
			private String displayName = name;

			public void setDisplayName(String name)
			{
				displayName = name;
			}

			public String getDisplayName()
			{
				return displayName;
			}
		};
	}

	public boolean setItemMeta(ItemMeta itemMeta)
	{
		displayName = itemMeta.getDisplayName();
		return true;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof ItemStack))
		{
			return false;
		}
		ItemStack other = (ItemStack) o;
		// Ignores amount, which Bukkit compares.
		return type == other.type && Objects.equals(displayName, other.displayName);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(type, displayName);
	}

	@Override
	public String toString()
	{
		return displayName == null ? type.toString() : type + " \"" + displayName + "\"";
	}
}
