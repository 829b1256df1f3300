package me.mysystem.listener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

import me.mysystem.methods.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatEvent implements Listener{

	public ChatEvent(Main main) {}

	/**
	 * Players who sent a chat message within the last 60 ticks. Chat threads and the scheduler's
	 * threads share it, so it is synchronized.
	 */
	List<Player> cooldown=Collections.synchronizedList(new ArrayList<>());
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		final Player p=e.getPlayer();
		if(p.hasPermission("mysystem.chat.allow")) {
			// the message becomes part of a format string and a regex replacement, so '%' and '$' are escaped
			if(p.hasPermission("mysystem.chat.color")) {
				e.setFormat(Main.getConfigString("Chat.layout").replaceAll("%PLAYER%", p.getDisplayName()).replaceAll("%MESSAGE%", Matcher.quoteReplacement(e.getMessage().replaceAll("&", "§").replace("%", "%%"))));
			}else {
				e.setFormat(Main.getConfigString("Chat.layout").replaceAll("%PLAYER%", p.getDisplayName()).replaceAll("%MESSAGE%", Matcher.quoteReplacement(e.getMessage().replace("%", "%%"))));
			}
			// A message inside the cooldown is cancelled. It does not restart the timer, because
			// only the first message schedules a removal.
			if(cooldown.contains(p)) {
				e.setCancelled(true);
				p.sendMessage(Main.getConfigString("Chat.Spam"));
			}else {
				cooldown.add(p);
			
			// 60 ticks is 3 seconds at 20 ticks per second.
			Bukkit.getScheduler().scheduleAsyncDelayedTask(Main.getInstance(), new Runnable() {
				
				@Override
				public void run() {
					cooldown.remove(p);
				}
			}, 60);
		}
		}else {
			e.setCancelled(true);
			p.sendMessage(Main.getPrefix("Rechte"));
		}
	}
}
