/*
 * When an operator or a player holding the configured permission joins, the server asks
 * UpdateChecker for the latest version. It then tells that player whether the reported version
 * differs from the running plugin's version, in German or English according to the "lang" setting.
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
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();

        if(Main.getInstance().getMsgConfig().getString("lang").contains("de")) {
            if(player.hasPermission(Messages.getMsg("permission")) || player.isOp()) {
                // The reply arrives through a callback, so the message is sent only after
                // UpdateChecker supplies the version string; 81945 is passed unchanged to its
                // constructor.
                new UpdateChecker(Main.getInstance(), 81945).getVersion(version -> {
                    // The check is plain case-insensitive equality, so any mismatch, such as "1.2"
                    // against "1.3", produces the update message.
                    if(!Main.getInstance().getDescription().getVersion().equalsIgnoreCase(version)) {
                        player.sendMessage(Messages.getMsg("prefix") + "§bEin neues Update ist verfügbar!");
                    } else {
                        player.sendMessage(Messages.getMsg("prefix") + "§aDas Plugin ist aktuell.");
                    }
                });
            }

        } else if(Main.getInstance().getMsgConfig().getString("lang").contains("en")) {
            // Same check as the German branch, with English texts.
            if(player.hasPermission(Messages.getMsg("permission")) || player.isOp()) {
                new UpdateChecker(Main.getInstance(), 81945).getVersion(version -> {
                    if(!Main.getInstance().getDescription().getVersion().equalsIgnoreCase(version)) {
                        player.sendMessage(Messages.getMsg("prefix") + "§bA new update is available!");
                    } else {
                        player.sendMessage(Messages.getMsg("prefix") + "§aThe plugin is up to date.");
                    }
                });
            }
        }
    }
}
