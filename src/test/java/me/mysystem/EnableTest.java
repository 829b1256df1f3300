/*
 * Checks what enabling leaves behind: the saved config equals the bundled config.yml once both are
 * parsed, and the console got the activation line. Commands work and rank teams carry their
 * prefixes. It also checks that Main.addToConfig adds only paths that are missing.
 */
package me.mysystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import me.mysystem.methods.Main;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class EnableTest extends PluginTest {

	File saved() {
		return new File(folder, "plugins/MySystem/config.yml");
	}

	Map<String, Object> read(File file) throws Exception {
		try (FileReader in = new FileReader(file, StandardCharsets.UTF_8)) {
			// Comparing parsed maps ignores layout and comment differences between the written
			// file and the bundled one.
			return new Yaml().load(in);
		}
	}

	@Test
	void enableWritesTheDefaultsAndRegistersCommandsAndTeams() throws Exception {
		Map<String, Object> defaults = new Yaml().load(new InputStreamReader(getClass().getResourceAsStream("/config.yml"), StandardCharsets.UTF_8));
		assertEquals(defaults, read(saved()));
		assertTrue(server.getConsoleSender().messages.contains("Das Plugin wurde erfolgreich §aAktiviert!"));

		Player alice = server.join("Alice", true);
		type(alice, "gamemode 1");
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		assertEquals(text("MyPrefix.Admin"), alice.getScoreboard().getTeam("00001A").getPrefix());
		// Alice is an op in 00001A, yet team 100011S can be read from her scoreboard too, so both
		// rank teams exist at enable.
		assertEquals(text("MyPrefix.Spieler"), alice.getScoreboard().getTeam("100011S").getPrefix());
	}

	@Test
	void addToConfigSavesANewPathAndKeepsAValueAlreadyThere() throws Exception {
		Main.addToConfig("Neu.Eintrag", "Wert");
		// Prefix.Main already holds a value, so this call must leave it; the assertion below
		// expects the bundled text, not "anders".
		Main.addToConfig("Prefix.Main", "anders");

		Map<String, Object> written = read(saved());
		assertEquals("Wert", ((Map<?, ?>) written.get("Neu")).get("Eintrag"));
		assertEquals("&8[&bMySystem&8] &7", ((Map<?, ?>) written.get("Prefix")).get("Main"));
	}
}
