/*
 * Tests Dmigrate: tableExist, queryCreate, migrate and query run against the migrate schema, and
 * the value helper reads back a single result through a DataSet. A duplicate primary key makes
 * migrate return the constraint name in its message and leave the table empty.
 */
package Common;

import static org.junit.jupiter.api.Assertions.*;

import database.DataSet;
import org.junit.jupiter.api.Test;
import support.TestDatabase;

class DmigrateTest {

    /**
     * Opens a connection, runs the query and closes the connection in finally, so a failing query
     * still releases it; ExecuteQuery hands back the result as a String.
     */
    private String value(String sql) throws Exception {
        DataSet ds = new DataSet(TestDatabase.entity());
        ds.Conectarse();
        try {
            return ds.ExecuteQuery(sql);
        } finally {
            ds.CerrarConexion();
        }
    }

    @Test
    void createsATableThenMigratesAndQueriesIt() throws Exception {
        // tableExist is given the bare table name, without the migrate schema prefix used in the
        // SQL.
        assertFalse(new Dmigrate(TestDatabase.entity()).tableExist("t_cliente"));
        new Dmigrate(TestDatabase.entity()).queryCreate("create table migrate.t_cliente (id integer, nombre varchar(50))");
        assertTrue(new Dmigrate(TestDatabase.entity()).tableExist("t_cliente"));

        assertArrayEquals(new Object[]{"Ok"}, new Dmigrate(TestDatabase.entity()).migrate("insert into migrate.t_cliente values (1, 'Ana'), (2, 'Luis')"));
        assertEquals("2", value("select count(*) from migrate.t_cliente"));

        assertArrayEquals(new Object[]{"Ok"}, new Dmigrate(TestDatabase.entity()).query("INSERT INTO migrate.t_cliente VALUES (3, 'Rosa')"));
        assertEquals("Rosa", value("select nombre from migrate.t_cliente where id = 3"));
    }

    @Test
    void aFailingMigrationRollsBackAndHandsOnTheMessage() throws Exception {
        new Dmigrate(TestDatabase.entity()).queryCreate("create table migrate.t_prov (id integer primary key)");
        Object[] r = new Dmigrate(TestDatabase.entity()).migrate("insert into migrate.t_prov values (1), (1)");
        assertTrue(r[0].toString().contains("t_prov_pkey"), r[0].toString());
        assertEquals("0", value("select count(*) from migrate.t_prov"));
        r = new Dmigrate(TestDatabase.entity()).query("insert into migrate.t_prov values (2), (2)");
        assertTrue(r[0].toString().contains("t_prov_pkey"), r[0].toString());
    }
}
