/*
 * Holds the MySQL settings as static defaults, which FileManager overwrites from config.yml, and
 * creates the Coins table.
 */
package de.belnorel.spigotmc.coinsapi.utils;

import de.belnorel.spigotmc.coinsapi.Main;

public class Utils {

    public static String host = "localhost";
    public static String database = "Database";
    public static Integer port = 3306;
    public static String user = "user";
    public static String password = "password";

    public static void createTable(){
        // Replaces Main.mysql with a connection built from the current settings.
        Main.mysql = new MySQL(Utils.host, Utils.database, Utils.port, Utils.user, Utils.password);
        Main.mysql.update("CREATE TABLE IF NOT EXISTS Coins(UUID varchar(64), coins int);");
    }



}
