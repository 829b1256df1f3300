// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender implements OfflinePlayer {

	private String displayName;
	private Location location = new Location(0, 64, 0);
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private final Inventory inventory = new Inventory(36);
	/** The players this one cannot see. */
	private final Set<Player> hidden = new HashSet<>();
	/**
	 * Null until set; on Bukkit a player starts on the server's main scoreboard.
	 */
	private Scoreboard scoreboard;

	public Player(String name, boolean op, String... permissions) {
		super(name, op, permissions);
		displayName = name;
	}

	@Override
	public boolean isOnline() {
		return Bukkit.getPlayer(getName()) == this;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/** A copy: changing it moves nobody. */
	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		// Always true with no event; Bukkit fires PlayerTeleportEvent and returns false if it is
		// cancelled.
		return true;
	}

	public boolean teleport(Player destination) {
		return teleport(destination.getLocation());
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void hidePlayer(Player player) {
		if (player != this) {
			hidden.add(player);
		}
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	/** No sound reaches a console. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
