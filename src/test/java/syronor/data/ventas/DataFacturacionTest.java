/*
 * Exercises the writing side of DataFacturacion against a test database: recording sales through
 * each entry screen together with their cash movements, credits, points, stock and kardex, then
 * annulling sales, notes, vouchers and summaries. It also covers dispatches, electronic statuses
 * and authorization requests, sales goals, discount rules, item changes, prize redemptions and
 * weighings. The @BeforeAll step inserts a shared catalogue of branch 1, customer C1, warehouse 1,
 * products '1' and V7, a stock balance and cash register 701. It also moves the sales key sequence
 * forward. The helpers m, fac, caja and cred build the table models and identity objects that each
 * Grabar method takes, and the tests then read the stored rows back with plain SQL. Stock
 * assertions compare against a value read at the start of each test, so they do not depend on what
 * other tests have already sold.
 */
package syronor.data.ventas;

import static org.junit.jupiter.api.Assertions.*;


import java.math.BigDecimal;
import java.sql.Date;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sistema.IdSistema;

import support.TestDatabase;
import static support.TestDatabase.one;

import syronor.ident.caja.IdCaja;
import syronor.ident.creditos.IdCreditos;
import syronor.ident.ventas.EPesaje;
import syronor.ident.ventas.IdFacturacion;

public class DataFacturacionTest {

    /** Sales keys from 1000 on, apart from the codes that other parts' audit rows use. */
    public static final String SEQ = "SELECT setval(pg_get_serial_sequence('ventas.facturacion', 'id_facturacion'),"
            + " greatest(1000, (SELECT max(id_facturacion) FROM ventas.facturacion)));";

    @BeforeAll
    static void catalogue() {
        // ON CONFLICT DO NOTHING lets the catalogue load run again on a database that already
        // holds these rows.
        TestDatabase.exec("INSERT INTO common.sucursal VALUES (1, 'Central') ON CONFLICT DO NOTHING;"
                + "INSERT INTO planillas.persona VALUES ('C1', '10203040', 'Ana Ruiz') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.almacen VALUES (1, 'Principal') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.producto VALUES ('1', 'Arroz', 'KG'), ('V7', 'Trigo', 'KG') ON CONFLICT DO NOTHING;"
                + "SELECT almacen.usp_actualizar_saldos_almacen(1, '1', 1, 100000, 2, 1);"
                + "INSERT INTO caja.caja VALUES (701, 1, 'Caja ventas') ON CONFLICT DO NOTHING;"
                + SEQ);
    }

    static DataFacturacion df() {
        return new DataFacturacion(TestDatabase.entity());
    }


    static BigDecimal stock() throws Exception {
        // Reads the current stock of product '1' in warehouse 1; the tests compare this value
        // before and after a sale or an annulment.
        return new BigDecimal(one("select stock from almacen.existencia where id_almacen = 1 and id_producto = '1'"));
    }

