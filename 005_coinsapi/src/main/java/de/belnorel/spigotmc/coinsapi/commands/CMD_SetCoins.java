/*
 * Handles /setcoins <player> <amount> for a player sender holding coinssystem.setcoins. After the
 * argument count, permission, online-target and amount checks pass, the amount is passed with the
 * target's UUID string to CoinsAPI.setCoins, and both players are told the new value.
 */
package de.belnorel.spigotmc.coinsapi.commands;

import de.belnorel.spigotmc.coinsapi.Data;
import de.belnorel.spigotmc.coinsapi.utils.CoinsAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_SetCoins implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player) {
            Player p = (Player)sender;
            // Any other count, including no arguments or extra words, gets the usage line.
            if(args.length == 2) {
                if (p.hasPermission("coinssystem.setcoins")) {
                    if (Bukkit.getPlayer(args[0]) != null) {
                        // Zero is allowed, which resets the balance; digit strings beyond int
                        // range are rejected.
                        if(isNumeric(args[1])) {
                            Player target = Bukkit.getPlayer(args[0]);
                            // Leading zeros parse away: "0010" sets 10, while the messages below
                            // show "0010".
                            CoinsAPI.setCoins(target.getUniqueId().toString(), Integer.parseInt(args[1]));
                            p.sendMessage(Data.prefix + "Du hast die Coins von §b" + target.getDisplayName() + " §7auf §e" + args[1] + " §7gesetzt!");
                            target.sendMessage(Data.prefix+"Deine Coins wurden auf §e" + args[1] + " §7gesetzt!");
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
                p.sendMessage(Data.prefix+"§7Verwendung§8: /§bsetcoins §8<§bSpielername§8> §8<§bAnzahl§8>");
            }
        } else {
            Bukkit.getConsoleSender().sendMessage(Data.prefix+"§4Du musst ein Spieler sein!");
        }


        // Always true, so Bukkit never falls back to the plugin.yml usage text.
        return true;
    }

    /**
     * Accepts one to ten ASCII digits whose value fits in an int; "2147483647" passes, while
     * "2147483648" and "+5" do not.
     */
    public boolean isNumeric(String s) {
        return s.matches("\\d{1,10}") && Long.parseLong(s) <= Integer.MAX_VALUE;
    }
}
