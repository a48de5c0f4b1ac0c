// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private final Server server = Bukkit.getServer();
	private final File configFile = new File("plugins/" + getDescription().getName(), "config.yml");
	private FileConfiguration config;
	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return server.description; }
	public void onEnable() { }
	public void onDisable() { }
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	/**
	 * Unlike Bukkit, this stub applies no defaults from a config.yml in the jar.
	 */
	public FileConfiguration getConfig() {
		try {
			if (config == null) {
				config = new FileConfiguration();
				if (configFile.exists()) {
					config.load(configFile);
				}
			}
			return config;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Throws on a write failure, where Bukkit's saveConfig logs it instead.
	 */
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
