/*
 * Handles /gamemode for players. It takes a mode number 0 to 3 and an optional target name, checks
 * the permission node that fits the argument count, then sets the mode on the sender or on the
 * named online player. Reply texts come from Main.getConfigString with placeholders filled in. The
 * console is turned away, and a wrong argument count returns false.
 */
package me.mysystem.cmd;

import me.mysystem.methods.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sets the game mode of the sender or, with one name, of another online player: 0 survival, 1
 * creative, 2 adventure, 3 spectator.
 */
public class Gamemode implements CommandExecutor {

	/**
	 * Indexed by the number typed after /gamemode.
	 */
	private static final GameMode[] MODES = { GameMode.SURVIVAL, GameMode.CREATIVE, GameMode.ADVENTURE, GameMode.SPECTATOR };

	public Gamemode(Main main) {
	}

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		
		if(s instanceof Player) {
			
			Player p = (Player) s;
			
			if(args.length == 1 || args.length == 2) {
				
				// One argument needs the self node and two need the other node, even when the
				// second names the sender. Rights are checked before the mode, so "gamemode 7"
				// without rights gets the Rechte text.
				if(!p.hasPermission(args.length == 1 ? "mysystem.gamemode.self" : "mysystem.gamemode.other")) {
					p.sendMessage(Main.getPrefix("Rechte"));
					return true;
				}
				
				// The pattern must match the whole string, so only one digit 0 to 3 passes. "7",
				// "10" or "-1" get the layout text, which keeps the parse and the array index
				// below in range.
				if(!args[0].matches("[0-3]")) {
					p.sendMessage(Main.getPrefix("Main") + Main.getConfigString("Gamemode.layout"));
					return true;
				}
				
				// For example, "3" parses to 3 and picks SPECTATOR.
				GameMode mode = MODES[Integer.parseInt(args[0])];
				
				if(args.length == 1) {
					p.setGameMode(mode);
					p.sendMessage(Main.getPrefix("Main") + Main.getConfigString("Gamemode.setSelf").replaceAll("%MODE%", mode.name()));
					return true;
				}
				
				// The online check comes before Bukkit.getPlayer, so the lookup is made only for a
				// name that is online.
				if(!Bukkit.getOfflinePlayer(args[1]).isOnline()) {
					p.sendMessage(Main.getPrefix("Main") + Main.getConfigString("Gamemode.notOnline").replaceAll("%TARGET%", args[1]));
					return true;
				}
				
				Player t = Bukkit.getPlayer(args[1]);
				
				t.setGameMode(mode);
				// The sender's confirmation uses t.getName(), so a target typed as "bob" is shown
				// as "Bob".
				t.sendMessage(Main.getPrefix("Main") + Main.getConfigString("Gamemode.setOtherTarget").replaceAll("%PLAYER%", p.getName()).replaceAll("%MODE%", mode.name()));
				p.sendMessage(Main.getPrefix("Main") + Main.getConfigString("Gamemode.setOtherSelf").replaceAll("%TARGET%", t.getName()).replaceAll("%MODE%", mode.name()));
				return true;
			}
			
		} else {
			// Any non-player sender is refused whatever its arguments, with a fixed text that is
			// not read from the config.
			s.sendMessage(Main.getPrefix("Main") + "§cDu musst ein Spieler sein!");
			return true;
		}
		
		// Reached for no argument or more than two.
		return false;
	}

}
