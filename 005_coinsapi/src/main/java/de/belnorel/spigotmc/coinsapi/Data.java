/*
 * Holds the shared chat prefix and the no-permission message that the commands send.
 */
package de.belnorel.spigotmc.coinsapi;

public class Data {

    public static String prefix = "§8[§aCoinsSystem§8] §7";
    public static String noPerm = prefix + "§cDazu hast du keine Rechte!";
}
