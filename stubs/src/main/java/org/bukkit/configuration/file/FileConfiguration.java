package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.Configuration;

/**
 * Stand-in for the server API: a configuration kept in a file.
 */
public abstract class FileConfiguration extends Configuration {

    /**
     * Writes the values, and with options().copyDefaults(true) the defaults they lack, creating
     * missing parent folders.
     */
    public abstract void save(File file) throws IOException;
}
