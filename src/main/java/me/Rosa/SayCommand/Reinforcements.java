/*
 * Adds a reinforcement level to a block when a player right-clicks it with an iron ingot, using up
 * one ingot per level, and otherwise reports the block's count. Each call overwrites the
 * Rosa.broke entry with the count from the plugin config. Because it runs at HIGHEST priority, it
 * also handles left clicks, after ReinforcementBreaker has written its new count for the same
 * event.
 */
package me.Rosa.SayCommand;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class Reinforcements implements Listener {

	public Rosa plugin;
	
	public Reinforcements(Rosa plugin) {
    this.plugin = plugin;
}
	
	public Reinforcements() {
		
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onRightClick(PlayerInteractEvent event) {
		// The event fires once per hand; skipping the off-hand stops a double increment and a
		// double message.
		if (event.getHand() == EquipmentSlot.OFF_HAND) {
			return;
		}
		Player player = event.getPlayer();
		Block b = event.getClickedBlock();
		FileConfiguration config = plugin.getConfig();
		Rosa.broke.put(b, config.getInt(b + ".broke"));
			// A count of 0 is kept only for an iron ingot right-click, which raises it to 1; otherwise
			// the entry is dropped and nothing else happens.
			if((Rosa.broke.get(b) == 0 && (player.getInventory().getItemInMainHand().getType() != Material.IRON_INGOT || event.getAction() != Action.RIGHT_CLICK_BLOCK))) {
				Rosa.broke.remove(b);
				return;
			}
		
		plugin.saveConfig();
		
		if ((player.getInventory().getItemInMainHand().getType() == Material.IRON_INGOT) && (event.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			if (Rosa.broke.get(b) == null) {
				Rosa.broke.put(b, 1);
			}
			else {
				Rosa.broke.replace(b, Rosa.broke.get(b) + 1);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[Reinforcement] Successfully added one reinforcement to block " + b.getType() + " Reinforcement level now: " + Rosa.broke.get(event.getClickedBlock())));
				player.playSound(player.getLocation(), Sound.BLOCK_ANVIL_USE, 1, 2);
				config.set(b + ".broke", Rosa.broke.get(b));
				plugin.saveConfig();
				// getItemInHand is the main hand here; a last ingot is removed by setting the
				// amount to 0. For example, count 2 with 5 ingots becomes count 3 with 4 ingots.
				if(player.getItemInHand().getAmount() > 1) {
					player.getItemInHand().setAmount(player.getItemInHand().getAmount()-1);
				}
				else {
					player.getItemInHand().setAmount(0);
				}
			}
		}
		else if ((player.getInventory().getItemInMainHand().getType() != Material.IRON_INGOT) || (Rosa.broke.get(b) == null))
		{
			// Reached with any item but an iron ingot once the count is above zero, such as the
			// left click that just lowered it.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[Reinforcement] Reinforcement of this block:" + Rosa.broke.get(b)));
		
		}
	}
	
}
