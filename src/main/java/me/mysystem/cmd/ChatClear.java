/*
 * Handles /chatclear for players. With mysystem.chatclear it pushes old messages out of every
 * player's chat view and broadcasts a configured notice naming the sender; without it, it sends
 * the configured no-permission text.
 */
package me.mysystem.cmd;

import me.mysystem.methods.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatClear implements CommandExecutor {

	Main plugin;

	public ChatClear(Main main) {

		this.plugin = main;

	}

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

		if (!(s instanceof Player)) {
			s.sendMessage(Main.getPrefix("Main") + "§cDu musst ein Spieler sein!");
			return true;
		}

		Player p = (Player) s;

		if (cmd.getName().equalsIgnoreCase("chatclear")) {

			if (p.hasPermission("mysystem.chatclear")) {

				String Prefix = plugin.getConfig().getString("Prefix.Main").replace("&", "§");

				String msg = plugin.getConfig().getString("ChatClear.Layout").replace("&", "§").replace("%PLAYER%", p.getName());

				// Broadcasting 100 two-space lines scrolls earlier messages out of view. In the
				// notice, & colour codes become § and %PLAYER% becomes the sender's name.
				for (int i = 0; i < 100; i++) {
					Bukkit.broadcastMessage("  ");
				}

				Bukkit.broadcastMessage(Prefix + msg);

			} else {

				String Rechte = plugin.getConfig().getString("Prefix.Rechte").replace("&", "§");

				p.sendMessage(Rechte);

			}

			return true;

		}

		return false;
	}

}
