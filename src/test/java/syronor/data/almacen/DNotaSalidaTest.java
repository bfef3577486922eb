/*
 * Tests warehouse exit notes through DNotaSalida: a note that takes stock and whose annulment
 * gives it back, refusal on short stock, direct exits with measures, and a direct exit on credit
 * with its instalments. Notes are built the way the screens fill them, as an IdNotaSalida carrying
 * a 29-column lines grid plus grids for series and measures. Stock is read back through
 * DataAlmacenTest.stock, while kardex, serie and credit rows are checked with plain SQL through
 * TestDatabase.one. A single static setup seeds warehouses 611 and 612, the products, the client,
 * a box unit and one serial number.
 */
package syronor.data.almacen;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sistema.IdSistema;

import support.TestDatabase;

import syronor.ident.almacen.IdNotaSalida;
import syronor.ident.creditos.IdCreditos;

class DNotaSalidaTest {

    @BeforeAll
    static void catalogue() {
        // The quantities seeded are the stock the tests start from: 20 of A61, 5 of A63 and 5 of
        // N611 in 611, and 1000 each of A62 and A61 in 612; A61 also gets unit 2 (a box) worth 2
        // units and serial 6110.
        TestDatabase.exec("INSERT INTO almacen.almacen (id_almacen, descripcion, id_sucursal) VALUES (611, 'Notas 611', 1), (612, 'Notas 612', 1)"
                + " ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.producto VALUES ('A61', 'Tornillo', 'UND'), ('A62', 'Tuerca', 'UND'), ('A63', 'Clavo', 'KG'), ('N611', 'Perno', 'UND')"
                + " ON CONFLICT DO NOTHING;"
                + "INSERT INTO planillas.persona VALUES ('C611', '20611', 'Obras SAC') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.unidad_medida VALUES (2, 'Caja', 'CJA') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.det_producto (id_producto, id_unimed, val_unidad) VALUES ('A61', 2, 2);"
                + "SELECT almacen.spi_actualizar_existencias(5, 611, 'A61', 1, 20, 0), almacen.spi_actualizar_existencias(5, 611, 'A63', 1, 5, 0),"
                + " almacen.spi_actualizar_existencias(5, 611, 'N611', 1, 5, 0), almacen.spi_actualizar_existencias(5, 612, 'A62', 1, 1000, 0),"
                + " almacen.spi_actualizar_existencias(5, 612, 'A61', 1, 1000, 0);"
                + "INSERT INTO almacen.serie (id_serie, nro_serie, id_almacen, id_producto) VALUES (6110, 'SN-611', 611, 'A61');");
    }

    /**
     * A fresh data object per call, each from the shared test settings.
     */
    static DNotaSalida dn() {
        return new DNotaSalida(TestDatabase.entity());
    }

    /** A note's line laid out as the screens' grid: 29 columns, product at 2 and 28, warehouse at 2 for direct exits. */
    static DefaultTableModel lineas(String prod, String cant) {
        DefaultTableModel m = new DefaultTableModel(0, 29);
        Object[] r = new Object[29];
        java.util.Arrays.fill(r, "0");
        r[0] = "1"; r[1] = "01"; r[2] = prod; r[3] = "Línea"; r[6] = cant; r[7] = "2"; r[11] = "8"; r[14] = "8"; r[15] = "1";
        r[21] = "1"; r[24] = "1"; r[26] = "1"; r[27] = "1"; r[28] = prod;
        m.addRow(r);
        return m;
    }

    /**
     * Op 1 creates a note in warehouse 611 for client C611, with empty series and measures grids
     * unless a test replaces them.
     */
    static IdNotaSalida nota(DefaultTableModel lineas) {
        IdNotaSalida id = new IdNotaSalida();
        id.setOp(1);
        id.setId_sucursal(1);
        id.setId_almacen(611);
        id.setFecha_venta("2024-04-01");
        id.setId_cliente("C611");
        id.setId_estado(1);
        id.setId_usuario("1");
        id.setModelo(lineas);
        id.setModelSeries(new DefaultTableModel());
        id.setModelMedidas(new DefaultTableModel());
        return id;
    }

    /**
     * Carries only a condition, for the list queries.
     */
    static IdNotaSalida c(String condicion) {
        IdNotaSalida id = new IdNotaSalida();
        id.setCondicion(condicion);
        return id;
    }

    /**
     * Stock comes back as text with two decimals, such as "14.00".
     */
    static String stock() throws Exception {
        return DataAlmacenTest.stock(611, "A61");
    }

