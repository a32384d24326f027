/*
 * Wraps one JDBC connection to a MySQL database given by host, port and database name. The
 * constructor connects at once. Update and query reconnect when the connection is null or closed,
 * then go through prepare, which binds each value to a placeholder in order. Failures are printed
 * rather than thrown, so callers see no exception: update has no effect and query returns null.
 */
package de.belnorel.spigotmc.coinsapi.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MySQL {

    /**
     * These field defaults are overwritten by the constructor arguments.
     */
    private String HOST = Utils.host;
    private String DATABASE = Utils.database;
    private Integer PORT = Utils.port;
    private String USER = Utils.user;
    private String PASSWORD = Utils.password;
    private Connection connection;

    public MySQL(String host, String database, Integer port, String username, String password) {
        this.HOST = host;
        this.DATABASE = database;
        this.PORT = port;
        this.USER = username;
        this.PASSWORD = password;

        // Connects eagerly; on failure connection stays null, and update and query try again.
        connect();

    }

    public void connect() {
        try {
            connection = DriverManager.getConnection("jdbc:mysql://" + this.HOST + ":" + this.PORT + "/" + this.DATABASE + "?autoReconnect=true", this.USER, this.PASSWORD);
            System.out.println("[MySQL] Die Verbindung zur MySQL wurde hergestellt!");
        } catch (SQLException ex) {
            System.out.println("[MySQL] Die Verbindung zur Datenbank konnte nicht hergestellt werden! Error: " + ex.getMessage());
        }
    }

    public void close() {
        try {
            // Guarded because a failed connect leaves connection null.
            if (connection != null) {
                connection.close();
                System.out.println("[MySQL] Die Verbindung zur Datenbank wurde erfolgreich geschlossen!");
            }
        } catch (SQLException ex) {
            System.out.println("[MySQL] Fehler beim schließen der Verbindung zur Datenbank! Error: " + ex.getMessage());
        }
    }

    /**
     * Runs the statement with the values bound to its ? placeholders, so values cannot alter the
     * statement.
     */
    public void update(String qry, Object... values) {
        try {
            if (connection == null || connection.isClosed()) {
                connect();
            }

            // try-with-resources closes the statement after each update.
            try (PreparedStatement st = prepare(qry, values)) {
                st.executeUpdate();
            }
        } catch (SQLException ex) {
            System.err.println(ex);
        }
    }

    /**
     * Binds the values to the query's ? placeholders. Returns null when the query fails, so callers
     * must check for null.
     */
    public ResultSet query(String qry, Object... values) {
        ResultSet rs = null;

        try {
            if (connection == null || connection.isClosed()) {
                connect();
            }

            // The statement is left open here, since closing it would also close the ResultSet
            // that is returned.
            PreparedStatement st = prepare(qry, values);
            rs = st.executeQuery();

        } catch (SQLException ex) {
            System.err.println(ex);
        }

        return rs;
    }

    private PreparedStatement prepare(String qry, Object[] values) throws SQLException {
        // Reached when connect failed again; the exception is caught by update or query.
        if (connection == null) {
            throw new SQLException("Keine Verbindung zur Datenbank!");
        }
        PreparedStatement st = connection.prepareStatement(qry);
        for (int i = 0; i < values.length; i++) {
            // JDBC parameters are 1-based, so values[0] binds the first ?.
            st.setObject(i + 1, values[i]);
        }
        return st;
    }

}
