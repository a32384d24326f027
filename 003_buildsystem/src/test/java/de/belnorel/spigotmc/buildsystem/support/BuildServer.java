package de.belnorel.spigotmc.buildsystem.support;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.bukkit.standin.v1_16_R1.StandInServer;

/**
 * Test helper for the three build-system parts: the stand-in server with the part loaded from its
 * classes, as the server loads it, and a local update endpoint that answers {@link #published}.
 */
public class BuildServer {

    /**
     * Read by the endpoint at each request, on its own threads; hence volatile, and a test can
     * change it between checks.
     */
    public static volatile String published = "0";
    /**
     * One endpoint for the whole JVM, shared by every instance and never stopped.
     */
    private static HttpServer endpoint;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final StandInServer server;
    /**
     * How much of the output run has already returned.
     */
    private int seen;

    /**
     * Without arguments the data folder is empty, as on a first start; else it holds the jar's
     * config.yml with each given text replaced by the one after it.
     */
    public BuildServer(String... replacements) throws Exception {
        startEndpoint();
        File folder = new File("plugins/BuildSystem");
        // Deleted on every start so no config from an earlier test carries over.
        new File(folder, "config.yml").delete();
        if (replacements.length > 0) {
            String config = new String(BuildServer.class.getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
            // The texts come in pairs: ("lang: de", "lang: en") puts the second in place of the
            // first; an odd count throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < replacements.length; i += 2) {
                config = config.replace(replacements[i], replacements[i + 1]);
            }
            folder.mkdirs();
            Files.writeString(new File(folder, "config.yml").toPath(), config);
        }
        // The config is written before the load, so the plug-in reads it as it enables.
        server = new StandInServer(new PrintStream(output, true, UTF_8));
        server.load(new File("target/classes"));
    }

    /**
     * Runs the typed lines and waits for the update checks; returns what was printed since the
     * last call.
     */
    public String run(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
        // Without this wait, the output of a running check could land in the next slice.
        server.getScheduler().awaitTasks();
        String all = output.toString(UTF_8);
        // The output only grows, so seen stays a valid offset.
        String fresh = all.substring(seen);
        seen = all.length();
        return fresh;
    }

    /**
     * Waits for the update checks, stops the server; returns what was printed since the last run.
     */
    public String stop() {
        // Stopping first puts the disable messages into the returned text.
        server.stop();
        return run();
    }

    /**
     * The printed lines that run returns for them.
     */
    public static String lines(String... lines) {
        // lines("a", "b") gives "a\nb\n", as each printed line ends with a newline.
        return String.join("\n", lines) + "\n";
    }

    private static synchronized void startEndpoint() throws Exception {
        if (endpoint == null) {
            // Port 0 lets the system pick a free port, read back for the URL.
            endpoint = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            endpoint.createContext("/", exchange -> {
                byte[] body = published.getBytes(UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            endpoint.start();
            // Set before the first server is created, so every load checks against this endpoint.
            System.setProperty("buildsystem.updateUrl", "http://127.0.0.1:" + endpoint.getAddress().getPort() + "/?resource=");
        }
    }
}
