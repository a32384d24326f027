package de.belnorel.spigotmc.buildsystem;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.belnorel.spigotmc.buildsystem.support.JoinNotice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.standin.v1_16_R1.StandInServer;
import org.junit.jupiter.api.Test;

class BuildSystem001Test extends JoinNotice {

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Output is decoded as UTF-8 on both sides, so the '§' codes compare exactly.
     */
    private final PrintStream print = new PrintStream(output, true, UTF_8);

    @Test
    void disablesItselfOnAServerVersionOutsideItsList() throws Exception {
        // An anonymous server class sits in this package, whose fourth segment is "buildsystem".
        String out = build(new StandInServer(print) { });
        // The plug-in turns itself off during load, before anyone joins.
        assertTrue(out.contains("[server] Disabling BuildSystem\n"), out);
        // With the plug-in disabled, no executor holds /build, so the server reports the command
        // unknown even to an operator.
        assertTrue(out.endsWith("[Alice] Unknown command: /build\n"), out);
    }

    @Test
    void buildsOnTheOlderRevisionsThatBuildCMDNames() throws Exception {
        // The same server class, only placed in the v1_8_R3 package, which the plug-in accepts.
        String out = build(new org.bukkit.standin.v1_8_R3.StandInServer(print));
        assertTrue(out.endsWith("[Alice] game mode CREATIVE\n"), out);
    }

    private String build(StandInServer server) throws Exception {
        server.load(new File("target/classes"));
        // Op comes before the command, so /build runs with operator rights and no permission
        // refusal can end the output instead.
        server.line("join Alice");
        server.line("op Alice");
        server.line("Alice /build");
        // Returns all output since the server was built, banner included, so the checks use
        // contains and endsWith.
        return output.toString(UTF_8);
    }
}
