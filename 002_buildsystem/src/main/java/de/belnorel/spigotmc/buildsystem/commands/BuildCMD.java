/*
 * Handles the build command by toggling the sending player in and out of a shared build list. The
 * block listeners read that list so that only listed players can break or place blocks. The lang
 * setting in the message config picks the DE or EN message keys, and both branches run the same
 * checks in the same order. Toggling on clears the inventory and switches to creative; toggling
 * off clears it and switches to survival.
 */
package de.belnorel.spigotmc.buildsystem.commands;

import de.belnorel.spigotmc.buildsystem.main.Main;
import de.belnorel.spigotmc.buildsystem.utils.API;
import de.belnorel.spigotmc.buildsystem.utils.Messages;

import java.util.ArrayList;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BuildCMD implements CommandExecutor {

    /**
     * Players currently in build mode, read directly by the block break and place listeners;
     * contains and remove match by Player equality.
     */
    public static ArrayList<Player> build = new ArrayList<Player>();

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Only a lang value containing de or en does anything, so de_DE also matches; any other
        // value skips both branches and the method still returns true.
        if (Main.getInstance().getMsgConfig().getString("lang").contains("de")) {

            if (!(sender instanceof Player)) {
                Messages.send(sender, "DE.console");
                return true;
            }

            Player player = (Player) sender;

            // Any argument at all is rejected, e.g. /build foo gets the usage message, before
            // permission is even checked.
            if(args.length != 0) {

                Messages.send(player, "DE.usage");
                return true;

            }

            if (!(player.hasPermission(Messages.getMsg("permission")))) {

                Messages.send(player, "DE.noPerm");
                return true;

            }

            if (build.contains(player)) {

                build.remove(player);
                // The inventory is cleared on both transitions, so items taken in creative do not
                // carry over into survival, and survival items are not kept in creative.
                player.getInventory().clear();
                player.setGameMode(GameMode.SURVIVAL);
                API.sendActionBar(player, Messages.getMsg("DE.actionBarDeactivateMSG"));
                Messages.send(player, "DE.DeactivateMSG");


            } else {

                build.add(player);
                API.sendActionBar(player, Messages.getMsg("DE.actionBarActivateMSG"));
                Messages.send(player, "DE.ActivateMSG");
                player.getInventory().clear();
                player.setGameMode(GameMode.CREATIVE);
            }
        } else if (Main.getInstance().getMsgConfig().getString("lang").contains("en")) {

            if (!(sender instanceof Player)) {
                Messages.send(sender, "EN.console");
                return true;
            }

            Player player = (Player) sender;

            if(args.length != 0) {

                Messages.send(player, "EN.usage");
                return true;

            }

            if (!(player.hasPermission(Messages.getMsg("permission")))) {

                Messages.send(player, "EN.noPerm");
                return true;

            }

            if (build.contains(player)) {

                build.remove(player);
                player.getInventory().clear();
                player.setGameMode(GameMode.SURVIVAL);
                API.sendActionBar(player, Messages.getMsg("EN.actionBarDeactivateMSG"));
                Messages.send(player, "EN.DeactivateMSG");


            } else {

                build.add(player);
                API.sendActionBar(player, Messages.getMsg("EN.actionBarActivateMSG"));
                Messages.send(player, "EN.ActivateMSG");
                player.getInventory().clear();
                player.setGameMode(GameMode.CREATIVE);
            }
        }
        return true;
    }
}
