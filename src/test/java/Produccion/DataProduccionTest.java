/*
 * Drives DataProduccion against a test database: production plans, production orders that take
 * materials out of stock, finishing that puts the finished product in, annulment, billing and an
 * exchange-rate view. The helpers build orders whose grids are DefaultTableModels with fixed
 * column counts. grabar, finalizar and anular wrap the write calls, and the tests check stock and
 * view rows before and after each step. The orders are found again by their observaciones text, so
 * each test uses its own text.
 */
package Produccion;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import database.DatabaseEntity;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import support.TestDatabase;

class DataProduccionTest {

    /**
     * Seeds branch 13, currency 2, person P13, warehouse 14, the products P13-TELA and P13-POLO,
     * and 100 units of fabric in stock. ON CONFLICT DO NOTHING lets the seed run again on an
     * already seeded database.
     */
    @BeforeAll
    static void catalogue() {
        TestDatabase.exec("INSERT INTO common.sucursal VALUES (13, 'Taller') ON CONFLICT DO NOTHING;"
                + "INSERT INTO common.moneda VALUES (2, 'Dólares', '$') ON CONFLICT DO NOTHING;"
                + "INSERT INTO planillas.persona VALUES ('P13', '41313131', 'Rosa Quispe') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.almacen VALUES (14, 'Planta') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.producto VALUES ('P13-TELA', 'Tela jersey', 'MT'), ('P13-POLO', 'Polo', 'UND')"
                + " ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.existencia (id_almacen, id_producto, stock) VALUES (14, 'P13-TELA', 100)"
                + " ON CONFLICT DO NOTHING;");
    }

    static DataProduccion dp() {
        return new DataProduccion(TestDatabase.entity());
    }

    /**
     * Reads stock through its own JDBC connection, so the value reflects what other connections
     * have committed; it returns 0 when the product has no row in warehouse 14.
     */
    static double stock(String producto) throws Exception {
        DatabaseEntity e = TestDatabase.entity();
        try (Connection cn = DriverManager.getConnection(e.getUrl(), e.getUser(), e.getPassword());
             ResultSet rs = cn.createStatement().executeQuery("select stock from almacen.existencia where id_almacen = 14"
                     + " and id_producto = '" + producto + "'")) {
            return rs.next() ? rs.getDouble(1) : 0;
        }
    }

    static IdProduccion where(String condicion) {
        IdProduccion id = new IdProduccion();
        id.setCondicion(condicion);
        return id;
    }

    /**
     * Builds a grid with the given column count and appends each array as one row.
     */
    static DefaultTableModel rows(int columns, Object[]... rows) {
        DefaultTableModel m = new DefaultTableModel(0, columns);
        for (Object[] r : rows) m.addRow(r);
        return m;
    }

    /** An order making 5 polos from telaMetros of tela at 2.50, with one measure and one copy. */
    static IdProduccion orden(String obs, String telaMetros) {
        IdProduccion o = new IdProduccion();
        o.setOp(1);
        o.setId_sucursal(13);
        o.setFecha(Date.valueOf("2025-04-01"));
        o.setId_producto("P13-POLO");
        o.setId_almacen(14);
        o.setCantidad(new BigDecimal("5"));
        o.setObservaciones(obs);
        o.setId_usuario(1);
        // Every cell starts as "0" so that the columns the test does not set still hold a value;
        // index 10 is metres × 2.5, e.g. "10" gives 25.0.
        Object[] l = new Object[29];
        java.util.Arrays.fill(l, "0");
        l[0] = 1; l[1] = "N"; l[2] = "P13-TELA"; l[3] = 14; l[4] = "Tela"; l[7] = telaMetros; l[8] = "2.50";
        l[9] = "4.00"; l[10] = new BigDecimal(telaMetros).multiply(new BigDecimal("2.5")).toString(); l[11] = "40.00";
        l[21] = 1; l[26] = 1;
        o.setModelo(rows(29, l));
        o.setModelMedidas(rows(15, new Object[]{0, 2, "1.5", "2", "3", "4", 0, 1, "P13-TELA", 1, 1, 1, 1, 0, 1}));
        o.setCopias(rows(9, new Object[]{0, 0, 0, 0, 2, 3, 1, 1, 0}));
        return o;
    }

