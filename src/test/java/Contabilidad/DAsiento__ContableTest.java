package Contabilidad;

import static Contabilidad.DPlanCuentasTest.*;
import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import java.math.BigDecimal;
import java.sql.Date;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import support.TestDatabase;
import static support.TestDatabase.one;

/** Entries of process 1201 (2031); the books read process 1202 (2030), where only booksOfTheYear writes. */
class DAsiento__ContableTest {

    /**
     * The c accounts belong to process P (1201) and the b accounts to process 1202, so entries
     * written by one test never reach the books read by another.
     */
    static long c12, c40, c70, b12, b40, b70;

    @BeforeAll
    static void cuentas() {
        // This is called directly because the @BeforeAll of DPlanCuentasTest does not run for this
        // class; its ON CONFLICT DO NOTHING inserts make the repeat harmless.
        catalogo();
        c12 = nuevaCuenta(P, "1212", "Facturas por cobrar");
        c40 = nuevaCuenta(P, "40111", "IGV");
        c70 = nuevaCuenta(P, "7011", "Ventas de mercaderías");
        b12 = nuevaCuenta(1202, "1212", "Facturas por cobrar");
        b40 = nuevaCuenta(1202, "40111", "IGV");
        b70 = nuevaCuenta(1202, "7011", "Ventas de mercaderías");
        // This is the level-2 parent of 1212 in process 1202. The level-2 diary shows its name,
        // and the PLE chart lists it first among the four 1202 accounts.
        nuevaCuenta(1202, "12", "Cuentas por cobrar comerciales");
    }

    /** A line as the entry grid holds it (24 columns). */
    static Object[] linea(long cuenta, String doc, String debe, String haber) {
        Object[] r = new Object[24];
        // Every column not set below holds an empty string rather than null.
        java.util.Arrays.fill(r, "");
        // Column 6 is the debit, 7 the credit, 10 the account id and 12 the line text.
        r[2] = "1"; r[3] = doc; r[6] = debe; r[7] = haber; r[10] = cuenta; r[11] = "0"; r[12] = "Venta";
        // Column 13 takes whichever side is not the literal "0", so an absent side must be passed
        // as exactly "0".
        r[13] = debe.equals("0") ? haber : debe; r[15] = "1"; r[17] = "1"; r[18] = "0";
        return r;
    }

    /** A sale of 1000 + IGV 180 to be collected, dated on the given day. */
    static EAsiento__Contable venta(int proceso, String fecha, String doc, String total, long... c) {
        // divide has no scale, so the total must divide exactly by 1.18 or this throws. For
        // example, 1180 gives a net of 1000 and IGV of 180, and 0.59 gives 0.5 and 0.09.
        BigDecimal t = new BigDecimal(total), neto = t.divide(new BigDecimal("1.18"));
        DefaultTableModel m = new DefaultTableModel(0, 24);
        m.addRow(linea(c[0], doc, total, "0"));
        m.addRow(linea(c[1], doc, "0", t.subtract(neto).toString()));
        m.addRow(linea(c[2], doc, "0", neto.toString()));
        EAsiento__Contable a = new EAsiento__Contable();
        a.setOp(1);
        a.setId_proceso(proceso);
        a.setSubddiarioId(1201);
        // The fecha must be "yyyy-MM-dd"; year and month are cut from it.
        a.setAnio(Integer.parseInt(fecha.substring(0, 4)));
        a.setId_mes(Integer.parseInt(fecha.substring(5, 7)));
        a.setFecha_contable(Date.valueOf(fecha));
        a.setFechadoc_das(Date.valueOf(fecha));
        a.setId_sucursal(1);
        a.setId_empresa(E);
        a.setId_moneda(1);
        a.setTipo_cambio(BigDecimal.ONE);
        // Both header totals equal the total so the entry balances; the refused-entries test
        // breaks this on purpose.
        a.setDebe_asi(t);
        a.setHaber_asi(t);
        a.setResponsable("Ana");
        a.setGlosa("Venta " + doc);
        a.setModelo(m);
        return a;
    }

