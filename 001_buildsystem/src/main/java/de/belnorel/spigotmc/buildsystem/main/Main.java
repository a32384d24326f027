/*
 * Plugin entry point. On enable it stores itself as the static instance and loads config.yml as
 * the message configuration. It then disables itself on server revisions outside a fixed list,
 * prints a startup banner in the configured language, and registers the /build command and the
 * block and join listeners. Other classes reach the configuration through
 * getInstance().getMsgConfig(), so the instance and msgConfig must be set before any of them runs.
 */
package de.belnorel.spigotmc.buildsystem.main;

import de.belnorel.spigotmc.buildsystem.commands.BuildCMD;
import de.belnorel.spigotmc.buildsystem.listener.BlockBreak;
import de.belnorel.spigotmc.buildsystem.listener.BlockPlace;
import de.belnorel.spigotmc.buildsystem.listener.JoinListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Set once in onEnable from config.yml, and null before that.
     */
    private Configuration msgConfig;

    /**
     * Taken the same way as in BuildCMD, for example "v1_12_R1", and computed when the plugin
     * object is constructed.
     */
    String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    public static Main main;
    public static Main instance;

    @Override
    public void onEnable() {
        // Set first because the banner below and every listener read state through getInstance().
        instance = this;

        // Loaded before the version check, so config.yml is created in the data folder even when
        // the plugin then disables itself.
        this.msgConfig = loadYml("config.yml");

        // Disable the plugin on server versions that are not supported
        if (!(this.version.equals("v1_8_R1") || this.version.equals("v1_8_R2") || this.version.equals("v1_8_R3") || this.version.equals("v1_9_R1") || this.version.equals("v1_9_R2") || this.version.equals("v1_10_R1") || this.version.equals("v1_11_R1") || this.version.equals("v1_12_R1") || this.version.equals("v1_13_R1") || this.version.equals("v1_13_R2") || this.version.equals("v1_14_R1") || this.version.equals("v1_15_R1") || this.version.equals("v1_16_R1"))) {
            // Nothing more runs once disabled: no banner and no registration.
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        // As in the command, "de" is tested before "en"; with neither, no banner is printed but
        // registration still happens.
        if(getInstance().getMsgConfig().getString("lang").contains("de")) {
            Bukkit.getConsoleSender().sendMessage("§8--------===========--------");
            Bukkit.getConsoleSender().sendMessage("");
            Bukkit.getConsoleSender().sendMessage("§bProdukt§8: §bBuildSystem");
            Bukkit.getConsoleSender().sendMessage("§bEntwickler§8: §bSampleAuthor");
            Bukkit.getConsoleSender().sendMessage("§bVersion§8: §b" + getInstance().getDescription().getVersion());
            Bukkit.getConsoleSender().sendMessage("§aDas Plugin wurde erfolgreich geladen!");
            Bukkit.getConsoleSender().sendMessage("");
            Bukkit.getConsoleSender().sendMessage("§8--------===========--------");
        } else if(getInstance().getMsgConfig().getString("lang").contains("en")) {
            Bukkit.getConsoleSender().sendMessage("§8--------===========--------");
            Bukkit.getConsoleSender().sendMessage("");
            Bukkit.getConsoleSender().sendMessage("§bProduct§8: §bBuildSystem");
            Bukkit.getConsoleSender().sendMessage("§bDeveloper§8: §bSampleAuthor");
            Bukkit.getConsoleSender().sendMessage("§bVersion§8: §b" + getInstance().getDescription().getVersion());
            Bukkit.getConsoleSender().sendMessage("§aThe plugin was loaded successfully!");
            Bukkit.getConsoleSender().sendMessage("");
            Bukkit.getConsoleSender().sendMessage("§8--------===========--------");
        }
        // Reached only after the version check has passed.
        register();
    }

    public void register() {
        PluginManager pm = Bukkit.getPluginManager();

        // getCommand returns null unless "build" is declared in the plugin description, so this
        // name must match that entry.
        getCommand("build").setExecutor(new BuildCMD());

        pm.registerEvents(new BlockBreak(), this);
        pm.registerEvents(new BlockPlace(), this);
        pm.registerEvents(new JoinListener(), this);
    }

    /**
     * Copies default values into the standard config and saves it; onEnable does not call this,
     * and it works on getConfig rather than msgConfig.
     */
    public void loadConfig() {
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    @SuppressWarnings({"ResultOfMethodCallIgnored", "UnstableApiUsage"})
    private FileConfiguration loadYml(final String name) {
        // The file lives in the plugin's data folder, which may not exist on first start.
        final File file = new File(this.getDataFolder(), name);
        if (!this.getDataFolder().exists()) {
            this.getDataFolder().mkdirs();
        }
        // An existing file is never overwritten, so edits survive restarts, but keys added to the
        // bundled copy are not merged in.
        if (!file.exists()) {
            try (final InputStream in = this.getResource(name)) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                // A failed copy is only printed, and loading continues with whatever is on disk.
                e.printStackTrace();
            }
        }
        return YamlConfiguration.loadConfiguration(file);
    }

    public Configuration getMsgConfig() {
        return msgConfig;
    }

    public static Main getInstance() {
        return instance;
    }
}
