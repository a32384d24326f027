/*
 * Toggles a player's build mode for the /build command, replying in German or English according to
 * the "lang" setting in Main's message config. The static build list records who is in build mode.
 * Entering build mode clears the inventory and switches to creative; leaving clears it again and
 * restores survival. Replies are looked up through Messages by keys prefixed "DE." or "EN.", and
 * action-bar text is sent through API.
 */
package de.belnorel.spigotmc.buildsystem.commands;

import de.belnorel.spigotmc.buildsystem.main.Main;
import de.belnorel.spigotmc.buildsystem.utils.API;
import de.belnorel.spigotmc.buildsystem.utils.Messages;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BuildCMD implements CommandExecutor {

    /**
     * Public and static, so one shared set of builders spans every command call; entries stay
     * until the player runs the command again.
     */
    public static ArrayList<Player> build = new ArrayList<Player>();
    /**
     * The CraftBukkit package name carries the server revision as its fourth dot-separated part,
     * so "org.bukkit.craftbukkit.v1_8_R3" yields "v1_8_R3".
     */
    String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // On any revision outside this list the command does nothing and still returns true, so no
        // usage text is shown.
        if(this.version.equals("v1_8_R1") || this.version.equals("v1_8_R2") || this.version.equals("v1_8_R3") || this.version.equals("v1_9_R1") || this.version.equals("v1_9_R2") || this.version.equals("v1_10_R1") || this.version.equals("v1_11_R1") || this.version.equals("v1_12_R1") || this.version.equals("v1_13_R1") || this.version.equals("v1_13_R2") || this.version.equals("v1_14_R1") || this.version.equals("v1_15_R1") || this.version.equals("v1_16_R1")) {
            // A "lang" value containing "de" wins even if it also contains "en"; a value matching
            // neither makes the command silent.
            if(Main.getInstance().getMsgConfig().getString("lang").contains("de")) {
                // Console senders are turned away before the cast below, which needs a Player.
                if (!(sender instanceof Player)) {
                    Messages.send(sender, "DE.console");
                    return true;
                }
                Player player = (Player) sender;

                // The command takes no arguments, so "/build x" gets the usage message instead of
                // toggling.
                if (args.length != 0) {
                    Messages.send(player, "DE.usage");
                    return true;
                }
                if (!player.hasPermission(Messages.getMsg("permission"))) {
                    Messages.send(player, "DE.noPerm");
                    return true;
                }
                // Presence in the list means leaving build mode and absence means entering it, so
                // each run flips the state.
                if (build.contains(player)) {
                    build.remove(player);
                    // Clearing on both exit and entry keeps items taken in creative from carrying
                    // over into survival.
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
            } else if(Main.getInstance().getMsgConfig().getString("lang").contains("en")) {
                if (!(sender instanceof Player)) {
                    Messages.send(sender, "EN.console");
                    return true;
                }
                Player player = (Player) sender;

                if (args.length != 0) {
                    Messages.send(player, "EN.usage");
                    return true;
                }
                if (!player.hasPermission(Messages.getMsg("permission"))) {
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
        }
        return true;
    }
}
