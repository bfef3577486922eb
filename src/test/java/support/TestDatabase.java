/*
 * Every other test reaches the database through this class: entity() builds the schema on its
 * first call and hands out fresh settings each time, while exec and one open their own short
 * connection with the same settings. Because created is a static flag, the drop and create happen
 * once per JVM, so rows inserted by one test class stay visible to the others for the rest of the
 * run.
 */
package support;

import database.DatabaseEntity;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

/**
 * Creates the test database afresh once per run, loads src/main/resources/db/*.sql
 * in name order and hands out a DatabaseEntity for it. Settings come from the
 * environment: PGHOST, PGPORT, PGUSER, PGPASSWORD and ERP_TEST_DB.
 */
public final class TestDatabase {

    /**
     * Read once when the class loads; an empty variable counts as unset.
     */
    static final String HOST = env("PGHOST", "127.0.0.1");
    static final String PORT = env("PGPORT", "5432");
    static final String USER = env("PGUSER", "postgres");
    static final String PASSWORD = env("PGPASSWORD", "");
    static final String NAME = env("ERP_TEST_DB", "erp_test");
    /**
     * Only read and written inside the synchronized entity().
     */
    private static boolean created;

    private TestDatabase() {
    }

    /**
     * A variable set to "" falls back too: PGPORT="" gives "5432".
     */
    private static String env(String name, String def) {
        String value = System.getenv(name);
        return value == null || value.isEmpty() ? def : value;
    }

    public static String url() {
        return "jdbc:postgresql://" + HOST + ":" + PORT + "/" + NAME;
    }

    /**
     * Synchronized so two tests starting together cannot both create the database; created is set
     * only after create returns, so a failure leaves it false and the next call tries again.
     */
    public static synchronized DatabaseEntity entity() {
        if (!created) {
            create();
            created = true;
        }
        // A new entity on each call, so a test that changes one, such as its password, leaves the
        // others untouched.
        DatabaseEntity entity = new DatabaseEntity();
        entity.setDriver("org.postgresql.Driver");
        entity.setUrl(url());
        entity.setUser(USER);
        entity.setPassword(PASSWORD);
        entity.setDatabase(NAME);
        return entity;
    }

    /** Runs statements (catalogue rows a test needs) in the test database. */
    public static void exec(String sql) {
        // Makes sure the database exists before the first connection to it.
        entity();
        try (Connection cn = DriverManager.getConnection(url(), USER, PASSWORD); Statement st = cn.createStatement()) {
            st.execute(sql);
        } catch (SQLException ex) {
            // Wrapped in an unchecked exception so @BeforeAll methods can call exec without
            // declaring SQLException.
            throw new IllegalStateException(ex);
        }
    }

    /** The first column of the first row of a query, or null. */
    public static String one(String sql) throws SQLException {
        try (Connection cn = DriverManager.getConnection(url(), USER, PASSWORD); Statement st = cn.createStatement();
             ResultSet rs = st.executeQuery(sql)) {
            // getString also turns numbers into text, so a count(*) of 3 comes back as "3".
            return rs.next() ? rs.getString(1) : null;
        }
    }

    private static void create() {
        // Connects to the postgres database, because a database cannot be dropped by a session
        // connected to it.
        String admin = "jdbc:postgresql://" + HOST + ":" + PORT + "/postgres";
        try (Connection cn = DriverManager.getConnection(admin, USER, PASSWORD); Statement st = cn.createStatement()) {
            // WITH (FORCE) ends other sessions still using the old test database, so the drop does
            // not wait on them.
            st.execute("DROP DATABASE IF EXISTS " + NAME + " WITH (FORCE)");
            st.execute("CREATE DATABASE " + NAME);
        } catch (SQLException ex) {
            throw new IllegalStateException("PostgreSQL is not reachable at " + admin, ex);
        }
        // The relative path is resolved against the working directory, normally the project root
        // when the tests run.
        File[] files = new File("src/main/resources/db").listFiles((dir, name) -> name.endsWith(".sql"));
        // Sorting by name fixes the load order, so a file named 01_schema.sql runs before
        // 02_data.sql.
        Arrays.sort(files);
        try (Connection cn = DriverManager.getConnection(url(), USER, PASSWORD); Statement st = cn.createStatement()) {
            for (File file : files) {
                // Each file goes to the server as one string, so a file may hold many statements
                // separated by semicolons.
                st.execute(Files.readString(file.toPath()));
            }
        } catch (Exception ex) {
            // Any failure, reading or SQL, stops the run with the first failing file's message.
            throw new IllegalStateException("Loading the schema failed: " + ex.getMessage(), ex);
        }
    }
}
