// Stand-in for Bukkit's Player: an operator holds every permission.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.UUID;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
	private final String name;
	private final PrintStream out;
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op;
	public Player(String name, PrintStream out) { this.name = name; this.out = out; }
	public void setOp(boolean op) { this.op = op; }
	public void sendMessage(String message) { out.println(name + ": " + message); }
	/**
	 * A non-operator holds no permission here, not even the ones Bukkit grants to everyone by
	 * default.
	 */
	public boolean hasPermission(String permission) { return op; }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInMainHand(); }
	public Location getLocation() { return new Location(); }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	public void playSound(Location location, Sound sound, float volume, float pitch) { out.println(name + " hears " + sound); }
}
