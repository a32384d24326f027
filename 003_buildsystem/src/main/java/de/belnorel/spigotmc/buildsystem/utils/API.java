package de.belnorel.spigotmc.buildsystem.utils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class API {

    /**
     * Shows the text, colour codes included, in the player's action bar.
     */
    public static void sendActionBar(Player player, String text) {
        // Sent without the message prefix; fromLegacyText turns the § codes into components.
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
    }
}