    /** Lines of 3 boxes of 2 units (unit 2 at 26, its factor at 27). */
    static DefaultTableModel cajas() {
        DefaultTableModel m = lineas("A61", "3");
        m.setValueAt("2", 0, 26);
        m.setValueAt("2", 0, 27);
        return m;
    }

    @Test
    void exitNoteTakesStockAndItsAnnulmentGivesItBack() throws Exception {
        IdNotaSalida n = nota(cajas());
        DefaultTableModel series = new DefaultTableModel(0, 9);
        // Serial 6110 goes at column 0 and its warehouse 611 at column 6 of the 9-column series
        // grid.
        series.addRow(new Object[]{"6110", "", "", "1", "", "", "611", "1", "0"});
        n.setModelSeries(series);
        // Despite its name, GrabarNotaIngreso records the exit; r[1] carries the new
        // id_movalmacen.
        Object[] r = dn().GrabarNotaIngreso(n);
        assertEquals("Ok", r[0]);
        String id = r[1].toString();
        assertEquals("14.00", stock());
        // The kardex stores units, not boxes (3 × 2 = 6), dated with the note's fecha_venta.
        assertEquals("6.000000 2024-04-01", TestDatabase.one("SELECT cantidad || ' ' || fecha::date FROM almacen.kardex WHERE tipodoc = 'NS'"
                + " AND id_movalmacen = " + id));
        // The serial's state moves to 2 once it has left with the note.
        assertEquals("2", TestDatabase.one("SELECT id_estado FROM almacen.serie WHERE id_serie = 6110"));

        assertEquals("Obras SAC", DataAlmacenTest.val(dn().V_NOTASALIDA(c("where id_movalmacen = " + id)), "cliente"));
        assertEquals(1, dn().V_DETNOTAINGRESO(c("where id_movalmacen = " + id)).getRowCount());
        assertTrue(dn().V_NOTASALIDADET_R(c("where id_movalmacen = " + id)).next());
        assertEquals(1, dn().V_NOTASALIDA_REFNOTAINGRESO(c("where id_movalmacen = " + id)).getRowCount());
        assertEquals(1, dn().V_NOTA_SALIDA_FACTURACION(c("where id_movalmacen = " + id)).getRowCount());
        assertEquals(1, dn().v_salidas_almacen(c("where id_almacen = 611 and tipo = 'S'")).getRowCount());
        IdSistema s = new IdSistema();
        s.setCondicion("where id_movalmacen = " + id);
        assertEquals(1, new Dataguiaventas(TestDatabase.entity()).V_DETNOTAINGRESO_GUIA_REMISION(s).getRowCount());

        // Annulment finds the note by its movement id; the lines are built again so factor 2
        // applies and all 6 units come back.
        IdNotaSalida a = nota(cajas());
        a.setId_movimientoMov(Long.valueOf(id));
        assertEquals("Ok", dn().Anular(a)[0]);
        assertEquals("20.00", stock());
        assertEquals("ANULADO", DataAlmacenTest.val(dn().V_NOTASALIDA(c("where id_movalmacen = " + id)), "estado"));
        // A second annulment of the same note is refused.
        assertTrue(dn().Anular(a)[0].toString().contains("ya está anulada"));

        // Taking 1000 of A62 from warehouse 612 empties it to 0.00.
        IdNotaSalida m = nota(lineas("A62", "1,000"));
        m.setId_almacen(612);
        Object[] k = dn().GrabarNotaIngreso(m);
        assertEquals("Ok", k[0]);
        assertEquals("0.00", DataAlmacenTest.stock(612, "A62"));
        m.setId_movimientoMov(Long.valueOf(k[1].toString()));
        // A non-numeric factor makes annulment fail; the later stock of 1000.00 after one good
        // annulment shows the failed attempt gave nothing back.
        m.getModelo().setValueAt("x", 0, 27);
        assertNotEquals("Ok", dn().Anular(m)[0]);
        m.getModelo().setValueAt("1", 0, 27);
        assertEquals("Ok", dn().Anular(m)[0]);
        assertEquals("1000.00", DataAlmacenTest.stock(612, "A62"));
    }

    @Test
    void shortStockRefusesTheNoteAndRollsBack() throws Exception {
        // The count of note headers before and after shows the refused note left no header row.
        String before = TestDatabase.one("SELECT count(*) FROM almacen.movalmacen");
        // Warehouse 611 holds no A62, so asking for 3 is short.
        Object[] r = dn().GrabarNotaIngreso(nota(lineas("A62", "3")));
        assertTrue(r[0].toString().contains("Stock insuficiente del producto A62"), r[0].toString());
        assertEquals(before, TestDatabase.one("SELECT count(*) FROM almacen.movalmacen"));
    }

