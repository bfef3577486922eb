/*
 * Tests DMenu.GrabarMenu against the seguridad.item view, read back through a plain DataSet.
 */
package Security;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import database.DataSet;
import org.junit.jupiter.api.Test;
import support.TestDatabase;

class DMenuTest {

    /**
     * A Facturación menu item whose op chooses between insert (1) and update (2); it opens
     * maximised with the FrmFacturacion event.
     */
    private EMenu menu(int op, int id, String menu) {
        EMenu m = new EMenu();
        m.setOp(op);
        m.setId_menu(id);
        m.setItem(1);
        m.setMenu(menu);
        m.setDescripcion("Facturación");
        m.setMenu_item("mnuFact");
        m.setItem_orden(2);
        m.setFk_codmenu("01");
        m.setEvento("FrmFacturacion");
        m.setMaximised(true);
        return m;
    }

    /**
     * Reads the stored items for one menu name directly from seguridad.item, bypassing DMenu.
     */
    private ListTableModel items(String menu) throws Exception {
        DataSet ds = new DataSet(TestDatabase.entity());
        ds.Conectarse();
        return ds.EjecutaModelView("seguridad.item", new Object[]{"where menu = '" + menu + "'"});
    }

    @Test
    void grabarMenuStoresTheItem() throws Exception {
        assertArrayEquals(new Object[]{"Ok"}, new DMenu(TestDatabase.entity()).GrabarMenu(menu(1, 0, "Ventas")));
        ListTableModel t = items("Ventas");
        assertEquals(1, t.getRowCount());
        assertEquals("FrmFacturacion", t.getValueAt(0, t.findColumn("evento")));
        assertEquals(true, t.getValueAt(0, t.findColumn("maximised")));
    }

    @Test
    void updatingAMissingMenuIsRefused() throws Exception {
        Object[] r = new DMenu(TestDatabase.entity()).GrabarMenu(menu(2, 999, "Nada"));
        assertTrue(r[0].toString().contains("El menú 999 no existe"), r[0].toString());
        // The refused update does not create the item either.
        assertEquals(0, items("Nada").getRowCount());
    }
}
