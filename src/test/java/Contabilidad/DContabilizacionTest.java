/*
 * Checks that posting a month's sales documents for the auxiliary "Ventas 13" turns them into
 * journal entries, and that reset makes them pending again. It also checks that posting is refused
 * when there is no open process or no account interface. Setup seeds process 1203 for year 2032
 * and three amount fields mapped to accounts 1212, 40111 and 7011 under operation 1231. It also
 * seeds five invoices, of which only some qualify. mes builds the request for a year and month,
 * and pendientes counts what fn_pendientescontabilizar still reports for 2032. The first test
 * resets what it posts, which leaves month 5 pending as it was found.
 */
package Contabilidad;

import static Contabilidad.DPlanCuentasTest.*;
import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import java.sql.ResultSet;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import support.TestDatabase;

/** Posting the sales documents of company 13 (process 1203, 2032) through auxiliary "Ventas 13". */
class DContabilizacionTest {

    /**
     * Id of the auxiliary "Ventas 13", looked up after setup because the insert does not give one.
     */
    static int aux;

    @BeforeAll
    static void auxiliar() {
        catalogo();
        // Only vouchers 1 and 7 are linked to the auxiliary, so May has two pending documents:
        // F13-3 has state 0 and B13-4 is voucher 3. F13-5 falls in June and uses operation 1299,
        // which has no interface rows. Field 1231 (total) goes to the debit of 1212, while 1232
        // and 1233 go to the credit of 40111 and 7011.
        TestDatabase.exec("INSERT INTO contabilidad.proceso_contable VALUES (1203, 2032, 13, 'Ejercicio 2032');"
                + "INSERT INTO common.comprobante VALUES (1, 'Factura', '01'), (3, 'Boleta', '03'), (7, 'Nota de crédito', '07')"
                + " ON CONFLICT DO NOTHING;"
                + "INSERT INTO contabilidad.campo_config VALUES (1231, NULL, 'imp_total', 'Total'), (1232, NULL, 'imp_igv', 'IGV'),"
                + " (1233, NULL, 'imp_neto', 'Neto');"
                + "INSERT INTO contabilidad.auxiliar (descripcion, id_subdiario, id_empresa) VALUES ('Ventas 13', 1201, 13);"
                + "INSERT INTO contabilidad.auxiliar_documento SELECT id_auxillar, c, 13, 1 FROM contabilidad.auxiliar, unnest('{1,7}'::int[]) c"
                + " WHERE descripcion = 'Ventas 13';"
                + "INSERT INTO contabilidad.plan_cuenta (id_proceso, codigo, descripcion, id_empresa) VALUES (1203, '1212', 'Facturas', 13),"
                + " (1203, '40111', 'IGV', 13), (1203, '7011', 'Ventas', 13);"
                + "INSERT INTO contabilidad.interface_cuenta (id_operacion, id_campo, id_cuentadebe, id_cuentahaber)"
                + " SELECT 1231, f, CASE WHEN f = 1231 THEN p.id_plancuenta END, CASE WHEN f <> 1231 THEN p.id_plancuenta END"
                + " FROM contabilidad.plan_cuenta p JOIN (VALUES (1231, '1212'), (1232, '40111'), (1233, '7011')) x(f, c) ON c = p.codigo"
                + " WHERE p.id_proceso = 1203;"
                + "INSERT INTO ventas.facturacion (id_sucursal, id_comprobante, serie_facturacion, numdoc_facturacion, fecha_venta, imp_neto,"
                + " imp_igv, imp_total, id_operacion, id_estado) VALUES (1, 1, 'F13', '1', '2032-05-10', 100, 18, 118, 1231, 1),"
                + " (1, 7, 'F13', '2', '2032-05-11', 50, 9, 59, 1231, 1), (1, 1, 'F13', '3', '2032-05-12', 10, 1.8, 11.8, 1231, 0),"
                + " (1, 3, 'B13', '4', '2032-05-12', 10, 1.8, 11.8, 1231, 1), (1, 1, 'F13', '5', '2032-06-01', 10, 1.8, 11.8, 1299, 1)");
        // Column 0 of v__auxiliar holds the auxiliary id that every request built by mes carries.
        aux = (Integer) new DataAuxiliar(TestDatabase.entity()).v__auxiliar(where("where descripcion = 'Ventas 13'")).getValueAt(0, 0);
    }

    static EContabilizacion mes(int anio, int mes) {
        EContabilizacion c = new EContabilizacion();
        c.setAnio(anio);
        c.setId_mes(mes);
        c.setId_auxillar(aux);
        // Company 13 matches the auxiliary, process and invoices seeded above.
        c.setId_empresa(13);
        c.setId_usuario(1);
        return c;
    }

    static int pendientes(int mes) {
        return new DContabilizacion(TestDatabase.entity()).fn_pendientescontabilizar(mes(2032, mes)).getRowCount();
    }

    @Test
    void postingTurnsPendingDocumentsIntoEntriesAndResetUndoesIt() {
        assertEquals(2, pendientes(5));
        assertArrayEquals(new Object[]{"Ok"}, new DContabilizacion(TestDatabase.entity()).processAllJobs(mes(2032, 5)));
        assertEquals(0, pendientes(5));
        EConfiguracion_Cuenta c = new EConfiguracion_Cuenta();
        c.setOp(1);
        c.setId_auxillar(aux);
        c.setId_proceso(1203);
        ListTableModel t = new DAsiento__Contable(TestDatabase.entity()).list_consultarasientos_detallado(c);
        // Two documents with three amount lines each give 6 detail rows. F13-1 debits 118 to 1212,
        // and the credit note F13-2 swaps the side, so its first line at row 3 credits 59 to 1212.
        assertEquals(6, t.getRowCount());
        assertEquals("1212", val(t, 0, "codigo"));
        eq("118", val(t, 0, "debe"));
        assertEquals("1212", val(t, 3, "codigo"));
        eq("59", val(t, 3, "haber"));
        // One header per posted document, hence 2 entries.
        assertEquals(2, new DAsiento__Contable(TestDatabase.entity()).list_consultarAsientos(c).getRowCount());
        // After reset both May documents are pending again and no entry is left for the auxiliary.
        assertArrayEquals(new Object[]{"Ok"}, new DContabilizacion(TestDatabase.entity()).resetAllJobs(mes(2032, 5)));
        assertEquals(2, pendientes(5));
        assertEquals(0, new DAsiento__Contable(TestDatabase.entity()).list_consultarAsientos(c).getRowCount());
    }

    @Test
    void postingIsRefusedWithoutAnOpenProcessOrAnInterface() {
        // Year 2040 has no process, so nothing is posted and the message names the year.
        Object[] r = new DContabilizacion(TestDatabase.entity()).processAllJobs(mes(2040, 5));
        assertTrue(r[0].toString().contains("No hay proceso contable abierto del año 2040"), r[0].toString());
        // June's only pending document uses operation 1299, which has no interface accounts; the
        // refusal leaves it pending.
        r = new DContabilizacion(TestDatabase.entity()).processAllJobs(mes(2032, 6));
        assertTrue(r[0].toString().contains("La operación 1299 del documento F13-5 no tiene cuentas"), r[0].toString());
        assertEquals(1, pendientes(6));
    }

    @Test
    void listsTheAccountingProcesses() throws Exception {
        ResultSet rs = new DProceso__Contable(TestDatabase.entity()).v__proceso__contable_r(where("where id_proceso = 1203"));
        assertTrue(rs.next());
        assertEquals(2032, rs.getInt("anio"));
    }
}
