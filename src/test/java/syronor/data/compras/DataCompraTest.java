/*
 * Runs DataCompra against the test database through each purchase-side flow: credit and cash
 * purchases, credit and debit notes, expense and fee receipts, exchange for bills, cancellation,
 * correlative repair, and the registers and reports. Small builders assemble IdCompra and
 * IdCreditos objects with grids laid out column by column as the save methods read them, and each
 * test checks the results with direct SQL. Tests share one catalogue loaded once, so each uses its
 * own document numbers, products and months to keep its rows apart.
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
import static support.TestDatabase.one;

import syronor.ident.compras.IdCompra;
import syronor.ident.creditos.IdCreditos;

class DataCompraTest {

    @BeforeAll
    static void catalogue() {
        // Every insert uses ON CONFLICT DO NOTHING, so the catalogue loads again without error on
        // a database that already holds these rows. The UPDATE puts only CP1 in family 71, which
        // the by-family series report later shows as "Granos".
        TestDatabase.exec("INSERT INTO common.sucursal VALUES (1, 'Central') ON CONFLICT DO NOTHING;"
                + "INSERT INTO common.moneda VALUES (1, 'Soles', 'S/') ON CONFLICT DO NOTHING;"
                + "INSERT INTO planillas.persona VALUES ('7101', '20710100100', 'Molinos SA') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.almacen VALUES (1, 'Principal') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.familia VALUES (71, 'Granos') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.producto (id_producto, descripcion, id_unimed) VALUES ('CP1', 'Arroz', 'KG'), ('CP2', 'Azúcar', 'KG'), ('CP3', 'Sal', 'KG'),"
                + " ('CP4', 'Aceite', 'LT'), ('CP5', 'Harina', 'KG'), ('CP6', 'Fideos', 'KG'),"
                + " ('CP7', 'Miel', 'KG'), ('CP8', 'Avena', 'KG') ON CONFLICT DO NOTHING;"
                + "UPDATE almacen.producto SET id_familia = 71 WHERE id_producto = 'CP1';"
                + "INSERT INTO compras.concepto VALUES ('LUZ', 'Energía eléctrica'), ('ASE', 'Asesoría') ON CONFLICT DO NOTHING;");
    }

    /**
     * Builds a new DataCompra on every call, each over TestDatabase.entity().
     */
    static DataCompra dc() {
        return new DataCompra(TestDatabase.entity());
    }


    /**
     * Carries only a where clause, the form the listing and report methods take as their filter.
     */
    static IdCompra c(String condicion) {
        IdCompra id = new IdCompra();
        id.setCondicion(condicion);
        return id;
    }

    /**
     * Reads row 0 by column name, so it fails if the query returned no rows or lacks that column.
     */
    static Object val(ListTableModel m, String col) {
        return m.getValueAt(0, m.findColumn(col));
    }

    /**
     * Each varargs array becomes one row; with no arrays, the result is an empty grid with only
     * its column count set.
     */
    static DefaultTableModel grid(int cols, Object[]... rows) {
        DefaultTableModel m = new DefaultTableModel(0, cols);
        for (Object[] r : rows) {
            m.addRow(r);
        }
        return m;
    }

    /** A document header of month 2031-mes, supplier 7101, with empty grids. */
    static IdCompra doc(int mes, String numero, String total, boolean stock, boolean credito) {
        // Every grid starts empty with the column count the save methods expect; callers replace
        // the ones they need.
        IdCompra id = new IdCompra();
        id.setOp(1);
        id.setId_sucursal(1);
        id.setAnio(2031);
        id.setId_mes(mes);
        id.setId_comprobante(1);
        id.setSerie("F001");
        id.setNumero(numero);
        id.setId_proveedor(7101);
        id.setFecha_venta("2031-" + mes + "-10");
        id.setFec_ingsistema("2031-01-10");
        id.setId_moneda(1);
        id.setValor_venta(new BigDecimal(total));
        id.setImp_dscto(BigDecimal.ZERO);
        id.setImp_igv(BigDecimal.ZERO);
        id.setImp_flete(BigDecimal.ZERO);
        id.setImp_total(new BigDecimal(total));
        id.setAfecta_stock(stock);
        id.setCredito(credito);
        id.setGlosa("Compra " + numero);
        id.setId_usuario("5");
        id.setModelo(grid(35));
        id.setModelSeries(grid(11));
        id.setModelDoc(grid(8));
        id.setModelCuotas(grid(12));
        id.setModelMov(grid(6));
        return id;
    }

    /** A purchase line as the purchase screen's grid lays it out. */
    static Object[] linea(String producto, String cantidad, String precio, String total) {
        // Unset cells default to "0" rather than null, so numeric parsing of unused columns still
        // succeeds.
        Object[] r = new Object[35];
        Arrays.fill(r, "0");
        r[0] = producto;
        r[1] = "1";
        r[2] = "";
        r[3] = "Linea " + producto;
        // Column 6 is the quantity, as the stock checks show: 10 units here leave 10.00 in stock.
        r[6] = cantidad;
        r[10] = total;
        r[12] = total;
        r[15] = precio;
        r[17] = precio;
        r[20] = "1";
        r[22] = "1";
        r[26] = "1";
        r[27] = "1";
        r[29] = "1";
        r[30] = "";
        r[31] = "";
        r[32] = "1";
        return r;
    }

    /**
     * The date and the grace of 0 days are fixed. Only the total varies, and callers pass the same
     * value as the purchase total.
     */
    static IdCreditos credito(String total) {
        IdCreditos cr = new IdCreditos();
        cr.setOp(1);
        cr.setId_sucursal(1);
        cr.setId_persona("7101");
        cr.setFec_registro("2031-03-10");
        cr.setImp_total(new BigDecimal(total));
        cr.setDias_gracia(0);
        cr.setId_estado(1);
        cr.setId_usuario("5");
        return cr;
    }

    /** A credit purchase of one line whose credit is one instalment. */
    static IdCompra compraCredito(String numero, String producto, String cantidad, String total) {
        // Month 3, with stock movement and credit both on. Column 5 of the document grid carries
        // the total, and the single instalment row repeats it as amount and balance, due
        // 2031-04-10.
        IdCompra id = doc(3, numero, total, true, true);
        id.setModelo(grid(35, linea(producto, cantidad, "10", total)));
        id.setModelDoc(grid(8, new Object[]{"0", "0", "0", "0", "0", total, "0", "1"}));
        id.setModelCuotas(grid(12, new Object[]{"1", "", "2031-04-10", total, "0", total, "0", total, "30", "0", "0", "1"}));
        return id;
    }

    /**
     * Casts to numeric(10,2), so the result is text such as "10.00". Only warehouse 1 is read.
     */
    static String stock(String producto) throws Exception {
        return one("select stock::numeric(10,2) from almacen.existencia where id_almacen = 1 and id_producto = '" + producto + "'");
    }

    @Test
    void grabarCompraAlCreditoMueveStockYCuentasPorPagar() throws Exception {
        IdCompra id = compraCredito("100", "CP1", "10", "100");
        id.setActualizar_precios(true);
        id.setId_movimientoNI(55);
        id.setModelCuotas(grid(12, new Object[]{"1", "L-1", "2031-04-10", "60", "0", "60", "0", "60", "30", "0", "0", "1"},
                new Object[]{"2", "L-2", "2031-05-10", "40", "0", "40", "0", "40", "30", "0", "0", "1"}));
        id.setModelSeries(grid(11, new Object[]{"1", "SN-9", "CH-9", "2030", "2030", "0", "CP1", "1", "1", "1", "1"}));
        Object[] r = dc().Grabar(id, credito("100"));
        assertEquals("Ok", r[0]);

        ListTableModel v = dc().v_compras(c("where numero = '100'"));
        assertEquals("Molinos SA", val(v, "nombre_razon"));
        assertEquals(55, val(v, "id_movimientoni"));
        assertEquals(r[1], val(v, "id_compra").toString());
        String key = val(v, "id__compra").toString();
        assertEquals(new BigDecimal("10.000000"), val(dc().v_detcompras(c("where id__compra = " + key)), "cantidad"));
        assertEquals("10.00", stock("CP1"));
        // Average cost 10 is 100 divided by 10 units, the first entry for CP1.
        assertEquals("10.000000", one("select costo_promedio from almacen.existencia where id_producto = 'CP1'"));
        // A single kardex row is expected: an input "I" of 10 units.
        assertEquals("I 10.000000", one("select movi || ' ' || cantidad from almacen.kardex where id_producto = 'CP1'"));
        assertEquals("SN-9", val(dc().v_serie_compra(c("where id__compra = " + key)), "nro_serie"));
        ResultSet fam = dc().v_compras_por_familia_series_r(c("where id__compra = " + key));
        assertTrue(fam.next());
        assertEquals("Granos CH-9", fam.getString("familia") + " " + fam.getString("nro_chasis"));
        assertEquals("2 100.00", one("select count(*) || ' ' || sum(q.imp_saldo) from creditos.creditoscompra l"
                + " join creditos.cuota q using (id_credito) where l.id_compra = " + key));
        assertEquals("2031-04-10 2031-05-10", one("select string_agg(q.fec_vencimiento::text, ' ' order by q.id_cuota)"
                + " from creditos.creditoscompra l join creditos.cuota q using (id_credito) where l.id_compra = " + key));
        // Exactly one audit row is expected for the new key whose SQL names spiu_compras.
        assertEquals("1", one("select count(*) from common.auditoria where codigo = '" + key + "' and cadena_sql ilike '%spiu_compras%'"));

        IdCompra mil = doc(3, "103", "10000", true, false);
        // The quantity "1,000" is read as one thousand, not one, since stock ends at 1000.00.
        mil.setModelo(grid(35, linea("CP7", "1,000", "10", "10000")));
        assertEquals("Ok", dc().Grabar(mil, null)[0]);
        assertEquals("1000.00", stock("CP7"));
    }

    @Test
    void documentoRepetidoOLineaInvalidaNoGrabanNada() throws Exception {
        IdCompra id = doc(3, "101", "10", false, false);
        assertEquals("Ok", dc().Grabar(id, null)[0]);
        // The same series and number saved again is refused with a message containing "ya está
        // registrado".
        Object[] r = dc().Grabar(doc(3, "101", "10", false, false), null);
        assertTrue(r[0].toString().contains("ya está registrado"), r[0].toString());

        IdCompra mal = doc(3, "102", "10", false, false);
        mal.setModelo(grid(35, linea("NOPE", "1", "10", "10")));
        assertTrue(dc().Grabar(mal, null)[0].toString().contains("foreign key"));
        assertEquals("0", one("select count(*) from compras.tbl_compra where numero = '102'"));
    }

    @Test
    void correlativosYRelacionConGuia() throws Exception {
        IdCompra g = c("");
        g.setId_sucursal(1);
        g.setAnio(2031);
        g.setId_mes(6);
        // With no purchases yet in month 6 of 2031, the next correlative is "1"; after two saves
        // it is "3".
        assertEquals("1", dc().GenCorrelCompra(g)[1]);
        IdCompra a = doc(6, "600", "10", false, false);
        // The date is set after 601's day 10, so the date-ordered renumbering below swaps the two:
        // 601 gets 1 and 600 gets 2.
        a.setFecha_venta("2031-06-20");
        a.setId_compra(1);
        dc().Grabar(a, null);
        IdCompra b = doc(6, "601", "10", false, false);
        b.setId_compra(2);
        dc().Grabar(b, null);
        assertEquals("3", dc().GenCorrelCompra(g)[1]);

        ListTableModel m = dc().v_compras_correlativos(c("where anio = 2031 and id_mes = 6"));
        IdCompra fix = c("");
        // The correlative listing of the month is passed back as the grid that
        // CorregirCorrelativoGuia reads.
        fix.setModelDoc(m);
        assertEquals("Ok", dc().CorregirCorrelativoGuia(fix)[0]);
        assertEquals("1", one("select id_compra from compras.tbl_compra where numero = '601'"));
        assertEquals("2", one("select id_compra from compras.tbl_compra where numero = '600'"));

        IdCompra rel = c("");
        rel.setId__compra(Long.parseLong(one("select id__compra from compras.tbl_compra where numero = '600'")));
        rel.setTabla("tbl_compra");
        rel.setSchema("compras");
        rel.setId_movimientoNi(77);
        assertEquals("Ok", dc().RelacionGuiaCompra(rel)[0]);
        assertEquals("77", one("select id_movimientoni from compras.tbl_compra where numero = '600'"));
        // A key that matches no document yields a message containing "no existe" instead of "Ok".
        rel.setId__compra(999999L);
        assertTrue(dc().RelacionGuiaCompra(rel)[0].toString().contains("no existe"));
    }

    /** A supplier's credit note of one line of CP2 that takes importe off the credit's instalment. */
    static IdCompra nota(String numero, String importe, String cuota, String credito) {
        // Credit notes use a 24-column line. Column 2 is the product, column 6 the quantity (2
        // units, as the stock drop from 10 to 8 shows), and columns 10 and 11 the amount.
        IdCompra nc = doc(3, numero, importe, true, false);
        Object[] l = new Object[24];
        Arrays.fill(l, "0");
        l[0] = "1";
        l[2] = "CP2";
        l[3] = "1";
        l[4] = "Devolución";
        l[6] = "2";
        l[7] = "10";
        l[10] = importe;
        l[11] = importe;
        l[13] = "1";
        l[19] = "1";
        l[23] = "1";
        nc.setModelo(grid(24, l));
        // Op_cred 1 together with the movement row (instalment, credit, amount) makes the note
        // reduce that instalment's balance.
        nc.setOp_cred(1);
        nc.setModelMov(grid(6, new Object[]{cuota, credito, "1", importe, "1", "1"}));
        return nc;
    }

    @Test
    void notaDeCreditoDescuentaLaCuotaYSuAnulacionLoDevuelve() throws Exception {
        assertEquals("Ok", dc().Grabar(compraCredito("200", "CP2", "10", "100"), credito("100"))[0]);
        String key = one("select id__compra from compras.tbl_compra where numero = '200'");
        String cuota = one("select q.id_cuota from creditos.creditoscompra l join creditos.cuota q using (id_credito)"
                + " where l.id_compra = " + key);
        String credito = one("select id_credito from creditos.cuota where id_cuota = " + cuota);

        // 500 is more than the instalment balance of 100, so the note is refused with "excede el
        // saldo" and no header is kept.
        Object[] r = dc().GrabarNCrediro(nota("NC-2", "500", cuota, credito));
        assertTrue(r[0].toString().contains("excede el saldo"), r[0].toString());
        assertEquals("0", one("select count(*) from compras.tbl_compra where numero = 'NC-2'"));

        assertEquals("Ok", dc().GrabarNCrediro(nota("NC-1", "30", cuota, credito))[0]);
        assertEquals("8.00", stock("CP2"));
        // The balance falls from 100 to 70 by the note's 30.
        assertEquals("70.00", one("select imp_saldo from creditos.cuota where id_cuota = " + cuota));
        ListTableModel nc = dc().v__nota__credito__proveedores(c("where numero = 'NC-1'"));
        assertEquals(new BigDecimal("30.00"), val(nc, "imp_total"));
        ListTableModel rel = dc().V_RELACIONDOCCOMPRA_NOTACREDITO(c("where numero_nc = 'NC-1'"));
        assertEquals("200", val(rel, "numero"));
        assertTrue(dc().V_RELACIONDOCCOMPRA_NOTACREDITO_R(c("where numero_nc = 'NC-1'")).next());

        IdCompra an = c("");
        an.setId__compra(Long.parseLong(val(nc, "id__compra").toString()));
        an.setId_sucursal(1);
        an.setId_usuario("5");
        // Cancelling restores both effects: the balance returns to 100.00, stock returns to 10.00,
        // and the note's id_estado becomes 0.
        assertEquals("Ok", dc().AnularNotaCredito(an)[0]);
        assertEquals("100.00", one("select imp_saldo from creditos.cuota where id_cuota = " + cuota));
        assertEquals("10.00", stock("CP2"));
        assertEquals(0, val(dc().v__nota__credito__proveedores(c("where numero = 'NC-1'")), "id_estado"));

        TestDatabase.exec("select almacen.spi_actualizar_existencias(5, 1, 'CP8', 1, 1500, 0)");
        IdCompra mil = nota("NC-3", "30", cuota, credito);
        // With op_cred 0 and product CP8, only the stock change is checked. The "1,000" quantity
        // again counts as one thousand, leaving 500.00 after it comes off 1500.
        mil.setOp_cred(0);
        mil.getModelo().setValueAt("CP8", 0, 2);
        mil.getModelo().setValueAt("1,000", 0, 6);
        assertEquals("Ok", dc().GrabarNCrediro(mil)[0]);
        assertEquals("500.00", stock("CP8"));
    }

    @Test
    void notaDeDebito() throws Exception {
        // CP4 needs stock before the debit note, which lowers it by the line's 2 units to 3.00.
        TestDatabase.exec("select almacen.spi_actualizar_existencias(5, 1, 'CP4', 1, 5, 0)");
        IdCompra nd = doc(3, "ND-1", "15", true, false);
        Object[] l = new Object[24];
        Arrays.fill(l, "0");
        l[0] = "1";
        l[2] = "CP4";
        l[3] = "1";
        l[4] = " Flete adicional ";
        l[6] = "2";
        l[7] = "15";
        l[11] = "15";
        l[13] = "1";
        // Column 14 is stored as porcent_igv 18.0000. Column 18, 17.70, equals 15 plus 18 percent,
        // and becomes the kardex unit cost.
        l[14] = "18";
        l[18] = "17.70";
        l[19] = "1";
        l[23] = "1";
        nd.setModelo(grid(24, l));
        assertEquals("Ok", dc().GrabarNDebito(nd)[0]);
        assertEquals("3.00", stock("CP4"));
        // The debit-note line is the only detail row for CP4, so this read is not ambiguous.
        assertEquals("18.0000", one("select porcent_igv from compras.tbl_detcompra where id_producto = 'CP4'"));
        assertEquals("17.70", one("select costo_unit::numeric(10,2) from almacen.kardex where documento = 'F001-ND-1'"));
        Object key = val(dc().v__nota__debito__proveedores(c("where numero = 'ND-1'")), "id__compra");
        // The description is stored with its surrounding spaces removed.
        assertEquals("Flete adicional", val(dc().v_detcompras(c("where id__compra = " + key)), "descripcion_linea"));
    }

    /** One concept line of an expense or fee receipt. */
    static DefaultTableModel conceptos(String concepto, String total) {
        // Concept lines use 14 columns: column 1 is the concept code, and columns 4, 5 and 8 carry
        // the amount.
        return grid(14, new Object[]{"1", concepto, "", "1", total, total, "", "", total, "0", "0", "1", "1", "0"});
    }

    @Test
    void egresoAlCredito() throws Exception {
        IdCompra e = doc(3, "E-1", "80", false, true);
        e.setModelo(conceptos("LUZ", "80"));
        e.setModelDoc(grid(8, new Object[]{"0", "0", "0", "0", "0", "80", "0", "1"}));
        e.setModelCuotas(grid(12, new Object[]{"1", "", "2031-04-10", "80", "0", "80", "0", "80", "30", "0", "0", "1"}));
        assertEquals("Ok", dc().GrabarEgresos(e, credito("80"))[0]);
        Object key = val(dc().v_egresos(c("where numero = 'E-1'")), "id__compra");
        // The concept code LUZ is shown by its catalogue description.
        assertEquals("Energía eléctrica", val(dc().V__DET__EGRESOS(c("where id__compra = " + key)), "concepto"));
        assertEquals(new BigDecimal("80.00"), val(dc().v_registroEgresos(c("where id__compra = " + key)), "total"));
        assertTrue(dc().v_registroEgresos_r(c("where id__compra = " + key)).next());
        assertEquals("80.00 2031-04-10", one("select q.imp_saldo || ' ' || q.fec_vencimiento from creditos.creditoscompra l"
                + " join creditos.cuota q using (id_credito)"
                + " where l.id_compra = " + key));
    }

    @Test
    void reciboPorHonorariosYSuAnulacion() throws Exception {
        IdCompra h = doc(3, "RH-1", "500", false, false);
        h.setModelo(conceptos("ASE", "500"));
        // A fee receipt paid in cash is saved without a credit object, so null is passed.
        assertEquals("Ok", dc().GrabarRboHonorarios(h, null)[0]);
        Object key = val(dc().v_rbohonorarios(c("where numero = 'RH-1'")), "id__compra");
        assertEquals("Asesoría", val(dc().V__DET__RBOHONORARIOS(c("where id__compra = " + key)), "concepto"));

        IdCompra an = c("");
        an.setId__compra(Long.parseLong(key.toString()));
        an.setId_sucursal(1);
        an.setId_usuario("5");
        assertEquals("Ok", dc().AnularReciboHonorarios(an)[0]);
        assertEquals(0, val(dc().V__DET__RBOHONORARIOS(c("where id__compra = " + key)), "id_estado"));
        // A second cancellation of the same receipt is refused with "ya está anulado".
        assertTrue(dc().AnularReciboHonorarios(an)[0].toString().contains("ya está anulado"));
    }

    @Test
    void canjePorLetras() throws Exception {
        dc().Grabar(compraCredito("300", "CP5", "5", "50"), credito("50"));
        String key = one("select id__compra from compras.tbl_compra where numero = '300'");
        assertEquals(1, dc().v_compras_sin_canje(c("where numero = '300'")).getRowCount());
        String link = one("select id_creditoscompra from creditos.creditoscompra where id_compra = " + key);
        String replaced = one("select id_credito from creditos.creditoscompra where id_compra = " + key);

        IdCompra cj = c("");
        cj.setId_usuario("5");
        cj.setFecha_venta("2031-03-20");
        // Column 5 holds the purchase key and column 8 the credit link id read above; column 2 is
        // the amount exchanged, 50.
        cj.setModelDoc(grid(9, new Object[]{"", "", "50", "", "1", key, "", "2", link}));
        // One bill of 50 with unique payment number NU-1, due 2031-05-20.
        cj.setModelCuotas(grid(13, new Object[]{"1", "L-77", "NU-1", "2031-05-20", "50", "0", "50", "", "50", "60", "0", "",
            "1"}));
        IdCreditos cr = credito("50");
        cr.setDias_protesto(8);
        assertEquals("Ok", dc().GrabarCanje(cj, cr)[0]);
        assertEquals(0, dc().v_compras_sin_canje(c("where numero = '300'")).getRowCount());
        assertEquals("NU-1 8 50.00", one("select q.nro_unico_pago || ' ' || q.dias_protesto || ' ' || q.imp_saldo"
                + " from creditos.creditoscompra l join creditos.cuota q using (id_credito) where l.id_compra = " + key));
        // The credit that was replaced no longer appears among credits to be paid.
        assertEquals("0", one("select count(*) from creditos.v_creditos_x_cobrar where id_credito = " + replaced));
    }

    @Test
    void anularCompraDevuelveElStockYLoExige() throws Exception {
        IdCompra id = doc(3, "400", "50", true, false);
        id.setModelo(grid(35, linea("CP3", "5", "10", "50")));
        id.setModelSeries(grid(11, new Object[]{"1", "SN-400", "", "2030", "2030", "0", "CP3", "1", "1", "1", "1"}));
        dc().Grabar(id, null);
        // This call changes CP3 stock so that fewer than the 5 bought units remain. Cancelling
        // must take them back, so it fails with "Stock insuficiente" and the document stays in
        // state 1.
        TestDatabase.exec("select almacen.spi_actualizar_existencias(1, 1, 'CP3', 1, 4, 0)");
        IdCompra an = c("");
        an.setId__compra(Long.parseLong(one("select id__compra from compras.tbl_compra where numero = '400'")));
        an.setId_sucursal(1);
        an.setId_usuario("5");
        assertTrue(dc().AnularCompra(an)[0].toString().contains("Stock insuficiente"));
        assertEquals("1", one("select id_estado from compras.tbl_compra where numero = '400'"));

        // This call brings stock back to the 5 units. Cancelling then succeeds and leaves 0.00,
        // and the register total of the cancelled document becomes 0.00.
        TestDatabase.exec("select almacen.spi_actualizar_existencias(3, 1, 'CP3', 1, 4, 0)");
        assertEquals("Ok", dc().AnularCompra(an)[0]);
        assertEquals("0.00", stock("CP3"));
        assertEquals(BigDecimal.ZERO.setScale(2), val(dc().v_registrocompras(c("where numero = '400'")), "total"));
        IdCompra again = doc(3, "401", "50", false, false);
        again.setModelo(id.getModelo());
        again.setModelSeries(id.getModelSeries());
        // Reusing the cancelled document's grid and serial SN-400 under a new number saves without
        // error.
        assertEquals("Ok", dc().Grabar(again, null)[0]);
    }

    @Test
    void registrosYReportes() throws Exception {
        // Month 9 buys 10 units of CP6 at 10 (total 100) and month 10 at 12 (total 120), so the
        // year adds up to 220.
        for (int mes = 9; mes <= 10; mes++) {
            String precio = mes == 9 ? "10" : "12";
            IdCompra id = doc(mes, "R" + mes, precio + "0", false, false);
            id.setAnio(2032);
            id.setFecha_venta("2032-" + mes + "-10");
            id.setModelo(grid(35, linea("CP6", "10", precio, precio + "0")));
            assertEquals("Ok", dc().Grabar(id, null)[0]);
        }
        // One sale of 3 CP6 in October is inserted directly, so the sales-by-supplier view has a
        // row to show.
        TestDatabase.exec("INSERT INTO ventas.facturacion (id_facturacion, id_sucursal, fecha_venta) VALUES (9101, 1, '2032-10-15');"
                + "INSERT INTO ventas.detfacturacion (id_facturacion, item, id_producto, cantidad, importe)"
                + " VALUES (9101, 1, 'CP6', 3, 45)");
        String y = "where anio = 2032";
        assertEquals(2, dc().v_registrocompras(c(y)).getRowCount());
        assertTrue(dc().v_registrocompras_r(c(y)).next());
        // Only purchases exist in 2032, so the expense register is empty.
        assertFalse(dc().v_registroEgresos_r(c(y)).next());
        // Currency id 1 is exported as "PEN".
        assertEquals("PEN", val(dc().v_exportar_compras_otros_sistemas(c(y)), "moneda"));
        assertEquals(new BigDecimal("12.0000"),
                val(dc().v_comprasxproducto(c(y + " and id_mes = 10 and id_producto = 'CP6'")), "precio_promedio"));
        assertTrue(dc().v_comprasxproducto_r(c(y)).next());
        ListTableModel ple = dc().v__registrocompras__ple(c(y + " and id_mes = 9"));
        // Period 2032-09 is written as 20320900.
        assertEquals("20320900", val(ple, "periodo"));
        assertEquals("6", val(ple, "tipo_doc"));
        assertEquals("M000000001", val(dc().v__registrocompras__simplificado__ple(c(y + " and id_mes = 9")), "correlativo"));
        IdCompra f = c("where nro_doc = '20710100100'");
        f.setFecha("2032-10-01");
        // From 2032-10-01 on, only the October document of 120.00 is expected.
        assertEquals(new BigDecimal("120.00"), val(dc().fn__registrocompras_simplificado__ple(f), "total"));
        IdCompra h = c("where id_producto = 'CP6'");
        h.setAnio(2032);
        h.setId_sucursal(1);
        ListTableModel hist = dc().fn_list_HistoricoPrecioscomprasProductomensual(h);
        assertEquals(new BigDecimal("10.0000"), val(hist, "sep"));
        assertEquals(new BigDecimal("12.0000"), val(hist, "oct"));
        // Row nro 1 is expected to carry 12, the October price.
        assertEquals(new BigDecimal("12.000000"), val(dc().v_n_precios_x_compras(c("where id_producto = 'CP6' and nro = 1")), "precio"));
        assertEquals("Fideos", val(dc().v_detalle_compra_apllica_nota_Credito(c("where numero = 'R9'")), "producto"));
        ResultSet imp = dc().v_imprimircompras(c("where numero = 'R9'"));
        assertTrue(imp.next());
        assertEquals("Linea CP6", imp.getString("descripcion_linea"));
        ResultSet vxp = dc().v_ventas_x_proveedor(c("where id_producto = 'CP6'"));
        assertTrue(vxp.next());
        assertEquals("Molinos SA 3.000000", vxp.getString("nombre_razon") + " " + vxp.getString("cantidad"));

        IdCompra r = c("");
        r.setAnio(2032);
        r.setFecha_ini(Date.valueOf("2032-01-01"));
        r.setFecha_fin(Date.valueOf("2032-12-31"));
        sistema.ModelClass m = dc().rpt_comprasporproveedor_m(r);
        // The supplier report sums both 2032 purchases, 100 plus 120.
        assertEquals(new BigDecimal("220.00"), m.getValueAt(0, m.findColumn("total")));
    }
}
