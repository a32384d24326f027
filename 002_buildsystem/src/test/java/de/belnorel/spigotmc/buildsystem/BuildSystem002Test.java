package de.belnorel.spigotmc.buildsystem;

import static de.belnorel.spigotmc.buildsystem.support.BuildServer.lines;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.belnorel.spigotmc.buildsystem.support.BuildServer;

import org.junit.jupiter.api.Test;

class BuildSystem002Test {

    @Test
    void enableTellsTheConsoleWhetherAnUpdateIsPublished() throws Exception {
        BuildServer.published = "1.1";
        String current = new BuildServer().stop();
        assertTrue(current.contains("[console] §8[§bBuildSystem§8] §7§aDas Plugin ist aktuell.\n"), current);
        BuildServer.published = "1.2";
        String outdated = new BuildServer("lang: de", "lang: en").stop();
        assertTrue(outdated.contains("[console] §8[§bBuildSystem§8] §7§bA new update is available!\n"), outdated);
    }

    @Test
    void joinTellsPermittedPlayersAndOperatorsWhetherAnUpdateIsPublished() throws Exception {
        BuildServer build = new BuildServer();
        build.run("join Alice", "perm Alice buildsystem.build", "join Bob", "op Bob", "join Carol");
        BuildServer.published = "1.1";
        assertEquals(lines("[server] Alice joined", "[Alice] §8[§bBuildSystem§8] §7§aDas Plugin ist aktuell."),
                build.run("join Alice"));
        BuildServer.published = "1.2";
        assertEquals(lines("[server] Bob joined", "[Bob] §8[§bBuildSystem§8] §7§bEin neues Update ist verfügbar!"),
                build.run("join Bob"));
        assertEquals(lines("[server] Carol joined"), build.run("join Carol"));
        build.stop();
    }

    @Test
    void blocksAreRefusedSilentlyWhenPlaceBreakMessageOutputIsFalse() throws Exception {
        BuildServer build = new BuildServer("placeBreakMessageOutput: true", "placeBreakMessageOutput: false");
        build.run("join Alice");
        assertEquals(lines("[server] Alice breaks STONE: cancelled", "[server] Alice places DIRT: cancelled"),
                build.run("break Alice STONE", "place Alice DIRT"));
        build.stop();
    }
}
