/*
 * Exercises DataCotizacion against the test database. A catalogue of branch, client, seller,
 * warehouse and products is inserted once, then quotations are saved through GrabarCotizacion and
 * read back through its table and ResultSet listings. Helpers build the inputs: grid makes the
 * line, material and measure tables, cotizacion fills a header for client CL9 and seller V9, and s
 * or c wrap a where clause in an IdSistema or IdCotizacion. Saved quotations are found again by
 * their observaciones text, so each test uses its own text. A save returns the single element "Ok"
 * on success; otherwise its first element carries the error message.
 */
package syronor.data.ventas;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import java.math.BigDecimal;
import java.sql.ResultSet;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import sistema.IdSistema;
import support.TestDatabase;
import static support.TestDatabase.one;
import syronor.ident.ventas.IdCotizacion;

class DataCotizacionTest {

    @BeforeAll
    static void catalogue() {
        // Each insert ends in ON CONFLICT DO NOTHING, so rows already present from an earlier run
        // or another test class do not fail the setup.
        TestDatabase.exec("INSERT INTO common.sucursal VALUES (1, 'Central') ON CONFLICT DO NOTHING;"
                + "INSERT INTO planillas.persona VALUES ('CL9', '20100', 'Ferretería Sol'), ('V9', '4455', 'Luis Vega')"
                + " ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.almacen VALUES (9, 'Principal') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.producto VALUES ('P9', 'Plancha MDF', 'UND'), ('P8', 'Tornillo', 'UND')"
                + " ON CONFLICT DO NOTHING;");
    }

    /** A grid of n columns whose one row holds "0" but at the given (column, value) pairs. */
    static DefaultTableModel grid(int n, Object... pairs) {
        DefaultTableModel m = new DefaultTableModel(0, n);
        // With no pairs the model keeps zero rows, which nuevaCotizacion relies on for a quotation
        // without lines, materials or measures. For example grid(3, 1, "x") gives the one row
        // {"0", "x", "0"}. Each even position must be an Integer column index and the count must
        // be even, or the cast or the pairs[i + 1] read throws.
        if (pairs.length > 0) {
            Object[] row = new Object[n];
            java.util.Arrays.fill(row, "0");
            for (int i = 0; i < pairs.length; i += 2) {
                row[(Integer) pairs[i]] = pairs[i + 1];
            }
            m.addRow(row);
        }
        return m;
    }

    /**
     * Wraps a where clause, written with its leading "where", in the filter object that the
     * listing methods take.
     */
    static IdSistema s(String condicion) {
        IdSistema id = new IdSistema();
        id.setCondicion(condicion);
        return id;
    }

    /**
     * Same as s, for the methods that take an IdCotizacion.
     */
    static IdCotizacion c(String condicion) {
        IdCotizacion id = new IdCotizacion();
        id.setCondicion(condicion);
        return id;
    }

    static DataCotizacion dc() {
        return new DataCotizacion(TestDatabase.entity());
    }


    /**
     * Reads row 0 by column name, so the listing must be filtered down to the quotation wanted.
     */
    static Object val(ListTableModel m, String col) {
        return m.getValueAt(0, m.findColumn(col));
    }

    /**
     * Fixed header on branch 1 with op 1, unlike the op 2 used for an update below; the three
     * tables become the lines, materials and measures.
     */
    static IdCotizacion cotizacion(String obs, DefaultTableModel lineas, DefaultTableModel mat, DefaultTableModel med) {
        IdCotizacion id = new IdCotizacion();
        id.setOp(1);
        id.setId_sucursal(1);
        id.setFecha("2024-05-10");
        id.setId_cliente("CL9");
        id.setId_vendedor("V9");
        id.setImp_dscto(BigDecimal.ZERO);
        id.setImp_igv(new BigDecimal("18.00"));
        id.setImp_total(new BigDecimal("118.00"));
        id.setObservaciones(obs);
        id.setId_estado(1);
        id.setId_usuario("U1");
        id.setModelo(lineas);
        id.setModelMateriales(mat);
        id.setModelMedidas(med);
        return id;
    }

