// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private int amount;
	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	/**
	 * Bukkit's plain ItemStack keeps its type at amount zero.
	 */
	public Material getType() { return amount > 0 ? type : Material.AIR; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
}
