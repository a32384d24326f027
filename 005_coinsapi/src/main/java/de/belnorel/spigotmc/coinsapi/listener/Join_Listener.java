/*
 * On each player join, hands the joining player's UUID string to CoinsAPI.createPlayer; the
 * listener is registered in Main.onEnable.
 */
package de.belnorel.spigotmc.coinsapi.listener;

import de.belnorel.spigotmc.coinsapi.utils.CoinsAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join_Listener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();
        CoinsAPI.createPlayer(p.getUniqueId().toString());
    }

}
