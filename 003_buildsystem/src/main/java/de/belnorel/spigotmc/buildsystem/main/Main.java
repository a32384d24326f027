/*
 * Plugin entry point. On enable it loads config.yml, prints a startup banner and starts an update
 * check in the configured language, then registers the build command and both block listeners. The
 * loaded configuration and the static instance are shared state that the command and listeners
 * read through getInstance().getMsgConfig() on every call.
 */
package de.belnorel.spigotmc.buildsystem.main;

import de.belnorel.spigotmc.buildsystem.commands.BuildCMD;
import de.belnorel.spigotmc.buildsystem.listener.BlockBreak;
import de.belnorel.spigotmc.buildsystem.listener.BlockPlace;
import de.belnorel.spigotmc.buildsystem.utils.UpdateChecker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private Configuration msgConfig;

    public static Main main;
    public static Main instance;

    @Override
    public void onEnable() {
        // This must come first, because the language check below already reaches the config
        // through getInstance(), which returns null before this assignment.
        instance = this;


        final Logger logger = this.getLogger();
        // The config is loaded before anything reads lang; the banner, the update messages and
        // every later command and listener reply depend on it.
        this.msgConfig = loadYml("config.yml");

        if (Main.getInstance().getMsgConfig().getString("lang").contains("de")) {
        Bukkit.getConsoleSender().sendMessage("§8--------===========--------");
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("§bProdukt§8: §bBuildSystem");
        Bukkit.getConsoleSender().sendMessage("§bEntwickler§8: §bSampleAuthor");
        Bukkit.getConsoleSender().sendMessage("§bVersion§8: §b" + Main.getInstance().getDescription().getVersion());
        Bukkit.getConsoleSender().sendMessage("§aDas Plugin wurde erfolgreich geladen!");
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("§8--------===========--------");
        // The check runs on an asynchronous scheduler task, and the callback runs on that thread.
        // The comparison is only case-insensitive equality, so any differing remote string, even
        // an older version, is logged as a new update. If the request fails or returns nothing,
        // neither line is logged.
        new UpdateChecker(this, 81945).getVersion(version -> {
            if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
                logger.info("Es ist kein neues Update verfügbar.");
            } else {
                logger.info("Ein neues Update ist verfügbar!");
            }
        });
        }

        else if (Main.getInstance().getMsgConfig().getString("lang").contains("en")) {
            Bukkit.getConsoleSender().sendMessage("§8--------===========--------");
            Bukkit.getConsoleSender().sendMessage("");
            Bukkit.getConsoleSender().sendMessage("§bProduct§8: §bBuildSystem");
            Bukkit.getConsoleSender().sendMessage("§bDeveloper§8: §bSampleAuthor");
            Bukkit.getConsoleSender().sendMessage("§bVersion§8: §b" + Main.getInstance().getDescription().getVersion());
            Bukkit.getConsoleSender().sendMessage("§aThe plugin was loaded successfully!");
            Bukkit.getConsoleSender().sendMessage("");
            Bukkit.getConsoleSender().sendMessage("§8--------===========--------");
            new UpdateChecker(this, 81945).getVersion(version -> {
                if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
                    logger.info("There is not a new update available.");
                } else {
                    logger.info("There is a new update available!");
                }
            });
        }

        // This runs whatever the language, so the command and listeners are registered even when
        // lang matches neither branch.
        register();

    }

    public void register() {

        PluginManager pm = Bukkit.getPluginManager();

        // getCommand returns null unless build is declared in plugin.yml, so enabling depends on
        // that declaration.
        getCommand("build").setExecutor(new BuildCMD());

        pm.registerEvents(new BlockBreak(), this);
        pm.registerEvents(new BlockPlace(), this);

    }

    public void loadConfig() {
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    private FileConfiguration loadYml(final String name) {
        final File file = new File(this.getDataFolder(), name);

        if (!this.getDataFolder().exists()) {
            this.getDataFolder().mkdirs();
        }

        // The bundled copy is written only when no file exists, so a server owner's edits survive
        // restarts. A failed copy is only printed, and loading still goes on with whatever is on
        // disk.
        if (!file.exists()) {
            try (InputStream in = getResource(name)) {
                Files.copy(in, file.toPath());
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }

        return YamlConfiguration.loadConfiguration(file);
    }

    public Configuration getMsgConfig() {
        return this.msgConfig;
    }

    public static Main getInstance() {
        return instance;
    }
}