    /** Rows whose every cell is "1" (product '1', warehouse 1, state 1…), then column/value pairs. */
    static DefaultTableModel m(int rows, Object... kv) {
        // Every model has 50 columns, so any column index a method reads exists; with rows = 0 the
        // result is an empty model with those columns.
        DefaultTableModel t = new DefaultTableModel(rows, 50);
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < 50; c++) {
                // Each cell starts as "1", so product '1', warehouse 1 and any flag column default
                // to valid values unless a pair overrides them.
                t.setValueAt("1", r, c);
            }
            // Column 0 holds the row number counted from 1; a pair that names column 0 overwrites
            // it.
            t.setValueAt(String.valueOf(r + 1), r, 0);
            // The varargs are read as (column index, value) pairs applied to every row alike. For
            // example, m(1, 5, "3", 7, "10") yields one row with "3" in column 5 and "10" in
            // column 7. An odd count fails on kv[i + 1], and a non-Integer key fails the cast.
            for (int i = 0; i < kv.length; i += 2) {
                t.setValueAt(kv[i + 1], r, (Integer) kv[i]);
            }
        }
        return t;
    }

    static IdFacturacion fac(int comprobante, String serie, DefaultTableModel lines) {
        // Op 1 is the new-document mode; every sale is for customer C1 on 2024-03-05 with a total
        // of 30, which matches the cash and credit helpers.
        IdFacturacion f = new IdFacturacion();
        f.setOp(1);
        f.setId_sucursal(1);
        f.setId_comprobante(comprobante);
        f.setSerie_facturacion(serie);
        f.setFecha_venta("2024-03-05");
        f.setImp_total(new BigDecimal("30"));
        f.setId_cliente("C1");
        f.setId_moneda(1);
        f.setId_usuario("7");
        f.setModelo(lines);
        // The guide, measure, series, advance and extra-data models start empty so that only the
        // lines passed in are recorded.
        f.setModelGuias(m(0));
        f.setModelMedidas(m(0));
        f.setModelSeries(m(0));
        f.setModelAnticipo(m(0));
        f.setModelDatosAdicionales(m(0));
        return f;
    }

    static IdCaja caja(boolean contado) {
        IdCaja c = new IdCaja();
        c.setOp(1);
        // Register 701 is the one the catalogue inserts for branch 1.
        c.setId_caja(701);
        c.setId_sucursal(1);
        c.setId_moneda(1);
        c.setId_tipocambio(1);
        c.setImp_moviento(new BigDecimal("30"));
        c.setId_usuario("7");
        c.setId_persona("C1");
        c.setFecha_venta("2024-03-05");
        // A cash sale both marks op_contado and asks for a cash movement; a credit sale does
        // neither.
        c.setOp_contado(contado ? 1 : 0);
        c.setGenMov(contado);
        // One payment row of 30, matching the document total that fac sets.
        c.setModelMov(m(1, 5, "30", 6, "30", 8, "0", 10, "EF", 14, "1"));
        return c;
    }

    static IdCreditos cred(boolean credito) {
        IdCreditos c = new IdCreditos();
        c.setOp(1);
        c.setOp_cred(credito ? 1 : 0);
        c.setId_sucursal(1);
        c.setId_persona("C1");
        c.setImp_total(new BigDecimal("30"));
        c.setId_credito(0);
        c.setId_sucursal_credito(0);
        // Both rows get the same pairs, so the credit has two instalments of 15 due on 2024-04-20,
        // which sum to the 30 total.
        c.setCreditos(m(2, 1, "2024-04-20", 2, "15", 3, "0", 4, "15", 10, "30"));
        return c;
    }

    /** The kardex lines of a sales document: move, quantity and date. */
    static String kardex(String tipodoc, String id) throws Exception {
        // Joins the moves as "type quantity date", ordered by kardex id. string_agg returns null
        // when the document has no kardex rows, which one test relies on.
        return one("select string_agg(movi || ' ' || cantidad::int || ' ' || fecha::date, ', ' order by id_kardex) from almacen.kardex"
                + " where tipodoc = '" + tipodoc + "' and documento = '" + id + "'");
    }

    static String ok(Object[] r) {
        // Fails with the returned message itself when the first element is not "Ok", then hands
        // back the second element as the new key.
        assertEquals("Ok", r[0], String.valueOf(r[0]));
        return (String) r[1];
    }

    @Test
    void grabarCashSaleWithPointsMovesCashAndStock() throws Exception {
        BigDecimal before = stock();
        IdFacturacion f = fac(3, "B101", m(1, 5, "3", 7, "10", 9, "30"));
        f.setPuntos(new BigDecimal("5"));
        String id = ok(df().Grabar(f, caja(true)));
        // The cash sale takes the line's 3 units out of stock and writes a single exit line in the
        // kardex.
        assertEquals(before.subtract(new BigDecimal("3")), stock());
        assertEquals("S 3 2024-03-05", kardex("03", id));
        // The first number in series B101 is stored zero-padded to eight digits.
        assertEquals("00000001", one("select numdoc_facturacion from ventas.facturacion where id_facturacion = " + id));
        assertEquals("30.00", one("select sum(importe) from ventas.detfacturacion where id_facturacion = " + id));
        assertEquals("1", one("select count(*) from ventas.puntos where id_cliente = 'C1' and puntos = 5 and id_facturacion = " + id));
        // The cash movement of type V carries the full 30 paid.
        assertEquals("30.00", one("select d.imp_movimiento from caja.movcaja m join caja.detmovcaja d using (id_movcaja)"
                + " where m.tipo = 'V' and m.id_facturacion = " + id));
        IdFacturacion again = fac(3, "B101", m(1));
        again.setNumdoc_facturacion("00000001");
        // Recording the same series and number again is rejected with a message naming the
        // document.
        assertTrue(df().Grabar(again, caja(true))[0].toString().contains("B101-00000001 ya está registrado"));
    }

    @Test
    void grabarFacturacionOnCreditWithInstalments() throws Exception {
        BigDecimal before = stock();
        String id = ok(df().GrabarFacturacion(fac(1, "F101", m(1, 7, "3", 18, "0")), caja(false), cred(true)));
        assertEquals(before.subtract(new BigDecimal("3")), stock());
        String credito = one("select id_credito from creditos.credito where id_facturacion = " + id);
        // The two instalment rows become two quotas, the later one due on 2024-04-20.
        assertEquals("2 2024-04-20", one("select count(*) || ' ' || max(fec_vencimiento) from creditos.cuota where id_credito = " + credito));
        assertEquals("30.00", one("select sum(imp_saldo) from creditos.cuota where id_credito = " + credito));
        assertEquals("S 3 2024-03-05", kardex("01", id));
        TestDatabase.exec("INSERT INTO almacen.guia (id_guia, tipo, id_sucursal, id_almacen) VALUES (7101, 'V', 1, 1)");
        IdFacturacion guia = fac(1, "F105", m(1, 7, "3", 18, "0"));
        // Linking guide 7101 makes the invoice bill goods that the guide already moved.
        guia.setModelGuias(m(1, 0, 7101));
        String billsGuide = ok(df().GrabarFacturacion(guia, caja(false), cred(false)));
        // No kardex lines are written for the invoice because the guide's exit already accounts
        // for the stock.
        assertNull(kardex("01", billsGuide), "the guide's exit is the one");
        // This quantity is far above the seeded stock of 100000, so the sale is refused.
        Object[] shortStock = df().GrabarFacturacion(fac(1, "F102", m(1, 7, "99999999", 18, "0")), caja(true), cred(false));
        assertTrue(shortStock[0].toString().contains("Stock insuficiente"), shortStock[0].toString());
        // A refused sale leaves neither a document row nor a stock change behind.
        assertEquals("0", one("select count(*) from ventas.facturacion where serie_facturacion = 'F102'"));
        assertEquals(before.subtract(new BigDecimal("3")), stock());
    }

    @Test
    void otherSaleScreensRecordCashSales() throws Exception {
        IdCaja c = caja(true);
        // These screens read the payment method from column 0 and the amount from column 5 of the
        // cash model.
        c.setModelMov(m(1, 0, "EF", 5, "30"));
        ok(df().GrabarVenta(fac(3, "B102", m(1)), c, cred(false)));
        ok(df().GrabarVentaTouch(fac(3, "B103", m(1)), c, cred(false)));
        ok(df().GrabarPuntoVentaRapida(fac(3, "B104", m(1)), c));
        // Each of the three screens writes one cash movement of type V for its own document.
        assertEquals("3", one("select count(*) from caja.movcaja m join ventas.facturacion f using (id_facturacion)"
                + " where m.tipo = 'V' and f.serie_facturacion in ('B102', 'B103', 'B104')"));
    }

    @Test
    void voucherSaleIsInvoicedAndItsInvoiceAnnulled() throws Exception {
        IdCaja c = caja(true);
        // The vale fields make the cash sale record voucher 9001 instead of a plain receipt.
        c.setOp_Vale(1);
        c.setId_vale(9001);
        c.setId_sucursalvale(1);
        IdFacturacion f = fac(3, "V101", m(2));
        ok(df().GrabarVentaConVale(f, c));
        // m(2) gives two lines, so the voucher stores two detail rows.
        assertEquals("2", one("select count(*) from ventas.detvale where id_vale = 9001"));
        assertEquals("2024-03-05", one("select fecha::date from ventas.vale where id_vale = 9001"), "the date of its cash movement");
        IdFacturacion inv = fac(1, "F103", m(1, 7, "1", 18, "0"));
        // op_vale 5 with id_cotizapreventa 9001 makes the invoice bill that voucher.
        inv.setOp_vale(5);
        inv.setId_cotizapreventa(9001);
        inv.setId_sucursalpreventa(1);
        String id = ok(df().GrabarFacturacion(inv, caja(false), cred(false)));
        // Invoicing moves the voucher to state 2, and a second invoice of the same voucher is
        // rejected.
        assertEquals("2", one("select id_estado from ventas.vale where id_vale = 9001"));
        IdFacturacion again = fac(1, "F104", m(1, 7, "1", 18, "0"));
        again.setOp_vale(5);
        again.setId_cotizapreventa(9001);
        again.setId_sucursalpreventa(1);
        assertTrue(df().GrabarFacturacion(again, caja(false), cred(false))[0].toString().contains("ya fue facturado"));
        IdFacturacion an = fac(1, "F103", m(0));
        an.setId_facturacion(Integer.valueOf(id));
        // Only the first element is returned for checking, so it is wrapped with an empty key to
        // reuse ok().
        ok(new Object[]{df().AnularValeVenta(an)[0], ""});
        // Annulling the invoice returns the voucher to state 1, so it can be billed again.
        assertEquals("1", one("select id_estado from ventas.vale where id_vale = 9001"));
    }

    @Test
    void invoiceInEachWay() throws Exception {
        // This line model carries the columns the direct invoice reads; the same pattern later
        // records a serial-numbered vehicle.
        DefaultTableModel directa = m(1, 19, "1", 28, "1", 6, "2", 16, "0");
        ok(df().GrabarFacturacionDirecta(fac(1, "F201", directa), caja(true), cred(false)));
        ok(df().GrabarFacturacionDirectaBloque(fac(1, "F202", m(1, 6, "2")), caja(true), cred(false)));
        ok(df().GrabarFacturacionDirectaAgro(fac(1, "F203", m(1, 18, "0")), caja(true), cred(false)));
        ok(df().GrabarFacturacionDirectaRapida(fac(1, "F204", m(1)), caja(true), cred(false)));
        IdCaja dosPagos = caja(true);
        // Two payment rows of 15 each split the 30 total.
        dosPagos.setModelMov(m(2, 5, "15", 6, "15", 8, "0", 10, "EF", 14, "1"));
        ok(df().GrabarFacturacionpreventa(fac(1, "F205", m(1)), dosPagos, cred(false)));
        ok(df().GrabarHabalitacion(fac(1, "F206", m(1)), dosPagos, cred(false)));
        ok(df().GrabarFacturacion(fac(1, "F209", m(1, 18, "0")), dosPagos, cred(false)));
        ok(df().GrabarUnidadVehicular(fac(1, "F207", m(0)), cred(true)));
        df().GrabarFacturacionImportacion(fac(1, "F208", m(1, 1, "2024-03-05", 2, "1", 3, "F208")));
        // The between range covers F201 to F208, so F209 is not counted; all eight documents,
        // including the import, are stored.
        assertEquals("8", one("select count(*) from ventas.facturacion where serie_facturacion between 'F201' and 'F208'"));
        assertEquals("t", one("select unidad_vehicular from ventas.facturacion where serie_facturacion = 'F207'"));
        // The habilitation screen writes its cash movement with type H instead of V.
        assertEquals("H", one("select m.tipo from caja.movcaja m join ventas.facturacion f using (id_facturacion)"
                + " where f.serie_facturacion = 'F206'"));
        assertEquals("1,2,1,2,1,2", one("select string_agg(d.numero, ',' order by d.id_detmovcaja) from caja.detmovcaja d"
                + " join caja.movcaja m using (id_movcaja) join ventas.facturacion f using (id_facturacion)"
                + " where f.serie_facturacion in ('F205', 'F206', 'F209')"));
    }

    @Test
    void vehicleMarkedOnItsSaleWithASerialShowsInItsPapers() throws Exception {
        // Serial 7001 for product '1' must exist before the sale can mark it as sold.
        TestDatabase.exec("INSERT INTO almacen.serie (id_serie, nro_serie, id_almacen, id_producto) VALUES (7001, 'MOTO-7001', 1, '1')");
        IdFacturacion f = fac(1, "F701", m(1, 19, "1", 28, "1", 6, "1", 16, "0"));
        f.setModelSeries(m(1, 0, "7001", 7, "1", 8, "0"));
        f.setModelDatosAdicionales(m(1, 3, "Placa", 4, "M7-001"));
        String id = ok(df().GrabarFacturacionDirecta(f, caja(true), cred(false)));
        // Op 2 edits the document just stored instead of creating a new one, with its amounts set
        // to zero.
        f.setOp(2);
        f.setId_facturacion(Integer.valueOf(id));
        f.setImp_bruto(BigDecimal.ZERO);
        f.setImp_dscto(BigDecimal.ZERO);
        f.setImp_neto(BigDecimal.ZERO);
        f.setImp_igv(BigDecimal.ZERO);
        ok(df().GrabarUnidadVehicular(f, cred(true)));
        IdSistema s = new IdSistema();
        s.setCondicion("where id_facturacion = " + id);
        // Each of the five vehicle documents must return a row that carries the serial sold.
        for (java.sql.ResultSet rs : new java.sql.ResultSet[]{df().v_info_contrato(s), df().v_actaentrega(s),
                df().v_documentoprivadoentrega(s), df().v_cartapoder(s), df().v_cartacompromiso(s)}) {
            assertTrue(rs.next());
            assertEquals("MOTO-7001", rs.getString("nro_serie"));
        }
        assertTrue(df().v_clausulaadicional(s).next());
    }

    static IdFacturacion doc(String id) {
        IdFacturacion f = fac(3, "B", m(0));
        f.setId_facturacion(Integer.valueOf(id));
        return f;
    }

    @Test
    void annulSalesNotesSummariesAndExchanges() throws Exception {
        BigDecimal before = stock();
        // The line's 4 units are sold, so the later annulment must return exactly 4.
        String id = ok(df().Grabar(fac(3, "B301", m(1, 5, "4")), caja(true)));
        IdFacturacion an = doc(id);
        an.setModelo(m(1, 5, "4"));
        assertEquals("Ok", df().AnularVenta(an)[0]);
        // Annulling restores stock to its value before the sale, and the kardex shows the exit
        // followed by a matching entry.
        assertEquals(before, stock());
        assertEquals("S 4 2024-03-05, I 4 2024-03-05", kardex("03", id));
        // All cash movements of the annulled sale end in state 0.
        assertEquals("0", one("select max(id_estado) from caja.movcaja where id_facturacion = " + id));
        // A document that is already annulled is refused by the second annulment path.
        assertTrue(df().AnularVentaofic(doc(id))[0].toString().contains("está anulado"));
        String nc = ok(df().Grabar(fac(7, "BC01", m(1)), caja(true)));
        String other = ok(df().Grabar(fac(3, "B302", m(1)), caja(true)));
        IdFacturacion notNote = doc(other);
        notNote.setModelo(m(0));
        // AnularNotaCredito checks the document type and refuses a plain receipt.
        assertTrue(df().AnularNotaCredito(notNote)[0].toString().contains("no es una nota de crédito"));
        IdFacturacion note = doc(nc);
        note.setModelo(m(1, 3, "1"));
        assertEquals("Ok", df().AnularNotaCredito(note)[0]);
        // The credit note's kardex holds two exit lines of 1 after its annulment.
        assertEquals("S 1 2024-03-05, S 1 2024-03-05", kardex("07", nc));
        assertEquals("Ok", df().AnularVentaofic(doc(other))[0]);
        assertEquals("S 1 2024-03-05", kardex("03", other));
        assertEquals("0", one("select id_estado from ventas.facturacion where id_facturacion = " + other));
        IdSistema s = new IdSistema();
        s.setRuc("20100");
        s.setFecha_ini(Date.valueOf("2024-03-05"));
        s.setFecha_fin(Date.valueOf("2024-03-05"));
        // The summary covers taxpayer 20100 for the single sales day 2024-03-05.
        assertEquals("Ok", df().GenerarResumen(s)[0]);
        String resumen = one("select max(id_resumen) from ventas.resumen");
        IdFacturacion r = new IdFacturacion();
        r.setId(Integer.parseInt(resumen));
        assertEquals("Ok", df().AnularResumen(r)[0]);
        // A second annulment of the same summary is refused.
        assertTrue(df().AnularResumen(r)[0].toString().contains("ya está anulado"));
        // Annulling the summary leaves no document linked to it.
        assertEquals("0", one("select count(*) from ventas.facturacion where id_resumen = " + resumen));
    }

    @Test
    void dispatchTakesEachDocumentOnce() throws Exception {
        String id = ok(df().Grabar(fac(3, "B401", m(1)), caja(true)));
        IdFacturacion d = doc(id);
        d.setFechaDespacho(Date.valueOf("2024-03-06"));
        d.setId_vendedor("V1");
        String despacho = ok(df().GenerarDespacho(d));
        d.setIdDespacho(Integer.parseInt(despacho));
        d.setIdSucursalDespacho(1);
        // The first addition places the document in the dispatch; the second is refused because it
        // is already in one.
        assertEquals("Ok", df().AddDocumentoDespacho(d)[0]);
        assertTrue(df().AddDocumentoDespacho(d)[0].toString().contains("ya está en un despacho"));
        d.setIdDetDespacho(Integer.parseInt(one("select id_detdespacho from ventas.detdespacho where id_facturacion = " + id)));
        assertEquals("Ok", df().QuitarDocumentoDespacho(d)[0]);
        // Removing the detail line leaves the dispatch with no documents.
        assertEquals("0", one("select count(*) from ventas.detdespacho where id_despacho = " + despacho));
    }

    @Test
    void electronicStatusesRequestsAndCustomer() throws Exception {
        String id = ok(df().Grabar(fac(1, "F501", m(1)), caja(true)));
        IdFacturacion f = doc(id);
        f.setStatus(true);
        f.setMessage("aceptada");
        f.setCodigo_sunat("0");
        assertEquals("Ok", df().UpdateStatusFacElectronica(f)[0]);
        f.setEnviado_status("ENVIADO");
        assertEquals("Ok", df().UpdateStatusFacElectronicaStatus(f)[0]);
        assertEquals("Ok", df().UpdateStatusGuiaRemision(f)[0]);
        assertEquals("Ok", df().UpdateStatusGuiaRemisionStatus(f)[0]);
        f.setEstado_comprobante("ACEPTADO");
        assertEquals("ACEPTADO", df().verificacion_comprobantes_sunat(f)[1]);
        f.setId_cliente("C1");
        f.setNOMAPE_CLIENTE("Ana Ruiz Paz");
        assertEquals("Ok", df().ActualizarClienteVenta(f)[0]);
        // One query confirms that all five updates landed on the same document row.
        assertEquals("t|ENVIADO|t|ACEPTADO|Ana Ruiz Paz", one("select concat_ws('|', sunat_status, enviado_status, guia_status,"
                + " estado_comprobante, nomape_cliente) from ventas.facturacion where id_facturacion = " + id));
        f.setUsuario_solicita("ana");
        f.setAnulacion(true);
        f.setJustificacion("error de precio");
        assertEquals("Ok", df().GenerarSolicitud(f)[0]);
        f.setId(Integer.parseInt(one("select id_solicitud from ventas.solicitudcomprobante where id_facturacion = " + id)));
        f.setCode("X9");
        f.setOp(1);
        // Op 1 authorizes the request with code X9; validation then rejects any other code.
        assertEquals("Ok", df().AurotizaSolicitudSolicitud(f)[0]);
        f.setCode("BAD");
        assertTrue(df().ValidateAurotizadSolicitud(f)[0].toString().contains("no autoriza"));
        f.setCode("X9");
        assertEquals("Ok", df().ValidateAurotizadSolicitud(f)[0]);
        f.setId_estado(5);
        assertEquals("Ok", df().ChangeStatusFacturacion(f)[0]);
        assertEquals("5", one("select id_estado from ventas.facturacion where id_facturacion = " + id));
        // Element 2 of the array returned by the summary function is the new summary's key.
        String resumen = one("select (ventas.spi_resumen('20100', '2024-03-05', '2024-03-05'))[2]");
        f.setResumen_id(resumen);
        f.setResumen_ticket("T-1");
        assertEquals("Ok", df().UpdateStatusResumenBoletas(f)[0]);
        assertEquals("T-1", one("select ticket from ventas.resumen where id_resumen = " + resumen));
    }

    @Test
    void salesRulesAndExtras() throws Exception {
        IdFacturacion f = fac(3, "B601", m(0));
        f.setImporte_obj(new BigDecimal("5000"));
        f.setId_periodo(2024);
        f.setId_mes(3);
        assertEquals("Ok", df().GrabarObejtivo(f)[0]);
        f.setModelo(m(2, 0, "V1", 2, "10", 3, "0.5", 4, "900"));
        // Saving the same goals twice still leaves 900.00 as V1's active amount.
        assertEquals("Ok", df().GrabarMetaVentas(f)[0]);
        assertEquals("Ok", df().GrabarMetaVentas(f)[0]);
        assertEquals("900.00", one("select importe_obj from ventas.metaventas where id_vendedor = 'V1' and id_estado = 1"));
        f.setId_producto("1");
        f.setCantidad(new BigDecimal("10"));
        f.setImp_dscto(new BigDecimal("2"));
        assertEquals("Ok", df().GrabarReglasDescuentos(f)[0]);
        assertEquals("5000.00|2.00", one("select (select importe_obj from ventas.objetivo where id_periodo = 2024 and id_mes = 3)"
                + " || '|' || imp_dscto from ventas.regla_descuento where id_producto = '1' and cantidad = 10"));
        f.setCantidad(BigDecimal.ZERO);
        // A discount rule with zero quantity is refused.
        assertTrue(df().GrabarReglasDescuentos(f)[0].toString().contains("mayor que cero"));
        String id = ok(df().Grabar(fac(3, "B602", m(1)), caja(true)));
        IdFacturacion item = doc(id);
        item.setItem(1);
        item.setId_producto("V7");
        item.setId_unidadventa(3);
        item.setCantidad(new BigDecimal("2"));
        item.setPrecio(new BigDecimal("4"));
        item.setActualiza_compra(true);
        assertTrue(df().GrabarCambioItem(item)[0].toString().contains("no está registrado en una sola compra vigente"));
        assertEquals("1", one("select id_producto from ventas.detfacturacion where id_facturacion = " + id));
        // Inserts purchase 9602 with the same series and number as the sale, giving the item
        // change a single matching purchase.
        TestDatabase.exec("WITH c AS (INSERT INTO compras.tbl_compra (tipo, id_compra, id_sucursal, anio, id_mes, id_comprobante,"
                + " serie, numero, fecha) SELECT 'CO', 9602, 1, 2024, 3, 3, 'B602', numdoc_facturacion, '2024-03-05'"
                + " FROM ventas.facturacion WHERE id_facturacion = " + id + " RETURNING id__compra) INSERT INTO compras.tbl_detcompra"
                + " (id__compra, item, id_producto, cantidad, precio, valor_venta, imp_igv, imp_total) SELECT id__compra, 1, '1',"
                + " 1, 5, 5, 0.9, 5.9 FROM c");
        assertEquals("Ok", df().GrabarCambioItem(item)[0]);
        assertEquals("V7|8.00", one("select id_producto || '|' || importe from ventas.detfacturacion where id_facturacion = " + id));
        // The purchase line follows the change: 2 × 4 = 8.00, IGV 8.00 × 0.18 = 1.44, total 9.44.
        assertEquals("V7|3|2.000000|4.000000|8.00|1.44|9.44", one("select concat_ws('|', id_producto, id_unimed, cantidad, precio,"
                + " valor_venta, imp_igv, imp_total) from compras.tbl_detcompra where id__compra ="
                + " (select id__compra from compras.tbl_compra where id_compra = 9602 and serie = 'B602')"));
        item.setItem(9);
        // An item number that the document lacks is refused.
        assertTrue(df().GrabarCambioItem(item)[0].toString().contains("no existe"));
        f.setDescripcion_premio("Taza");
        f.setPuntos(new BigDecimal("3"));
        assertEquals("Ok", df().GrabarPremios(f)[0]);
        f.setPremio_id(Integer.parseInt(one("select max(id_premio) from ventas.premio")));
        f.setId_cliente("C9");
        // Customer C9 has no points yet, so redeeming the prize is refused.
        assertTrue(df().GrabarCanjePuntos(f)[0].toString().contains("solo tiene 0 puntos"));
        // Grants C9 4 points so that the redemption can go through.
        one("select ventas.isp_puntos(1, null, 1, 'C9', 4, '7')");
        assertEquals("Ok", df().GrabarCanjePuntos(f)[0]);
        f.setId(Integer.parseInt(one("select max(id_canje) from ventas.canjepuntos")));
        assertEquals("Ok", df().AnularCanjePuntos(f)[0]);
        // Annulling the redemption puts C9's active points back to the 4 granted.
        assertEquals("4.00", one("select sum(puntos) from ventas.puntos where id_cliente = 'C9' and id_estado = 1"));
        EPesaje p = new EPesaje();
        p.setOp(1);
        p.setId_sucursal(1);
        p.setPeso_bruto(new BigDecimal("50"));
        p.setTara(new BigDecimal("2"));
        assertEquals("Ok", df().GrabarPesaje(p)[0]);
        // Net weight is gross less tare: 50 - 2 = 48.
        assertEquals("48.000000", one("select peso_neto from ventas.pesaje order by id_pesaje desc limit 1"));
        p.setTara(new BigDecimal("60"));
        // A tare of 60 is above the gross weight of 50 and is refused.
        assertTrue(df().GrabarPesaje(p)[0].toString().contains("excede"));
    }
}
