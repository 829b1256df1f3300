// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.inventory;

import java.util.Arrays;

/**
 * A player's inventory: 36 slots, 0 to 8 being the hotbar.
 */
public class Inventory {

	private final ItemStack[] slots = new ItemStack[36];

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public void clear() {
		Arrays.fill(slots, null);
	}

	/** No armour is worn on this server. */
	public void setArmorContents(ItemStack[] items) {
	}
}
