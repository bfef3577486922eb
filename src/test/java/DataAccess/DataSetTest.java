/*
 * Exercises the generic DataSet access class against fixtures from database.DataSetTest: table
 * t.item, audit writes, functions, cursors and records. Most calls use a fresh DataSet from
 * connected(). One instance is kept only where a test needs to commit, roll back or hold a
 * transaction open. The tests cover reading tables and raw queries, committing and rolling back
 * write functions, and filling table models from functions and cursors. They also open a
 * connection from the static Conexion settings or from a DatabaseEntity, where a bad URL gives a
 * null connection and a status text naming the database.
 */
package DataAccess;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.Gutil;

import database.Conexion;
import database.DatabaseEntity;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import support.TestDatabase;

class DataSetTest {

    @BeforeAll
    static void fixtures() {
        // Reuses another class's fixtures, so both classes read the same t.item rows, id 1 "uno"
        // and id 2 "dos".
        database.DataSetTest.fixtures();
    }

    private DataSet connected() {
        return new DataSet(TestDatabase.entity());
    }

    /**
     * Builds a mutable ArrayList, the type that the ref-cursor, record and kardex calls take.
     */
    private static ArrayList<Object> list(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    @Test
    void readsViewsAndQueries() throws Exception {
        DataSet ds = connected();
        assertTrue(ds.GetStatusConnection());
        ResultSet rs = ds.ListarData("t.item", new Object[]{"where id = 1"});
        assertTrue(rs.next());
        assertEquals("uno", rs.getString("nombre"));
        rs = connected().ExecuteQuery("select count(*) from t.item");
        assertTrue(rs.next());
        assertEquals(2, rs.getInt(1));
        assertEquals("dos", connected().EjecutaModelView("t.item", new Object[]{"where id = 2"}).getValueAt(0, 1));
        // An empty condition returns every row of t.item.
        assertEquals(2, connected().EjecutaModelViewOpen("t.item", new Object[]{""}).getRowCount());
        assertArrayEquals(new Object[]{2, "dos"}, (Object[]) connected().select("t.item order by id"));
    }

    @Test
    void writeFunctionCommitsOrRollsBack() throws Exception {
        DataSet ds = connected();
        String obj = ds.EjecutaProcedurePostgre("common.spi_auditoria", new Object[]{1, "D-1", "kept", 3});
        // The first element of the converted text result is expected to be "0".
        assertEquals("0", new Gutil().ConvertToArray(obj)[0]);
        ds.commit();
        ds.CerrarConexion();
        ds = connected();
        ds.EjecutaProcedurePostgre("common.spi_auditoria", new Object[]{1, "D-2", "undone", 3});
        // D-2 is rolled back, so D-1 (committed) and D-3 (written through EjecutaProcedure) are
        // the 2 rows counted below.
        ds.rollback();
        connected().EjecutaProcedure("common.spi_auditoria", new Object[]{1, "D-3", "call", 3});
        assertEquals(2, connected().EjecutaModelView("common.auditoria", new Object[]{"where codigo like 'D-%'"}).getRowCount());

        DataSet late = connected();
        // Autocommit is switched off so the insert waits for commit, and that commit is expected
        // to throw SQLException.
        late.GetConnection().setAutoCommit(false);
        late.ExecuteQuery("insert into t.hijo values (99) returning id");
        assertThrows(SQLException.class, late::commit);
    }

    @Test
    void functionsAndCursorsFillModels() throws Exception {
        // The same two arguments are reused for several calls on almacen.fn_list_products.
        Object[] one = {2, "DS1"};
        assertEquals("Azucar", connected().EjecutaFunctionSelect("almacen.fn_list_products", one).getValueAt(0, 1));
        assertEquals(1, connected().EjecutaRecords("almacen.fn_list_products", null, one).getRowCount());
        // The delete call is expected to return the second argument, "DS1".
        assertEquals("DS1", connected().EjecutaDeletePostgre("almacen.fn_list_products", one));
        assertEquals("uno", connected().EjecutaSelectCursor("t.cur", new Object[]{"uno", "x"}).getValueAt(0, 1));
        // A value containing a single quote must reach the cursor function intact instead of
        // breaking the generated call.
        assertEquals("uno", connected().EjecutaSelectCursor("t.cur", new Object[]{"O'Brien", "uno"}).getValueAt(0, 1));
        assertEquals(2, connected().EjecutaSelecModelPostgre("t.cur", new Object[]{"uno", "dos"}).getRowCount());
        assertEquals(1, connected().EjecutaCursor("t.cur", new Object[]{"dos", "x", "y"}).getRowCount());
        assertEquals(1, connected().EjecutaCursorNew("t.cur", new Object[]{1, "dos", "y"}).getRowCount());
        assertEquals(2, connected().EjecutaRefCursor("t.cur", list("uno", "dos")).getRowCount());
        assertEquals(1, connected().EjecutaRefCursor("t.cur", list("O'Brien", "dos")).getRowCount());
        ResultSet rs = connected().EjecutaRefCursor_resulset("t.cur", list("dos", "x"));
        assertTrue(rs.next());
        assertEquals("dos", rs.getString("nombre"));
        // The record type "n integer" describes the single column of the query passed in.
        assertEquals(3, connected().EjecutaRecord("t.rec", list("select 3"), "n integer").getValueAt(0, 0));
        assertTrue(connected().ListarDataKardex("t.rec", list(database.DataSetTest.KARDEX)).next());
        assertTrue(connected().ListarDataKardex("t.rec", list(database.DataSetTest.KARDEX, "", "")).next());
        // The kardex model is expected to have 24 columns.
        assertEquals(24, connected().EjecutaKardex("t.rec", list(database.DataSetTest.KARDEX)).getColumnCount());
    }

    @Test
    void connectsFromConexionSettingsOrTellsWhy() throws Exception {
        // The no-argument constructor reads the static Conexion fields, so they are pointed at the
        // test database first.
        Conexion.URL = TestDatabase.url();
        Conexion.USUARIO = TestDatabase.entity().getUser();
        Conexion.PASWORD = TestDatabase.entity().getPassword();
        DataSet ds = new DataSet();
        assertNotNull(ds.GetConnection());
        assertEquals(2, ds.EjecutaModelView("t.item", new Object[]{""}).getRowCount());

        // A database that does not exist yields a null connection and a null ListarData result,
        // and the status text names the database.
        Conexion.URL = "jdbc:postgresql://127.0.0.1:5432/no_such_database";
        ds = new DataSet();
        assertNull(ds.GetConnection());
        assertNull(ds.ListarData("t.item", new Object[]{""}));
        assertTrue(ds.GetStringStatusConnection().contains("no_such_database"));

        // A DatabaseEntity with a bad URL fails the same way, and the status text carries that
        // URL's suffix.
        DatabaseEntity missing = TestDatabase.entity();
        missing.setUrl(TestDatabase.url() + "_missing");
        ds = new DataSet(missing);
        assertNull(ds.ListarData("t.item", new Object[]{""}));
        assertTrue(ds.GetStringStatusConnection().contains("_missing"));
    }
}
