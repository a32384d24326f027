package org.bukkit.standin.v1_8_R3;

import java.io.PrintStream;

/**
 * Test helper: the stand-in server, in a package that names it a 1.8 R3 server.
 */
public class StandInServer extends org.bukkit.standin.v1_16_R1.StandInServer {

    /**
     * Adds nothing; only the package name differs from the superclass.
     */
    public StandInServer(PrintStream out) {
        super(out);
    }
}