    static EConfiguracion_Cuenta consulta(int op, int proceso) {
        EConfiguracion_Cuenta c = new EConfiguracion_Cuenta();
        c.setOp(op);
        c.setId_proceso(proceso);
        c.setId_empresa(E);
        c.setCondicion("");
        return c;
    }

    /**
     * Returns 0 when no entry matches. The refused-entries test relies on this to show nothing was
     * saved.
     */
    static long idAsiento(String serie, String numero) {
        EConfiguracion_Cuenta c = consulta(0, P);
        c.setId_comprobante(1);
        c.setSerie(serie);
        c.setNumero(numero);
        ListTableModel t = new DAsiento__Contable(TestDatabase.entity()).list_asientocontable(c);
        return t.getRowCount() == 0 ? 0 : (Long) val(t, 0, "id_asiento");
    }

    @Test
    void grabarRecordsTheEntryWithItsLines() throws Exception {
        EAsiento__Contable v = venta(P, "2031-03-10", "F001-501", "1180", c12, c40, c70);
        // The debit line's amounts are given as grouped text ("1,180.00"), and the save must still
        // answer "Ok".
        v.getModelo().setValueAt("1,180.00", 0, 6);
        v.getModelo().setValueAt("1,180.00", 0, 13);
        assertArrayEquals(new Object[]{"Ok"}, new DAsiento__Contable(TestDatabase.entity()).Grabar(v));
        EConfiguracion_Cuenta c = consulta(1, P);
        c.setId_asiento(idAsiento("F001", "501"));
        ListTableModel a = new DAsiento__Contable(TestDatabase.entity()).fn_get_asiento_contable(c);
        assertEquals("Venta F001-501", val(a, 0, "glosa"));
        assertEquals("Ventas", val(a, 0, "subdiario"));
        eq("1180", val(a, 0, "haber"));
        ListTableModel d = new DAsiento__Contable(TestDatabase.entity()).list_detalle_asiento(c);
        assertEquals(3, d.getRowCount());
        assertEquals("40111", val(d, 1, "codigo"));
        eq("180", val(d, 1, "haber"));
        // The entry id is passed as the movement id. Op 1 lists 1 line and op 2 lists 2, matching
        // the sale's one debit line and two credit lines.
        c.setId_movasientos(c.getId_asiento());
        assertEquals(1, new DAsiento__Contable(TestDatabase.entity()).list_detalle_op(c).getRowCount());
        c.setOp(2);
        assertEquals(2, new DAsiento__Contable(TestDatabase.entity()).list_detalle_op(c).getRowCount());
        ListTableModel l = new DAsiento__Contable(TestDatabase.entity()).list_consultarAsientos(consulta(1, P));
        // Other tests also save to process P, so only lower bounds hold here.
        assertTrue(l.getRowCount() >= 1);
        assertTrue(new DAsiento__Contable(TestDatabase.entity()).list_consultarasientos_detallado(consulta(1, P)).getRowCount() >= 3);
        // 0.59 splits into 0.5 net and 0.09 IGV; its debit line must be stored with tipo_das "D".
        new DAsiento__Contable(TestDatabase.entity()).Grabar(venta(P, "2031-03-10", "F001-505", "0.59", c12, c40, c70));
        assertEquals("D", one("select tipo_das from contabilidad.detalle_asiento where serie = 'F001' and numero = '505' and debe = 0.59"));
    }

    /**
     * Returns null when the id is not in the listing.
     */
    static Integer estado(ListTableModel t, long id) {
        for (int i = 0; i < t.getRowCount(); i++) {
            if ((Long) val(t, i, "id_asiento") == id) {
                return (Integer) val(t, i, "id_estado");
            }
        }
        return null;
    }

