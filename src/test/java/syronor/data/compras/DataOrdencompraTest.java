/*
 * Checks that purchase orders are saved and read back through DataOrdencompra, then moved to a new
 * state with a state log entry. The catalogue method inserts the supplier, warehouse and product
 * the orders need, and each insert is skipped if the row already exists. The orden helper saves an
 * order and returns its id, and the tests use that id to build a where clause for every listing.
 * The estado helper sends the state change. The second test reads stock and log rows straight from
 * the database to check the side effects of that change.
 */
package syronor.data.compras;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import support.TestDatabase;

import syronor.ident.common.IdCommon;
import syronor.ident.compras.IdCompra;
import syronor.ident.compras.IdOrdenCompra;

class DataOrdencompraTest {

    @BeforeAll
    static void catalogue() {
        TestDatabase.exec("INSERT INTO planillas.persona VALUES ('7102', '20200200200', 'Distribuidora Norte') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.almacen VALUES (1, 'Principal') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.producto (id_producto, descripcion, id_unimed) VALUES ('OC1', 'Café', 'KG') ON CONFLICT DO NOTHING;");
    }

    static DataOrdencompra dc() {
        return new DataOrdencompra(TestDatabase.entity());
    }

    static IdCompra c(String condicion) {
        IdCompra id = new IdCompra();
        id.setCondicion(condicion);
        return id;
    }

    /**
     * Reads only row 0, so each listing it is used on must be filtered down to the order being
     * checked.
     */
    static Object val(ListTableModel m, String col) {
        return m.getValueAt(0, m.findColumn(col));
    }

    /** An order of supplier 7102 with one line of OC1 as the order screen's grid lays it out. */
    static String orden(String obs) {
        // Every cell starts as "0", and only the cells the assertions rely on are overwritten, so
        // the row has the grid's full 26 columns.
        Object[] l = new Object[26];
        Arrays.fill(l, "0");
        l[0] = "1";
        l[1] = "01";
        l[2] = "OC1";
        l[3] = "Café tostado";
        // Quantity 4 at unit cost 25 gives the 100 that is placed in columns 10, 11 and 15 and in
        // the order's gross and total amounts.
        l[6] = "4";
        l[7] = "25";
        l[10] = "100";
        l[11] = "100";
        l[15] = "100";
        l[16] = "1";
        l[18] = "18";
        l[22] = "1";
        l[25] = "1";
        DefaultTableModel m = new DefaultTableModel(0, 26);
        m.addRow(l);
        IdOrdenCompra o = new IdOrdenCompra();
        o.setOp(1);
        o.setFecha("2033-02-01");
        o.setId_proveedor(7102);
        o.setImp_bruto(new BigDecimal("100"));
        o.setImp_total(new BigDecimal("100"));
        o.setObservaciones(obs);
        o.setId_estado(1);
        o.setId_usuario("5");
        o.setModelo(m);
        // On success, element 0 is "Ok" and element 1 holds the new order's id, which later
        // queries paste into their where clauses.
        Object[] r = dc().GrabarOrdenCompra(o);
        assertEquals("Ok", r[0]);
        return r[1].toString();
    }

    /**
     * The log record and the order carry the same code, state and user, and LogEstado receives
     * both of them together.
     */
    static Object[] estado(String id, int estado, javax.swing.table.TableModel lineas) {
        IdCommon log = new IdCommon();
        log.setOp(1);
        log.setTabla("compras.ordencompra");
        log.setCodigo(id);
        log.setId_estado(estado);
        log.setId_usuario("5");
        log.setModelo(lineas);
        IdOrdenCompra o = new IdOrdenCompra();
        o.setId_cotizaorden(Long.valueOf(id));
        o.setId_estado(estado);
        o.setId_usuario("5");
        return dc().LogEstado(log, o);
    }

    @Test
    void grabarOrdenYSusListados() throws Exception {
        String id = orden("Urgente");
        String w = "where id_cotizaorden = " + id;
        assertEquals("Distribuidora Norte", val(dc().V_ORDENCOMPRA(c(w)), "nombre_razon"));
        assertEquals(new BigDecimal("100.00"), val(dc().V_SEARCHORDENCOMPRA(c(w)), "imp_total"));
        ResultSet r = dc().V_ORDENCOMPRA_R(c(w));
        assertTrue(r.next());
        assertEquals("Urgente", r.getString("observaciones"));
        ListTableModel d = dc().V_DETORDENCOMPRA(c(w));
        // The catalogue description "Café" shows here, while the report listing below shows "Café
        // tostado", the text typed on the order line itself.
        assertEquals("Café", val(d, "producto"));
        assertEquals(new BigDecimal("4.000000"), val(d, "cantidad"));
        assertEquals(new BigDecimal("18.0000"), val(d, "porcent_igv"));
        assertEquals(new BigDecimal("25.000000"), val(dc().V_SEARCHDETORDENCOMPRA(c(w)), "costo_unitario"));
        assertTrue(dc().V_ORDENCOMPRARPT(c(w)).next());
        assertEquals("Café tostado", val(dc().V_ORDENCOMPRARPT_TBL(c(w)), "descripcion_linea"));
        IdCompra p = c(w);
        p.setFecha_ini(Date.valueOf("2033-01-01"));
        p.setFecha_fin(Date.valueOf("2033-12-31"));
        // The date range covers the order date 2033-02-01, so exactly one order from this test is
        // listed.
        assertEquals(1, dc().list_pedidos_proveedores(p).getRowCount());
    }

    @Test
    void recibirOrdenIngresaAlStockYUnaDesconocidaSeRechaza() throws Exception {
        String id = orden("Recibir");
        // The order's own detail lines are given as the log's model, and the stock check that
        // follows expects those 4 units in almacen.existencia.
        assertEquals("Ok", estado(id, 28, dc().V_DETORDENCOMPRA(c("where id_cotizaorden = " + id)))[0]);
        assertEquals(28, val(dc().V_ORDENCOMPRA(c("where id_cotizaorden = " + id)), "id_estado"));
        assertEquals("4.00", TestDatabase.one("select stock::numeric(10,2) from almacen.existencia where id_producto = 'OC1'"));
        assertEquals("1", TestDatabase.one("select count(*) from common.logestado where codigo = '" + id + "'"));

        // An order id that does not exist is refused with "no existe", and the count that follows
        // shows that no log row was written for it.
        assertTrue(estado("999999", 0, new DefaultTableModel())[0].toString().contains("no existe"));
        assertEquals("0", TestDatabase.one("select count(*) from common.logestado where codigo = '999999'"));
    }
}
