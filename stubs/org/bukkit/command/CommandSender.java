// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The console or a player. An operator holds every permission node; nodes match case-insensitively.
 * Messages received are kept in order and printed as "[name] text".
 */
public class CommandSender {

	private final String name;
	private final boolean op;
	private final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();

	public CommandSender(String name, boolean op, String... permissions) {
		this.name = name;
		this.op = op;
		for (String node : permissions) {
			this.permissions.add(node.toLowerCase());
		}
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String node) {
		// Ops pass every node here; Bukkit denies false-default nodes.
		return op || permissions.contains(node.toLowerCase());
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
