/*
 * Jobs common to the three build-mode parts. A first start writes config.yml and prints the
 * banner. /build toggles build mode, and blocks are cancelled outside it. The console, an argument
 * and a missing permission each get their own reply, lang: en switches the texts to English, and
 * loadConfig fills in missing keys. Each test builds a fresh BuildServer, reads only the output of
 * its own run calls, and stops it at the end.
 */
package de.belnorel.spigotmc.buildsystem.support;

import static de.belnorel.spigotmc.buildsystem.support.BuildServer.lines;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.belnorel.spigotmc.buildsystem.main.Main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/**
 * The jobs that 001, 002 and 003 share; each part runs these with its own classes.
 */
class BuildSystemTest {

    /**
     * The prefix text after its '&' codes are translated, which Messages puts before every chat
     * message.
     */
    static final String PREFIX = "§8[§bBuildSystem§8] §7";

    @Test
    void firstStartCopiesTheMessageConfigAndPrintsTheBanner() throws Exception {
        BuildServer build = new BuildServer();
        // run with no lines waits for the enable work and returns everything printed so far.
        String out = build.run();
        assertTrue(new File("plugins/BuildSystem/config.yml").isFile());
        assertTrue(out.contains("[console] §bProdukt§8: §bBuildSystem\n"), out);
        // The expected version comes from the plug-in's description, so the check keeps up with
        // the build version.
        assertTrue(out.contains("[console] §bVersion§8: §b" + Main.getInstance().getDescription().getVersion() + "\n"), out);
        build.stop();
    }

    @Test
    void buildTogglesBuildMode() throws Exception {
        BuildServer build = new BuildServer();
        build.run("join Alice", "perm Alice buildsystem.build", "give Alice STONE");
        // On entering, the action bar and chat message come first, then the inventory is cleared
        // and creative mode set.
        assertEquals(lines("[Alice] ACTION_BAR: Baumodus aktiviert",
                "[Alice] " + PREFIX + "§aDu bist jetzt im Baumodus.",
                "[Alice] inventory cleared",
                "[Alice] game mode CREATIVE"), build.run("Alice /build"));
        // The first line is the give itself. On leaving, the clearing and survival mode come
        // before the messages, the reverse of entering.
        assertEquals(lines("[Alice] inventory [DIRT]",
                "[Alice] inventory cleared",
                "[Alice] game mode SURVIVAL",
                "[Alice] ACTION_BAR: Baumodus deaktiviert",
                "[Alice] " + PREFIX + "§cDu hast den Baumodus verlassen."), build.run("give Alice DIRT", "Alice /build"));
        build.stop();
    }

    @Test
    void blocksAreRefusedOutsideBuildModeAndAllowedInside() throws Exception {
        BuildServer build = new BuildServer();
        build.run("join Alice", "perm Alice buildsystem.build");
        // Each refusal names the block through %block% and comes before the server's cancelled
        // line.
        assertEquals(lines("[Alice] " + PREFIX + "§cDu kannst §eSTONE §cnur im Baumodus abbauen!",
                "[server] Alice breaks STONE: cancelled",
                "[Alice] " + PREFIX + "§cDu kannst §eDIRT §cnur im Baumodus setzen!",
                "[server] Alice places DIRT: cancelled"), build.run("break Alice STONE", "place Alice DIRT"));
        // The output of entering build mode is dropped here, so the next run shows only what the
        // block events print.
        build.run("Alice /build");
        assertEquals(lines("[server] Alice breaks STONE: done", "[server] Alice places DIRT: done"),
                build.run("break Alice STONE", "place Alice DIRT"));
        build.stop();
    }

    @Test
    void buildAnswersTheConsoleAnArgumentAndAMissingPermission() throws Exception {
        BuildServer build = new BuildServer();
        build.run("join Alice", "perm Alice buildsystem.build", "join Bob");
        // The console sender, a player with an extra argument and Bob, who has neither the
        // permission nor op, get three different replies.
        assertEquals(lines("[console] " + PREFIX + "§cDiesen Befehl können nur Spieler ausführen!",
                "[Alice] " + PREFIX + "§7Verwendung§8: /§bbuild",
                "[Bob] " + PREFIX + "§cDazu hast du keine Rechte!"), build.run("/build", "Alice /build x", "Bob /build"));
        build.stop();
    }

    @Test
    void langEnSwitchesEveryMessageToEnglish() throws Exception {
        // Replacing the lang key in the config.yml from the jar moves every text, the console
        // banner included, to English.
        BuildServer build = new BuildServer("lang: de", "lang: en");
        assertTrue(build.run().contains("[console] §bProduct§8: §bBuildSystem\n"));
        build.run("join Alice", "perm Alice buildsystem.build", "join Bob");
        assertEquals(lines("[Alice] " + PREFIX + "§cYou can only break §eSTONE §cin build mode!",
                "[server] Alice breaks STONE: cancelled",
                "[console] " + PREFIX + "§cOnly players can run this command!",
                "[Alice] " + PREFIX + "§7Usage§8: /§bbuild",
                "[Bob] " + PREFIX + "§cYou do not have permission to do that!",
                "[Alice] ACTION_BAR: Build mode on",
                "[Alice] " + PREFIX + "§aYou are now in build mode.",
                "[Alice] inventory cleared",
                "[Alice] game mode CREATIVE"),
                build.run("break Alice STONE", "/build", "Alice /build x", "Bob /build", "Alice /build"));
        build.stop();
    }

    @Test
    void loadConfigWritesTheMissingDefaultsAndKeepsTheRest() throws Exception {
        // The third pair removes the placeBreakMessageOutput line, so loadConfig must add its
        // default, true, while lang: en stays.
        BuildServer build = new BuildServer("lang: de", "lang: en", "placeBreakMessageOutput: true\n", "");
        // The test then reads the file back, so loadConfig must save what it fills in.
        Main.getInstance().loadConfig();
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File("plugins/BuildSystem/config.yml"));
        assertTrue(saved.getBoolean("placeBreakMessageOutput"));
        assertEquals("en", saved.getString("lang"));
        build.stop();
    }
}
