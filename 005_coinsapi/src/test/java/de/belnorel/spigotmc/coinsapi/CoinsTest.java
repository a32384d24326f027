package de.belnorel.spigotmc.coinsapi;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.belnorel.spigotmc.coinsapi.utils.CoinsAPI;
import de.belnorel.spigotmc.coinsapi.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.standin.v1_16_R1.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs against the MariaDB that .ci/run starts, with the defaults that Utils names.
 */
class CoinsTest {

    /**
     * Captured when the class loads, before any test redirects System.out, so stop() can put the
     * real stream back.
     */
    private static final PrintStream STDOUT = System.out;
    private static final String PREFIX = "§8[§aCoinsSystem§8] §7";

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;
    private Connection db;

    @BeforeEach
    void start() throws Exception {
        // Deleting it makes the load write the default config again, which undoes the wrong
        // password that the login test leaves behind.
        new File("plugins/CoinsAPI/config.yml").delete();
        PrintStream print = new PrintStream(output, true, UTF_8);
        // MySQL reports on System.out.
        System.setOut(print);
        server = new StandInServer(print);
        server.load(new File("target/classes"));
        // The same host, port, database and credentials as the defaults the config test expects.
        db = DriverManager.getConnection("jdbc:mysql://localhost:3306/Database", "user", "password");
        // This runs after the load, which creates the Coins table, so the DELETE works even on an
        // empty database. Deleting both rows resets balances left by earlier tests.
        for (String name : new String[] {"Alice", "Bob"}) {
            try (PreparedStatement st = db.prepareStatement("DELETE FROM Coins WHERE UUID = ?")) {
                st.setString(1, uuid(name));
                st.executeUpdate();
            }
        }
    }

    @AfterEach
    void stop() throws Exception {
        // The server stops first, so the plug-in's close message still goes to the buffer before
        // System.out is restored.
        server.stop();
        System.setOut(STDOUT);
        db.close();
    }

    @Test
    void enableWritesTheDefaultConfigAndCreatesTheTable() throws Exception {
        // This reads the file written during start, since start deleted the old one first.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/CoinsAPI/config.yml"));
        assertEquals("localhost", config.getString("MySQL.Host"));
        assertEquals(3306, config.getInt("MySQL.Port"));
        assertEquals("user", config.getString("MySQL.User"));
        // Catalog "Database" and table pattern "Coins"; a row in the result means the table
        // exists.
        try (ResultSet rs = db.getMetaData().getTables("Database", null, "Coins", null)) {
            assertTrue(rs.next());
        }
        assertTrue(output.toString(UTF_8).contains("[console] §bProdukt§8: §bCoinsSystem\n"));
    }

    @Test
    void joinCreatesOneRowHoweverOftenThePlayerJoins() throws Exception {
        // A second join must not add a row, since createPlayer inserts only where no row has that
        // UUID.
        run("join Alice", "join Alice");
        assertEquals(1, count("SELECT COUNT(*) FROM Coins WHERE UUID = ?", "Alice"));
        // count returns the first column of the first row, here the balance, which starts at 0.
        assertEquals(0, count("SELECT coins FROM Coins WHERE UUID = ?", "Alice"));
    }

    @Test
    void coinCommandsChangeTheStoredBalanceAndTellBothPlayers() throws Exception {
        // Alice is op for the admin commands, while Bob only checks his balance.
        run("join Alice", "join Bob", "op Alice");
        assertEquals("[Bob] " + PREFIX + "Du hast §e0 Coins§7!\n", run("Bob /coins"));
        assertEquals("[Alice] " + PREFIX + "Du hast dem Spieler §bBob §e50 Coins §7gegeben!\n"
                + "[Bob] " + PREFIX + "Du hast §e50 Coins §7von §bAlice §7erhalten!\n", run("Alice /addcoins Bob 50"));
        assertEquals(50, count("SELECT coins FROM Coins WHERE UUID = ?", "Bob"));
        assertEquals("[Alice] " + PREFIX + "Du hast dem Spieler §bBob §e8 Coins §7entfernt!\n"
                + "[Bob] " + PREFIX + "Dir wurden §e8 Coins §7von §bAlice §7entfernt!\n", run("Alice /removecoins Bob 8"));
        // 50 added, 8 removed: 50 − 8 = 42, read back through /coins.
        assertEquals("[Bob] " + PREFIX + "Du hast §e42 Coins§7!\n", run("Bob /coins"));
        // setcoins replaces the balance rather than adding to it, so 42 becomes 7.
        assertEquals("[Alice] " + PREFIX + "Du hast die Coins von §bBob §7auf §e7 §7gesetzt!\n"
                + "[Bob] " + PREFIX + "Deine Coins wurden auf §e7 §7gesetzt!\n", run("Alice /setcoins Bob 7"));
        assertEquals(7, count("SELECT coins FROM Coins WHERE UUID = ?", "Bob"));
    }

