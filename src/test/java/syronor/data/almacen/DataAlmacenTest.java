/*
 * Integration tests that run the warehouse data layer against the shared test database. Each test
 * calls DataAlmacen, or Dataguiaventas for cut remnants, checks the "Ok" or message in slot 0 of
 * the returned array, then reads the result back through the layer's views and plain SQL. Seed
 * rows use ON CONFLICT DO NOTHING, so a rerun over the same database adds nothing twice. Most
 * tests use their own warehouse number (604 to 607) so their stock rows stay apart; warehouse 603
 * is shared by the physical count and the remnant test. Static helpers build the IdAlmacen,
 * IdSistema and IdProducto arguments, give each call a new DataAlmacen, and read the first row of
 * a returned model.
 */
package syronor.data.almacen;

import static org.junit.jupiter.api.Assertions.*;

import Almacen.EConversionUnidades;

import TableModel.ListTableModel;


import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sistema.IdSistema;

import support.TestDatabase;
import static support.TestDatabase.one;

import syronor.ident.almacen.IdAlmacen;
import syronor.ident.mantenimiento.IdProducto;

class DataAlmacenTest {

    @BeforeAll
    static void catalogue() {
        // Warehouse 605 is the only one seeded here under branch 65, which the branch query in
        // balancesAndStockListings relies on when it expects one row.
        TestDatabase.exec("INSERT INTO almacen.almacen (id_almacen, descripcion, id_sucursal) VALUES (603, 'Inv 603', 1),"
                + " (604, 'Inicial 604', 1), (605, 'Saldos 605', 65), (606, 'Kardex 606', 1), (607, 'Doc 607', 1) ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.producto VALUES ('A61', 'Tornillo', 'UND'), ('A62', 'Tuerca', 'UND'), ('A63', 'Clavo', 'KG')"
                + " ON CONFLICT DO NOTHING;");
    }

    static DataAlmacen da() {
        // A new DataAlmacen over the shared entity is built for every call, so no object state
        // carries from one data-layer call to the next.
        return new DataAlmacen(TestDatabase.entity());
    }


    static String stock(int alm, String prod) throws Exception {
        // The cast to numeric(10,2) returns text such as "5.00" or "-1.00", which lets assertions
        // compare stock as plain strings.
        return one("SELECT stock::numeric(10,2) FROM almacen.existencia WHERE id_almacen = " + alm + " AND id_producto = '" + prod + "'");
    }

    static Object val(ListTableModel m, String col) {
        // This reads only row 0, so it fits queries whose condition leaves the asserted row first.
        return m.getValueAt(0, m.findColumn(col));
    }

    /**
     * The condition string includes its own "where", because the data layer uses it as the filter
     * for its view queries.
     */
    static IdSistema s(String condicion) {
        IdSistema id = new IdSistema();
        id.setCondicion(condicion);
        return id;
    }

    /**
     * Branch 1 and user "1" are fixed. The empty series grid keeps the series model non-null for
     * calls that read it.
     */
    static IdAlmacen alm(int op, int almacen, int inventario) {
        IdAlmacen id = new IdAlmacen();
        id.setOp(op);
        id.setId_almacen(almacen);
        id.setId_inventario(inventario);
        id.setId_sucursal(1);
        id.setId_usuario("1");
        id.setModelSeries(new DefaultTableModel());
        return id;
    }

    /**
     * Unit 1, cost 5 and a zero amount are fixed. The last two flags go to setCantfectastock and
     * setInv_inicial. With false,false a physical count leaves stock at 5.00 until the product is
     * closed; with true,true an initial-inventory line sets stock at once.
     */
    static IdAlmacen item(int inventario, int almacen, String prod, String cant, boolean afecta, boolean inicial) {
        IdAlmacen id = alm(1, almacen, inventario);
        id.setId_producto(prod);
        id.setId_unimed(1);
        id.setCantidad(new BigDecimal(cant));
        id.setCostoPromedio(new BigDecimal("5"));
        id.setImporte(BigDecimal.ZERO);
        id.setCantfectastock(afecta);
        id.setInv_inicial(inicial);
        return id;
    }

    static int programar(int almacen) throws Exception {
        // The new inventory is found as the highest id_inventario for the warehouse, so this
        // assumes no newer inventory for that warehouse is created in between.
        assertEquals("Ok", da().GrabarProgramacioninventario(alm(1, almacen, 0))[0]);
        return Integer.parseInt(one("SELECT max(id_inventario) FROM almacen.inventario WHERE id_almacen = " + almacen));
    }

