/*
 * Exercises the many query and call methods of DataSet against scratch objects in schema t and a
 * few application functions. Each test opens a fresh connected DataSet, so every test works on its
 * own connection and transaction. The t.cur overloads return cursors, t.rec runs the query text it
 * is given so that record-returning calls can set their own column lists, and t.hijo has a
 * deferred foreign key used to make a commit fail.
 */
package database;

import static org.junit.jupiter.api.Assertions.*;

import Lib.DataBase.ScrollableTableModel;
import TableModel.Gutil;
import TableModel.ListTableModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sistema.ModelClass;
import support.TestDatabase;

public class DataSetTest {

    /** A kardex row as the column list of ListarDataKardex names it (24 columns). */
    public static final String KARDEX = "select 1::text,2::text,3::text,4::text,5::text,1::d,now()::timestamp,"
            + "6::text,7::text,8::text,9::text,1::d,2::d,2::d,0::d,0::d,0::d,1::d,2::d,2::d,10::text,1,11::char(3),1";

    /**
     * Guards the one-time fixture set-up; fixtures is public and synchronized, so other classes
     * may call it too, and the plain inserts into t.item run only once per JVM.
     */
    private static boolean loaded;

    @BeforeAll
    public static synchronized void fixtures() {
        if (loaded) {
            return;
        }
        loaded = true;
        // The deferred foreign key on t.hijo is checked only at commit. The three-argument t.cur
        // overloads hand two of their arguments to the two-text form, and t.rec turns every ::d
        // into numeric(20,6) before running its query.
        TestDatabase.exec("CREATE SCHEMA IF NOT EXISTS t;"
                + "CREATE TABLE IF NOT EXISTS t.item (id integer PRIMARY KEY, nombre varchar);"
                + "CREATE TABLE IF NOT EXISTS t.hijo (id integer REFERENCES t.item DEFERRABLE INITIALLY DEFERRED);"
                + "INSERT INTO t.item VALUES (1, 'uno'), (2, 'dos');"
                + "INSERT INTO almacen.producto (id_producto, descripcion) VALUES ('DS1', 'Azucar') ON CONFLICT DO NOTHING;"
                + "CREATE OR REPLACE FUNCTION t.cur(a text, b text) RETURNS refcursor LANGUAGE plpgsql AS $$"
                + " DECLARE c refcursor; BEGIN OPEN c FOR SELECT * FROM t.item WHERE nombre IN (a, b) ORDER BY id;"
                + " RETURN c; END $$;"
                + "CREATE OR REPLACE FUNCTION t.cur(a text, b text, c text) RETURNS refcursor LANGUAGE plpgsql AS $$"
                + " BEGIN RETURN t.cur(a, b); END $$;"
                + "CREATE OR REPLACE FUNCTION t.cur(a integer, b text, c text) RETURNS refcursor LANGUAGE plpgsql AS $$"
                + " BEGIN RETURN t.cur(b, c); END $$;"
                + "CREATE OR REPLACE FUNCTION t.rec(q text, b text DEFAULT '', c text DEFAULT '') RETURNS SETOF record"
                + " LANGUAGE plpgsql AS $$ BEGIN RETURN QUERY EXECUTE replace(q, '::d', '::numeric(20,6)'); END $$;");
    }

    /**
     * Each call makes and connects a new DataSet, so nothing is shared between assertions.
     */
    private DataSet connected() {
        DataSet ds = new DataSet(TestDatabase.entity());
        ds.Conectarse();
        return ds;
    }