    @Test
    void commandsAnswerTheConsoleAWrongCountNoPermissionAnUnknownPlayerAndNoNumber() throws Exception {
        run("join Alice", "join Bob", "op Alice");
        // The two console lines come first. Then come the usage for a wrong argument count, Bob's
        // two refusals for lacking the rights, Carol not found because she never joined, and the
        // missing-amount reply for −5.
        assertEquals("[console] " + PREFIX + "§4Du musst ein Spieler sein!\n"
                + "[console] " + PREFIX + "§4Du musst ein Spieler sein!\n"
                + "[Bob] " + PREFIX + "§7Verwendung§8: /§bcoins\n"
                + "[Alice] " + PREFIX + "§7Verwendung§8: /§baddcoins §8<§bSpielername§8> §8<§bAnzahl§8>\n"
                + "[Bob] " + PREFIX + "§cDazu hast du keine Rechte!\n"
                + "[Bob] " + PREFIX + "§cDazu hast du keine Rechte!\n"
                + "[Alice] " + PREFIX + "§cDer Spieler wurde nicht gefunden!\n"
                + "[Alice] " + PREFIX + "§cDu musst eine Anzahl angeben!\n",
                run("/coins", "/setcoins Bob 5", "Bob /coins x", "Alice /addcoins Bob", "Bob /removecoins Alice 5",
                        "Bob /setcoins Alice 5", "Alice /removecoins Carol 5", "Alice /setcoins Bob -5"));
        // None of these commands changed Bob's row, so it keeps the 0 from his join.
        assertEquals(0, count("SELECT coins FROM Coins WHERE UUID = ?", "Bob"));
    }

    @Test
    void coinsApiWorksOnTheTableByUuid() throws Exception {
        // Works on the API directly, with no player joining.
        String alice = uuid("Alice");
        CoinsAPI.createPlayer(alice);
        CoinsAPI.addCoins(alice, 10);
        CoinsAPI.removeCoins(alice, 3);
        // 10 − 3 = 7.
        assertEquals(7, CoinsAPI.getCoins(alice));
        CoinsAPI.setCoins(alice, 20);
        // A second createPlayer leaves the existing row alone, so the 20 that was set survives.
        CoinsAPI.createPlayer(alice);
        assertEquals(20, CoinsAPI.getCoins(alice));
        assertEquals(20, count("SELECT coins FROM Coins WHERE UUID = ?", "Alice"));
    }

    @Test
    void aRefusedLoginIsReportedAndThePlayerStillGetsAnAnswer() throws Exception {
        // The server from start is stopped so its config file, with the default password, can be
        // edited.
        server.stop();
        Path config = Path.of("plugins/CoinsAPI/config.yml");
        // Only the password changes, so the connection is attempted and the login refused.
        Files.writeString(config, Files.readString(config).replace("Password: password", "Password: wrong"));
        // System.out goes to the buffer at this point, so this server's lines and the MySQL report
        // both land in output.
        server = new StandInServer(System.out);
        server.load(new File("target/classes"));
        // The loaded value stays in Utils, where the next start would read it.
        Utils.password = "password";
        String out = run("join Alice", "Alice /coins");
        assertTrue(out.contains("[MySQL] Die Verbindung zur Datenbank konnte nicht hergestellt werden!"), out);
        // Even without a connection, Alice gets an answer, since getCoins falls back to 0.
        assertTrue(out.endsWith("[Alice] " + PREFIX + "Du hast §e0 Coins§7!\n"), out);
    }

    @Test
    void disableClosesTheConnection() {
        server.stop();
        // The close report comes just before the server's own stopped line.
        assertTrue(output.toString(UTF_8).endsWith("[MySQL] Die Verbindung zur Datenbank wurde erfolgreich geschlossen!\n"
                + "[server] stopped\n"));
    }

    private String run(String... lines) {
        // The count is in bytes, so the slice stays exact even though '§' takes two bytes in
        // UTF-8.
        int seen = output.size();
        for (String line : lines) {
            server.line(line);
        }
        return new String(output.toByteArray(), seen, output.size() - seen, UTF_8);
    }

    private int count(String sql, String name) throws Exception {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            st.setString(1, uuid(name));
            try (ResultSet rs = st.executeQuery()) {
                // The queries used here each yield one row: a COUNT, or the balance of a player
                // whose row exists.
                rs.next();
                return rs.getInt(1);
            }
        }
    }

    /**
     * The id the stand-in server gives a player, as a server without sign-in does.
     */
    private static String uuid(String name) {
        // A name-based (version 3, MD5) UUID of "OfflinePlayer:" followed by the name.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8)).toString();
    }
}