    /**
     * GRABARORDENPRODUCCION must answer exactly {"Ok"}; the new order's id is then read from
     * column 0 of the first row matching the observaciones.
     */
    static long grabar(IdProduccion o, String obs) {
        assertArrayEquals(new Object[]{"Ok"}, dp().GRABARORDENPRODUCCION(o));
        return (Long) dp().v_ordenproduccion(where("where observaciones = '" + obs + "'")).getValueAt(0, 0);
    }

    static Object[] finalizar(long id) {
        IdProduccion f = new IdProduccion();
        f.setId_ordeproduccion(id);
        f.setId_usuario(1);
        // One collaborator row naming person P13, which the finishing test later finds as Rosa
        // Quispe.
        f.setModelo(rows(9, new Object[]{1, "T-1", 0, "5", "Corte y costura", 0, "P13", 1, 1}));
        return dp().FINALIZARPRODUCCION(f);
    }

    static Object[] anular(long id) {
        IdProduccion a = new IdProduccion();
        a.setId_ordeproduccion(id);
        // One 7-column row returning 10 of P13-TELA to warehouse 14.
        a.setModelo(rows(7, new Object[]{"P13-TELA", 14, "10", 1, 0, 0, 1}));
        return dp().AnularOP(a);
    }

    @Test
    void programaInventarioRecordsAPlanThatCountsItsOrders() {
        IdProduccion p = new IdProduccion();
        p.setOp(1);
        p.setId_sucursal(13);
        p.setFecha(Date.valueOf("2025-04-01"));
        p.setId_producto("P13-POLO");
        p.setCantidad(new BigDecimal("50"));
        p.setObservaciones("Campaña escolar");
        p.setId_estado(1);
        // Plans 50 polos; the plan's id is column 0 of the view row found by its observaciones.
        assertArrayEquals(new Object[]{"Ok"}, dp().PROGRAMAINVENTARIO(p));
        ListTableModel t = dp().v_planproducciom(where("where observaciones = 'Campaña escolar'"));
        assertEquals("Polo", t.getValueAt(0, t.findColumn("producto")));
        IdProduccion o = orden("Polos del plan", "10");
        // Linking the order to the plan makes the plan's cantidad_ordenada rise by the order
        // quantity of 5.
        o.setId_plan((Long) t.getValueAt(0, 0));
        long id = grabar(o, "Polos del plan");
        t = dp().v_planproducciom(where("where observaciones = 'Campaña escolar'"));
        assertEquals(0, new BigDecimal("5").compareTo((BigDecimal) t.getValueAt(0, t.findColumn("cantidad_ordenada"))));
        finalizar(id);
        // Bills the finished order by calling the database function directly with invoice 902;
        // cantidad_producida counts only after that step.
        TestDatabase.exec("select produccion.isp_facordenproduccion(902, 13, 27, " + id + ", 13)");
        t = dp().v_planproducciom(where("where observaciones = 'Campaña escolar'"));
        assertEquals(0, new BigDecimal("5").compareTo((BigDecimal) t.getValueAt(0, t.findColumn("cantidad_producida"))));
    }

