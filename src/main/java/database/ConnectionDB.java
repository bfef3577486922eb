/*
 * Opens one JDBC connection from a DatabaseEntity on first use and returns that same connection on
 * later calls.
 */
package database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnectionDB {

    private final DatabaseEntity params;
    private Connection connection;

    public ConnectionDB(DatabaseEntity params) {
        this.params = params;
    }

    public Connection getConnection() {
        try {
            // A connection that a caller has closed is replaced with a new one instead of being
            // handed back.
            if (connection == null || connection.isClosed()) {
                Class.forName(params.getDriver());
                connection = DriverManager.getConnection(params.getUrl(), params.getUser(), params.getPassword());
            }
            return connection;
        } catch (ClassNotFoundException | SQLException ex) {
            // Driver and connection failures become an unchecked exception carrying the URL, so
            // null is never returned.
            throw new IllegalStateException("No se pudo conectar a " + params.getUrl() + ": " + ex.getMessage(), ex);
        }
    }
}
