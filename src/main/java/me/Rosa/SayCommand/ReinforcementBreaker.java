/*
 * Counts down block reinforcements as players left-click reinforced blocks, keeping the running
 * count in the shared Rosa.broke map and in the plugin config under the block's string form plus
 * ".broke". onBreak runs at normal priority, before onBreakAll at HIGH, so for a player in
 * breakall mode onBreak drops the map entry and onBreakAll then nulls the config entry. Each
 * successful hit starts a per-block cooldown in the static blockHandler, which a scheduled task
 * lifts. The event stays uncancelled only when the count reaches zero or breakall applies, which
 * lets the block break.
 */
package me.Rosa.SayCommand;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ReinforcementBreaker implements Listener{
	public Rosa plugin;
	public static ReinforcementBreaker instance = new ReinforcementBreaker();
	public ReinforcementBreaker(ReinforcementBreaker instance) {
		ReinforcementBreaker.instance = instance;
	}
	public class UUIDEntryHandlerList {
		public Map<UUID, Long> uuidmap = new HashMap<UUID, Long>();
	}
	public class BlockHandler {
		public Map<Block,UUIDEntryHandlerList> blocks_cooldown = new HashMap<Block,UUIDEntryHandlerList>();
	}
	/**
	 * Built through instance, which is initialised just above, because an inner class object needs
	 * an outer one; being static, the cooldown map is shared by every listener object.
	 */
	public static BlockHandler blockHandler = instance.new BlockHandler();
	public static final int DEFAULT_COOLDOWN = 45;
	public ReinforcementBreaker(Rosa plugin) {
		this.plugin = plugin;
	}
	public ReinforcementBreaker() {
		
	}
	@EventHandler(priority = EventPriority.HIGH)
	public void onBreakAll(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Block b = event.getClickedBlock();
		FileConfiguration config = plugin.getConfig();
		if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
			if (Rosa.destroy.get(player) != null) {
				Rosa.broke.remove(b);
				config.set(b + ".broke", null);
			plugin.saveConfig();
			}
		}
	
	}
	
	@EventHandler
	public void onBreak(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Block b = event.getClickedBlock();
		FileConfiguration config = plugin.getConfig();
		if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
			// getInt yields 0 for a missing entry, so only stored counts are cached, and
			// putIfAbsent keeps a count already in memory.
			if (config.getInt(b + ".broke") != 0) {
				Rosa.broke.putIfAbsent(b, config.getInt(b + ".broke"));
			}
			if (Rosa.broke.get(b) != null) {
				if (Rosa.destroy.get(player) != null || blockHandler.blocks_cooldown.containsKey(b)) {
					if (Rosa.destroy.get(player) != null) {
						Rosa.broke.remove(b);
						plugin.saveConfig();
					
					} else {
						event.setCancelled(true);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[Reinforcements] You can only break one reinforcement every 2 minutes"));
					}
} else {
							Rosa.broke.replace(b, Rosa.broke.get(b) - 1);
							config.set(b + ".broke", Rosa.broke.get(b));
							plugin.saveConfig();
							if (Rosa.broke.get(b) != 0) {
								event.setCancelled(true);
								player.sendMessage("Reinforcement broken - Reinforcement left to break: " + Rosa.broke.get(b));
								// Two minutes per remaining hit, matching the cooldown: 3 left
								// gives 6.
								int timeleft = 2 * Rosa.broke.get(b);
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[Reinforcements] Broke reinforcement - Reinforcements left to break: " + Rosa.broke.get(b) + " Estimated minutes left: " + timeleft));
								player.playSound(player.getLocation(), Sound.BLOCK_GILDED_BLACKSTONE_BREAK, 1, 2);
								blockHandler.blocks_cooldown.put(b, new UUIDEntryHandlerList());
								blockHandler.blocks_cooldown.get(b).uuidmap.put(player.getUniqueId(), System.currentTimeMillis());
								// lift the block's cooldown after 2400 ticks (2 minutes)
								Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {

									@SuppressWarnings("unlikely-arg-type")
									@Override
									public void run() {
										blockHandler.blocks_cooldown.remove(b).uuidmap.remove(player.getUniqueId());
									}
								}, 2400L);
							}else {
								// At zero the event is not cancelled, so the block breaks; the
								// config keeps 0, which the check above then ignores.
								Rosa.broke.remove(b);
								plugin.saveConfig();
							}

				}
		}
	}	
}
}