    @Test
    void physicalInventoryFromProgrammingToClose() throws Exception {
        // This gives A61 in warehouse 603 the stock of 5 that the generated count later shows as
        // cantidad_sistema.
        TestDatabase.exec("SELECT almacen.spi_actualizar_existencias(5, 603, 'A61', 1, 5, 0)");
        int inv = programar(603);
        // A second programming for 603 is refused while the first is still open.
        assertTrue(da().GrabarProgramacioninventario(alm(1, 603, 0))[0].toString().contains("ya tiene un inventario abierto"));
        assertEquals("PROGRAMADO", val(da().v_progrmacionesinventario(s("where id_inventario = " + inv)), "estado"));

        // Generating the count copies current stock into the detail: one line, for A61, with
        // system quantity 5.
        assertEquals("Ok", da().PROGRAMAINVENTARIO(alm(1, 603, inv))[0]);
        ListTableModel det = da().v_detinventario(s("where id_inventario = " + inv));
        assertEquals(1, det.getRowCount());
        assertEquals(0, new BigDecimal("5").compareTo((BigDecimal) val(det, "cantidad_sistema")));

        IdAlmacen count = item(inv, 603, "A61", "7", false, false);
        // Op 2 updates the existing A61 line to a counted 7. The difference is 7 − 5 = 2. Stock
        // still reads 5.00 because a count is not applied before closing. The valued difference of
        // 10 equals 2 units at the cost of 5 used by item().
        count.setOp(2);
        assertEquals("Ok", da().ActualizarItemsInventario(count)[0]);
        assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) val(da().v_detinventario(s("where id_inventario = " + inv)), "diferencia")));
        assertEquals("5.00", stock(603, "A61"));
        assertEquals(0, new BigDecimal("10").compareTo((BigDecimal) val(da().v_consolidadoinv(s("where id_inventario = " + inv)), "valor_diferencia")));
        // The ResultSet variant of the consolidated view must agree with the table-model one on
        // the same 10.
        ResultSet cons = da().v_consolidadoinv_r(s("where id_inventario = " + inv));
        assertTrue(cons.next());
        assertEquals(0, new BigDecimal("10").compareTo(cons.getBigDecimal("valor_diferencia")));

        IdAlmacen del = alm(1, 603, inv);
        del.setId_producto("A62");
        // A62 is not yet in the count, so deleting it is refused. Once a line for it is added, the
        // same delete succeeds.
        assertTrue(da().EliminarItemsInventario(del)[0].toString().contains("no está pendiente"));
        assertEquals("Ok", da().ActualizarItemsInventario(item(inv, 603, "A62", "1", false, false))[0]);
        assertEquals("Ok", da().EliminarItemsInventario(del)[0]);

        IdAlmacen close = alm(1, 603, inv);
        close.setId_producto("A61");
        // Closing A61 alone applies its counted 7 to stock before the whole warehouse inventory is
        // closed.
        assertEquals("Ok", da().CerraInventarioProducto(close)[0]);
        assertEquals("7.00", stock(603, "A61"));
        assertEquals("Ok", da().CloseInventarioAlmacen(alm(1, 603, inv))[0]);
        assertEquals(1, da().v_historicoinventario(s("where id_inventario = " + inv)).getRowCount());
        assertEquals(1, da().v_itemshistorico(s("where id_inventario = " + inv)).getRowCount());
        // A second close of the same inventory is refused, and its state then reads CERRADO.
        assertTrue(da().CloseInventarioAlmacen(alm(1, 603, inv))[0].toString().contains("está cerrado"));
        assertEquals("CERRADO", val(da().v_inventario(s("where id_inventario = " + inv)), "estado"));
        ResultSet rs = da().v_inventario_r(s("where id_inventario = " + inv));
        assertTrue(rs.next());
    }

    @Test
    void inventoryDocumentKeepsItsFamilies() throws Exception {
        // Document fields are set on an inventory freshly programmed for warehouse 607.
        IdAlmacen doc = alm(1, 607, programar(607));
        doc.setId_comprobante(7);
        doc.setSerie("I603");
        doc.setNumero("1");
        doc.setId_estado(1);
        // This grid has one column and no rows; each addRow appends one family code, and saving
        // stores both codes as two inventario_familia rows.
        DefaultTableModel familias = new DefaultTableModel(0, 1);
        familias.addRow(new Object[]{"F1"});
        familias.addRow(new Object[]{"F2"});
        doc.setModelo(familias);
        assertEquals("Ok", da().GrabarDcocumentoinventario(doc)[0]);
        ListTableModel m = da().V_DOCUMENTOINVENTARIO(s("where serie = 'I603'"));
        assertEquals("1", val(m, "numero"));
        assertEquals("2", one("SELECT count(*) FROM almacen.inventario_familia WHERE id_inventario = " + val(m, "id_inventario")));
    }

    @Test
    void initialInventoryImportAndCorrection() throws Exception {
        // A63 starts at 9 in warehouse 604 so the test can show what the import does to a product
        // it does not list.
        TestDatabase.exec("SELECT almacen.spi_actualizar_existencias(5, 604, 'A63', 1, 9, 0)");
        int inv = programar(604);
        IdAlmacen imp = alm(1, 604, inv);
        // In this nine-column import row, index 0 is the product and index 3 holds 10, which
        // becomes A61's stock. 10 × 3 (index 4) gives the 30 at index 5, and the valued initial
        // inventory later reads the same 30.
        DefaultTableModel rows = new DefaultTableModel(0, 9);
        rows.addRow(new Object[]{"A61", "", "", "10", "3", "30", "", "", "1"});
        imp.setModelo(rows);
        assertEquals("Ok", da().ImportarItemsInventario(imp)[0]);
        assertEquals("10.00", stock(604, "A61"));
        // After the import A63 reads 0.00 although the import rows never mention it.
        assertEquals("0.00", stock(604, "A63"));

        // With both flags true the line writes 4 straight to stock.
        assertEquals("Ok", da().ActualizarItemsInventario(item(inv, 604, "A62", "4", true, true))[0]);
        assertEquals("4.00", stock(604, "A62"));
        assertEquals(1, da().V_INVENTARIO_INICIAL(s("where id_almacen = 604")).getRowCount());

        IdProducto p = new IdProducto();
        p.setId_producto("A62");
        p.setId_unimed(1);
        p.setId_almacen(604);
        p.setStock(new BigDecimal("6"));
        p.setCostoUnitario(new BigDecimal("5"));
        // Verifying with stock 6 corrects A62 from 4.00 to 6.00, and the kardex view then also
        // shows 6.
        assertEquals("Ok", da().VerificarInventarioInicial(p)[0]);
        assertEquals("6.00", stock(604, "A62"));
        ListTableModel v = da().v_verificacion_inventario_inicial(s("where id_almacen = 604"));
        assertEquals(0, new BigDecimal("6").compareTo((BigDecimal) val(v, "stock_kardex")));
        assertEquals(0, new BigDecimal("30").compareTo((BigDecimal) val(da().v_inventario_inicial_valorizado(s("where id_almacen = 604")), "valor")));
        assertEquals(1, da().V_INVENTARIOVALORCIADOINICIAL_(s("where id_almacen = 604")).getRowCount());
        assertTrue(da().V_INVENTARIOVALORCIADOINICIAL(s("where id_almacen = 604")).next());
        assertTrue(da().v_inventario_inicial_valorizado_r(s("where id_almacen = 604")).next());
        p.setId_producto("A61");
        // A61 entered through the import, not through an initial-inventory line, and its
        // verification is refused.
        assertTrue(da().VerificarInventarioInicial(p)[0].toString().contains("no tiene inventario inicial"));
    }

    @Test
    void balancesAndStockListings() throws Exception {
        IdAlmacen kdx = new IdAlmacen();
        // This is a 24-column kardex grid: index 0 is the product, index 17 holds 12 (the stock
        // that results), index 18 holds 2.5, and index 23 holds warehouse 605.
        DefaultTableModel m = new DefaultTableModel(0, 24);
        Object[] row = new Object[24];
        row[0] = "A61"; row[17] = "12"; row[18] = "2.5"; row[22] = "1"; row[23] = "605";
        m.addRow(row);
        kdx.setModelKdx(m);
        assertNull(da().USP_ACTUALIZAR_SALDOS_ALMACEN(kdx));
        assertEquals("12.00", stock(605, "A61"));
        IdAlmacen st = new IdAlmacen();
        st.setId_almacen(605);
        // The same row array is reused for A62 with −1 at index 17. Index 23 is cleared because
        // this call takes the warehouse from st, and the −1.00 read back shows negative stock is
        // stored as given.
        row[0] = "A62"; row[17] = "-1"; row[23] = null;
        DefaultTableModel m2 = new DefaultTableModel(0, 24);
        m2.addRow(row);
        st.setModelo(m2);
        da().USP_ACTUALIZAR_STOCK(st);
        assertEquals("-1.00", stock(605, "A62"));
        // After this call A61's real stock reads 10, two below the 12 set above.
        TestDatabase.exec("SELECT almacen.spi_actualizar_existencias(7, 605, 'A61', 1, 2, 0)");

        assertEquals(0, new BigDecimal("10").compareTo((BigDecimal) val(da().FN_STOK_REAL(prod("A61", "where id_almacen = 605")), "stock_real")));
        assertEquals("2", val(da().V_ALMACEN(s("where id_almacen = 605")), "productos").toString());
        assertTrue(da().V_ALMACEN_R(s("where id_almacen = 605")).next());
        assertEquals(3, da().V_PRODUCTOSALMACEN(s("where id_almacen = 605 and id_producto like 'A6%'")).getRowCount());
        assertEquals(0, new BigDecimal("30").compareTo((BigDecimal) val(da().v_inventario_actual(s("where id_almacen = 605 and id_producto = 'A61'")), "valor")));
        assertEquals(0, new BigDecimal("27.5").compareTo((BigDecimal) val(da().v_inven_almacen(s("where id_almacen = 605")), "valor")));
        assertEquals(2, da().v_inventario_valorizado(s("where id_almacen = 605")).getRowCount());

        IdSistema suc = s("");
        suc.setId_sucursal(65);
        suc.setOp(1);
        assertEquals(1, da().FN_PRODUCTOS_ALMACEN(suc).getRowCount());

        IdSistema val = s("");
        val.setOp(1);
        val.setId_almacen(605);
        assertEquals(1, da().list_inventario_valorizado(val).getRowCount());
        val.setStock_menor_cero(true);
        val.setInc_igv(true);
        // Turning on both flags raises the count from one row to two.
        ListTableModel vz = da().list_inventario_valorizado(val);
        assertEquals(2, vz.getRowCount());
        assertEquals(0, new BigDecimal("2.95").compareTo((BigDecimal) vz.getValueAt(0, vz.findColumn("costo_promedio"))));

        IdSistema mob = s("where id_almacen = 605");
        mob.setOp(1);
        assertEquals(2, da().update_Stock_mobil(mob).getRowCount());
    }

    /**
     * This reads the third kardex line, row index 2, which the kardex test uses for its balance
     * after all three moves.
     */
    static Object val3(ListTableModel m) {
        return m.getValueAt(2, m.findColumn("c_unid3"));
    }

    static IdSistema prod(String p, String condicion) {
        IdSistema id = s(condicion);
        id.setId_producto(p);
        return id;
    }

    @Test
    void kardexAtAverageCost() throws Exception {
        // Three moves for A63 in warehouse 606: 10 at 2 in, 10 at 4 in, then 5 out. Balance is 10
        // + 10 − 5 = 15. Average cost is (20 + 40) / 20 = 3. Total value is 15 × 3 = 45. The
        // con_igv variant reads 3.54, which is 3 × 1.18.
        TestDatabase.exec("SELECT almacen.fn_inskardex(606, 'A63', 'FC', 'F-1', 'Prov', 'I', 10, 2, localtimestamp);"
                + "SELECT almacen.fn_inskardex(606, 'A63', 'FC', 'F-2', 'Prov', 'I', 10, 4, localtimestamp);"
                + "SELECT almacen.fn_inskardex(606, 'A63', 'NS', 'N-1', 'Cli', 'S', 5, 0, localtimestamp);");
        IdAlmacen k = new IdAlmacen();
        k.setId_almacen(606);
        k.setId_producto("A63");
        ListTableModel fis = da().KARDEX(k);
        assertEquals(3, fis.getRowCount());
        assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) fis.getValueAt(1, fis.findColumn("c_unid1"))));
        ListTableModel cp = da().ISP_kardex_valorado_COSTO_PROMEDIO(k);
        assertEquals(0, new BigDecimal("45").compareTo((BigDecimal) cp.getValueAt(2, cp.findColumn("total3"))));
        assertEquals(0, new BigDecimal("3").compareTo((BigDecimal) val3(da().isp_kardex_valorado_costo_promedio_sin_igv(k))));
        assertEquals(0, new BigDecimal("3.54").compareTo((BigDecimal) val3(da().isp_kardex_valorado_costo_promedio_con_igv(k))));

        IdSistema su = s("");
        // The date range is wide enough to take in the kardex rows stamped with localtimestamp
        // above.
        su.setFecha_ini(Date.valueOf("2000-01-01"));
        su.setFecha_fin(Date.valueOf("2100-01-01"));
        su.setId_almacen(606);
        su.setCodigo("A63");
        su.setOp(1);
        ListTableModel sunat = da().KardexSunat(su);
        assertEquals(0, new BigDecimal("15").compareTo((BigDecimal) sunat.getValueAt(2, sunat.findColumn("saldo"))));
        assertEquals("01", sunat.getValueAt(2, sunat.findColumn("tipo_operacion")));
        assertEquals(3, da().KardexSunatBatch(su).getRowCount());
        assertEquals(3, da().v_kardex(s("where id_almacen = 606")).getRowCount());
        assertEquals(0, new BigDecimal("15").compareTo((BigDecimal) val(da().v_producto_kardex(s("where id_almacen = 606")), "saldo")));
        assertEquals(0, new BigDecimal("15").compareTo((BigDecimal) val(da().V_LISTAR_PRODUCTO_KARDEX_INV(s("where id_almacen = 606")), "diferencia")));

        IdProducto p = new IdProducto();
        p.setId_almacen(606);
        // With only the warehouse set, UpdateKardex rebuilds existence from the kardex: stock
        // 15.00 at average cost 3.00.
        da().UpdateKardex(p);
        assertEquals("15.00", stock(606, "A63"));
        assertEquals("3.00", one("SELECT costo_promedio::numeric(10,2) FROM almacen.existencia WHERE id_almacen = 606"));
        // Stock is zeroed directly so that MigrarData's rebuild of 15.00 can be seen.
        TestDatabase.exec("UPDATE almacen.existencia SET stock = 0 WHERE id_almacen = 606");
        da().MigrarData();
        assertEquals("15.00", stock(606, "A63"));

        IdSistema per = s("where id_producto = 'A63'");
        per.setId_almacen(606);
        per.setFecha_ini(Date.valueOf("2000-01-01"));
        per.setFecha_fin(Date.valueOf("2100-01-01"));
        // The final value of 45 is the same 15 × 3 as in the valued kardex.
        assertEquals(0, new BigDecimal("45").compareTo((BigDecimal) val(da().inventario_permanente_valorizado(per), "valor_final")));
        assertTrue(da().inventario_permanente_valorizado_r(per).next());
    }

    @Test
    void cutRemnantsAreRecordedAndAnnulled() throws Exception {
        EConversionUnidades r = new EConversionUnidades();
        r.setOp(1);
        r.setId_sucursal(6);
        r.setFecha("2024-03-01");
        r.setId_producto("A61");
        r.setId_almacen(603);
        r.setId_unidadventa(1);
        // Area 0.6 is given explicitly and equals alto × ancho, 1.2 × 0.5.
        r.setAlto(new BigDecimal("1.2"));
        r.setAncho(new BigDecimal("0.5"));
        r.setSalida(BigDecimal.ZERO);
        r.setArea(new BigDecimal("0.6"));
        r.setStock(BigDecimal.ONE);
        r.setId_usuario("1");
        r.setId_estado(1);
        assertEquals("Ok", da().GrabarRetazeo(r)[0]);
        // Remnants are listed and annulled through Dataguiaventas; a second annulment of the same
        // id is refused.
        ListTableModel m = new Dataguiaventas(TestDatabase.entity()).V_LISTAR_RETAZOS(s("where id_almacen = 603"));
        assertEquals(0, new BigDecimal("0.6").compareTo((BigDecimal) val(m, "area")));
        long id = Long.parseLong(val(m, "id_retazo").toString());
        assertEquals("Ok", new Dataguiaventas(TestDatabase.entity()).AnularRetazo(id)[0]);
        assertTrue(new Dataguiaventas(TestDatabase.entity()).AnularRetazo(id)[0].toString().contains("ya está anulado"));
    }
}
