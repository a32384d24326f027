/*
 * Plugin entry point. On enable it stores the static instance and loads the message config from
 * config.yml in the data folder. It then prints a startup banner and the update check result to
 * the console in the configured language, and finally registers the build command executor and the
 * three listeners. Other classes reach the settings through getInstance().getMsgConfig(), so
 * instance and msgConfig must be set before any of them run.
 */
package de.belnorel.spigotmc.buildsystem.main;

import de.belnorel.spigotmc.buildsystem.commands.BuildCMD;
import de.belnorel.spigotmc.buildsystem.listener.BlockBreak;
import de.belnorel.spigotmc.buildsystem.listener.BlockPlace;
import de.belnorel.spigotmc.buildsystem.listener.JoinListener;
import de.belnorel.spigotmc.buildsystem.utils.Messages;
import de.belnorel.spigotmc.buildsystem.utils.UpdateChecker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Settings parsed from config.yml by loadYml, separate from JavaPlugin's own getConfig; the
     * lang and placeBreakMessageOutput keys are read from it directly by other classes.
     */
    private Configuration msgConfig;

    public static Main main;

    public static Main instance;

    @SuppressWarnings("deprecation")
    @Override
    public void onEnable() {

        // Set first, because the language check below goes through getInstance().
        instance = this;

        ConsoleCommandSender consoleSender = Bukkit.getConsoleSender();

        // Must load before the language check, which reads lang from this config.
        msgConfig = loadYml("config.yml");

        if(Main.getInstance().getMsgConfig().getString("lang").contains("de")) {

            Bukkit.getConsoleSender().sendMessage("§8--------===========--------");
            Bukkit.getConsoleSender().sendMessage("");
            Bukkit.getConsoleSender().sendMessage("§bProdukt§8: §bBuildSystem");
            Bukkit.getConsoleSender().sendMessage("§bEntwickler§8: §bSampleAuthor");
            Bukkit.getConsoleSender().sendMessage("§bVersion§8: §b" + getInstance().getDescription().getVersion());
            Bukkit.getConsoleSender().sendMessage("§aDas Plugin wurde erfolgreich geladen!");
            Bukkit.getConsoleSender().sendMessage("");
            Bukkit.getConsoleSender().sendMessage("§8--------===========--------");

            new UpdateChecker(this, 81945).getVersion(version -> {

                if(this.getDescription().getVersion().equalsIgnoreCase(version)) {

                    consoleSender.sendMessage(Messages.getMsg("prefix") + "§aDas Plugin ist aktuell.");
                } else {

                    consoleSender.sendMessage(Messages.getMsg("prefix") + "§bEin neues Update ist verfügbar!");
                }
            });
        } else if (Main.getInstance().getMsgConfig().getString("lang").contains("en")) {

            Bukkit.getConsoleSender().sendMessage("§8--------===========--------");
            Bukkit.getConsoleSender().sendMessage("");
            Bukkit.getConsoleSender().sendMessage("§bProduct§8: §bBuildSystem");
            Bukkit.getConsoleSender().sendMessage("§bDeveloper§8: §bSampleAuthor");
            Bukkit.getConsoleSender().sendMessage("§bVersion§8: §b" + getInstance().getDescription().getVersion());
            Bukkit.getConsoleSender().sendMessage("§aThe plugin was loaded successfully!");
            Bukkit.getConsoleSender().sendMessage("");
            Bukkit.getConsoleSender().sendMessage("§8--------===========--------");

            new UpdateChecker(this, 81945).getVersion(version -> {

                if(this.getDescription().getVersion().equalsIgnoreCase(version)) {

                    consoleSender.sendMessage(Messages.getMsg("prefix") + "§aThe plugin is up to date.");
                } else {

                    consoleSender.sendMessage(Messages.getMsg("prefix") + "§bA new update is available!");
                }
            });
        }
        // Runs after either lang branch and also when lang matches neither, so the command and
        // listeners are always registered.
        register();
    }


    public void register() {

        PluginManager pm = Bukkit.getPluginManager();

        // Requires a build command declared in the plugin descriptor, since getCommand returns
        // null for an undeclared name.
        getCommand("build").setExecutor(new BuildCMD());

        pm.registerEvents(new BlockBreak(), this);
        pm.registerEvents(new BlockPlace(), this);
        pm.registerEvents(new JoinListener(), this);
    }

    /**
     * Copies defaults from the bundled config into getConfig and writes the result to disk.
     */
    public void loadConfig() {

        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    /**
     * Creates the data folder if needed and copies the bundled resource of the same name there
     * only when no file exists yet, so edits to the copied file survive restarts. The file is then
     * parsed as YAML.
     */
    private FileConfiguration loadYml(String name) {

        File file = new File(getDataFolder(), name);

        if (!getDataFolder().exists()) {

            getDataFolder().mkdirs();
        }
        if (!file.exists()) {

            try (InputStream in = getResource(name)) {

                Files.copy(in, file.toPath());
            } catch (IOException e) {

                // A failed copy is only logged, and loading still goes ahead from the file path
                // below.
                e.printStackTrace();
            }
        }
        return YamlConfiguration.loadConfiguration(file);
    }
    public Configuration getMsgConfig() {
        return msgConfig;
    }

    public static Main getInstance() {return instance;}

}
