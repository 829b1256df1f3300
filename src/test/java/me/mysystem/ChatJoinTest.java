/*
 * Checks chat and join/quit handling end to end on the stub server. Each test joins players with
 * chosen permission nodes and drives chat, join or quit through the server. It then compares the
 * newest line a player received with text built from the config. The helper chat rebuilds the
 * expected line from the Chat.layout template.
 */
package me.mysystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import me.mysystem.methods.Main;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ChatJoinTest extends PluginTest {

	/**
	 * Fails with an index error on an empty list; here every player has at least the join line of
	 * its own arrival.
	 */
	static String last(Player player) {
		return player.messages.get(player.messages.size() - 1);
	}

	static String chat(String displayName, String message) {
		// Uses replace, not replaceAll, so $ or % in a message are taken literally.
		return text("Chat.layout").replace("%PLAYER%", displayName).replace("%MESSAGE%", message);
	}

	@Test
	void chatArrivesThroughTheLayoutWithTheRankName() {
		// The mod node puts the MyPrefix.Mod text before the name, and that display name is what
		// the layout shows.
		Player stef = join("Stef", "mysystem.chat.allow", "mysystem.mod");
		Player rita = join("Rita");
		server.chat(stef, "hallo");
		assertEquals(chat(text("MyPrefix.Mod") + "Stef", "hallo"), last(rita));
	}

	@Test
	void joinSetsTheRankTeamDisplayNameAndJoinMessage() {
		Player stef = join("Stef", "mysystem.mod");
		assertTrue(stef.getScoreboard().getTeam("00005M").hasPlayer(stef));
		assertEquals(text("MyPrefix.Mod") + "Stef", stef.getDisplayName());
		assertEquals(text("JoinQuitMessage.joinlayout").replace("%PLAYER%", "Stef"), last(stef));

		// An op lands in team 00001A and a player without rank nodes in 100011S, so the team
		// follows op state and nodes.
		Player op = server.join("Otto", true);
		assertTrue(op.getScoreboard().getTeam("00001A").hasPlayer(op));
		Player nobody = join("Nina");
		assertTrue(nobody.getScoreboard().getTeam("100011S").hasPlayer(nobody));
	}

	@Test
	void leaveSendsTheQuitMessage() {
		Player rita = join("Rita");
		server.quit(join("Stef"));
		assertEquals(text("JoinQuitMessage.leavelayout").replace("%PLAYER%", "Stef"), last(rita));
	}

	@Test
	void chatWithoutTheAllowNodeIsRefused() {
		Player tom = join("Tom");
		Player rita = join("Rita");
		// Clearing after both joins means only a chat line could appear, so an empty list proves
		// that nobody got the message.
		rita.messages.clear();
		server.chat(tom, "hallo");
		assertEquals(List.of(), rita.messages);
		assertEquals(Main.getPrefix("Rechte"), last(tom));
	}

	@Test
	void colourCodesOnlyWithTheColourNodeAndOtherSignsAsTyped() {
		Player painter = join("Paul", "mysystem.chat.allow", "mysystem.chat.color");
		Player plain = join("Pia", "mysystem.chat.allow");
		// $ and % are special in String.format and in regex replacements. The expected line shows
		// they arrive as typed, and only &a becomes §a.
		server.chat(painter, "&aGrün 100% $1");
		assertEquals(chat(painter.getDisplayName(), "§aGrün 100% $1"), last(plain));
		server.chat(plain, "&aGrün 100% $1");
		// Without the colour node the & code stays as typed.
		assertEquals(chat(plain.getDisplayName(), "&aGrün 100% $1"), last(plain));
	}

	@Test
	void aSecondMessageWithinThreeSecondsIsCancelled() throws Exception {
		Player stef = join("Stef", "mysystem.chat.allow");
		Player rita = join("Rita");
		server.chat(stef, "eins");
		server.chat(stef, "zwei");
		assertEquals(text("Chat.Spam"), last(stef));
		assertEquals(chat(stef.getDisplayName(), "eins"), last(rita));
		// Waits just past three seconds so the spam window has closed; a shorter sleep would get
		// "drei" refused as well.
		Thread.sleep(3200);
		server.chat(stef, "drei");
		assertEquals(chat(stef.getDisplayName(), "drei"), last(rita));
	}

	@Test
	void withJoinQuitMessagesOffTheServersOwnStay() throws Exception {
		File saved = new File(folder, "plugins/MySystem/config.yml");
		// Turns every "enabled: true" in the saved file to false, then starts a fresh server on
		// the same folder so the plug-in reads the changed file.
		Files.writeString(saved.toPath(), Files.readString(saved.toPath()).replace("enabled: true", "enabled: false"));
		server = new Server(folder);
		server.enablePlugin();
		Player rita = join("Rita");
		// With the plug-in's messages off, the stub server's own join line reaches players.
		assertEquals("§eRita joined the game", last(rita));
		server.quit(join("Stef"));
		assertEquals("§eStef left the game", last(rita));
	}
}
