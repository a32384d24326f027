/*
 * Stops players who are not in build mode from breaking blocks, reading the set of builders from
 * BuildCMD.build.
 */
package de.belnorel.spigotmc.buildsystem.listener;

import de.belnorel.spigotmc.buildsystem.commands.BuildCMD;
import de.belnorel.spigotmc.buildsystem.main.Main;
import de.belnorel.spigotmc.buildsystem.utils.Messages;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener {

    @Deprecated
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {

        Player player = event.getPlayer();

        if (!BuildCMD.build.contains(player)) {
            // The cancel happens apart from the language check, so the break is blocked even when
            // lang matches neither language and no message is sent.
            event.setCancelled(true);
            if (Main.getInstance().getMsgConfig().getString("lang").contains("de")) {

                Messages.send(player, "DE.blockBreakMSG", event.getBlock().getType().toString());

            }

            else if (Main.getInstance().getMsgConfig().getString("lang").contains("en")) {

                Messages.send(player, "EN.blockBreakMSG", event.getBlock().getType().toString());

            }
        }

    }
}
