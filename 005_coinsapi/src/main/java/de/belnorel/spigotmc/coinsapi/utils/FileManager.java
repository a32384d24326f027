/*
 * Loads plugins/CoinsAPI/config.yml and fills in any missing MySQL keys from the Utils defaults.
 * It then writes the file back and copies the resulting values into the Utils fields that later
 * connections read.
 */
package de.belnorel.spigotmc.coinsapi.utils;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
    /**
     * The path is relative to the server's working directory, not taken from the plugin's data
     * folder.
     */
    File file = new File("plugins/CoinsAPI", "config.yml");
    FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    public void build(){
        cfg.options().copyDefaults(true);
        cfg.addDefault("MySQL.Host", Utils.host);
        cfg.addDefault("MySQL.Database", Utils.database);
        cfg.addDefault("MySQL.Port", Utils.port);
        cfg.addDefault("MySQL.User", Utils.user);
        cfg.addDefault("MySQL.Password", Utils.password);
        saveConfig();

        // Keys already present in the file win over the defaults added above.
        Utils.host = cfg.getString("MySQL.Host");
        Utils.database = cfg.getString("MySQL.Database");
        Utils.port = cfg.getInt("MySQL.Port");
        Utils.user = cfg.getString("MySQL.User");
        Utils.password = cfg.getString("MySQL.Password");
    }

    public void saveConfig(){
        try {
            cfg.save(file);
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

}
