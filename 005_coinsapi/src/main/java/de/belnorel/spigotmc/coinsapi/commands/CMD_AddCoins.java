/*
 * Handles /addcoins <player> <amount>. A player sender with exactly two arguments and the
 * coinssystem.addcoins permission names an online player and a digit amount. The amount is passed
 * with the target's UUID string to CoinsAPI.addCoins, and both players get a chat message. Each
 * failed check sends its own message, and console senders are refused.
 */
package de.belnorel.spigotmc.coinsapi.commands;

import de.belnorel.spigotmc.coinsapi.Data;
import de.belnorel.spigotmc.coinsapi.utils.CoinsAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_AddCoins implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player) {
            Player p = (Player)sender;
            if(args.length == 2) {
                if (p.hasPermission("coinssystem.addcoins")) {
                    if (Bukkit.getPlayer(args[0]) != null) {
                        // Accepts only ASCII digit runs within the int range, so negative amounts,
                        // signs and larger values are rejected.
                        if(isNumeric(args[1])) {
                            Player target = Bukkit.getPlayer(args[0]);
                            // The target's UUID string, not the typed name, identifies the player
                            // to CoinsAPI.
                            CoinsAPI.addCoins(target.getUniqueId().toString(), Integer.parseInt(args[1]));
                            // args[1] is echoed as typed, so "007" is shown with its leading zeros
                            // while 7 is passed on.
                            p.sendMessage(Data.prefix + "Du hast dem Spieler §b" + target.getDisplayName() + " §e" + args[1] + " Coins §7gegeben!");
                            target.sendMessage(Data.prefix+"Du hast §e" + args[1] + " Coins §7von §b" + p.getDisplayName() + " §7erhalten!");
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
                p.sendMessage(Data.prefix+"§7Verwendung§8: /§baddcoins §8<§bSpielername§8> §8<§bAnzahl§8>");
            }
        } else {
            Bukkit.getConsoleSender().sendMessage(Data.prefix+"§4Du musst ein Spieler sein!");
        }


        // Returns true on every path, so Bukkit never prints the command's usage text itself.
        return true;
    }

    /**
     * Matches digits up to Integer.MAX_VALUE; empty strings fail, so "" is rejected.
     */
    public boolean isNumeric(String s) {
        // Ten digits at most keeps Long.parseLong from overflowing; "2147483648" passes the regex
        // but fails the bound.
        return s.matches("\\d{1,10}") && Long.parseLong(s) <= Integer.MAX_VALUE;
    }
}