    @Test
    void anularAsientoLeavesItOutOfTheRegisteredOnes() {
        new DAsiento__Contable(TestDatabase.entity()).Grabar(venta(P, "2031-03-11", "F001-502", "118", c12, c40, c70));
        EConfiguracion_Cuenta c = consulta(1, P);
        c.setId_asiento(idAsiento("F001", "502"));
        assertEquals("Ok", new DAsiento__Contable(TestDatabase.entity()).fn_anularAsiento(c)[0]);
        // Op 1 lists only registered entries, so the annulled one is gone. Op 2 still shows it,
        // with id_estado 0.
        assertNull(estado(new DAsiento__Contable(TestDatabase.entity()).list_consultarAsientos(consulta(1, P)), c.getId_asiento()));
        assertEquals(0, estado(new DAsiento__Contable(TestDatabase.entity()).list_consultarAsientos(consulta(2, P)), c.getId_asiento()));
        // Annulling twice is refused with a message, not repeated.
        Object[] r = new DAsiento__Contable(TestDatabase.entity()).fn_anularAsiento(c);
        assertTrue(r[0].toString().contains("ya está anulado"), r[0].toString());
    }

    @Test
    void refusedEntriesLeaveNothing() {
        // All three refusals use document F001-503, and the final check proves none of them left
        // an entry.
        EAsiento__Contable a = venta(P, "2031-03-12", "F001-503", "118", c12, c40, c70);
        a.setHaber_asi(new BigDecimal("100"));
        Object[] r = new DAsiento__Contable(TestDatabase.entity()).Grabar(a);
        assertTrue(r[0].toString().contains("El asiento no cuadra"), r[0].toString());
        // 999999 stands for an account id with no row.
        r = new DAsiento__Contable(TestDatabase.entity()).Grabar(venta(P, "2031-03-12", "F001-503", "118", c12, c40, 999999));
        assertTrue(r[0].toString().contains("La cuenta 999999 no existe"), r[0].toString());
        a = venta(P, "2031-03-12", "F001-503", "118", c12, c40, c70);
        a.setModelo(new DefaultTableModel(0, 24));
        // An empty grid is answered with "0" instead of "Ok".
        assertEquals("0", new DAsiento__Contable(TestDatabase.entity()).Grabar(a)[0]);
        assertEquals(0, idAsiento("F001", "503"));
    }

    /**
     * Always reads process 1202; id_mes is set to the last month of the range.
     */
    static EConfiguracion_Cuenta libro(int op, int nivel, int mesini, int mesfin) {
        EConfiguracion_Cuenta c = consulta(op, 1202);
        c.setNivel(nivel);
        c.setId_mesinicial(mesini);
        c.setId_mesfinal(mesfin);
        c.setId_mes(mesfin);
        return c;
    }

