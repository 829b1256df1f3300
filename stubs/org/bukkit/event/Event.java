// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.event;

import org.bukkit.entity.Player;

/**
 * Every event here is caused by a player and may be cancelled by a listener.
 */
public abstract class Event {

	private final Player player;
	/**
	 * Every event is cancellable here, unlike Bukkit's join and quit events.
	 */
	private boolean cancelled;

	protected Event(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
