/*
 * Tests DataMesa, which saves restaurant tables into salons and lists them, alone or with their
 * open orders. Each test creates its own salon through DataSalon and reuses the where, salon and
 * idSalon helpers from DataSalonTest.
 */
package Restaurant;

import static Restaurant.DataSalonTest.where;
import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import org.junit.jupiter.api.Test;
import support.TestDatabase;

class DataMesaTest {

    /**
     * An op 1 (insert) table with capacity 4 and state 1 in the given salon.
     */
    private EMesa mesa(int salon, String descripcion) {
        EMesa m = new EMesa();
        m.setOp(1);
        m.setId_salon(salon);
        m.setDescripcion(descripcion);
        m.setCapacidad(4);
        m.setId_estado(1);
        return m;
    }

    /**
     * Saves a new salon and returns its id, looked up by its description, so each test passes a
     * distinct name.
     */
    private int salon(String descripcion) {
        new DataSalon(TestDatabase.entity()).GrabarSalon(DataSalonTest.salon(1, 0, descripcion));
        return DataSalonTest.idSalon(descripcion);
    }

    @Test
    void grabarMesaStoresAndListsIt() {
        int salon = salon("Comedor");
        assertArrayEquals(new Object[]{"Ok"}, new DataMesa(TestDatabase.entity()).GrabarMesa(mesa(salon, "Mesa 1")));
        ListTableModel t = new DataMesa(TestDatabase.entity()).v_mesa(where("where id_salon = " + salon));
        assertEquals(1, t.getRowCount());
        assertEquals("Comedor", t.getValueAt(0, t.findColumn("salon")));
        assertEquals(4, t.getValueAt(0, t.findColumn("capacidad")));
    }

    @Test
    void listsTablesWithTheirOpenOrders() {
        int salon = salon("Barra");
        new DataMesa(TestDatabase.entity()).GrabarMesa(mesa(salon, "B1"));
        new DataMesa(TestDatabase.entity()).GrabarMesa(mesa(salon, "B2"));
        // Opens order 77 on table B1 only, writing straight into mesa_comanda.
        TestDatabase.exec("INSERT INTO restaurant.mesa_comanda (id_mesa, id_cotizapreventa, id_sucursal, id_mesero) "
                + "SELECT id_mesa, 77, 1, 'M01' FROM restaurant.mesa WHERE descripcion = 'B1'");
        // Ordering by description puts B1 in row 0 and B2 in row 1, so only row 0 is expected to
        // be busy.
        ListTableModel t = new DataMesa(TestDatabase.entity()).v_mesacomanda(where("where id_salon = " + salon + " order by descripcion"));
        assertEquals(2, t.getRowCount());
        assertEquals(77L, t.getValueAt(0, t.findColumn("id_cotizapreventa")));
        assertEquals(true, t.getValueAt(0, t.findColumn("ocupado")));
        assertEquals(false, t.getValueAt(1, t.findColumn("ocupado")));
    }

    @Test
    void aTableNeedsAnActiveSalon() {
        int salon = salon("Cerrado");
        // Op 3 annuls the salon, after which a table may not be saved in it.
        new DataSalon(TestDatabase.entity()).GrabarSalon(DataSalonTest.salon(3, salon, ""));
        Object[] r = new DataMesa(TestDatabase.entity()).GrabarMesa(mesa(salon, "C1"));
        assertTrue(r[0].toString().contains("no existe o está anulado"), r[0].toString());
        // The refused table leaves no row behind.
        assertEquals(0, new DataMesa(TestDatabase.entity()).v_mesa(where("where id_salon = " + salon)).getRowCount());
    }
}
