package org.bukkit;

/**
 * Stand-in for the server API: colour codes, handed on to bungeecord-chat.
 */
public final class ChatColor {

    private ChatColor() {
    }

    /**
     * Turns each altColorChar that is followed by a colour or format code into the real code.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
    }
}
