/*
 * Handles /coins. A player with no arguments gets their balance, read by UUID string from the
 * Coins table. A player who adds arguments gets the usage line, and any other sender gets a
 * refusal that goes to the console.
 */
package de.belnorel.spigotmc.coinsapi.commands;

import de.belnorel.spigotmc.coinsapi.Data;
import de.belnorel.spigotmc.coinsapi.utils.CoinsAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Coins implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player) {
            Player p = (Player)sender;
            // The command takes no arguments and shows the sender's own balance.
            if(args.length == 0) {
                // getCoins gives 0 when there is no row or the query throws an SQLException, so a
                // number is always shown.
                p.sendMessage(Data.prefix + "Du hast §e" + CoinsAPI.getCoins(p.getUniqueId().toString()) + " Coins§7!");
            } else {
                p.sendMessage(Data.prefix+"§7Verwendung§8: /§bcoins");
            }
        } else {
            // The refusal goes to the console sender from Bukkit, not to sender.
            Bukkit.getConsoleSender().sendMessage(Data.prefix+"§4Du musst ein Spieler sein!");
        }

        // true in every branch, so the server never falls back to printing the command's
        // plugin.yml usage.
        return true;
    }
}
