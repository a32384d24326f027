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

    @Test
    void disablesItselfOnAServerVersionOutsideItsList() throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // An anonymous server class sits in this package, whose fourth segment is "buildsystem".
        StandInServer server = new StandInServer(new PrintStream(output, true, UTF_8)) { };
        server.load(new File("target/classes"));
        server.line("join Alice");
        server.line("op Alice");
        server.line("Alice /build");
        String out = output.toString(UTF_8);
        assertTrue(out.contains("[server] Disabling BuildSystem\n"), out);
        assertTrue(out.endsWith("[Alice] Unknown command: /build\n"), out);
    }
}
