package database;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.Gutil;
import TableModel.ListTableModel;

import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import support.TestDatabase;

class DataSetTest {

    @BeforeAll
    static void rows() {
        TestDatabase.exec("CREATE SCHEMA IF NOT EXISTS t;"
                + "CREATE TABLE IF NOT EXISTS t.item (id integer PRIMARY KEY, nombre varchar);"
                + "TRUNCATE t.item; INSERT INTO t.item VALUES (1, 'uno'), (2, 'dos');");
    }

    private DataSet connected() {
        DataSet ds = new DataSet(TestDatabase.entity());
        ds.Conectarse();
        return ds;
    }

    @Test
    void readsAViewWithTheCallersCondition() throws Exception {
        ListTableModel model = connected().EjecutaModelView("t.item", new Object[]{"where id = 2"});
        assertEquals(1, model.getRowCount());
        assertEquals("dos", model.getValueAt(0, 1));

        ResultSet rs = connected().ListarData("t.item", new Object[]{"order by id"});
        assertTrue(rs.next());
        assertEquals("uno", rs.getString("nombre"));
    }
}
