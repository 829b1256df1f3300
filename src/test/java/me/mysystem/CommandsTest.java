/*
 * Drives each command through the type helper, which clears the sender's messages before
 * dispatching. Each message-list assertion therefore sees only the replies to that one command.
 * The tests cover the normal effect of chatclear, fly, teleport, vanish and gamemode. They also
 * cover the refusal paths: missing nodes, offline targets, coordinates that are not numbers, a
 * mode outside range and a console sender. Expected texts are rebuilt from config.yml through main
 * and text, so the tests follow whatever defaults it holds.
 */
package me.mysystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import me.mysystem.methods.Main;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {

	@Test
	void chatClearSendsHundredBlankLinesThenTheAnnouncement() {
		Player alice = join("Alice", "mysystem.chatclear");
		type(alice, "chatclear");
		// 100 blank lines plus the announcement make 101 messages; index 99 is the last blank one
		// and index 100 the layout with the name filled in.
		assertEquals(101, alice.messages.size());
		assertEquals("  ", alice.messages.get(99));
		assertEquals(main("ChatClear.Layout").replace("%PLAYER%", "Alice"), alice.messages.get(100));
	}

	@Test
	void flyTurnsFlightOnAndOff() {
		Player alice = join("Alice", "mysystem.fly.self", "mysystem.fly.other");
		Player bob = join("Bob");
		type(alice, "fly");
		assertTrue(alice.getAllowFlight());
		// type cleared the list first, so this is the only reply to /fly.
		assertEquals(List.of(main("Fly.setFlyingSelf")), alice.messages);
		type(alice, "fly Bob");
		assertTrue(bob.getAllowFlight());
		// The lower-case name still finds Bob because the stub server looks names up in any case,
		// and a second /fly on the same target turns flight off.
		type(alice, "fly bob");
		assertFalse(bob.getAllowFlight());
		assertEquals(List.of(main("Fly.setNotFlyingOtherSelf").replace("%TARGET%", "Bob")), alice.messages);
	}

	@Test
	void teleportMovesByEachOfItsFourForms() {
		Player alice = join("Alice", "mysystem.teleport.self.other", "mysystem.teleport.other.other", "mysystem.teleport.self.cords", "mysystem.teleport.other.cords");
		Player bob = join("Bob");
		Player carol = join("Carol");
		bob.teleport(new Location(10, 20, 30));
		type(alice, "teleport Bob");
		// The stub's Location prints "x y z", so Alice now stands where Bob was put, at 10, 20,
		// 30.
		assertEquals("10.0 20.0 30.0", alice.getLocation().toString());
		type(alice, "teleport 1 2 3");
		assertEquals("1.0 2.0 3.0", alice.getLocation().toString());
		// Two names move the first to the second, so Carol goes to Alice, who is at 1, 2, 3 after
		// the previous step.
		type(alice, "teleport Carol Alice");
		assertEquals("1.0 2.0 3.0", carol.getLocation().toString());
		type(alice, "teleport Bob 4 5 6");
		assertEquals("4.0 5.0 6.0", bob.getLocation().toString());
		// The reply carries the target's display name and the coordinates exactly as typed.
		assertEquals(List.of(main("Teleport.OtherPortToCords").replace("%TARGET1%", bob.getDisplayName()).replace("%CORDS%", "4 5 6")), alice.messages);
	}

	@Test
	void vanishHidesFromTheOthersAndShowsAgain() {
		Player alice = join("Alice", "mysystem.vanish.self");
		Player bob = join("Bob");
		type(alice, "vanish");
		assertFalse(bob.canSee(alice));
		assertEquals(List.of(main("Vanish.Vanished")), alice.messages);
		type(alice, "vanish");
		assertTrue(bob.canSee(alice));
		assertEquals(List.of(main("Vanish.UnVanished")), alice.messages);
	}

	@Test
	void gamemodeSetsOwnModeAndAnothers() {
		Player alice = join("Alice", "mysystem.gamemode.self", "mysystem.gamemode.other");
		Player bob = join("Bob");
		type(alice, "gamemode 1");
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		bob.messages.clear();
		type(alice, "gamemode 3 bob");
		assertEquals(GameMode.SPECTATOR, bob.getGameMode());
		assertEquals(List.of(main("Gamemode.setOtherSelf").replace("%TARGET%", "Bob").replace("%MODE%", "SPECTATOR")), alice.messages);
		assertEquals(List.of(main("Gamemode.setOtherTarget").replace("%PLAYER%", "Alice").replace("%MODE%", "SPECTATOR")), bob.messages);
	}

	@Test
	void aMissingPermissionGetsRechte() {
		Player carol = join("Carol");
		// Bob joins so that the forms naming him have an online target, leaving the missing node
		// as the only reason to refuse.
		join("Bob");
		for (String command : List.of("chatclear", "fly", "fly Bob", "teleport Bob", "teleport Bob Carol", "teleport 1 2 3", "teleport Bob 1 2 3", "gamemode 1", "gamemode 1 Bob", "vanish", "vanish Bob")) {
			type(carol, command);
			// The command string is the failure message, so a failing run shows which form broke.
			assertEquals(List.of(Main.getPrefix("Rechte")), carol.messages, command);
		}
	}

	@Test
	void anOfflineTargetGetsTheNotOnlineText() {
		// Alice joins as op, so each command gets past its permission check and reaches the
		// offline test.
		Player alice = server.join("Alice", true);
		// Zed never joined, so getOfflinePlayer reports him offline; in "teleport Alice Zed" the
		// online name fills TARGET1 and the offline one fills TARGET2.
		Map<String, String> answers = Map.of("fly Zed", main("Fly.notOnline").replace("%PLAYER%", "Alice").replace("%TARGET%", "Zed"),
				"teleport Zed", main("Teleport.OneNotOnline").replace("%TARGET1%", "Zed"),
				"teleport Alice Zed", main("Teleport.TwoNotOnline").replace("%TARGET1%", "Alice").replace("%TARGET2%", "Zed"),
				"teleport Zed 1 2 3", main("Teleport.OneNotOnline").replace("%TARGET1%", "Zed"),
				"gamemode 1 Zed", main("Gamemode.notOnline").replace("%TARGET%", "Zed"),
				"vanish Zed", main("Vanished.Offline").replace("%TARGET%", "Zed"));
		// Map.of has no fixed order, but each entry clears and checks the messages on its own, so
		// order does not matter.
		answers.forEach((command, answer) -> {
			type(alice, command);
			assertEquals(List.of(answer), alice.messages, command);
		});
	}

	@Test
	void coordinatesThatAreNotNumbersMoveNobody() {
		Player alice = server.join("Alice", true);
		Player bob = join("Bob");
		type(alice, "teleport 1 x 3");
		// Two replies are expected: the error with the coordinates as typed, then the layout line.
		assertEquals(List.of(main("Teleport.CordsNotNumbers").replace("%CORDS%", "1 x 3"), main("Teleport.errlayout")), alice.messages);
		type(alice, "teleport Bob 1 2 y");
		assertEquals(List.of(main("Teleport.CordsNotNumbers").replace("%CORDS%", "1 2 y"), main("Teleport.errlayout")), alice.messages);
		// Both are still at 0, 64, 0, where they joined, so neither bad command moved anyone.
		assertEquals("0.0 64.0 0.0", alice.getLocation().toString());
		assertEquals("0.0 64.0 0.0", bob.getLocation().toString());
	}

	@Test
	void namingYourselfNeedsTheSelfNode() {
		// Alice lacks fly.other and Bob lacks both self nodes, so naming yourself is judged by the
		// self node, not the other one.
		Player alice = join("Alice", "mysystem.fly.self", "mysystem.vanish.self", "mysystem.vanish.other");
		Player bob = join("Bob", "mysystem.fly.other", "mysystem.vanish.other");
		type(alice, "fly Alice");
		assertTrue(alice.getAllowFlight());
		type(alice, "vanish alice");
		assertFalse(bob.canSee(alice));
		type(bob, "fly Bob");
		assertFalse(bob.getAllowFlight());
		assertEquals(List.of(Main.getPrefix("Rechte")), bob.messages);
		type(bob, "vanish Bob");
		// Bob's list holds only the refusal again, because type cleared it before this command.
		assertEquals(List.of(Main.getPrefix("Rechte")), bob.messages);
	}

	@Test
	void gamemodeAnswersAModeOutsideZeroToThreeWithItsLayout() {
		Player alice = join("Alice", "mysystem.gamemode.self");
		// 7 is outside 0 to 3, so the mode stays at survival and only the layout text comes back.
		type(alice, "gamemode 7");
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertEquals(List.of(main("Gamemode.layout")), alice.messages);
	}

	@Test
	void theConsoleIsToldItMustBeAPlayer() {
		String player = Main.getPrefix("Main") + "§cDu musst ein Spieler sein!";
		type(server.getConsoleSender(), "fly");
		assertEquals(List.of(player), server.getConsoleSender().messages);
		type(server.getConsoleSender(), "gamemode 1");
		assertEquals(List.of(player), server.getConsoleSender().messages);
		type(server.getConsoleSender(), "teleport Bob");
		// Unlike fly and gamemode, teleport answers the console with its usage line from
		// plugin.yml instead of the must-be-a-player text.
		assertEquals(List.of(Main.getInstance().getCommand("teleport").getUsage()), server.getConsoleSender().messages);
	}
}
