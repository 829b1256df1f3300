/*
 * On each join, puts the player into a rank team first, then, if JoinQuitMessage.enabled is true,
 * replaces the join message with joinlayout, turning & into § and %PLAYER% into the plain name.
 */
package me.mysystem.listener;

import me.mysystem.methods.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener{

	public JoinEvent(Main main) {}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p=e.getPlayer();
		
		Main.setPrefix(p);
		if(Main.getInstance().getConfig().getBoolean("JoinQuitMessage.enabled")) {
			String message=Main.getInstance().getConfig().getString("JoinQuitMessage.joinlayout").replaceAll("&", "§").replaceAll("%PLAYER%", p.getName());
			e.setJoinMessage(message);
		}
	}
}
