/*
 * Integration tests for the remission-guide data layer, Dataguiaventas, against the shared test
 * database. Setup seeds warehouses 621 and 622, gives A61 and A62 a stock of 10 each in 621, and
 * adds serial SN-621 under id 6210. A sales guide moves stock and writes a GR kardex row, and
 * annulling it gives the stock back. A guide short of stock stores nothing. A carrier guide keeps
 * its lines without touching stock, and a transfer guide moves stock from 621 to its destination.
 */
package syronor.data.almacen;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sistema.IdSistema;

import support.TestDatabase;

import syronor.ident.almacen.IdGuia;

class DataguiaventasTest {

    @BeforeAll
    static void catalogue() {
        TestDatabase.exec("INSERT INTO almacen.almacen (id_almacen, descripcion, id_sucursal) VALUES (621, 'Guías 621', 1),"
                + " (622, 'Destino 622', 1) ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.producto VALUES ('A61', 'Tornillo', 'UND'), ('A62', 'Tuerca', 'UND') ON CONFLICT DO NOTHING;"
                + "SELECT almacen.spi_actualizar_existencias(5, 621, 'A61', 1, 10, 0), almacen.spi_actualizar_existencias(5, 621, 'A62', 1, 10, 0);"
                + "INSERT INTO almacen.serie (id_serie, nro_serie, id_almacen, id_producto) VALUES (6210, 'SN-621', 621, 'A61');");
    }

    static Dataguiaventas dg() {
        return new Dataguiaventas(TestDatabase.entity());
    }

    static IdSistema s(String condicion) {
        // The same condition-only IdSistema as the warehouse tests, shared because both classes
        // are in one package.
        return DataAlmacenTest.s(condicion);
    }

    /** A guide's line as the screens' grid: product at 2, warehouse at 3, quantity at 6, op at 15. */
    static DefaultTableModel lineas(String prod, String cant) {
        // Index 0 is "1" and the warehouse is fixed at 621. The amount "4.00" at index 10 does not
        // change with the quantity; it equals 2 × 2.00 only for the quantity of 2 in the first
        // test, where a total of 4 is asserted.
        DefaultTableModel m = new DefaultTableModel(0, 23);
        m.addRow(new Object[]{"1", "", prod, "621", "Línea", "", cant, "1", "2.00", "0", "4.00", "", "1", "1", "1", "1", "",
            "0", "1", "1", "0", "0", "0"});
        return m;
    }

    static IdGuia guia(int motivo, DefaultTableModel lineas) {
        IdGuia id = new IdGuia();
        id.setOp(1);
        id.setId_sucursal(1);
        id.setFecha("2024-05-02");
        id.setId_motivo(motivo);
        id.setId_almacen(621);
        id.setId_estado(1);
        id.setId_usuario("1");
        id.setModelo(lineas);
        // The empty series grid keeps the series model non-null for guides that carry no serials.
        id.setModelSeries(new DefaultTableModel());
        return id;
    }