    private static ArrayList<Object> list(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    @Test
    void readsAViewWithTheCallersCondition() throws Exception {
        ListTableModel model = connected().EjecutaModelView("t.item", new Object[]{"where id = 2"});
        assertEquals(1, model.getRowCount());
        assertEquals("dos", model.getValueAt(0, 1));
        // The Open variant with an empty condition returns both rows.
        assertEquals(2, connected().EjecutaModelViewOpen("t.item", new Object[]{""}).getRowCount());
        assertThrows(SQLException.class, () -> connected().EjecutaModelView("t.no_view", new Object[]{""}));

        ResultSet rs = connected().ListarData("t.item", new Object[]{"order by id"});
        assertTrue(rs.next());
        assertEquals("uno", rs.getString("nombre"));

        ScrollableTableModel scroll = connected().EjecutaSelecView("t.item", new Object[]{"order by id desc"});
        assertEquals(2, scroll.getRowCount());
        assertEquals("uno", scroll.getValueAt(1, 1));

        rs = connected().ExecuteQuery("select nombre from t.item where id = 1", null);
        assertTrue(rs.next());
        assertEquals("uno", rs.getString(1));
        // The one-argument ExecuteQuery returns the first column's value as a String rather than a
        // ResultSet.
        assertEquals("dos", connected().ExecuteQuery("select nombre from t.item where id = 2"));
    }

    @Test
    void selectReturnsTheColumnsOfTheLastRow() throws Exception {
        // With rows ordered by id, the last row is (2, "dos").
        assertArrayEquals(new Object[]{2, "dos"}, (Object[]) connected().select("t.item order by id"));
    }

    @Test
    void writeFunctionCommitsOrRollsBack() throws Exception {
        DataSet ds = connected();
        // The function's reply is array text whose first element is "0"; getCadenaSql holds the
        // SQL sent, with the text argument quoted.
        String obj = ds.EjecutaProcedurePostgre("common.spi_auditoria", new Object[]{1, "A-1", "insert a", 7});
        assertEquals("0", new Gutil().ConvertToArray(obj)[0]);
        assertTrue(ds.getCadenaSql().contains("'A-1'"));
        ds.commit();
        ds.CerrarConexion();

        ds = connected();
        ds.Begin();
        // A-2 is written inside Begin and then rolled back, so the audit count below is 2 (A-1 and
        // A-3).
        obj = ds.EjecutaFunctionPostgres("common.spi_auditoria", new Object[]{3, "A-2", "undone", 7});
        assertEquals("0", new Gutil().ConvertToArray(obj)[0]);
        ds.rollback();

        connected().EjecutaProcedure("common.spi_auditoria", new Object[]{1, "A-3", "call", 7});
        ListTableModel audit = connected().EjecutaModelView("common.auditoria", new Object[]{"where codigo like 'A-%' order by 1"});
        assertEquals(2, audit.getRowCount());
        assertEquals("A-1", audit.getValueAt(0, 2));
        assertEquals("A-3", audit.getValueAt(1, 2));

        DataSet late = connected();
        late.Begin();
        // Row 99 has no parent in t.item; the deferred check makes commit, not the insert, throw.
        late.query("insert into t.hijo values (99)");
        assertThrows(SQLException.class, late::commit);
    }

    @Test
    void refusalOfAWriteFunctionReachesTheCaller() {
        DataSet ds = connected();
        // Leaving out the fourth argument makes the call fail, and the exception message names the
        // function.
        Exception ex = assertThrows(Exception.class,
                () -> ds.EjecutaProcedurePostgre("common.spi_auditoria", new Object[]{1, "B", "x"}));
        assertTrue(ex.getMessage().contains("spi_auditoria"));
        ds.rollback();
    }

    @Test
    void setReturningFunctionsFillModelsAndResultSets() throws Exception {
        Object[] one = {2, "DS1"};
        ListTableModel model = connected().EjecutaFunctionSelect("almacen.fn_list_products", one);
        assertEquals("Azucar", model.getValueAt(0, 1));
        ResultSet rs = connected().EjecutaFunctionSelectResult("almacen.fn_list_products", one);
        assertTrue(rs.next());
        // No row for DS1 passes the extra stock > 0 condition, so both where variants return
        // nothing.
        rs = connected().EjecutaFunctionSelectResultWhere("almacen.fn_list_products", one, new Object[]{"where stock > 0"});
        assertFalse(rs.next());
        assertEquals(0, connected().EjecutaFunctionSelectwhere("almacen.fn_list_products", one,
                new Object[]{" where stock > 0"}).getRowCount());
        assertEquals("DS1", connected().EjecutaDeletePostgre("almacen.fn_list_products", new Object[]{2, "DS1"}));
        assertEquals("Azucar", connected().EjecutaProcedureDataSet("almacen.fn_list_products", one).getValueAt(0, 1));
        assertEquals("Azucar", connected().ExecuteProcedure("almacen.fn_list_products", one).getValueAt(0, 1));
    }

    @Test
    void cursorFunctionsAreFetched() throws Exception {
        Object[] two = {"uno", "dos"};
        assertEquals(2, connected().EjecutaSelectCursor("t.cur", two).getRowCount());
        assertEquals(2, connected().EjecutaSelecModelPostgre("t.cur", two).getRowCount());
        assertEquals(2, connected().EjecutaSelec("t.cur", two).getRowCount());
        assertEquals(2, connected().EjecutaSelecPostgre("t.cur", two).getRowCount());
        // The apostrophe in O'Brien is quoted correctly, so only "uno" matches and one row comes
        // back.
        assertEquals(1, connected().EjecutaSelecPostgre("t.cur", new Object[]{"O'Brien", "uno"}).getRowCount());
        assertEquals("dos", connected().EjecutaCursor("t.cur", new Object[]{"dos", "x", "y"}).getValueAt(0, 1));
        // An integer first argument selects the integer overload, which uses its second and third
        // arguments.
        assertEquals("dos", connected().EjecutaCursorNew("t.cur", new Object[]{5, "dos", "y"}).getValueAt(0, 1));
        assertEquals(2, connected().EjecutaRefCursor("t.cur", list("uno", "dos")).getRowCount());
        assertEquals(1, connected().EjecutaRefCursor("t.cur", list("O'Brien", "dos")).getRowCount());
        ModelClass modelo = connected().RefCursor("t.cur", list("dos", "x"));
        assertEquals("nombre", modelo.getColumnName(1));
        assertEquals("dos", modelo.getValueAt(0, 1));
        // The result set must be scrollable, since first() is called on it.
        ResultSet rs = connected().EjecutaRefCursor_resulset("t.cur", list("uno", "x"));
        assertTrue(rs.first());
        assertEquals("uno", rs.getString("nombre"));
    }

    @Test
    void recordFunctionsTakeTheirColumnList() throws Exception {
        // The column definition list "n integer, s text" types the set of records that t.rec
        // returns.
        ListTableModel rec = connected().EjecutaRecord("t.rec", list("select 4, 5::text"), "n integer, s text");
        assertEquals("5", rec.getValueAt(0, 1));
        rec = connected().EjecutaRecords("t.rec", new String[]{"select 6::text", ""}, new Object[]{"s text"});
        assertEquals("6", rec.getValueAt(0, 0));
        // The kardex column list names its first column codarti, so the query's 1::text is read
        // back under that name.
        ResultSet rs = connected().ListarDataKardex("t.rec", list(KARDEX));
        assertTrue(rs.next());
        assertEquals("1", rs.getString("codarti"));
        // EjecutaKardex expects two columns beyond the 24 of ListarDataKardex, so index 24 holds
        // the added 1.5.
        rec = connected().EjecutaKardex("t.rec", list(KARDEX + ", 1.5::numeric(20,4), 3::numeric"));
        assertEquals(26, rec.getColumnCount());
        assertEquals(0, new java.math.BigDecimal("1.5").compareTo((java.math.BigDecimal) rec.getValueAt(0, 24)));
    }

    @Test
    void tableUtilities() throws Exception {
        DataSet ds = connected();
        // tableExist looks a table up by bare name, without its schema.
        ds.Create("CREATE SCHEMA IF NOT EXISTS migrate; CREATE TABLE migrate.t_util (id integer)");
        assertTrue(ds.tableExist("t_util"));
        assertFalse(ds.tableExist("t_missing"));
        ds.query("insert into migrate.t_util values (9) returning id");
        assertEquals("9", ds.ExecuteQuery("select id from migrate.t_util"));
        ds.CerrarConexion();
    }

    @Test
    void noLicenceNoConnection() {
        // A DataSet built without an entity and given only the Conexion values is expected to fail
        // in Conectarse with a NullPointerException and to leave no connection.
        DataSet ds = new DataSet();
        ds.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        assertThrows(NullPointerException.class, ds::Conectarse);
        assertNull(ds.getCn());
    }
}
