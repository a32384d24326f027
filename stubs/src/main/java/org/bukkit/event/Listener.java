package org.bukkit.event;

/**
 * Stand-in for the server API: a class whose event handlers a plug-in registers.
 */
public interface Listener {
}
