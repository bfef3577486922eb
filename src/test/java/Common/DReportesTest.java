/*
 * Tests report types in DReportes. AddTipoReporte saves a name plus the products held in a
 * two-column table model (product id, line text); v_tiporeporte and v_ProductosReporte read them
 * back, and RemoveItemReporte deletes one product line by id. Each call answers with a one-element
 * array holding "Ok" or a message. A type with an unknown product is refused as a whole, leaving
 * no type row behind.
 */
package Common;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.Test;
import sistema.IdSistema;
import support.TestDatabase;

class DReportesTest {

    static IdSistema where(String condicion) {
        IdSistema id = new IdSistema();
        id.setCondicion(condicion);
        return id;
    }

    /**
     * Inserts the two products first so every call can reference them; each product p becomes the
     * row {p, "linea p"}.
     */
    private EReporteProducto tipo(int op, long id, String nombre, String... productos) {
        TestDatabase.exec("insert into almacen.producto (id_producto, descripcion) values ('R14A', 'Arroz'), ('R14B', 'Azúcar') on conflict do nothing");
        EReporteProducto e = new EReporteProducto();
        e.setOp(op);
        e.setId(id);
        e.setNombre(nombre);
        e.setIdUsuario(1);
        e.setIdEstado(1);
        DefaultTableModel m = new DefaultTableModel(0, 2);
        for (String p : productos) {
            m.addRow(new Object[]{p, "linea " + p});
        }
        e.setModelo(m);
        return e;
    }

    /**
     * Reads the id from column 0 as a Long, so the name must exist.
     */
    private long idTipo(String nombre) {
        return (Long) new DReportes(TestDatabase.entity()).v_tiporeporte(where("where nombre = '" + nombre + "'")).getValueAt(0, 0);
    }

    private ListTableModel productos(long idTipo) {
        return new DReportes(TestDatabase.entity()).v_ProductosReporte(where("where id_tiporeporte = " + idTipo + " order by id_producto"));
    }

    @Test
    void addTipoReporteStoresTheTypeWithItsProducts() {
        assertArrayEquals(new Object[]{"Ok"}, new DReportes(TestDatabase.entity()).AddTipoReporte(tipo(1, 0, "Abarrotes", "R14A", "R14B")));
        long id = idTipo("Abarrotes");
        ListTableModel t = productos(id);
        assertEquals(2, t.getRowCount());
        assertEquals("Azúcar", t.getValueAt(1, t.findColumn("producto")));
        assertEquals("linea R14B", t.getValueAt(1, t.findColumn("descripcion")));

        // saving the type again renames it and keeps one line per product
        assertArrayEquals(new Object[]{"Ok"}, new DReportes(TestDatabase.entity()).AddTipoReporte(tipo(2, id, "Abarrotes 2", "R14A")));
        // Saving with op 2 and only R14A renames the type yet still lists two products, so lines
        // absent from the new model stay in place.
        assertEquals(2, productos(id).getRowCount());
        assertEquals("Abarrotes 2", productos(id).getValueAt(0, productos(id).findColumn("tiporeporte")));
    }

    @Test
    void anUnknownProductRefusesTheWholeType() {
        Object[] r = new DReportes(TestDatabase.entity()).AddTipoReporte(tipo(1, 0, "Fantasma", "R14A", "NOEXISTE"));
        assertTrue(r[0].toString().contains("El producto NOEXISTE no existe"), r[0].toString());
        // Nothing from the refused call is kept: no type named Fantasma exists afterwards.
        assertEquals(0, new DReportes(TestDatabase.entity()).v_tiporeporte(where("where nombre = 'Fantasma'")).getRowCount());

        r = new DReportes(TestDatabase.entity()).AddTipoReporte(tipo(2, 999, "Nada"));
        assertTrue(r[0].toString().contains("El tipo de reporte 999 no existe"), r[0].toString());
    }

    @Test
    void removeItemReporteDeletesOneProduct() {
        new DReportes(TestDatabase.entity()).AddTipoReporte(tipo(1, 0, "Dulces", "R14A", "R14B"));
        long id = idTipo("Dulces");
        EReporteProducto item = new EReporteProducto();
        // Column 0 of the product view is the line id; with the rows ordered by id_producto, row 0
        // is R14A.
        item.setId((Long) productos(id).getValueAt(0, 0));
        assertArrayEquals(new Object[]{"Ok"}, new DReportes(TestDatabase.entity()).RemoveItemReporte(item));
        assertEquals("R14B", productos(id).getValueAt(0, productos(id).findColumn("id_producto")));
        assertEquals(1, productos(id).getRowCount());

        // Removing the same line a second time reports that it does not exist.
        Object[] r = new DReportes(TestDatabase.entity()).RemoveItemReporte(item);
        assertTrue(r[0].toString().contains("no existe"), r[0].toString());
    }
}
