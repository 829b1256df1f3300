// Stand-in for a Minecraft server's console: it does the server's part so that the plug-in can be run.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.StringJoiner;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Enables the plug-in on a server in the folder given as the first argument (target/server by
 * default), then reads lines from standard input until its end:
 * <pre>
 * join NAME [op | NODE ...]     quit NAME     look NAME
 * NAME /COMMAND ARGS...         (NAME console: the console types it)
 * NAME rightclick SLOT | drop SLOT | break | place | invclick
 * NAME TEXT...                  (chat)
 * </pre>
 */
public class ConsoleHost {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "target/server"));
		server.enablePlugin();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			if (words.length < 2) {
				continue;
			}
			String rest = line.trim().substring(words[0].length()).trim();
			if (words[0].equals("join")) {
				boolean op = words.length > 2 && words[2].equals("op");
				server.join(words[1], op, op ? new String[0] : Arrays.copyOfRange(words, 2, words.length));
				continue;
			}
			if (words[0].equalsIgnoreCase("console") && rest.startsWith("/")) {
				server.dispatchCommand(server.getConsoleSender(), rest.substring(1));
				continue;
			}
			Player player = server.getPlayer(words[0].equals("quit") || words[0].equals("look") ? words[1] : words[0]);
			if (player == null) {
				System.out.println("Nobody of that name is online: " + line);
			} else if (words[0].equals("quit")) {
				server.quit(player);
			} else if (words[0].equals("look")) {
				look(server, player);
			} else if (rest.startsWith("/")) {
				server.dispatchCommand(player, rest.substring(1));
			} else {
				Event event = event(player, words);
				if (event == null) {
					server.chat(player, rest);
				} else {
					server.getPluginManager().callEvent(event);
					System.out.println(words[1] + ": " + (event.isCancelled() ? "cancelled" : "not cancelled"));
					if (event instanceof PlayerDropItemEvent && !event.isCancelled()) {
						player.getInventory().setItem(Integer.parseInt(words[2]), null);
					}
				}
			}
		}
		server.disablePlugin();
	}

	/** The event that a line NAME rightclick SLOT, drop SLOT, break, place or invclick stands for, or null. */
	private static Event event(Player player, String[] words) {
		String kind = words[1] + " " + (words.length - 2);
		switch (kind) {
		case "rightclick 1":
			return new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(Integer.parseInt(words[2])));
		case "drop 1":
			return new PlayerDropItemEvent(player);
		case "break 0":
			return new BlockBreakEvent(player);
		case "place 0":
			return new BlockPlaceEvent(player);
		case "invclick 0":
			return new InventoryClickEvent(player);
		default:
			return null;
		}
	}

	private static void look(Server server, Player player) {
		System.out.println(player.getName() + ": location " + player.getLocation() + ", game mode " + player.getGameMode()
				+ ", allow-flight " + player.getAllowFlight() + ", display name " + player.getDisplayName());
		for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
			ItemStack item = player.getInventory().getItem(slot);
			if (item != null && item.getItemMeta().getDisplayName() != null) {
				System.out.println("  slot " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName());
			}
		}
		StringJoiner blind = new StringJoiner(", ");
		for (Player other : server.getOnlinePlayers()) {
			if (!other.canSee(player)) {
				blind.add(other.getName());
			}
		}
		System.out.println("  cannot see " + player.getName() + ": " + (blind.length() == 0 ? "nobody" : blind));
	}
}
