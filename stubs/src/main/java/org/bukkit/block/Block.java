// Stand-in for Bukkit's Block: one per place, all stone.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final String place;
	public Block(String place) { this.place = place; }
	public Material getType() { return Material.STONE; }
	public String toString() { return "Block{" + place + "}"; }
}
