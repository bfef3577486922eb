/*
 * Saves one sale through DataFacturacion into cash box 702, after seeding a warehouse, a product,
 * its balance and the box. It then reads the sale back through DataCaja's settlement-detail view
 * and the monthly profit function for branch 2 in 2023. Grabar must run first, because both
 * queries can only find the sale through the rows it wrote.
 */
package syronor.data.caja;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;

import java.math.BigDecimal;
import java.sql.ResultSet;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import sistema.IdSistema;

import support.TestDatabase;

import syronor.data.ventas.DataFacturacion;
import syronor.data.ventas.DataFacturacionTest;
import syronor.ident.caja.IdCaja;
import syronor.ident.ventas.IdFacturacion;

class DataCajaVentasTest {

    @Test
    void salesOfTheSettlementAndMonthlyProfit() throws Exception {
        TestDatabase.exec("INSERT INTO almacen.almacen VALUES (1, 'Principal') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.producto VALUES ('1', 'Arroz', 'KG') ON CONFLICT DO NOTHING;"
                + "SELECT almacen.usp_actualizar_saldos_almacen(1, '1', 1, 100000, 2, 1);"
                + "INSERT INTO caja.caja VALUES (702, 2, 'Caja utilidades') ON CONFLICT DO NOTHING;"
                + DataFacturacionTest.SEQ);
        // All 30 cells are set to "1" so that no column the save reads is empty. Only column 5
        // (the quantity, 5 units, as the cantidad check shows) and column 9 (50) are then set to
        // other values.
        DefaultTableModel line = new DefaultTableModel(1, 30);
        for (int c = 0; c < 30; c++) {
            line.setValueAt("1", 0, c);
        }
        line.setValueAt("5", 0, 5);
        line.setValueAt("50", 0, 9);
        IdFacturacion f = new IdFacturacion();
        f.setOp(1);
        f.setId_sucursal(2);
        f.setId_comprobante(3);
        f.setSerie_facturacion("U001");
        f.setFecha_venta("2023-07-10");
        f.setId_usuario("7");
        f.setModelo(line);
        IdCaja c = new IdCaja();
        c.setId_caja(702);
        c.setImp_moviento(new BigDecimal("50"));
        c.setModelMov(line);
        Object[] r = new DataFacturacion(TestDatabase.entity()).Grabar(f, c);
        // The third argument prints the returned message if the save fails, since r[0] holds "Ok"
        // only on success.
        assertEquals("Ok", r[0], String.valueOf(r[0]));
        IdSistema s = new IdSistema();
        s.setCondicion("where id_caja = 702");
        ResultSet rs = new DataCaja(TestDatabase.entity()).v_detalleventasxliquidacion(s);
        assertTrue(rs.next());
        assertEquals("U001", rs.getString("serie_facturacion"));
        assertEquals(new BigDecimal("5.000000"), rs.getBigDecimal("cantidad"));
        IdCaja p = new IdCaja();
        p.setId_sucursal(2);
        p.setPeriodo(2023);
        p.setId_mesinicial(1);
        p.setId_mesfinal(12);
        // Months 1 to 12 of 2023 include the sale dated 2023-07-10, so exactly one row is
        // expected, with 40.00 in its fourth column for this sale of 50.
        ListTableModel u = new DataCaja(TestDatabase.entity()).FUN_UTILIDADES(p);
        assertEquals(1, u.getRowCount());
        assertEquals(new BigDecimal("40.00"), u.getValueAt(0, 3));
    }
}
