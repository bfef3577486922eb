/*
 * Checks that DLotes stores product lots, lists them with their warehouse name, and picks out only
 * the lots about to expire. Each test first creates a product through DataProductoTest's helpers
 * and then saves lots for it in warehouse 11. A repeated lot number, or an expiry date earlier
 * than the production date, must come back as an error message.
 */
package syronor.data.mantenimiento;

import static org.junit.jupiter.api.Assertions.*;
import static syronor.data.mantenimiento.DataProductoTest.w;

import TableModel.ListTableModel;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;

import support.TestDatabase;

import syronor.ident.mantenimiento.ELotes;

class DLotesTest {

    /**
     * The lot is produced 100 days ago and expires dias days from today, so a negative dias gives
     * an expiry date before production.
     */
    static ELotes lote(String producto, String nro, int dias) {
        ELotes l = new ELotes();
        l.setOp(1);
        l.setId_producto(producto);
        l.setId_almacen(11);
        l.setNro_lote(nro);
        l.setFecha_produccion(Date.valueOf(LocalDate.now().minusDays(100)));
        l.setFecha_vencimiento(Date.valueOf(LocalDate.now().plusDays(dias)));
        l.setCantidad(BigDecimal.TEN);
        l.setId_estado(1);
        l.setId_usuario(1);
        return l;
    }

    @Test
    void grabarStoresLotsAndListsThoseAboutToExpire() throws Exception {
        // This is called directly because the BeforeAll method of another test class does not run
        // here, and warehouse 11 and the units it inserts are needed.
        DataProductoTest.catalogue();
        String id = DataProductoTest.nuevo("Yogurt");
        assertArrayEquals(new Object[]{"Ok"}, new DLotes(TestDatabase.entity()).Grabar(lote(id, "L-1", 10)));
        new DLotes(TestDatabase.entity()).Grabar(lote(id, "L-2", 90));
        String where = "where id_producto = '" + id + "'";
        ListTableModel t = new DLotes(TestDatabase.entity()).V_LOTES(w(where));
        assertEquals(2, t.getRowCount());
        assertEquals("Principal", t.getValueAt(0, t.findColumn("almacen")));
        // Of the two lots, the one due in 10 days is listed and the one due in 90 days is not.
        ListTableModel p = new DLotes(TestDatabase.entity()).v_lotes_proximo_vencer(w(where));
        assertEquals(1, p.getRowCount());
        // dias_por_vencer is 10 because the lot was saved with an expiry date 10 days after today.
        assertEquals(10, p.getValueAt(0, p.findColumn("dias_por_vencer")));
        ResultSet r = new DLotes(TestDatabase.entity()).v_lotes_proximo_vencer_r(w(where));
        assertTrue(r.next());
        assertEquals("L-1", r.getString("nro_lote"));
    }

    @Test
    void grabarRefusesARepeatedLotOrOneExpiringBeforeItsMade() {
        DataProductoTest.catalogue();
        String id = DataProductoTest.nuevo("Queso");
        new DLotes(TestDatabase.entity()).Grabar(lote(id, "Q-1", 30));
        assertTrue(new DLotes(TestDatabase.entity()).Grabar(lote(id, "Q-1", 40))[0].toString()
                .contains("El lote Q-1 del producto " + id + " ya existe"));
        // With dias -200, expiry falls 200 days ago while production was 100 days ago, so expiry
        // comes 100 days before production.
        assertTrue(new DLotes(TestDatabase.entity()).Grabar(lote(id, "Q-2", -200))[0].toString()
                .contains("antes de producirse"));
    }
}
