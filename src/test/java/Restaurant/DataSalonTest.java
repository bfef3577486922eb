/*
 * Tests DataSalon's single save method, which inserts, updates or annuls according to op, along
 * with its list and ResultSet views. The static helpers are also used by DataMesaTest.
 */
package Restaurant;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import java.sql.ResultSet;
import org.junit.jupiter.api.Test;
import sistema.IdSistema;
import support.TestDatabase;

class DataSalonTest {

    /**
     * Wraps a filter text in an IdSistema, the form the view methods take.
     */
    static IdSistema where(String condicion) {
        IdSistema id = new IdSistema();
        id.setCondicion(condicion);
        return id;
    }

    /**
     * Op 1 inserts, op 2 updates the salon with the given id, and op 3 annuls it; the branch is
     * always 1 and the state 1.
     */
    static ESalon salon(int op, int id, String descripcion) {
        ESalon s = new ESalon();
        s.setOp(op);
        s.setId_salon(id);
        s.setDescripcion(descripcion);
        s.setId_sucursal(1);
        s.setId_estado(1);
        return s;
    }

    /**
     * Returns column 0 of the first salon with that description, so the description must be unique
     * within the database.
     */
    static int idSalon(String descripcion) {
        return (Integer) new DataSalon(TestDatabase.entity()).v_salon(where("where descripcion = '" + descripcion + "'")).getValueAt(0, 0);
    }

    @Test
    void grabarSalonStoresAndListsIt() throws Exception {
        assertArrayEquals(new Object[]{"Ok"}, new DataSalon(TestDatabase.entity()).GrabarSalon(salon(1, 0, "Terraza")));
        ListTableModel t = new DataSalon(TestDatabase.entity()).v_salon(where("where descripcion = 'Terraza'"));
        assertEquals(1, t.getRowCount());
        assertEquals(1, t.getValueAt(0, t.findColumn("id_sucursal")));

        // The ResultSet view also counts the salon's tables, which is zero for a new salon.
        ResultSet rs = new DataSalon(TestDatabase.entity()).v_salon_r(where("where descripcion = 'Terraza'"));
        assertTrue(rs.next());
        assertEquals(0L, rs.getLong("mesas"));
    }

    @Test
    void updatesAndAnnulsASalon() {
        new DataSalon(TestDatabase.entity()).GrabarSalon(salon(1, 0, "Patio"));
        int id = idSalon("Patio");
        assertArrayEquals(new Object[]{"Ok"}, new DataSalon(TestDatabase.entity()).GrabarSalon(salon(2, id, "Patio Norte")));
        // Annulling needs only the id; the blank description does not overwrite "Patio Norte", and
        // the state drops to 0.
        assertArrayEquals(new Object[]{"Ok"}, new DataSalon(TestDatabase.entity()).GrabarSalon(salon(3, id, "")));
        ListTableModel t = new DataSalon(TestDatabase.entity()).v_salon(where("where id_salon = " + id));
        assertEquals("Patio Norte", t.getValueAt(0, 1));
        assertEquals(0, t.getValueAt(0, t.findColumn("id_estado")));
    }

    @Test
    void aMissingSalonIsRefused() {
        // Updating a salon id that does not exist comes back as a message, not an exception.
        Object[] r = new DataSalon(TestDatabase.entity()).GrabarSalon(salon(2, 999, "X"));
        assertTrue(r[0].toString().contains("El salón 999 no existe"), r[0].toString());
    }
}
