package org.bukkit.command;

/**
 * Stand-in for the server API: the server console.
 */
public interface ConsoleCommandSender extends CommandSender {
}
