// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.inventory;

import java.util.Arrays;

/**
 * An inventory; a player's has 36 slots, 0 to 8 being the hotbar.
 */
public class Inventory {

	private final ItemStack[] slots;

	public Inventory(int size) {
		slots = new ItemStack[size];
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	/** Fills the slots from the first on; those past the items' end are emptied. */
	public void setContents(ItemStack[] items) {
		clear();
		System.arraycopy(items, 0, slots, 0, items.length);
	}

	public void clear() {
		Arrays.fill(slots, null);
	}

	/** No armour is worn on this server: the four slots are empty. */
	public ItemStack[] getArmorContents() {
		return new ItemStack[4];
	}

	/**
	 * Ignores the items here; Bukkit puts them on the player.
	 */
	public void setArmorContents(ItemStack[] items) {
	}
}
