package org.bukkit.plugin;

import java.util.logging.Logger;

/**
 * Stand-in for the server API: a plug-in as the server sees it.
 */
public interface Plugin {

    PluginDescriptionFile getDescription();

    Logger getLogger();

    void onEnable();

    void onDisable();
}