    @Test
    void booksOfTheYear() {
        // Only this test writes to process 1202, so the counts below are exact: two sales of three
        // lines each give 6 diary rows.
        new DAsiento__Contable(TestDatabase.entity()).Grabar(venta(1202, "2030-03-10", "F002-1", "1180", b12, b40, b70));
        new DAsiento__Contable(TestDatabase.entity()).Grabar(venta(1202, "2030-04-05", "F002-2", "590", b12, b40, b70));
        assertEquals(6, new DAsiento__Contable(TestDatabase.entity()).v__diario__general(where("where id_proceso = 1202")).getRowCount());
        // At level 2 the March lines roll up into 12, 40 and 70, and row 0 shows the parent's
        // name.
        ListTableModel t = new DAsiento__Contable(TestDatabase.entity()).list_diario(libro(1, 2, 3, 3));
        assertEquals(3, t.getRowCount());
        assertEquals("Cuentas por cobrar comerciales", val(t, 0, "cuenta"));
        t = new DAsiento__Contable(TestDatabase.entity()).list_diario(libro(2, 2, 3, 4));
        assertEquals("40", val(t, 1, "codigo"));
        // IGV for March and April: 180 + 90 = 270.
        eq("270", val(t, 1, "haber"));
        t = new DAsiento__Contable(TestDatabase.entity()).list__libromayor(libro(0, 2, 4, 4));
        assertEquals(3, t.getRowCount());
        // The April ledger carries March forward: 1180 + 590 = 1770.
        eq("1770", val(t, 0, "saldo"));
        EConfiguracion_Cuenta c = libro(0, 2, 3, 4);
        // "D" keeps only debit-balance accounts, which here is 12 alone.
        c.setTipo_das("D");
        t = new DAsiento__Contable(TestDatabase.entity()).list_balancecomprobancion(c);
        assertEquals(1, t.getRowCount());
        eq("1770", val(t, 0, "saldo_deudor"));
        c.setTipo_das("");
        assertEquals(3, new DAsiento__Contable(TestDatabase.entity()).list_balancecomprobancion(c).getRowCount());
        c.setF_inicio(Date.valueOf("2030-01-01"));
        c.setF_fin(Date.valueOf("2030-12-31"));
        t = new DAsiento__Contable(TestDatabase.entity()).list__balance__general(c);
        assertEquals("ACTIVO", val(t, 0, "rubro"));
        eq("1770", val(t, 0, "saldo"));
        eq("270", val(t, 1, "saldo"));
        assertEquals("Resultado del ejercicio", val(t, 2, "cuenta"));
        // The year's result is the two net sales, 1000 + 500 = 1500.
        eq("1500", val(t, 2, "saldo"));
        c.setOp(1);
        c.setId_plancuenta(b12);
        t = new DAsiento__Contable(TestDatabase.entity()).list_analisis_cuenta(c);
        assertEquals("F002-2", val(t, 1, "documento"));
        // The saldo is running: 1180 after F002-1, then 1770 after F002-2.
        eq("1770", val(t, 1, "saldo"));
        c.setOp(2);
        c.setFec_desde(Date.valueOf("2030-03-01"));
        c.setFec_hasta(Date.valueOf("2030-03-31"));
        // With op 2 the date range limits the lines to March, leaving only F002-1.
        assertEquals(1, new DAsiento__Contable(TestDatabase.entity()).list_analisis_cuenta(c).getRowCount());
        c.setOp(1);
        c.setCondicion("401");
        assertEquals(2, new DAsiento__Contable(TestDatabase.entity()).list__busqueda__x__cuenta(c).getRowCount());
        c.setOp(2);
        // Op 2 matches the text against the description rather than the code.
        c.setCondicion("mercader");
        assertEquals("7011", val(new DAsiento__Contable(TestDatabase.entity()).list__busqueda__x__cuenta(c), 0, "codigo"));
    }

    @Test
    void pleBooksOfAMonth() {
        new DAsiento__Contable(TestDatabase.entity()).Grabar(venta(P, "2031-05-20", "F001-504", "118", c12, c40, c70));
        EConfiguracion_Cuenta c = consulta(0, P);
        c.setId_mes(5);
        // May 2031 holds only F001-504, so the PLE diary has its three lines.
        ListTableModel t = new DAsiento__Contable(TestDatabase.entity()).list__ple__librodiario(c);
        assertEquals(3, t.getRowCount());
        // The period is year, month and "00".
        assertEquals("20310500", val(t, 0, "periodo"));
        assertEquals("M000000002", val(t, 1, "correlativo"));
        assertEquals("20/05/2031", val(t, 0, "fecha_contable"));
        t = new DAsiento__Contable(TestDatabase.entity()).list__ple__libromayor(c);
        assertEquals("1212", val(t, 0, "codigo"));
        assertEquals("7011", val(t, 2, "codigo"));
        t = new DAsiento__Contable(TestDatabase.entity()).list__ple__plancontable(libro(0, 0, 5, 5));
        assertEquals(4, t.getRowCount());
        assertEquals("12", val(t, 0, "codigo"));
        assertEquals("01", val(t, 0, "plan"));
    }