    @Test
    void directExitRecordsLinesAndMeasures() throws Exception {
        DefaultTableModel lineas = lineas("A63", "2");
        // For a direct exit column 2 carries the warehouse, while the product is still read from
        // column 28.
        lineas.setValueAt("611", 0, 2);
        IdNotaSalida n = nota(lineas);
        DefaultTableModel medidas = new DefaultTableModel(0, 16);
        // A 16-column measures row for product A63 (index 8): the area 0.75 at index 4 equals 0.5
        // × 1.5 from indexes 2 and 3, and it is read back below.
        medidas.addRow(new Object[]{"", "2", "0.5", "1.5", "0.75", "3", "", "1", "A63", "1", "1", "1", "1", "0", "1", "0"});
        n.setModelMedidas(medidas);
        // An empty IdCreditos means the exit is not on credit.
        IdCreditos sinCredito = new IdCreditos();
        Object[] r = dn().GrabarNotaSalidadDirecto(n, sinCredito);
        assertEquals("Ok", r[0]);
        // 5 of A63 less the 2 taken leaves 3.00.
        assertEquals("3.00", DataAlmacenTest.stock(611, "A63"));
        // Direct exits list with tipo 'O', where the note above listed as 'S'.
        assertEquals("O", DataAlmacenTest.val(dn().V_NOTASALIDA_LIST(c("where id_movalmacen = " + r[1])), "tipo"));
        assertEquals("0.75", TestDatabase.one("SELECT area::numeric(6,2) FROM almacen.medidamovalmacen WHERE id_movalmacen = " + r[1]));

        DefaultTableModel otra = lineas("A61", "1,000");
        // The line names warehouse 612 while the header keeps 611; the kardex row and the emptied
        // 612 stock (1000 − 1000) show the line's warehouse is the one used.
        otra.setValueAt("612", 0, 2);
        Object[] o = dn().GrabarNotaSalidadDirecto(nota(otra), sinCredito);
        assertEquals("Ok", o[0], o[0].toString());
        assertEquals("0.00", DataAlmacenTest.stock(612, "A61"));
        assertEquals("612", TestDatabase.one("SELECT id_almacen FROM almacen.kardex WHERE id_movalmacen = " + o[1]));
    }

    @Test
    void directExitOnCreditStoresTheCreditAndItsInstalments() throws Exception {
        // One N611 from warehouse 611 leaves 5 − 1 = 4.
        DefaultTableModel lineas = lineas("N611", "1");
        lineas.setValueAt("611", 0, 2);
        IdCreditos cr = new IdCreditos();
        // op_cred 1 asks for a new credit to be stored with the exit.
        cr.setOp_cred(1);
        cr.setId_sucursal(1);
        cr.setId_persona("C611");
        cr.setFec_registro("2024-04-01");
        cr.setImp_total(new BigDecimal("8"));
        DefaultTableModel cuotas = new DefaultTableModel(0, 12);
        // The instalment amounts at index 2 (5 and 3) add up to the credit total of 8.
        cuotas.addRow(new Object[]{"1", "2024-05-01", "5", "0", "5", "", "", "30", "", "0", "30", "1"});
        cuotas.addRow(new Object[]{"2", "2024-05-31", "3", "0", "3", "", "", "30", "", "0", "60", "1"});
        cr.setCreditos(cuotas);
        Object[] r = dn().GrabarNotaSalidadDirecto(nota(lineas), cr);
        assertEquals("Ok", r[0], r[0].toString());
        assertEquals("4.00", DataAlmacenTest.stock(611, "N611"));
        // The exit's header row carries the id of the credit created with it.
        String cred = TestDatabase.one("SELECT id_credito FROM almacen.movalmacen WHERE id_movalmacen = " + r[1]);
        assertEquals("C611 8.00", TestDatabase.one("SELECT id_persona || ' ' || imp_total FROM creditos.credito WHERE id_credito = " + cred));
        // string_agg orders by id_cuota, so the instalments read in the order they were given.
        assertEquals("2024-05-01 5.00, 2024-05-31 3.00", TestDatabase.one("SELECT string_agg(fec_vencimiento || ' ' || imp_cuota, ', '"
                + " ORDER BY id_cuota) FROM creditos.cuota WHERE id_credito = " + cred));
    }
}
