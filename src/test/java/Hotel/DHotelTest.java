/*
 * Tests the hotel data layer DHotel: saving room types with op 1, 2 and 3, refusing a missing
 * type, and listing rooms joined to their type and branch. tipo builds the room type entity, and
 * tipos uses where to run a raw SQL fragment against v_tipohabitacion.
 */
package Hotel;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import java.math.BigDecimal;
import org.junit.jupiter.api.Test;
import sistema.IdSistema;
import support.TestDatabase;

class DHotelTest {

    static IdSistema where(String condicion) {
        IdSistema id = new IdSistema();
        id.setCondicion(condicion);
        return id;
    }

    /**
     * Tests pass id 0 with op 1 and then find the new row by its description.
     */
    private ETipoHabitacion tipo(int op, int id, String descripcion, String precio) {
        ETipoHabitacion e = new ETipoHabitacion();
        e.setOp(op);
        e.setId_tipohabitacion(id);
        e.setDescripcion(descripcion);
        // The price text is parsed as a BigDecimal, so "120.50" keeps its two decimals.
        e.setPrecio(new BigDecimal(precio));
        return e;
    }

    private ListTableModel tipos(String condicion) {
        return new DHotel(TestDatabase.entity()).v_tipohabitacion(where(condicion));
    }

    @Test
    void grabarTipoHabitacionStoresUpdatesAndAnnuls() {
        assertArrayEquals(new Object[]{"Ok"}, new DHotel(TestDatabase.entity()).GrabarTipoHabitacion(tipo(1, 0, "Doble", "120.50")));
        ListTableModel t = tipos("where descripcion = 'Doble'");
        assertEquals(new BigDecimal("120.50"), t.getValueAt(0, t.findColumn("precio")));
        int id = (Integer) t.getValueAt(0, 0);

        assertArrayEquals(new Object[]{"Ok"}, new DHotel(TestDatabase.entity()).GrabarTipoHabitacion(tipo(2, id, "Doble vista", "150")));
        // The op 3 call sends blank fields, yet the row keeps the op 2 description and price and
        // only estado turns false.
        assertArrayEquals(new Object[]{"Ok"}, new DHotel(TestDatabase.entity()).GrabarTipoHabitacion(tipo(3, id, "", "0")));
        t = tipos("where id_tipohabitacion = " + id);
        assertEquals("Doble vista", t.getValueAt(0, 1));
        // Price 150 is expected back with scale 2, as 150.00.
        assertEquals(new BigDecimal("150.00"), t.getValueAt(0, t.findColumn("precio")));
        assertEquals(false, t.getValueAt(0, t.findColumn("estado")));
    }

    @Test
    void aMissingRoomTypeIsRefused() {
        Object[] r = new DHotel(TestDatabase.entity()).GrabarTipoHabitacion(tipo(2, 999, "X", "1"));
        assertTrue(r[0].toString().contains("El tipo de habitación 999 no existe"), r[0].toString());
    }

    @Test
    void vHabitacionListsRoomsWithTheirType() {
        new DHotel(TestDatabase.entity()).GrabarTipoHabitacion(tipo(1, 0, "Suite", "300"));
        int id = (Integer) tipos("where descripcion = 'Suite'").getValueAt(0, 0);
        // Branch 1414 is inserted with ON CONFLICT so repeated runs do not fail, and both rooms
        // share the new type.
        TestDatabase.exec("insert into common.sucursal values (1414, 'Playa') on conflict do nothing;"
                + "insert into hotel.habitacion (numero, piso, id_tipohabitacion, id_sucursal) values ('301', 3, " + id + ", 1414), ('302', 3, " + id + ", 1414)");
        ListTableModel t = new DHotel(TestDatabase.entity()).v_habitacion(where("where id_tipohabitacion = " + id + " order by numero"));
        assertEquals(2, t.getRowCount());
        assertEquals("302", t.getValueAt(1, t.findColumn("numero")));
        assertEquals("Suite", t.getValueAt(0, t.findColumn("tipohabitacion")));
        assertEquals("Playa", t.getValueAt(0, t.findColumn("sucursal")));
        // Column 4 of the type list is expected to count the type's rooms, 2, as a long.
        assertEquals(2L, tipos("where id_tipohabitacion = " + id).getValueAt(0, 4));
    }
}