    @Test
    void anOrderTakesItsMaterialsAndFinishingBringsInTheProduct() throws Exception {
        double tela = stock("P13-TELA");
        long id = grabar(orden("Polos azules", "10"), "Polos azules");
        // Saving the order already takes the 10 metres of fabric out of stock.
        assertEquals(tela - 10, stock("P13-TELA"));
        ListTableModel t = dp().v_ordenproduccion(where("where id_ordeproduccion = " + id));
        assertEquals("PENDIENTE", t.getValueAt(0, t.findColumn("estado")));
        // Total cost is 10 metres × 2.50 = 25.
        assertEquals(0, new BigDecimal("25").compareTo((BigDecimal) t.getValueAt(0, t.findColumn("imp_totalcosto"))));
        ListTableModel d = dp().V_DETPRODUCCION(where("where id_ordeproduccion = " + id));
        assertEquals("Tela jersey", d.getValueAt(0, d.findColumn("producto")));
        assertEquals(0, new BigDecimal("3").compareTo((BigDecimal) d.getValueAt(0, d.findColumn("area"))));
        ListTableModel k = dp().v_copias(where("where id_ordeproduccion = " + id));
        assertEquals(3, k.getValueAt(0, k.findColumn("nro_copia")));

        double polos = stock("P13-POLO");
        // Finishing returns "Ok" plus the order id as text and adds the 5 polos to stock.
        assertArrayEquals(new Object[]{"Ok", id + ""}, finalizar(id));
        assertEquals(polos + 5, stock("P13-POLO"));
        ResultSet rs = dp().v_ordenproduccion_r(where("where id_ordeproduccion = " + id));
        assertTrue(rs.next());
        assertEquals("FINALIZADA", rs.getString("estado"));
        // Unit cost is 25 total ÷ 5 polos = 5.
        assertEquals(0, new BigDecimal("5").compareTo(rs.getBigDecimal("costo_unitario")));
        ListTableModel c = dp().v_colaboradororden(where("where id_ordeproduccion = " + id));
        assertEquals("Rosa Quispe", c.getValueAt(0, c.findColumn("nombre_razon")));

        // Once finished, the order can neither be annulled nor finished again.
        assertTrue(anular(id)[0].toString().contains("no se puede anular"));
        assertTrue(finalizar(id)[0].toString().contains("no está pendiente"));
    }

    @Test
    void aShortStockRefusesTheWholeOrder() throws Exception {
        double tela = stock("P13-TELA");
        // 100000 metres far exceeds the seeded stock, so the whole order is refused.
        Object[] r = dp().GRABARORDENPRODUCCION(orden("Demasiados polos", "100000"));
        assertTrue(r[0].toString().contains("Stock insuficiente del producto P13-TELA"), r[0].toString());
        // Neither the order header nor any stock movement is kept, so the refusal is all or
        // nothing.
        assertEquals(0, dp().v_ordenproduccion(where("where observaciones = 'Demasiados polos'")).getRowCount());
        assertEquals(tela, stock("P13-TELA"));
    }

    @Test
    void anularOPReturnsTheMaterialsOnce() throws Exception {
        double tela = stock("P13-TELA");
        long id = grabar(orden("Polos rojos", "10"), "Polos rojos");
        // Annulling puts back the 10 metres taken at save time, and column 15 of the view holds
        // the state text.
        assertArrayEquals(new Object[]{"Ok"}, anular(id));
        assertEquals(tela, stock("P13-TELA"));
        assertEquals("ANULADA", dp().v_ordenproduccion(where("where id_ordeproduccion = " + id)).getValueAt(0, 15));
        // A second annulment is refused, so the material is returned only once.
        assertTrue(anular(id)[0].toString().contains("ya está anulada"));
        long facturada = grabar(orden("Polos facturados", "10"), "Polos facturados");
        // Invoice 901 bills this order, which makes it unannullable; it differs from the 902 used
        // in the plan test.
        TestDatabase.exec("select produccion.isp_facordenproduccion(901, 13, 27, " + facturada + ", 13)");
        assertEquals("FACTURADA", dp().v_ordenproduccion(where("where id_facturacion = 901")).getValueAt(0, 15));
        assertTrue(anular(facturada)[0].toString().contains("no se puede anular"));
    }

    @Test
    void cambioSunatListsTheExchangeRates() {
        // Inserted without ON CONFLICT; the view is expected to join currency 2 to its description
        // "Dólares".
        TestDatabase.exec("INSERT INTO common.tipo_cambio (fecha, id_moneda, compra, venta) VALUES ('2025-04-01', 2, 3.70, 3.74)");
        ListTableModel t = dp().v_cambiosunat(where("where fecha = '2025-04-01'"));
        assertEquals("Dólares", t.getValueAt(0, t.findColumn("moneda")));
        assertEquals(0, new BigDecimal("3.74").compareTo((BigDecimal) t.getValueAt(0, t.findColumn("venta"))));
    }
}
