/*
 * Exercises /report and /check. Rita may report; Stef may report, see reports and check; Tom has
 * no nodes. check() files a report on Tom and has Stef check him, which hides Stef, moves him to
 * Tom in creative mode and puts a return item in slot 8. Tests then fire events through the
 * plug-in manager and read whether a listener cancelled them.
 */
package me.mysystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.mysystem.cmd.Report;
import me.mysystem.methods.Main;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ReportTest extends PluginTest {

	Player rita, stef, tom;

	@BeforeEach
	void players() {
		rita = join("Rita", "mysystem.reportuse");
		stef = join("Stef", "mysystem.reportuse", "mysystem.reportsee", "mysystem.checkuse");
		tom = join("Tom");
	}

	void check() {
		type(rita, "report Tom Hacks");
		type(stef, "check Tom");
	}

	/**
	 * The flag is read after every listener ran, so true may come from any of them or from the
	 * event already arriving cancelled.
	 */
	boolean cancelled(Event event) {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	@Test
	void reportReachesStaffAndConfirmsOnce() {
		// Stef still holds Tom's join line; clearing leaves exactly the seven report lines.
		stef.messages.clear();
		type(rita, "report Tom Hacks");
		List<String> lines = new ArrayList<>();
		// Keys Line1 to Line7 each get creator, target and reason filled in.
		for (int i = 1; i <= 7; i++) {
			lines.add(text("Report.Line" + i).replace("%ERSTELLER%", "Rita").replace("%PLAYER%", "Tom").replace("%GRUND%", "Hacks"));
		}
		assertEquals(lines, stef.messages);
		assertEquals(List.of(text("Report.Erstellt").replace("%PLAYER%", "Tom").replace("%GRUND%", "Hacks")), rita.messages);
	}

	@Test
	void checkTakesAReportedPlayerAndTheSlimeBallEndsIt() {
		tom.teleport(new Location(5, 6, 7));
		// A barrier in slot 0 shows the check keeps the inventory and hands it back afterwards.
		ItemStack item = new ItemStack(Material.BARRIER);
		stef.getInventory().setItem(0, item);
		check();
		assertFalse(rita.canSee(stef));
		assertFalse(tom.canSee(stef));
		assertEquals("5.0 6.0 7.0", stef.getLocation().toString());
		assertEquals(GameMode.CREATIVE, stef.getGameMode());
		assertEquals("§aZurück", stef.getInventory().getItem(8).getItemMeta().getDisplayName());
		// Once Tom is being checked he is taken off the reported list.
		assertFalse(Report.reported.contains(tom));

		// Right-clicking the slot-8 item is cancelled and ends the check: survival again, slot 0
		// restored, slot 8 empty, back at the join spot, visible to others.
		assertTrue(cancelled(new PlayerInteractEvent(stef, Action.RIGHT_CLICK_AIR, stef.getInventory().getItem(8))));
		assertEquals(GameMode.SURVIVAL, stef.getGameMode());
		assertEquals(item, stef.getInventory().getItem(0));
		assertEquals(null, stef.getInventory().getItem(8));
		assertEquals("0.0 64.0 0.0", stef.getLocation().toString());
		assertTrue(rita.canSee(stef));
		assertEquals(Main.getPrefix("Report") + text("Check.Fertig"), stef.messages.get(stef.messages.size() - 1));
	}

	@Test
	void refusalsAndWrongUse() {
		// Reporting yourself, an offline name or without a reason each get their own text, and Tom
		// without reportuse gets Rechte.
		type(rita, "report Rita Hacks");
		assertEquals(List.of(Main.getPrefix("Report") + text("Report.Selber")), rita.messages);
		type(rita, "report Nobody Hacks");
		assertEquals(List.of(Main.getPrefix("Report") + text("Report.NotOnline").replace("%PLAYER%", "Nobody")), rita.messages);
		type(rita, "report Tom");
		assertEquals(List.of(Main.getPrefix("Report") + text("Report.Layout")), rita.messages);
		type(tom, "report Rita Hacks");
		assertEquals(List.of(Main.getPrefix("Rechte")), tom.messages);
		type(stef, "check");
		assertEquals(List.of(Main.getPrefix("Report") + text("Check.Layout")), stef.messages);
		// Checking Tom before anyone reported him gives Check.NotIn and leaves Stef in survival.
		type(stef, "check Tom");
		assertEquals(List.of(Main.getPrefix("Report") + text("Check.NotIn")), stef.messages);
		assertEquals(GameMode.SURVIVAL, stef.getGameMode());
	}

	@Test
	void whileCheckingDropsBreaksPlacesAndClicksAreCancelled() {
		check();
		for (Player player : List.of(stef, tom)) {
			// Only the checking staff member is restricted, and the same events from Tom pass
			// uncancelled.
			boolean checking = player == stef;
			assertEquals(checking, cancelled(new PlayerDropItemEvent(player)));
			assertEquals(checking, cancelled(new BlockBreakEvent(player)));
			assertEquals(checking, cancelled(new BlockPlaceEvent(player)));
			assertEquals(checking, cancelled(new InventoryClickEvent(player)));
		}
		// cancelled by a listener that ran before, which must stand
		for (Event event : List.of(new PlayerDropItemEvent(tom), new BlockBreakEvent(tom), new BlockPlaceEvent(tom), new InventoryClickEvent(tom))) {
			// Tom is not checking, so true can only mean the earlier cancellation was left in
			// place.
			event.setCancelled(true);
			assertTrue(cancelled(event));
		}
	}

	@Test
	void quittingDuringACheckMakesThePlayerSeenAgainAsBefore() {
		check();
		// Quitting mid-check must still undo the hiding and clear the return item from slot 8.
		server.quit(stef);
		assertTrue(rita.canSee(stef));
		assertTrue(tom.canSee(stef));
		assertEquals(null, stef.getInventory().getItem(8));
	}
}
