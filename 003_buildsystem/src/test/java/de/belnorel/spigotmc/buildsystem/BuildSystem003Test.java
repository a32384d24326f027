/*
 * Checks the third variant's update check on enable. It logs through the plug-in's logger whether
 * the fetched version differs, in the configured language. An endpoint that cannot be reached only
 * adds a log line.
 */
package de.belnorel.spigotmc.buildsystem;

import static org.junit.jupiter.api.Assertions.assertTrue;

import de.belnorel.spigotmc.buildsystem.support.BuildServer;

import org.junit.jupiter.api.Test;

class BuildSystem003Test {

    @Test
    void enableLogsWhetherTheFetchedVersionDiffers() throws Exception {
        BuildServer.published = "1.2";
        String current = new BuildServer().stop();
        assertTrue(current.contains("[BuildSystem] Es ist kein neues Update verfügbar.\n"), current);
        BuildServer.published = "1.3";
        String outdated = new BuildServer("lang: de", "lang: en").stop();
        assertTrue(outdated.contains("[BuildSystem] There is a new update available!\n"), outdated);
    }

    @Test
    void anUnreachableEndpointIsOnlyLogged() throws Exception {
        // Starting one server first makes sure the shared endpoint runs and buildsystem.updateUrl
        // holds its address, so the saved value is not null when it is restored.
        new BuildServer().stop();
        String url = System.getProperty("buildsystem.updateUrl");
        // Port 1 on loopback normally refuses the connection, so the fetch fails.
        System.setProperty("buildsystem.updateUrl", "http://127.0.0.1:1/?resource=");
        try {
            String out = new BuildServer().stop();
            assertTrue(out.contains("[BuildSystem] [BuildSystem] Cannot look for updates: "), out);
        } finally {
            System.setProperty("buildsystem.updateUrl", url);
        }
    }
}
