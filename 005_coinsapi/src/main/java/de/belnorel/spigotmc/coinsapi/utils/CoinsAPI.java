package de.belnorel.spigotmc.coinsapi.utils;

import de.belnorel.spigotmc.coinsapi.Main;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Coin balances in the Coins table, keyed by the player's UUID string; for this plug-in and for
 * others.
 */
public class CoinsAPI {

    /**
     * Adds a row with 0 coins, only where the player has none yet.
     */
    public static void createPlayer(String uuid) {
        // The uuid is bound twice: as the inserted value and in the existence check. FROM DUAL
        // lets the SELECT run without a table; two joins leave one row.
        Main.mysql.update("INSERT INTO Coins (UUID, coins) SELECT ?, 0 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM Coins WHERE UUID = ?)", uuid, uuid);
    }

    /**
     * 0 when the player has no row.
     */
    public static int getCoins(String uuid) {
        try (ResultSet rs = Main.mysql.query("SELECT coins FROM Coins WHERE UUID = ?", uuid)) {
            // A null result set, no row and a SQLException all end in the 0 below.
            if (rs != null && rs.next()) {
                return rs.getInt("coins");
            }
        } catch (SQLException ex) {
            System.err.println(ex);
        }
        return 0;
    }

    public static void addCoins(String uuid, int coins) {
        // Changes nothing for a player without a row; the row must come from createPlayer.
        Main.mysql.update("UPDATE Coins SET coins = coins + ? WHERE UUID = ?", coins, uuid);
    }

    public static void removeCoins(String uuid, int coins) {
        Main.mysql.update("UPDATE Coins SET coins = coins - ? WHERE UUID = ?", coins, uuid);
    }

    public static void setCoins(String uuid, int coins) {
        Main.mysql.update("UPDATE Coins SET coins = ? WHERE UUID = ?", coins, uuid);
    }
}
