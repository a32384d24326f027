package org.bukkit.command;

/**
 * Stand-in for the server API: a command, as its executor is handed it.
 */
public class Command {
}
