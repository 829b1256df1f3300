// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.enchantments;

/**
 * Only this one enchantment exists here; Bukkit has many.
 */
public enum Enchantment {
	DAMAGE_ALL
}