    /**
     * Takes the first row matching the observaciones text, so that text has to be unique in the
     * table; the id column comes back as a Long.
     */
    static long idCotizacion(String obs) {
        return (Long) val(dc().V_CABCOTIZACION(s("where observaciones = '" + obs + "'")), "id_cotizapreventa");
    }

    static long nuevaCotizacion(String obs) {
        // The three grids have columns but no rows, so only a header is saved.
        assertArrayEquals(new Object[]{"Ok"}, dc().GrabarCotizacion(cotizacion(obs, grid(27), grid(15), grid(14))));
        return idCotizacion(obs);
    }

    @Test
    void grabarCotizacionStoresHeaderLinesMaterialsAndMeasures() throws Exception {
        // Columns not listed stay "0"; product P9 and the quantity later asserted as 2 come from
        // this row.
        DefaultTableModel lineas = grid(27, 0, "1", 1, "01", 2, "P9", 3, "Plancha 18mm", 5, "2", 6, "1", 7, "50.00",
                9, "118.00", 11, "1", 12, "1", 19, "1", 22, "18.00", 24, "1", 26, "1");
        DefaultTableModel mat = grid(15, 0, "1", 2, "Tornillo", 3, "8", 4, "0.50", 6, "P8", 7, "1", 8, "1", 9, "1", 10, "1",
                11, "P9", 12, "1", 13, "1");
        DefaultTableModel med = grid(14, 0, "1", 1, "2", 3, "50.00", 5, "1.20", 6, "2.40", 7, "1", 8, "P9", 9, "1", 10, "1", 12, "1");
        assertArrayEquals(new Object[]{"Ok"}, dc().GrabarCotizacion(cotizacion("COT-A", lineas, mat, med)));
        long id = idCotizacion("COT-A");

        ListTableModel cab = dc().V_CABCOTIZACION(s("where id_cotizapreventa = " + id));
        assertEquals("Ferretería Sol", val(cab, "cliente"));
        assertEquals("Luis Vega", val(cab, "vendedor"));
        // BigDecimal equality includes scale, so the stored total must come back as 118.00 and not
        // as 118.
        assertEquals(new BigDecimal("118.00"), val(cab, "imp_total"));
        assertEquals("PENDIENTE", val(cab, "estado"));
        ListTableModel det = dc().v_detcotizaprevente(c("where id_cotizapreventa = " + id));
        assertEquals(1, det.getRowCount());
        assertEquals("Plancha MDF", val(det, "producto"));
        // compareTo ignores scale, so 2 matches however many decimals the column returns.
        assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) val(det, "cantidad")));
        // The stored amounts come back as text with four decimals: 8 from the materials row, and
        // 2.8800, which is 1.20 × 2.40, the values at columns 5 and 6 of the measures row.
        assertEquals("8.0000", one("select cantidad from ventas.composicion where id_cotizapreventa = " + id));
        assertEquals("2.8800", one("select area from ventas.unidadesitems where id_cotizapreventa = " + id));

        // A ResultSet starts before its first row, so next() both proves a row exists and moves
        // onto it.
        ResultSet rs = dc().V_CABCOTIZACION_R(c("where id_cotizapreventa = " + id));
        assertTrue(rs.next());
        assertEquals("COT-A", rs.getString("observaciones"));
        rs = dc().V_CABCOTIZACIONPNL_R(c("where id_cotizapreventa = " + id));
        assertTrue(rs.next());
        assertEquals(1, rs.getInt("items"));
    }

    @Test
    void aLineThatRepeatsItsItemRollsTheQuotationBack() {
        DefaultTableModel lineas = grid(27, 0, "1", 1, "02", 2, "P9", 3, "Texto", 24, "1");
        // Appends a copy of the first row, so both lines carry identical values.
        lineas.addRow(lineas.getDataVector().get(0).toArray());
        Object[] r = dc().GrabarCotizacion(cotizacion("COT-DUP", lineas, grid(15), grid(14)));
        // The failure comes back as a message, in English or Spanish depending on the database's
        // language, rather than as an exception.
        assertTrue(r[0].toString().contains("duplicate key") || r[0].toString().contains("llave duplicada"), r[0].toString());
        // No header remains either, so the header insert was undone together with the failing
        // lines.
        assertEquals(0, dc().V_CABCOTIZACION(s("where observaciones = 'COT-DUP'")).getRowCount());
    }

    @Test
    void anUpdateNeedsAPendingQuotation() {
        IdCotizacion id = cotizacion("COT-X", grid(27), grid(15), grid(14));
        id.setOp(2);
        // An id taken to be absent, so the update finds no pending quotation.
        id.setId_cotizapreventa(999999L);
        Object[] r = dc().GrabarCotizacion(id);
        assertTrue(r[0].toString().contains("no existe o ya no está pendiente"), r[0].toString());
    }

    @Test
    void seguimientoIsListedAndRefusedOnceAnnulled() {
        long id = nuevaCotizacion("COT-SEG");
        // A follow-up entry tied to the saved quotation; the same object is sent again after the
        // annulment to check the refusal.
        IdCotizacion g = new IdCotizacion();
        g.setOp(1);
        g.setId_cotizapreventa(id);
        g.setId_sucursal(1);
        g.setFecha("2024-05-12");
        g.setObservaciones("Llamar el lunes");
        g.setId_estado(1);
        g.setId_usuario("U1");
        assertArrayEquals(new Object[]{"Ok"}, dc().GrabarSeguimiento(g));
        ListTableModel t = dc().v_seguimientocotizacion(s("where id_cotizapreventa = " + id));
        assertEquals("Llamar el lunes", val(t, "observaciones"));
        assertEquals("Ferretería Sol", val(t, "cliente"));

        IdCotizacion a = new IdCotizacion();
        a.setId_cotizapreventa(id);
        a.setId_sucursal(1);
        // Annulling needs only the quotation id and branch.
        assertArrayEquals(new Object[]{"Ok"}, dc().AnularCotizacion(a));
        assertEquals("ANULADO", val(dc().V_CABCOTIZACION(s("where id_cotizapreventa = " + id)), "estado"));
        // Once the state is ANULADO, a second annulment and a new follow-up are both refused with
        // messages.
        assertTrue(dc().AnularCotizacion(a)[0].toString().contains("ya está anulado"));
        assertTrue(dc().GrabarSeguimiento(g)[0].toString().contains("no existe o está anulada"));
    }

    @Test
    void listsValidityAndDeliveryTimes() throws Exception {
        // ON CONFLICT lets reruns pass; the count of 2 below assumes these are the only delivery
        // times.
        TestDatabase.exec("INSERT INTO ventas.validezcotiza VALUES (1, '15 días', 15) ON CONFLICT DO NOTHING;"
                + "INSERT INTO ventas.tiempoentrega VALUES (1, 'Inmediata', 0), (2, 'Una semana', 7) ON CONFLICT DO NOTHING;");
        // The expected value is boxed as Integer 15, so the column must come back as an Integer;
        // DataPreventa has to give the same validity listing.
        assertEquals(15, val(dc().V_VALIDESCOTIZA(s("where id_validez = 1")), "dias"));
        assertEquals(15, val(new DataPreventa(TestDatabase.entity()).V_VALIDESCOTIZA(s("where id_validez = 1")), "dias"));
        // An empty condition lists every row.
        ResultSet rs = dc().V_VALIDESCOTIZA_R(s(""));
        assertTrue(rs.next());
        assertEquals(2, dc().V_TIEMPOENTREGA(s("")).getRowCount());
        rs = dc().V_TIEMPOENTREGA_R(s("where dias = 7"));
        assertTrue(rs.next());
        assertEquals("Una semana", rs.getString("descripcion"));
    }
}
