/*
 * Checks that a DatabaseEntity built from one result-set row picks up its settings by column name,
 * and that those settings, with the password added, still open a working DataSet connection.
 */
package database;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

import support.TestDatabase;

class DatabaseEntityTest {

    @Test
    void readsTheSettingsOfARowByColumnName() throws Exception {
        DatabaseEntity test = TestDatabase.entity();
        try (Connection cn = DriverManager.getConnection(test.getUrl(), test.getUser(), test.getPassword())) {
            // The row is made of literals, so no table is needed; "user" is quoted because it is a
            // reserved word in PostgreSQL, and the row has no ruc column, which is why getRuc is
            // expected to be null.
            ResultSet rs = cn.createStatement().executeQuery("select 'E1' as id_empresa, 7 as id, 'org.postgresql.Driver' as driver,"
                    + " '" + test.getUrl() + "' as url, 'postgres' as \"user\", true as thems_default");
            rs.next();
            DatabaseEntity entity = new DatabaseEntity(rs);
            assertEquals(7, entity.getId());
            assertEquals("E1", entity.getEnterpriceId());
            assertEquals("postgres", entity.getUser());
            assertTrue(entity.getThemsDefault());
            assertNull(entity.getRuc());
            // The row carries no password, so it is copied from the test settings before DataSet
            // connects.
            entity.setPassword(test.getPassword());
            DataSet ds = new DataSet(entity);
            ds.Conectarse();
            assertEquals(TestDatabase.entity().getDatabase(), ds.States());
            ds.CerrarConexion();
        }
    }
}
