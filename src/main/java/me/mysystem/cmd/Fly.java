/*
 * Toggles a player's permission to fly via /fly. With no argument, or with the sender's own name
 * (case ignored), it toggles the sender under mysystem.fly.self. Any other name needs
 * mysystem.fly.other and toggles that online player, telling both of them. Every message is a
 * config text after the main prefix, with %PLAYER% the sender and %TARGET% the target.
 */
package me.mysystem.cmd;

import me.mysystem.methods.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor {

	/**
	 * The plugin passed in is not kept; messages come through Main's static methods.
	 */
	public Fly(Main main) {
	}

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		
		if(s instanceof Player) {
			
			Player p = (Player) s;
	
		// With no arguments the current allow-flight flag decides the direction, so running /fly
		// twice returns to the starting state.
		if(args.length == 0) {
			
			if(p.hasPermission("mysystem.fly.self")) {
				
				if(!p.getAllowFlight()) {
					p.setAllowFlight(true);
					p.sendMessage(Main.getPrefix("Main") + Main.getConfigString("Fly.setFlyingSelf"));
					return true;
				} else {
					p.setAllowFlight(false);
					p.sendMessage(Main.getPrefix("Main") + Main.getConfigString("Fly.setNotFlyingSelf"));
					return true;
				}
	
			} else {	
				p.sendMessage(Main.getPrefix("Rechte"));
				return true;
			}
			
		}
		
		if(args.length == 1) {
			
			// Naming oneself, as when Steve types /fly steve, takes the same path as no argument
			// and needs only the self permission.
			if(p.getName().equalsIgnoreCase(args[0])) {
				
				if(p.hasPermission("mysystem.fly.self")) {
					
					if(!p.getAllowFlight()) {
						p.setAllowFlight(true);
						p.sendMessage(Main.getPrefix("Main") + Main.getConfigString("Fly.setFlyingSelf"));
						return true;
					} else {
						p.setAllowFlight(false);
						p.sendMessage(Main.getPrefix("Main") + Main.getConfigString("Fly.setNotFlyingSelf"));
						return true;
					}
					
				} else {
					p.sendMessage(Main.getPrefix("Rechte"));
					return true;
				}
		
				
			} else {
				
				if(p.hasPermission("mysystem.fly.other")) {
					
					 // The online check runs before Bukkit.getPlayer, so t below is only read
					 // after the name was found online. In the not-online text, %TARGET% is the
					 // name as typed.
					 if(!Bukkit.getOfflinePlayer(args[0]).isOnline()) {
						 p.sendMessage(Main.getPrefix("Main") + Main.getConfigString("Fly.notOnline").replaceAll("%PLAYER%", p.getName()).replaceAll("%TARGET%", args[0]));
						 return true;
					 } else {
						 
						 Player t = Bukkit.getPlayer(args[0]);
						 
						 // Target and sender get separate texts. Both fill %PLAYER% with the
						 // sender's name and %TARGET% with the target's real name.
						 if(!t.getAllowFlight()) {
							 t.setAllowFlight(true);
							 t.sendMessage(Main.getPrefix("Main") + Main.getConfigString("Fly.setFlyingOtherTarget").replaceAll("%PLAYER%", p.getName()).replaceAll("%TARGET%", t.getName()));
							 p.sendMessage(Main.getPrefix("Main") + Main.getConfigString("Fly.setFlyingOtherSelf").replaceAll("%PLAYER%", p.getName()).replaceAll("%TARGET%", t.getName()));
							 return true;
						 } else {
							 t.setAllowFlight(false);
							 t.sendMessage(Main.getPrefix("Main") + Main.getConfigString("Fly.setNotFlyingOtherTarget").replaceAll("%PLAYER%", p.getName()).replaceAll("%TARGET%", t.getName()));
							 p.sendMessage(Main.getPrefix("Main") + Main.getConfigString("Fly.setNotFlyingOtherSelf").replaceAll("%PLAYER%", p.getName()).replaceAll("%TARGET%", t.getName()));
							 return true;
						 }
						 
					 }
					
					
					
				} else {
					p.sendMessage(Main.getPrefix("Rechte"));
					return true;
				}
			
				
			}
		}
		
		} else {
			s.sendMessage(Main.getPrefix("Main") + "§cDu musst ein Spieler sein!");
			return true;
		}
		
		// Reached for two or more arguments.
		return false;
	}

}
