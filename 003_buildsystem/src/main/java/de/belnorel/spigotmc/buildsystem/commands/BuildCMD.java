/*
 * Handles the build command, which moves the calling player into or out of build mode. The static
 * build list is shared state: the block break and place listeners cancel any edit by a player who
 * is not in it. The config value lang picks German or English message keys. Both branches run the
 * same checks in the same order (console sender, then arguments, then permission) before the
 * toggle.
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

public class BuildCMD implements CommandExecutor{

    /**
     * Holds the players currently in build mode. Only this command changes it, and add runs only
     * when contains is false, so a player is listed at most once.
     */
    public static ArrayList<Player> build = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // This is a substring test, checked before English. A lang value of "de_DE" matches here,
        // and a value containing both, such as "en_de", also takes the German branch. If lang
        // contains neither, no branch runs and the command returns true without any message.
        if (Main.getInstance().getMsgConfig().getString("lang").contains("de")) {
            if (!(sender instanceof Player)) {
                Messages.send(sender, "DE.console");
                return true;
            }

            Player player = (Player) sender;

            if (args.length != 0) {
                Messages.send(player, "DE.usage");
                return true;
            }

            if (!(player.hasPermission(Messages.getMsg("permission")))) {
                Messages.send(player, "DE.noPerm");
                return true;
            }

            if (build.contains(player)) {
                build.remove(player);
                // Leaving build mode clears the inventory before switching to survival, so items
                // taken from the creative inventory are not carried over.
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
        }

        else if (Main.getInstance().getMsgConfig().getString("lang").contains("en")) {

            if (!(sender instanceof Player)) {
                Messages.send(sender, "EN.console");
                return true;
            }

            Player player = (Player) sender;

            if (args.length != 0) {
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
