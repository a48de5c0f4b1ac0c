/*
 * Plugin entry point that registers the two reinforcement listeners and provides the breakall
 * command. The static maps broke and destroy hold the in-memory state that both listeners read and
 * write, while persistent counts live in the plugin config, which is saved again on disable.
 */
package me.Rosa.SayCommand;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Rosa extends JavaPlugin{
	final FileConfiguration config = this.getConfig();
/**
 * Block to reinforcement count; entries are reloaded from the config on interaction.
 */
public static HashMap<Block, Integer> broke = new HashMap<Block, Integer>();
public final int DEFAULT_COOLDOWN = 45;
/**
 * Players with breakall on; the value is always 1 and only presence matters.
 */
public static HashMap<Player, Integer> destroy = new HashMap<Player, Integer>();
private static Rosa Instance;
	
public void onEnable() {
	Instance = this;
	setInstance(this);
	getServer().getPluginManager().registerEvents(new Reinforcements(this), this);
	getServer().getPluginManager().registerEvents(new ReinforcementBreaker(this), this);
	ConsoleCommandSender console = getServer().getConsoleSender();
	console.sendMessage("REINFORCEMENTS PLUGIN LOADED [MADE BY devuser#0000] SYSTEM VERSION: " + this.getDescription().getVersion());
	console.sendMessage("TO DELETE A BLOCK'S REINFORCEMENT ENTIRELY JUST BREAK IT WHILE OPPED, DOING WORLDEDIT WILL NOT ERASE IT.");
	
	
}
public void onDisable() {
	this.saveConfig();
	// Breakall mode is not kept across a disable.
	destroy.clear();
}
public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) 
{
	if (sender instanceof Player && label.equalsIgnoreCase("breakall")) 
	{
		if (!sender.hasPermission("reinforcements.breakall")) {
			// Returning true suppresses the usage message, so a denial is silent.
			return true;
		}
		Player player = (Player) sender;
		if (destroy.get(player) == null) {
			destroy.put(player, 1);
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[Reinforcement] Everytime you break a reinforced block now, it deletes the block instantly, clearing all reinforcements. Do this command again to return to normal."));
		}else {
			destroy.remove(player);
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[Reinforcement] Turned off ability to break all blocks and their reinforcements instantly."));
		}
		return true;
	}
	// Non-players and other labels fall through to false, which makes Bukkit show the command's
	// usage.
	return false;
}
public static Rosa getInstance() {
	return Instance;
}
public static void setInstance(Rosa instance) {
	Instance = instance;
}
}
