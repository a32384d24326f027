/*
 * Checks the update notice on join. A player with buildsystem.build or an operator gets a prefixed
 * chat line saying whether the endpoint's version equals the plug-in's. A player with neither gets
 * only the join line. The rights are granted first, and the players then join again.
 */
package de.belnorel.spigotmc.buildsystem.support;

import static de.belnorel.spigotmc.buildsystem.support.BuildServer.lines;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.belnorel.spigotmc.buildsystem.main.Main;

import org.junit.jupiter.api.Test;

/**
 * The update notice on join, which 001 and 002 give alike; their test classes inherit this test.
 */
public abstract class JoinNotice {

    @Test
    public void joinTellsPermittedPlayersAndOperatorsWhetherAnUpdateIsPublished() throws Exception {
        BuildServer build = new BuildServer();
        // These first joins only grant the rights, and their output is discarded.
        build.run("join Alice", "perm Alice buildsystem.build", "join Bob", "op Bob", "join Carol");
        // An equal version gives the "up to date" line.
        BuildServer.published = Main.getInstance().getDescription().getVersion();
        assertEquals(lines("[server] Alice joined", "[Alice] §8[§bBuildSystem§8] §7§aDas Plugin ist aktuell."),
                build.run("join Alice"));
        // A differing version gives the update line instead.
        BuildServer.published = "9.9";
        assertEquals(lines("[server] Bob joined", "[Bob] §8[§bBuildSystem§8] §7§bEin neues Update ist verfügbar!"),
                build.run("join Bob"));
        // Carol has neither the permission nor op, so she gets no notice.
        assertEquals(lines("[server] Carol joined"), build.run("join Carol"));
        build.stop();
    }
}
