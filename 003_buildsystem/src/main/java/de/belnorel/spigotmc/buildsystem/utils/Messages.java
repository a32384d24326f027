package de.belnorel.spigotmc.buildsystem.utils;

import de.belnorel.spigotmc.buildsystem.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Texts of the message config, with their '&' colour codes translated; sent behind the prefix.
 */
public class Messages {

    public static String getMsg(String key) {
        return ChatColor.translateAlternateColorCodes('&', Main.getInstance().getMsgConfig().getString(key));
    }

    /**
     * Every message starts with the prefix entry of the same message config.
     */
    public static void send(CommandSender sender, String key) {
        sender.sendMessage(getMsg("prefix") + getMsg(key));
    }

    /**
     * The block's type takes the place of %block% in the message.
     */
    public static void send(CommandSender sender, String key, String blockType) {
        // Only the message is searched for %block%; the prefix is joined afterwards and never
        // replaced.
        sender.sendMessage(getMsg("prefix") + getMsg(key).replace("%block%", blockType));
    }
}
