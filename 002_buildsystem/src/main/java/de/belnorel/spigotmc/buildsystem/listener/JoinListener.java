/*
 * On each join, a player who holds the configured permission or is an operator is told whether the
 * plugin is current. The listener hands 81945 to UpdateChecker together with a callback that
 * receives a version string. It compares that string with the version in the plugin description.
 * The lang setting picks German or English text, and a value containing neither sends nothing.
 */
package de.belnorel.spigotmc.buildsystem.listener;

import de.belnorel.spigotmc.buildsystem.main.Main;
import de.belnorel.spigotmc.buildsystem.utils.Messages;
import de.belnorel.spigotmc.buildsystem.utils.UpdateChecker;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    static ConsoleCommandSender consoleSender;

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {

        Player player = event.getPlayer();

        if (Main.getInstance().getMsgConfig().getString("lang").contains("de")) {

            if (player.hasPermission(Messages.getMsg("permission")) || player.isOp()) {

                // The comparison ignores case, so 1.0 against 1.0 reports up to date. Any other
                // difference, including a fetched version lower than the described one, reports an
                // update.
                new UpdateChecker(Main.getInstance(), 81945).getVersion(version -> {

                    if(Main.getInstance().getDescription().getVersion().equalsIgnoreCase(version)) {

                        player.sendMessage(Messages.getMsg("prefix") + "§aDas Plugin ist aktuell.");
                    } else {
                        player.sendMessage(Messages.getMsg("prefix") + "§bEin neues Update ist verfügbar!");
                    }
                });
            }
        } else if (Main.getInstance().getMsgConfig().getString("lang").contains("en")) {

            if(player.hasPermission(Messages.getMsg("permission")) || player.isOp()) {

                new UpdateChecker(Main.getInstance(), 81945).getVersion(version -> {

                    if (Main.getInstance().getDescription().getVersion().equalsIgnoreCase(version)) {

                        player.sendMessage(Messages.getMsg("prefix") + "§aThe plugin is up to date.");

                    } else {

                        player.sendMessage(Messages.getMsg("prefix") + "§bA new update is available!");

                    }
                });
            }
        }
    }

}
