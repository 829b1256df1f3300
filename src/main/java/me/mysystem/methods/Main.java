/*
 * On enable, stores a static self reference, writes default config values to disk, registers
 * listeners and command executors, and builds one shared scoreboard with a team per rank. The
 * static helpers read config strings through that stored instance. setPrefix assigns a player to a
 * rank team and pushes the shared scoreboard to everyone online. Both the helpers and setPrefix
 * depend on onEnable having run, since instance and sb stay null until then.
 */
package me.mysystem.methods;

import me.mysystem.cmd.ChatClear;
import me.mysystem.cmd.Fly;
import me.mysystem.cmd.Gamemode;
import me.mysystem.cmd.Report;
import me.mysystem.cmd.Teleport;
import me.mysystem.cmd.Vanish;
import me.mysystem.listener.ChatEvent;
import me.mysystem.listener.JoinEvent;
import me.mysystem.listener.LeaveEvent;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin{
	
	PluginManager pm=Bukkit.getServer().getPluginManager();
	static Main instance;
	static Scoreboard sb;
	
	public void onEnable() {
		// This is set first because the listeners, the executors and the config helpers reach the
		// plugin through getInstance.
		instance=this;
		loadConfig();
		registerEvents();
		registerCommands();
		doTab();
		
		Bukkit.getConsoleSender().sendMessage("§m§8------------------------------------------------");
		Bukkit.getConsoleSender().sendMessage("Das Plugin wurde erfolgreich §aAktiviert!");
		Bukkit.getConsoleSender().sendMessage("§5Coded by: §bAuthorOne §8& §bAuthorTwo");
		Bukkit.getConsoleSender().sendMessage("§5YouTube§7: §bSampleChannel");
		Bukkit.getConsoleSender().sendMessage("§5MC-Server§7: §bplay.server.example");
		Bukkit.getConsoleSender().sendMessage("§m§8------------------------------------------------");
	}
	public void onDisable() {}
	
	
	public static Main getInstance() {
		return instance;
	}
	
	
	private void registerEvents() {
		pm.registerEvents(new Report(this), this);
		pm.registerEvents(new JoinEvent(this), this);
		pm.registerEvents(new LeaveEvent(this), this);
		pm.registerEvents(new ChatEvent(this), this);
	}
	
	private void registerCommands() {
		getCommand("report").setExecutor(new Report(this));
		getCommand("check").setExecutor(new Report(this));
		getCommand("fly").setExecutor(new Fly(this));
		getCommand("chatclear").setExecutor(new ChatClear(this));
		getCommand("teleport").setExecutor(new Teleport(this));
		getCommand("gamemode").setExecutor(new Gamemode(this));
		getCommand("vanish").setExecutor(new Vanish(this));
	}
	
	public void loadConfig() {
		FileConfiguration cfg=this.getConfig();
		// With copyDefaults on, saving writes the bundled default value for any path the file
		// lacks, while values already in the file are kept.
		cfg.options().copyDefaults(true);
		saveConfig();
	}
	/**
	 * Reads Prefix.<type>: for example, getPrefix("Rechte") returns the Prefix.Rechte string with
	 * each & turned into §. The key must exist, because a missing one yields null before
	 * replaceAll runs.
	 */
	public static String getPrefix(String type) {
		return getInstance().getConfig().getString("Prefix."+type).replaceAll("&", "§");
	}
	public static String getConfigString(String string) {
		return getInstance().getConfig().getString(string).replaceAll("&", "§");
	}
	/**
	 * Registers value as the default for path, then saves. The file gains the path only if it had
	 * none; a value already set there is left unchanged.
	 */
	public static void addToConfig(String path,String value) {
		FileConfiguration cfg=getInstance().getConfig();
		cfg.options().copyDefaults(true);
		cfg.addDefault(path, value);
		getInstance().saveConfig();
	}
	
	
	private void doTab() {
		sb=Bukkit.getScoreboardManager().getNewScoreboard();
		// Team names begin with zero-padded numbers, so their string order follows the rank order
		// that setPrefix checks. The last name begins with 1, so it sorts after all the others.
		sb.registerNewTeam("00001A");
		sb.registerNewTeam("00002HM");
		sb.registerNewTeam("00003HB");
		sb.registerNewTeam("00004D");
		sb.registerNewTeam("00005M");
		sb.registerNewTeam("00006S");
		sb.registerNewTeam("00007B");
		sb.registerNewTeam("00008YT");
		sb.registerNewTeam("00009P+");
		sb.registerNewTeam("00010P");
		sb.registerNewTeam("100011S");
		
		sb.getTeam("00001A").setPrefix(getConfigString("MyPrefix.Admin"));
		sb.getTeam("00002HM").setPrefix(getConfigString("MyPrefix.HeadMod"));
		sb.getTeam("00003HB").setPrefix(getConfigString("MyPrefix.HeadBuilder"));
		sb.getTeam("00004D").setPrefix(getConfigString("MyPrefix.Dev"));
		sb.getTeam("00005M").setPrefix(getConfigString("MyPrefix.Mod"));
		sb.getTeam("00006S").setPrefix(getConfigString("MyPrefix.Sup"));
		sb.getTeam("00007B").setPrefix(getConfigString("MyPrefix.Builder"));
		sb.getTeam("00008YT").setPrefix(getConfigString("MyPrefix.YouTuber"));
		sb.getTeam("00009P+").setPrefix(getConfigString("MyPrefix.PremiumPlus"));
		sb.getTeam("00010P").setPrefix(getConfigString("MyPrefix.Premium"));
		sb.getTeam("100011S").setPrefix(getConfigString("MyPrefix.Spieler"));
	}
	/**
	 * The first matching permission picks the team, checked from the highest rank down. For
	 * example, a player holding both mysystem.mod and mysystem.yt joins 00005M. The display name
	 * then becomes that team's prefix followed by the plain name.
	 */
	public static void setPrefix(Player p) {
		String team="";
		if(p.hasPermission("mysystem.admin")) {team="00001A";}
		else if(p.hasPermission("mysystem.headmod")) {team="00002HM";}
		else if(p.hasPermission("mysystem.headbuilder")) {team="00003HB";}
		else if(p.hasPermission("mysystem.dev")) {team="00004D";}
		else if(p.hasPermission("mysystem.mod")) {team="00005M";}
		else if(p.hasPermission("mysystem.sup")) {team="00006S";}
		else if(p.hasPermission("mysystem.builder")) {team="00007B";}
		else if(p.hasPermission("mysystem.yt")) {team="00008YT";}
		else if(p.hasPermission("mysystem.premiplus")) {team="00009P+";}
		else if(p.hasPermission("mysystem.premi")) {team="00010P";}
		else {team="100011S";}
		
		sb.getTeam(team).addPlayer(p);
		p.setDisplayName(sb.getTeam(team).getPrefix()+p.getName());
		// Every online player is given the shared scoreboard again, so the new membership also
		// shows for players who joined earlier.
		for(Player all:Bukkit.getOnlinePlayers()) {
			all.setScoreboard(sb);
		}
	}
}
