// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

/**
 * A player is in at most one team of a scoreboard: joining one leaves the other.
 */
public class Team {

	private final Scoreboard board;
	private final Set<String> entries = new HashSet<>();
	private String prefix = "";

	Team(Scoreboard board) {
		this.board = board;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void addPlayer(Player player) {
		for (Team team : board.teams.values()) {
			team.entries.remove(player.getName());
		}
		entries.add(player.getName());
	}

	public boolean hasPlayer(Player player) {
		return entries.contains(player.getName());
	}
}
