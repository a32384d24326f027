package de.belnorel.spigotmc.buildsystem.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Asks the SpigotMC legacy update endpoint for the latest published version string of a resource.
 * The system property buildsystem.updateUrl, where set, takes the place of the URL before the
 * resource id, so that the check can ask a server on this machine.
 */
public class UpdateChecker {
    private Plugin plugin;
    private int resourceId;

    public UpdateChecker(Plugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /**
     * Runs off the main thread; the consumer is also called there, so it must not touch Bukkit
     * state that needs the main thread.
     */
    public void getVersion(final Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            try (
                    final InputStream inputStream = new URL(System.getProperty("buildsystem.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=") + this.resourceId).openStream();
                    final Scanner scanner = new Scanner(inputStream)) {
                // An empty reply never calls the consumer, and only the first whitespace-separated
                // token is passed on.
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (final IOException exception) {
                // Network failures are only logged; the consumer is not called.
                this.plugin.getLogger().info("[BuildSystem] Cannot look for updates: " + exception.getMessage());
            }
        });
    }
}
