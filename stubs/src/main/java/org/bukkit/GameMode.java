package org.bukkit;

/**
 * Stand-in for the server API: a player's game mode.
 */
public enum GameMode {
    /**
     * Two of Bukkit's four modes.
     */
    SURVIVAL,
    CREATIVE
}
