package de.belnorel.spigotmc.chatcolor;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.standin.v1_16_R1.StandInServer;
import org.junit.jupiter.api.Test;

class ChatColorTest {

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and buffer.
     */
    private final StandInServer server = new StandInServer(new PrintStream(output, true, UTF_8));

    @Test
    void enablePrintsTheBannerAndDisablePrintsItsMessage() throws Exception {
        server.load(new File("target/classes"));
        assertTrue(output.toString(UTF_8).contains("[console] §bProdukt§8: §bChatColor\n"));
        server.stop();
        assertTrue(output.toString(UTF_8).contains("[console] §8[§bChatColor§8] §7The Plugin was disabled!\n"));
    }

    @Test
    void codesAreTranslatedForTheWildcardOrTheFirstCodesNodeOnly() throws Exception {
        server.load(new File("target/classes"));
        // Each permission is granted right after the join and before any chat, so all three rights
        // apply when the messages are sent.
        for (String line : new String[] {"join Alice", "perm Alice chatcolor.*", "join Bob", "perm Bob chatcolor.green",
                "join Carol", "perm Carol chatcolor.bold", "chat Alice &aHi &lthere", "chat Bob &aHi &lthere",
                "chat Carol &aHi &lthere"}) {
            server.line(line);
        }
        // The output is read once after all the lines, so the checks use contains.
        String out = output.toString(UTF_8);
        assertTrue(out.contains("[chat] <Alice> §aHi §lthere\n"), out);
        assertTrue(out.contains("[chat] <Bob> §aHi &lthere\n"), out);
        assertTrue(out.contains("[chat] <Carol> &aHi &lthere\n"), out);
    }
}
