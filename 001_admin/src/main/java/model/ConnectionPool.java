/*
 * Loads the properties file again on each call and returns a new connection built from its url,
 * user and password. No connection is kept, so each caller owns what it receives.
 */
package model;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/** Opens a connection to the shop's database, as db.properties names it. */
public class ConnectionPool {

    public Connection getConnection() {
        Properties db = new Properties();
        try (InputStream in = ConnectionPool.class.getResourceAsStream("/db.properties")) {
            db.load(in);
            return DriverManager.getConnection(db.getProperty("url"), db.getProperty("user"), db.getProperty("password"));
        } catch (Exception e) {
            // Any failure, including a missing file, makes load throw on a null stream; it becomes
            // an unchecked IllegalStateException that wraps the cause.
            throw new IllegalStateException(e);
        }
    }
}
