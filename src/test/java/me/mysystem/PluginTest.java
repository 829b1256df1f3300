package me.mysystem;

import java.io.File;

import me.mysystem.cmd.Report;
import me.mysystem.methods.Main;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test runs on a new server in its own folder, with the plug-in loaded by its plugin.yml.
 */
abstract class PluginTest {

	@TempDir
	File folder;

	Server server;

	@BeforeEach
	void start() throws Exception {
		// these lists are static, so they would outlive a server in the same JVM
		Report.reported.clear();
		Report.checking.clear();
		// Each test gets a new server in a fresh folder, so config.yml is written anew every time.
		server = new Server(folder);
		server.enablePlugin();
	}

	Player join(String name, String... permissions) {
		return server.join(name, false, permissions);
	}

	void type(CommandSender sender, String command) {
		// Clearing first leaves only this command's output for the assertions.
		sender.messages.clear();
		server.dispatchCommand(sender, command);
	}

	static String text(String key) {
		return Main.getConfigString(key);
	}

	static String main(String key) {
		return Main.getPrefix("Main") + text(key);
	}
}
