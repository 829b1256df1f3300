/*
 * When JoinQuitMessage.enabled is true, replaces the quit message with leavelayout, turning & into
 * § and %PLAYER% into the player's plain name; otherwise the server's default message stays.
 */
package me.mysystem.listener;

import me.mysystem.methods.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveEvent implements Listener{

	public LeaveEvent(Main main) {}

	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		Player p=e.getPlayer();
		if(Main.getInstance().getConfig().getBoolean("JoinQuitMessage.enabled")) {
			String message=Main.getInstance().getConfig().getString("JoinQuitMessage.leavelayout").replaceAll("&", "§").replaceAll("%PLAYER%", p.getName());
			e.setQuitMessage(message);
		}
	}
}