    static EConfiguracion_Cuenta registro(int op, String condicion) {
        // Process 0; the registers are filtered by year, month, date range and the serie
        // condition.
        EConfiguracion_Cuenta c = consulta(op, 0);
        c.setAnio(2030);
        c.setId_mes(7);
        c.setFecha_ini(Date.valueOf("2030-07-01"));
        c.setFecha_fin(Date.valueOf("2030-07-31"));
        c.setCondicion(condicion);
        return c;
    }

    @Test
    void salesAndPurchasesRegisters() {
        // The comprobante rows match those inserted in DContabilizacionTest, hence ON CONFLICT.
        // The boleta has id_estado 0.
        TestDatabase.exec("INSERT INTO common.comprobante VALUES (1, 'Factura', '01'), (3, 'Boleta', '03'), (7, 'Nota de crédito', '07')"
                + " ON CONFLICT DO NOTHING;"
                + "INSERT INTO ventas.facturacion (id_sucursal, id_comprobante, serie_facturacion, numdoc_facturacion, fecha_venta, imp_neto,"
                + " imp_igv, imp_total, dni_cliente, nomape_cliente, id_moneda, id_estado) VALUES"
                + " (1, 1, 'F712', '1', '2030-07-05', 100, 18, 118, '20100100101', 'Comercial Sur', 1, 1),"
                + " (1, 7, 'F712', '2', '2030-07-06', 50, 9, 59, '20100100101', 'Comercial Sur', 1, 1),"
                + " (1, 3, 'B712', '3', '2030-07-07', 10, 1.8, 11.8, '44556677', 'Luis Paz', 1, 0);"
                + "INSERT INTO compras.tbl_compra (tipo, id_compra, id_sucursal, anio, id_mes, fecha, id_comprobante, serie, numero,"
                + " valor_venta, imp_igv, imp_total) VALUES ('CO', 712, 1, 2030, 7, '2030-07-06', 1, 'F712', '77', 200, 36, 236)");
        ListTableModel t = new DAsiento__Contable(TestDatabase.entity()).list_ConsultarLibroVenta(registro(1, "where serie in ('F712', 'B712')"));
        assertEquals(3, t.getRowCount());
        // The credit note (type 7) is reported negative, and the boleta with id_estado 0 is
        // reported with total 0.
        eq("-59", val(t, 1, "total"));
        eq("0", val(t, 2, "total"));
        t = new DAsiento__Contable(TestDatabase.entity()).list_ConsultarLibroVenta(registro(2, "where serie = 'F712' and id_comprobante = 1"));
        eq("18", val(t, 0, "igv"));
        t = new DAsiento__Contable(TestDatabase.entity()).v__registrocontableventas__ple(registro(1, "where serie in ('F712', 'B712')"));
        assertEquals("01", val(t, 0, "tipo_comprobante"));
        // This is the first sale, to an 11-digit client number.
        assertEquals("6", val(t, 0, "tipo_doc"));
        // The boleta with id_estado 0 carries PLE estado "2".
        assertEquals("2", val(t, 2, "estado"));
        t = new DAsiento__Contable(TestDatabase.entity()).list_ConsultarLibroCompras(registro(1, "where serie = 'F712'"));
        eq("236", val(t, 0, "total"));
        assertEquals(1, new DAsiento__Contable(TestDatabase.entity()).list_ConsultarLibroCompras(registro(2, "where serie = 'F712'")).getRowCount());
        t = new DAsiento__Contable(TestDatabase.entity()).v__registrocontableCompras__ple(registro(1, "where serie = 'F712'"));
        assertEquals("20300700", val(t, 0, "periodo"));
        eq("36", val(t, 0, "igv"));
        t = new DAsiento__Contable(TestDatabase.entity()).v__registrocontableCompras__simplificado__ple(registro(2, "where serie = 'F712'"));
        assertEquals("06/07/2030", val(t, 0, "fecha_emision"));
    }
}
