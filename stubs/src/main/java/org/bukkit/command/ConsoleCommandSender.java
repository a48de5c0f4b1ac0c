// Stand-in for Bukkit's console sender; the server makes it.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
