/*
 * Handles /removecoins <player> <amount> with the same chain of checks as the add command: a
 * player sender, exactly two arguments, the coinssystem.addcoins permission node, an online target
 * and a digit amount. The amount goes with the target's UUID string to CoinsAPI.removeCoins, and
 * both players are told. Each failed check sends its own message.
 */
package de.belnorel.spigotmc.coinsapi.commands;

import de.belnorel.spigotmc.coinsapi.Data;
import de.belnorel.spigotmc.coinsapi.utils.CoinsAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_RemoveCoins implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player) {
            Player p = (Player)sender;
            if(args.length == 2) {
                if (p.hasPermission("coinssystem.addcoins")) {
                    if (Bukkit.getPlayer(args[0]) != null) {
                        // Digits only, up to Integer.MAX_VALUE.
                        if(isNumeric(args[1])) {
                            Player target = Bukkit.getPlayer(args[0]);
                            // Only non-negative amounts arrive here, since isNumeric rejects a
                            // leading minus, so "-5" ends in the amount error instead.
                            CoinsAPI.removeCoins(target.getUniqueId().toString(), Integer.parseInt(args[1]));
                            p.sendMessage(Data.prefix + "Du hast dem Spieler §b" + target.getDisplayName() + " §e" + args[1] + " Coins §7entfernt!");
                            target.sendMessage(Data.prefix+"Dir wurden §e" + args[1] + " Coins §7von §b" + p.getDisplayName() + " §7entfernt!");
                        } else {
                            p.sendMessage(Data.prefix+"§cDu musst eine Anzahl angeben!");
                        }
                    } else {
                        p.sendMessage(Data.prefix+"§cDer Spieler wurde nicht gefunden!");
                    }
                } else {
                    p.sendMessage(Data.noPerm);
                }
            } else {
                p.sendMessage(Data.prefix+"§7Verwendung§8: /§bremovecoins §8<§bSpielername§8> §8<§bAnzahl§8>");
            }
        } else {
            // Console senders only get this line in the console, and no coins change.
            Bukkit.getConsoleSender().sendMessage(Data.prefix+"§4Du musst ein Spieler sein!");
        }


        // True on all paths, so Bukkit's own usage text is never shown.
        return true;
    }

    /**
     * True for digits up to Integer.MAX_VALUE, false for empty input, any sign or more.
     */
    public boolean isNumeric(String s) {
        // Up to ten digits, so Long.parseLong cannot overflow; "9999999999" is parsed and then
        // fails the int bound.
        return s.matches("\\d{1,10}") && Long.parseLong(s) <= Integer.MAX_VALUE;
    }
}
