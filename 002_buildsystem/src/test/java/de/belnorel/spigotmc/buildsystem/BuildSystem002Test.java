/*
 * Checks the second build-mode variant. On enable it prints to the console whether the version
 * served by the local update endpoint differs from its own, in German by default or in English
 * with lang: en. With placeBreakMessageOutput set to false, it cancels block breaks and places
 * outside build mode without sending a chat text. The join-notice test is inherited from
 * JoinNotice.
 */
package de.belnorel.spigotmc.buildsystem;

import static de.belnorel.spigotmc.buildsystem.support.BuildServer.lines;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.belnorel.spigotmc.buildsystem.support.BuildServer;
import de.belnorel.spigotmc.buildsystem.support.JoinNotice;

import org.junit.jupiter.api.Test;

class BuildSystem002Test extends JoinNotice {

    @Test
    void enableTellsTheConsoleWhetherAnUpdateIsPublished() throws Exception {
        // published is static and read by the endpoint on each request, so it must be set before
        // the server is built, since the check runs on enable.
        BuildServer.published = "1.1";
        String current = new BuildServer().stop();
        assertTrue(current.contains("[console] §8[§bBuildSystem§8] §7§aDas Plugin ist aktuell.\n"), current);
        BuildServer.published = "1.2";
        String outdated = new BuildServer("lang: de", "lang: en").stop();
        assertTrue(outdated.contains("[console] §8[§bBuildSystem§8] §7§bA new update is available!\n"), outdated);
    }

    @Test
    void blocksAreRefusedSilentlyWhenPlaceBreakMessageOutputIsFalse() throws Exception {
        BuildServer build = new BuildServer("placeBreakMessageOutput: true", "placeBreakMessageOutput: false");
        build.run("join Alice");
        // Only the server's cancelled lines appear, with no refusal text to Alice, unlike the
        // default config.
        assertEquals(lines("[server] Alice breaks STONE: cancelled", "[server] Alice places DIRT: cancelled"),
                build.run("break Alice STONE", "place Alice DIRT"));
        build.stop();
    }
}
