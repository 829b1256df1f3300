// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

public enum Sound {
	CHEST_OPEN, ANVIL_USE, LEVEL_UP
}
