/*
 * Plugin entry point: on enable it stores itself in a static field, prints a banner with the
 * plugin version, operating system and Java version to the console, then registers the chat
 * listener; on disable it prints one line.
 */
package de.belnorel.spigotmc.chatcolor;

import de.belnorel.spigotmc.chatcolor.listener.Chat_Listener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Null until onEnable runs; getInstance returns this field as is.
     */
    public static Main instance;

    @Override
    public void onEnable() {
        // This must be set first, because the version line below reads it through getInstance().
        instance = this;
        Bukkit.getConsoleSender().sendMessage("§8--------===========--------");
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("§bProdukt§8: §bChatColor");
        Bukkit.getConsoleSender().sendMessage("§bEntwickler§8: §bSampleAuthor");
        Bukkit.getConsoleSender().sendMessage("§bVersion§8: §b" + getInstance().getDescription().getVersion());
        Bukkit.getConsoleSender().sendMessage("§bBetriebsystem§8: §b" + System.getProperty("os.name"));
        Bukkit.getConsoleSender().sendMessage("§bJava-version§8: §b" + System.getProperty("java.version"));
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("§8--------===========--------");
        register();
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§8[§bChatColor§8] §7The Plugin was disabled!");
    }

    public void register(){
        // Registered once per enable with this plugin as owner, so the server drops the listener
        // when the plugin is disabled.
        Bukkit.getPluginManager().registerEvents(new Chat_Listener(), this);
    }

    public static Main getInstance(){
        return instance;
    }

}