    @Test
    void salesGuideMovesStockAndItsAnnulmentReturnsIt() throws Exception {
        IdGuia g = guia(3, lineas("A61", "2"));
        DefaultTableModel series = new DefaultTableModel(0, 9);
        // Index 0 is the seeded serial id 6210 and index 6 is warehouse 621, so the guide is
        // linked to SN-621.
        series.addRow(new Object[]{"6210", "", "", "1", "", "", "621", "1", "0"});
        g.setModelSeries(series);
        Object[] r = dg().Grabargv(g);
        // Slot 1 of the result holds the new guide id. It is used both as the view filter and as
        // the kardex documento.
        assertEquals("Ok", r[0]);
        String id = "where id_guia = " + r[1];
        // Shipping 2 takes A61 from 10 to 8.
        assertEquals("8.00", DataAlmacenTest.stock(621, "A61"));
        assertEquals("2024-05-02", TestDatabase.one("SELECT fecha::date FROM almacen.kardex WHERE tipodoc = 'GR' AND documento = '" + r[1] + "'"));
        assertEquals("SN-621", DataAlmacenTest.val(dg().v_serie_guia(s(id)), "nro_serie"));
        assertEquals("Guías 621", DataAlmacenTest.val(dg().v_guiaremventa(s(id)), "almacen"));
        assertEquals(0, new java.math.BigDecimal("4").compareTo((java.math.BigDecimal) DataAlmacenTest.val(dg().v_guiaremisionventa(s(id)), "total")));
        assertEquals("Tornillo", DataAlmacenTest.val(dg().V_DETGUIAVENTA(s(id)), "producto"));
        assertEquals(1, dg().v__vales__Carga(s(id)).getRowCount());
        assertTrue(dg().v_guiaremisionventa_r(s(id)).next());

        IdGuia a = new IdGuia();
        a.setId_guia(Integer.valueOf(r[1].toString()));
        a.setId_sucursal(1);
        a.setId_usuario("1");
        // Annulling puts the 2 units back (8 to 10); a second annulment is refused.
        assertEquals("Ok", dg().Anular(a)[0]);
        assertEquals("10.00", DataAlmacenTest.stock(621, "A61"));
        assertTrue(dg().Anular(a)[0].toString().contains("ya está anulada"));
    }

    @Test
    void salesGuideShortOfStockIsRefused() throws Exception {
        String before = TestDatabase.one("SELECT count(*) FROM almacen.guia");
        assertTrue(dg().Grabargv(guia(3, lineas("A62", "50")))[0].toString().contains("Stock insuficiente"));
        // The guide count is unchanged, so the refused save of 50 against a stock of 10 stores no
        // guide.
        assertEquals(before, TestDatabase.one("SELECT count(*) FROM almacen.guia"));
    }

    @Test
    void carrierGuideKeepsItsLinesWithoutMovingStock() throws Exception {
        // A carrier guide accepts 50 units even though stock is 10, and writes no GR kardex row.
        Object[] r = dg().GrabarGuiaRemtransportista(guia(1, lineas("A62", "50")));
        assertEquals("Ok", r[0]);
        assertEquals("0", TestDatabase.one("SELECT count(*) FROM almacen.kardex WHERE documento = '" + r[1] + "' AND tipodoc = 'GR'"));
        assertEquals(0, new java.math.BigDecimal("50").compareTo((java.math.BigDecimal) DataAlmacenTest.val(
            dg().v_guiaremisionTransportista(s("where id_guia = " + r[1])), "cantidad")));
    }

    @Test
    void transferGuideMovesStockBetweenWarehouses() throws Exception {
        DefaultTableModel m = new DefaultTableModel(0, 15);
        // The transfer grid has 15 columns: product at index 1, origin warehouse at 2, quantity 3
        // at index 5.
        m.addRow(new Object[]{"1", "A62", "621", "Tuerca", "", "3", "1", "2.00", "0", "6.00", "", "1", "1", "1", "1"});
        IdGuia t = guia(4, m);
        t.setId_Almdestino(622);
        assertEquals("Ok", dg().Grabargt(t)[0]);
        // Moving 3 units leaves 10 − 3 = 7 in 621 and puts 3 in 622, which had no seeded stock.
        assertEquals("7.00", DataAlmacenTest.stock(621, "A62"));
        assertEquals("3.00", DataAlmacenTest.stock(622, "A62"));
        String id = DataAlmacenTest.val(dg().v_guiaremtraslado(s("where id_almacen_destino = 622")), "id_movalmacen").toString();
        assertEquals(1, dg().V_DETMOVALMACEN(s("where id_movalmacen = " + id)).getRowCount());
        assertEquals(1, new DataAlmacen(TestDatabase.entity()).v_TrasladosPendientes(s("where id_movalmacen = " + id)).getRowCount());

        // A destination equal to the origin is refused.
        t.setId_Almdestino(621);
        assertTrue(dg().Grabargt(t)[0].toString().contains("distinto del de origen"));
    }
}
