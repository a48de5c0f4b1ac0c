// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public class ChatColor {
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length - 1; i++) {
			if (c[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(c[i + 1]) >= 0) {
				// Unlike Bukkit, this stub keeps the case of the code letter after §.
				c[i] = '\u00a7';
			}
		}
		return new String(c);
	}
}
