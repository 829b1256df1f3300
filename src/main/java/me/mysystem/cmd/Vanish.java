/*
 * Toggles whether a player is hidden from every online player, either the sender or a named online
 * target. Hidden players are tracked in a list held by this executor instance. Each toggle checks
 * that list, hides or shows the player for everyone online, updates the list, and sends configured
 * messages to the sender and, when another player is the target, to that player too.
 */
package me.mysystem.cmd;

import java.util.ArrayList;

import me.mysystem.methods.Main;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Vanish implements CommandExecutor{

	public Vanish(Main main) {}

	/**
	 * Membership here decides whether a call hides or reveals the player. The list lives only in
	 * this instance and starts empty.
	 */
	ArrayList<Player> vanish=new ArrayList<>();
	
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		// Only players are handled. Any other sender, and a player passing more than one argument,
		// falls through to return false.
		if(s instanceof Player) {
			Player p=(Player)s;
			// Holding either permission passes this gate. Each branch below then checks the
			// specific permission it needs.
			if(p.hasPermission("mysystem.vanish.self")||p.hasPermission("mysystem.vanish.other")) {
				if(args.length==0) {
					if(p.hasPermission("mysystem.vanish.self")) {
						if(!vanish.contains(p)) {
							for(Player all:Bukkit.getOnlinePlayers()) {
								all.hidePlayer(p);
							}
							vanish.add(p);
							p.sendMessage(Main.getPrefix("Main")+Main.getConfigString("Vanish.Vanished").replaceAll("&", "§"));
							return true;
						}else if(vanish.contains(p)) {
							for(Player all:Bukkit.getOnlinePlayers()) {
								all.showPlayer(p);
							}
							vanish.remove(p);
							p.sendMessage(Main.getPrefix("Main")+Main.getConfigString("Vanish.UnVanished").replaceAll("&", "§"));
							return true;
						}
					}else {
						p.sendMessage(Main.getPrefix("Rechte"));
						return true;
					}
				}else if(args.length==1) {
					if(p.hasPermission("mysystem.vanish.other")) {
						// Online status comes from the lookup by name, and only when it reports
						// online is the live Player fetched.
						OfflinePlayer offt=Bukkit.getOfflinePlayer(args[0]);
						if(offt.isOnline()) {
							Player t=Bukkit.getPlayer(args[0]);
							// Naming oneself is caught by comparing references and sent down the
							// self path, so it needs the self permission rather than the other
							// permission.
							if(p==t) {
								if(p.hasPermission("mysystem.vanish.self")) {
									if(!vanish.contains(p)) {
										for(Player all:Bukkit.getOnlinePlayers()) {
											all.hidePlayer(p);
										}
										vanish.add(p);
										p.sendMessage(Main.getPrefix("Main")+Main.getConfigString("Vanish.Vanished").replaceAll("&", "§"));
										return true;
									}else if(vanish.contains(p)) {
										for(Player all:Bukkit.getOnlinePlayers()) {
											all.showPlayer(p);
										}
										vanish.remove(p);
										p.sendMessage(Main.getPrefix("Main")+Main.getConfigString("Vanish.UnVanished").replaceAll("&", "§"));
										return true;
									}
								}else {
									p.sendMessage(Main.getPrefix("Rechte"));
									return true;
								}
							}else {
								// For another target, the sender gets the Other variant with
								// %TARGET% replaced by the target's name, while the target gets
								// the plain Vanished or UnVanished text.
								if(!vanish.contains(t)) {
									for(Player all:Bukkit.getOnlinePlayers()) {
										all.hidePlayer(t);
									}
									vanish.add(t);
									p.sendMessage(Main.getPrefix("Main")+Main.getConfigString("Vanish.VanishedOther").replaceAll("%TARGET%", t.getName()).replaceAll("&", "§"));
									t.sendMessage(Main.getPrefix("Main")+Main.getConfigString("Vanish.Vanished").replaceAll("&", "§"));
									return true;
								}else if(vanish.contains(t)) {
									for(Player all:Bukkit.getOnlinePlayers()) {
										all.showPlayer(t);
									}
									vanish.remove(t);
									p.sendMessage(Main.getPrefix("Main")+Main.getConfigString("Vanish.UnVanishedOther").replaceAll("%TARGET%", t.getName()).replaceAll("&", "§"));
									t.sendMessage(Main.getPrefix("Main")+Main.getConfigString("Vanish.UnVanished").replaceAll("&", "§"));
									return true;
								}
							}
						}else {
							// The name is echoed back exactly as the sender typed it.
							p.sendMessage(Main.getPrefix("Main")+Main.getConfigString("Vanished.Offline").replaceAll("%TARGET%", args[0]));
							return true;
						}
					}else {
						p.sendMessage(Main.getPrefix("Rechte"));
						return true;
					}
				}
			}else {
				p.sendMessage(Main.getPrefix("Rechte"));
				return true;
			}
		}
		
		// Returning false makes the server show the command's usage text.
		return false;
	}

}
