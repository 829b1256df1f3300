/*
 * Runs a report system. /report <player> <reason> sends seven configured lines to every online
 * player with mysystem.reportsee and records the target in the shared reported list. /check
 * <player> removes a listed target and saves the checker's inventory, armour, place and game mode
 * in the static maps. It then hides the checker from everyone and sends them to the target in
 * creative mode, holding a "Zurück" slime ball. Right-clicking that item, or quitting, restores
 * the saved state and shows the player again. While a name is in checking, inventory clicks,
 * drops, block breaks and block places are cancelled.
 */
package me.mysystem.cmd;

import java.util.ArrayList;
import java.util.HashMap;

import me.mysystem.methods.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Report implements CommandExecutor, Listener {

	/**
	 * Holds the targets of /report that wait for a check, as Player objects; a target is added
	 * only if absent, so each appears once.
	 */
	public static ArrayList<Player> reported = new ArrayList<Player>();

	/**
	 * Holds the names of players in a check; each listener below decides by looking the name up
	 * here.
	 */
	public static ArrayList<String> checking = new ArrayList<String>();

	/**
	 * What /check takes from a checker, by name, given back when the check ends. Static like
	 * the checking list, as /check and the listener are different Report objects.
	 */
	static HashMap<String, Location> oloc = new HashMap<String, Location>();

	/**
	 * Keyed by player name like oloc. restore removes the entries it reads, so a name has entries
	 * only while its check runs.
	 */
	static HashMap<String, Inventory> oinv = new HashMap<String, Inventory>();

	static HashMap<String, ItemStack[]> oarmor = new HashMap<String, ItemStack[]>();

	static HashMap<String, GameMode> omode = new HashMap<String, GameMode>();

	Main plugin;

	public Report(Main main) {
		this.plugin = main;
	}

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

		if (!(s instanceof Player)) {
			s.sendMessage(Main.getPrefix("Main") + "§cDu musst ein Spieler sein!");
			return true;
		}

		Player p = (Player) s;

		// Every config text is read and colour-converted on each call, before the command name is
		// checked.
		String Prefix = plugin.getConfig().getString("Prefix.Report").replace("&", "§");

		String Rechte = plugin.getConfig().getString("Prefix.Rechte").replace("&", "§");

		String Benutzen = plugin.getConfig().getString("Report.Layout").replace("&", "§");

		String Selber = plugin.getConfig().getString("Report.Selber").replace("&", "§");

		String Angenommen = plugin.getConfig().getString("Report.Angenommen").replace("&", "§");

		String BenutzenCheck = plugin.getConfig().getString("Check.Layout").replace("&", "§");

		String CheckNotIn = plugin.getConfig().getString("Check.NotIn").replace("&", "§");
		
		if (cmd.getName().equalsIgnoreCase("report")) {

			if (p.hasPermission("mysystem.reportuse")) {

				// Exactly two arguments are needed, a name and a one-word reason; a reason of
				// several words gives more arguments and shows the usage layout.
				if (args.length == 2) {

					String Target = args[0];

					Player Täter = Bukkit.getPlayer(Target);

					// Bukkit.getPlayer returns null when no online player matches, so an offline
					// target gets Report.NotOnline with %PLAYER% as typed.
					if (Täter == null) {
						p.sendMessage(Prefix + plugin.getConfig().getString("Report.NotOnline").replace("&", "§").replace("%PLAYER%", Target));
						return true;
					}

					String Grund = args[1];

					if (Täter.getName() != p.getName()) {

						// Each online player with reportsee gets all seven lines, and the target
						// is added to the reported list once.
						for (Player all : Bukkit.getOnlinePlayers()) {

							if (all.hasPermission("mysystem.reportsee")) {

								// In each line, %ERSTELLER% is the reporter, %PLAYER% the target
								// and %GRUND% the reason.
								String Line1 = plugin.getConfig().getString("Report.Line1").replace("&", "§")
										.replace("%ERSTELLER%", p.getName()).replace("%PLAYER%", Täter.getName())
										.replace("%GRUND%", Grund);

								String Line2 = plugin.getConfig().getString("Report.Line2").replace("&", "§")
										.replace("%ERSTELLER%", p.getName()).replace("%PLAYER%", Täter.getName())
										.replace("%GRUND%", Grund);

								String Line3 = plugin.getConfig().getString("Report.Line3").replace("&", "§")
										.replace("%ERSTELLER%", p.getName()).replace("%PLAYER%", Täter.getName())
										.replace("%GRUND%", Grund);

								String Line4 = plugin.getConfig().getString("Report.Line4").replace("&", "§")
										.replace("%ERSTELLER%", p.getName()).replace("%PLAYER%", Täter.getName())
										.replace("%GRUND%", Grund);

								String Line5 = plugin.getConfig().getString("Report.Line5").replace("&", "§")
										.replace("%ERSTELLER%", p.getName()).replace("%PLAYER%", Täter.getName())
										.replace("%GRUND%", Grund);

								String Line6 = plugin.getConfig().getString("Report.Line6").replace("&", "§")
										.replace("%ERSTELLER%", p.getName()).replace("%PLAYER%", Täter.getName())
										.replace("%GRUND%", Grund);

								String Line7 = plugin.getConfig().getString("Report.Line7").replace("&", "§")
										.replace("%ERSTELLER%", p.getName()).replace("%PLAYER%", Täter.getName())
										.replace("%GRUND%", Grund);

								all.sendMessage(Line1);
								all.sendMessage(Line2);
								all.sendMessage(Line3);
								all.sendMessage(Line4);
								all.sendMessage(Line5);
								all.sendMessage(Line6);
								all.sendMessage(Line7);

								// The sound plays to the reporter once per viewer. The target is
								// added only inside this branch, so with no online reportsee
								// holder it never enters reported and /check later refuses it.
								p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);
								if (!reported.contains(Täter)) {
									reported.add(Täter);
								}

							}

						}

						// The reporter gets this confirmation whether or not anyone saw the
						// report.
						String Erstellt = plugin.getConfig().getString("Report.Erstellt").replace("&", "§")
								.replace("%ERSTELLER%", p.getName()).replace("%PLAYER%", Täter.getName())
								.replace("%GRUND%", Grund);

						p.sendMessage(Erstellt);
						p.playSound(p.getLocation(), Sound.ANVIL_USE, 1, 1);
						return true;

					} else {
						p.sendMessage(Prefix + Selber);
						return true;

					}

				} else {
					p.sendMessage(Prefix + Benutzen);
					return true;
				}

			} else {
				p.sendMessage(Rechte);
				return true;
			}
		}

		if (cmd.getName().equalsIgnoreCase("check")) {

			if (p.hasPermission("mysystem.Checkuse")) {

				if (args.length == 1) {

					String target = args[0];

					// tar is null when no online player matches; null is never added to reported,
					// so that case falls to CheckNotIn.
					Player tar = Bukkit.getPlayer(target);
					
					
					if(reported.contains(tar)) {

						

					p.sendMessage(Prefix + Angenommen);

					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);

					// A second /check during a check keeps what the first one saved.
					if (!checking.contains(p.getName())) {
						// The main contents go into a 36-slot inventory shown to nobody. Armour is
						// kept in its own map and set back separately by restore.
						Inventory inv = Bukkit.createInventory(null, 36);
						inv.setContents(p.getInventory().getContents());
						oinv.put(p.getName(), inv);
						oarmor.put(p.getName(), p.getInventory().getArmorContents());
						oloc.put(p.getName(), p.getLocation());
						omode.put(p.getName(), p.getGameMode());
					}

					// Clearing comes after saving; in the other order the saved state would be the
					// emptied one.
					p.getInventory().clear();

					p.getInventory().setArmorContents(null);

					for (Player all : Bukkit.getOnlinePlayers()) {

						all.hidePlayer(p);

					}

					if (!checking.contains(p.getName())) {
						checking.add(p.getName());
					}

					p.teleport(tar);
					
					p.setGameMode(GameMode.CREATIVE);

					p.getInventory().clear();

					ItemStack Barrier = new ItemStack(Material.BARRIER);

					ItemMeta meta = Barrier.getItemMeta();

					meta.setDisplayName("§cReport");

					Barrier.setItemMeta(meta);

					ItemStack Slime = new ItemStack(Material.SLIME_BALL);

					ItemMeta meta1 = Slime.getItemMeta();

					meta1.setDisplayName("§aZurück");

					// Makes the slime ball glow.
					meta1.addEnchant(Enchantment.DAMAGE_ALL, 1, true);

					Slime.setItemMeta(meta1);

					// Slot 8 is the last hotbar slot. onClick finds the item by its display name
					// §aZurück, so both texts must stay equal.
					p.getInventory().setItem(8, Slime);

					// The target is in the reported list once, so one check takes the report.
					reported.remove(tar);

					return true;
					
					} else {
						p.sendMessage(Prefix + CheckNotIn);
						return true;
					}

				} else {

					p.sendMessage(Prefix + BenutzenCheck);

					return true;
				}

			} else {
				p.sendMessage(Rechte);
				return true;
			}
		}

		return false;
	}

	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		// Right-clicking with an empty hand makes e.getItem() null; the exception ends in the
		// empty catch and the click is ignored.
		try {
			if (checking.contains(p.getName())) {
				if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
					if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aZurück")) {

						e.setCancelled(true);

						String Checkfertig = plugin.getConfig().getString("Check.Fertig").replace("&", "§");
						
						// Returns the player to the mode held before /check.
						p.setGameMode(omode.remove(p.getName()));
						
						String Prefix = plugin.getConfig().getString("Prefix.Report").replace("&", "§");
						
						p.sendMessage(Prefix + Checkfertig);
						
						// Clearing drops the check items before restore puts back the saved
						// contents.
						p.getInventory().clear();
						
						restore(p);
						
						// The name leaves checking only after restore, so the cancelling listeners
						// stay active until the player's items are back.
						checking.remove(p.getName());
						
						for (Player all : Bukkit.getOnlinePlayers()) {

							all.showPlayer(p);

						}
						
						p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
					}

				}
			}
		} catch (Exception err) {

		}

	}

	@EventHandler
	public void onLeave(PlayerQuitEvent e) {

		// Leaving during a check makes the player visible again, gives back what /check took and
		// drops them from the checking list.
		if (checking.contains(e.getPlayer().getName())) {

			restore(e.getPlayer());

			// omode.remove both returns the saved mode and discards it, as the three removes in
			// restore do.
			e.getPlayer().setGameMode(omode.remove(e.getPlayer().getName()));

			for (Player all : Bukkit.getOnlinePlayers()) {

				all.showPlayer(e.getPlayer());

			}

			checking.remove(e.getPlayer().getName());

		}

	}

	/**
	 * Gives a checker back the inventory, armour and place saved by /check.
	 */
	private void restore(Player p) {
		// Callers test the checking list first. For a name with no saved entries, remove returns
		// null and calling getContents on it would throw.
		p.getInventory().setContents(oinv.remove(p.getName()).getContents());
		p.getInventory().setArmorContents(oarmor.remove(p.getName()));
		p.teleport(oloc.remove(p.getName()));
	}

	@SuppressWarnings("deprecation")
	@EventHandler(ignoreCancelled = true)
	public void onInventoryClick(InventoryClickEvent e) {

		// The lookup is by the clicker's name, so a checker cannot move any item, the slime ball
		// included.
		if (checking.contains(e.getWhoClicked().getName())) {

			e.setCancelled(true);

		} else {
			// Only reached while not cancelled: ignoreCancelled keeps an earlier listener's
			// cancellation.
			e.setCancelled(false);
		}

	}

	@EventHandler(ignoreCancelled = true)
	public void onDrop(PlayerDropItemEvent e) {

		// This keeps the slime ball and other check items in a checker's inventory.
		if (checking.contains(e.getPlayer().getName())) {

			e.setCancelled(true);

		} else {
			e.setCancelled(false);
		}

	}

	@EventHandler(ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent e) {

		// In creative mode a checker could otherwise change blocks around the target; breaking and
		// placing are blocked by the same name test.
		if (checking.contains(e.getPlayer().getName())) {

			e.setCancelled(true);

		} else {
			e.setCancelled(false);
		}

	}

	@EventHandler(ignoreCancelled = true)
	public void onBlockPlace(BlockPlaceEvent e) {

		if (checking.contains(e.getPlayer().getName())) {

			e.setCancelled(true);

		} else {
			e.setCancelled(false);
		}

	}

}
