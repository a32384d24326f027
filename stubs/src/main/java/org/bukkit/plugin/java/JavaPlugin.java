package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the server API: the base of a plug-in's main class. The stand-in server hands it
 * its description, class loader and logger before enabling it.
 */
public abstract class JavaPlugin implements Plugin {

    private PluginDescriptionFile description;
    private ClassLoader loader;
    private Logger logger;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    public void init(PluginDescriptionFile description, ClassLoader loader, Logger logger) {
        this.description = description;
        this.loader = loader;
        this.logger = logger;
        for (String name : description.getCommands()) {
            commands.put(name, new PluginCommand());
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    /**
     * plugins/NAME under the working directory.
     */
    public File getDataFolder() {
        return new File("plugins", description.getName());
    }

    /**
     * A file packed in the plug-in's jar; null when there is none.
     */
    public InputStream getResource(String name) {
        return loader.getResourceAsStream(name);
    }

    /**
     * A command declared in plugin.yml; null for any other.
     */
    public PluginCommand getCommand(String name) {
        // Exact name only; Bukkit lowercases it and also tries the plugin:name form.
        return commands.get(name);
    }

    /**
     * config.yml in the data folder, with the jar's config.yml as its defaults.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
            try (InputStream in = getResource("config.yml")) {
                if (in != null) {
                    config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8)));
                }
            } catch (IOException e) {
                logger.warning("Could not read the default config.yml: " + e.getMessage());
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(getDataFolder(), "config.yml"));
        } catch (IOException e) {
            logger.severe("Could not save config.yml: " + e.getMessage());
        }
    }
}
