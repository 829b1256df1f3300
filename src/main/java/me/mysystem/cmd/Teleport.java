/*
 * Teleports by argument count. One name moves the sender to that online player, and two names move
 * the first player onto the second. Three numbers move the sender to x y z, and four arguments
 * move a named player to x y z; each form has its own permission. Messages are config texts after
 * the stored main prefix, with placeholders filled and & turned into §. A console sender or any
 * other argument count returns false.
 */
package me.mysystem.cmd;

import me.mysystem.methods.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Teleport implements CommandExecutor {

	/**
	 * The plugin passed in is not kept; texts come through Main's static methods.
	 */
	public Teleport(Main main) {
	}

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

		if(s instanceof Player) {
			
			Player p = (Player) s;
			
			if(args.length == 1) {
				
				if(p.hasPermission("mysystem.teleport.self.other")) {
					
					// t is fetched before the online check but used only once offt.isOnline() is
					// true.
					Player t = Bukkit.getPlayer(args[0]);
					
					OfflinePlayer offt = Bukkit.getOfflinePlayer(args[0]);
					
					if(offt.isOnline()) {
						
						p.teleport(t.getLocation());
						// & becomes § after %TARGET1% is filled, so colour codes inside the
						// filled-in display name are converted too.
						p.sendMessage(prefix + Main.getConfigString("Teleport.SelfPortToOther").replaceAll("%TARGET1%", t.getDisplayName()).replaceAll("&", "§"));
						
						return true;
						
					} else {
						// The not-online text shows the name exactly as typed.
						p.sendMessage(prefix + Main.getConfigString("Teleport.OneNotOnline").replace("%TARGET1%", args[0]).replaceAll("&", "§"));
						return true;
					}
					
					
					
				} else {
					p.sendMessage(Main.getPrefix("Rechte"));
					return true;
				}
				
			}
			
			
			
			
			if(args.length == 2) {
				
				if(p.hasPermission("mysystem.teleport.other.other")) {
					
					OfflinePlayer offt1 = Bukkit.getOfflinePlayer(args[0]);
					OfflinePlayer offt2 = Bukkit.getOfflinePlayer(args[1]);
					
					// Both players must be online. Otherwise a single TwoNotOnline message names
					// both as typed.
					if(offt1.isOnline() && offt2.isOnline()) {
						
						Player t1 = Bukkit.getPlayer(args[0]);
						Player t2 = Bukkit.getPlayer(args[1]);
						
						// The sender gets OtherPortToOther and the moved player gets
						// OtherGotPortToOther; the second target gets no message.
						t1.teleport(t2.getLocation());
						p.sendMessage(prefix + Main.getConfigString("Teleport.OtherPortToOther").replaceAll("%TARGET1%", t1.getDisplayName()).replaceAll("%TARGET2%", t2.getDisplayName()).replaceAll("&", "§"));
						t1.sendMessage(prefix + Main.getConfigString("Teleport.OtherGotPortToOther").replaceAll("%TARGET2%", t2.getDisplayName()).replaceAll("&", "§"));
						
						return true;
						
					} else {
						
						p.sendMessage(prefix + Main.getConfigString("Teleport.TwoNotOnline").replace("%TARGET1%", args[0]).replace("%TARGET2%", args[1]).replaceAll("&", "§"));
						
						return true;
						
					}
					
				} else {
					p.sendMessage(Main.getPrefix("Rechte"));
					return true;
				}
				
			}
			
			
			
			if(args.length == 3) {
				
				if(p.hasPermission("mysystem.teleport.self.cords")) {
					
					
					
					// Starting from the sender's Location keeps its world and view direction, and
					// only x, y and z are set. For example, /tp 100 64 -20 keeps the facing.
					Location loc = p.getLocation();
					
					// All three values must parse before any is used. One bad value, such as 12a,
					// sends CordsNotNumbers with the three arguments as typed, then the errlayout
					// usage text.
					if(isDouble(args[0]) && isDouble(args[1]) && isDouble(args[2])) {
						
						double x = Double.parseDouble(args[0]);
						double y = Double.parseDouble(args[1]);
						double z = Double.parseDouble(args[2]);
						
						
						loc.setX(x);
						loc.setY(y);
						loc.setZ(z);
						
						p.teleport(loc);
						
						p.sendMessage(prefix + Main.getConfigString("Teleport.SelfPortToCords").replaceAll("%CORDS%", args[0] + " " + args[1] + " " + args[2]).replaceAll("&", "§"));
						
						return true;
						
					} else {
						
						p.sendMessage(prefix + Main.getConfigString("Teleport.CordsNotNumbers").replace("%CORDS%", args[0] + " " + args[1] + " " + args[2]).replaceAll("&", "§"));
						
						p.sendMessage(prefix + Main.getConfigString("Teleport.errlayout").replaceAll("&", "§"));
						
						return true;
						
						
					}
					
					
					
				} else {
					p.sendMessage(Main.getPrefix("Rechte"));
					return true;
				}
				
			} 
			
			
			if(args.length == 4) {
				
				if(p.hasPermission("mysystem.teleport.other.cords")) {
					
					// With four arguments the first is a player name and the other three are
					// coordinates. The Location comes from the target, so their world and facing
					// stay.
					OfflinePlayer offt = Bukkit.getOfflinePlayer(args[0]);
					
					if(offt.isOnline()) {
						
						
						Player t = Bukkit.getPlayer(args[0]);
						
						Location loc = t.getLocation();
						
					
							
							
							if(isDouble(args[1]) && isDouble(args[2]) && isDouble(args[3])) {
								
								double x = Double.parseDouble(args[1]);
								double y = Double.parseDouble(args[2]);
								double z = Double.parseDouble(args[3]);
								
								
								loc.setX(x);
								loc.setY(y);
								loc.setZ(z);
								
								t.teleport(loc);
								
								p.sendMessage(prefix + Main.getConfigString("Teleport.OtherPortToCords").replaceAll("%TARGET1%", t.getDisplayName()).replaceAll("%CORDS%", args[1] + " " + args[2] + " " +args[3]).replaceAll("&", "§"));
								
								return true;
								
								
								
							} else {
								p.sendMessage(prefix + Main.getConfigString("Teleport.CordsNotNumbers").replace("%CORDS%", args[1] + " " + args[2] + " " + args[3]).replaceAll("&", "§"));
								p.sendMessage(prefix + Main.getConfigString("Teleport.errlayout").replaceAll("&", "§"));
								return true;
							}
						
						
						
					} else {
						p.sendMessage(prefix + Main.getConfigString("Teleport.OneNotOnline").replace("%TARGET1%", args[0]).replaceAll("&", "§"));
						return true;
					}
					
				} else {
					p.sendMessage(Main.getPrefix("Rechte"));
					return true;
				}
				
			}
			
			



		}



		return false;
	}
	
	/**
	 * Double.parseDouble accepts forms such as 1e3, NaN, Infinity and surrounding whitespace, so
	 * these count as numbers here.
	 */
	private boolean isDouble(String s) {
	    try {
	        Double.parseDouble(s);
	        return true;
	    }
	    catch (Exception ex) {
	        return false;
	    }
	}
	
	/**
	 * Set once, when this object is created, so every message uses the prefix
	 * Main.getPrefix("Main") returned at that time.
	 */
	private String prefix = Main.getPrefix("Main");

}
