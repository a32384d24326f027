/*
 * Cancels every block break by a player who is not in the build command's list, so only players in
 * build mode can break blocks. When placeBreakMessageOutput is true, the blocked player gets the
 * DE or EN break message chosen by lang, with the block's material name passed along.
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

        if (!(BuildCMD.build.contains(player))) {

            event.setCancelled(true);

            // The break is cancelled whatever this flag says; the flag only controls whether a
            // message is sent.
            if (Main.getInstance().getMsgConfig().getBoolean("placeBreakMessageOutput")) {

                if (Main.getInstance().getMsgConfig().getString("lang").contains("de")) {

                    Messages.send(player, "DE.blockBreakMSG", event.getBlock().getType().toString());

                } else if (Main.getInstance().getMsgConfig().getString("lang").contains("en")) {

                    Messages.send(player, "EN.blockBreakMSG", event.getBlock().getType().toString());

                }
            }
        }
    }
}
