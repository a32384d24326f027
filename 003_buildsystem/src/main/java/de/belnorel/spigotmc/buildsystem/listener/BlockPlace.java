/*
 * Cancels block placement by any player missing from BuildCMD.build, the list the build command
 * toggles, and names the refused block type.
 */
package de.belnorel.spigotmc.buildsystem.listener;

import de.belnorel.spigotmc.buildsystem.commands.BuildCMD;
import de.belnorel.spigotmc.buildsystem.main.Main;
import de.belnorel.spigotmc.buildsystem.utils.Messages;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlace implements Listener {

    @Deprecated
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {

        Player player = event.getPlayer();

        if (!BuildCMD.build.contains(player)) {
            event.setCancelled(true);
            if (Main.getInstance().getMsgConfig().getString("lang").contains("de")) {

                // The placed block's material name, such as STONE, goes to Messages.send next to
                // the key. If lang contains neither "de" nor "en", placement is still cancelled,
                // silently.
                Messages.send(player, "DE.blockPlaceMSG", event.getBlock().getType().toString());

            }

            else if (Main.getInstance().getMsgConfig().getString("lang").contains("en")) {

                Messages.send(player, "EN.blockPlaceMSG", event.getBlock().getType().toString());

            }
        }


    }
}
