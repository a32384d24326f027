/*
 * Starts the plugin: stores the instance, prints a banner with plugin, OS and Java versions,
 * creates the CoinsAPI and a MySQL connection, reads config.yml, registers the four commands and
 * the join listener, and creates the table. Utils.createTable builds a fresh MySQL from the
 * settings FileManager loaded, so build must run before it for config.yml values to reach the
 * connection kept in Main.mysql, which onDisable closes.
 */
package de.belnorel.spigotmc.coinsapi;

import de.belnorel.spigotmc.coinsapi.commands.CMD_AddCoins;
import de.belnorel.spigotmc.coinsapi.commands.CMD_Coins;
import de.belnorel.spigotmc.coinsapi.commands.CMD_RemoveCoins;
import de.belnorel.spigotmc.coinsapi.commands.CMD_SetCoins;
import de.belnorel.spigotmc.coinsapi.listener.Join_Listener;
import de.belnorel.spigotmc.coinsapi.utils.CoinsAPI;
import de.belnorel.spigotmc.coinsapi.utils.FileManager;
import de.belnorel.spigotmc.coinsapi.utils.MySQL;
import de.belnorel.spigotmc.coinsapi.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static MySQL mysql;
    public static CoinsAPI coins;
    public static Main main;
    public FileManager fm;
    public static Main instance;

    @Override
    public void onEnable() {
        // Set first, because the banner below reads the version through getInstance().
        instance = this;

        Bukkit.getConsoleSender().sendMessage("§8--------===========--------");
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("§bProdukt§8: §bCoinsSystem");
        Bukkit.getConsoleSender().sendMessage("§bEntwickler§8: §bSampleMaker");
        Bukkit.getConsoleSender().sendMessage("§bVersion§8: §b" + getInstance().getDescription().getVersion());
        Bukkit.getConsoleSender().sendMessage("§bBetriebsystem§8: §b" + System.getProperty("os.name"));
        Bukkit.getConsoleSender().sendMessage("§bJava-version§8: §b" + System.getProperty("java.version"));
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("§8--------===========--------");

        coins = new CoinsAPI();



        // Built from the Utils defaults, since config.yml has not been read yet at this point;
        // Utils.createTable later replaces it.
        mysql = new MySQL(Utils.host, Utils.database, Utils.port, Utils.user, Utils.password);

        fm = new FileManager();
        this.fm.build();
        this.fm.saveConfig();

        register();
        Bukkit.getPluginManager().registerEvents(new Join_Listener(), this);
        Utils.createTable();


    }

    @Override
    public void onDisable() {
        mysql.close();
    }

    /**
     * Each command name must be declared in plugin.yml; otherwise getCommand returns null and
     * setExecutor throws.
     */
    public void register(){

        this.getCommand("coins").setExecutor(new CMD_Coins());
        this.getCommand("addcoins").setExecutor(new CMD_AddCoins());
        this.getCommand("removecoins").setExecutor(new CMD_RemoveCoins());
        this.getCommand("setcoins").setExecutor(new CMD_SetCoins());

    }

    public static Main getInstance() {
        return instance;
    }
}
