/*
 * Exercises DataPreventa against a test database, covering pre-sales, check-ins, orders with
 * invoicing and cut remnants, and restaurant table orders. A @BeforeAll step adds a stocked
 * product, a dish, a salon and six tables on top of the shared catalogue. Builders turn an
 * IdPreventa header plus line grids into each call, and results are read back through views and
 * raw SQL. All tests share one database, so stock checks compare against values read just before
 * the action. Each test also finds its own rows by a distinct observation text or table number.
 */
package syronor.data.ventas;

import static org.junit.jupiter.api.Assertions.*;
import static syronor.data.ventas.DataCotizacionTest.*;
import static support.TestDatabase.one;

import TableModel.ListTableModel;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import support.TestDatabase;
import syronor.ident.ventas.IdCotizacion;
import syronor.ident.ventas.IdPreventa;

class DataPreventaTest {

    @BeforeAll
    static void catalogue() {
        // The shared catalogue from DataCotizacionTest is loaded first. The client CL9, vendor V9
        // and user U1 used by the builders below are expected to come from there.
        DataCotizacionTest.catalogue();
        // ON CONFLICT DO NOTHING lets this script run again over rows already present. P7 gets a
        // stock of 10 in warehouse 9, which the oversized order test relies on exceeding. Each
        // table 91 to 96 is used by only one test, so occupied-table checks never collide.
        TestDatabase.exec("INSERT INTO almacen.producto VALUES ('P7', 'Cemento', 'BLS'), ('P6', 'Lomo saltado', 'UND')"
                + " ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.existencia (id_almacen, id_producto, id_unimed, stock) VALUES (9, 'P7', 1, 10)"
                + " ON CONFLICT DO NOTHING;"
                + "INSERT INTO restaurant.salon VALUES (90, 'Salón 9', 1, 1) ON CONFLICT DO NOTHING;"
                + "INSERT INTO restaurant.mesa VALUES (91, 90, 'M91', 4, 1), (92, 90, 'M92', 4, 1), (93, 90, 'M93', 4, 1),"
                + " (94, 90, 'M94', 4, 1), (95, 90, 'M95', 4, 1), (96, 90, 'M96', 4, 1)"
                + " ON CONFLICT DO NOTHING;");
    }

    static DataPreventa dp() {
        // Each call builds a new DataPreventa over TestDatabase.entity(), so tests share only
        // database state, not objects.
        return new DataPreventa(TestDatabase.entity());
    }

    /**
     * The header values are fixed, so every saved record points at the same branch, client, vendor
     * and user. obs is the only varying field and is what each test later filters by. The measures
     * and remnant grids are left empty at widths 16 and 26 unless a test replaces them.
     */
    static IdPreventa preventa(String obs, DefaultTableModel lineas) {
        IdPreventa id = new IdPreventa();
        id.setOp(1);
        id.setId_sucursal(1);
        id.setFecha("2024-06-01");
        id.setTipo_documento("01");
        id.setId_cliente("CL9");
        id.setId_vendedor("V9");
        id.setImp_dscto(BigDecimal.ZERO);
        id.setImp_igv(new BigDecimal("9.00"));
        id.setImp_percepcion(BigDecimal.ZERO);
        id.setImp_total(new BigDecimal("59.00"));
        id.setObservaciones(obs);
        id.setId_estado(1);
        id.setId_usuario("U1");
        id.setModelo(lineas);
        id.setModelMedidas(grid(16));
        id.setModelRetazo(grid(26));
        return id;
    }

    /** A pre-sale line of cement laid out as the pre-sale grid. */
    static DefaultTableModel lineaPreventa(String cantidad, String estado) {
        // Values are placed by column index in a 33-column grid. The quantity sits at column 7 and
        // the line state at column 22, which the rollback test sets to "5".
        return grid(33, 0, "1", 1, "01", 2, "P7", 3, "9", 4, "Cemento", 7, cantidad, 8, "1", 9, "25.00", 11, "59.00",
                14, "1", 15, "1", 22, estado, 25, "9.00", 27, "1");
    }

    /** An order line of cement laid out as the order grid. */
    static DefaultTableModel lineaPedido(String cantidad) {
        // Same line as lineaPreventa but in the 42-column order layout. Here the quantity is at
        // column 6 and the product code at column 29.
        return grid(42, 0, "1", 1, "01", 2, "9", 3, "Cemento", 6, cantidad, 7, "1", 8, "25.00", 10, "59.00", 12, "1",
                13, "1", 20, "1", 23, "9.00", 25, "1", 27, "1", 29, "P7", 33, "false");
    }

    static String comprometido() throws Exception {
        // The numeric(8,2) cast makes the text always carry two decimals. Expected values are
        // therefore built with BigDecimal, e.g. "0.00" plus "2" gives "2.00", keeping scale 2 so
        // the strings match exactly.
        return one("select comprometido::numeric(8,2) from almacen.existencia where id_producto = 'P7'");
    }

    static long pedido(String obs, String cantidad) {
        // Fails the calling test unless the save reports "Ok". It then parses the new order id
        // from the second slot.
        Object[] r = dp().GrabarPedido(preventa(obs, lineaPedido(cantidad)));
        assertEquals("Ok", r[0]);
        return Long.parseLong(r[1].toString());
    }

    @Test
    void grabarPreventaHoldsStockAndAnularPedidoReleasesIt() throws Exception {
        // Read before saving because other tests hold and release the same P7 row. Only the
        // difference is asserted.
        String antes = comprometido();
        assertArrayEquals(new Object[]{"Ok"}, dp().GrabarPreventa(preventa("PV-A", lineaPreventa("2", "1"))));
        assertEquals(new BigDecimal(antes).add(new BigDecimal("2")).toString(), comprometido());
        ListTableModel cab = dc().V_CABPREVENTA(s("where observaciones = 'PV-A'"));
        assertEquals("Ferretería Sol", val(cab, "cliente"));
        long id = (Long) val(cab, "id_cotizapreventa");
        ResultSet rs = dc().V_PREVENTAPNL(c("where id_cotizapreventa = " + id));
        assertTrue(rs.next());
        assertEquals(1, rs.getInt("items"));
        ListTableModel items = dp().v_items(s("where id_cotizapreventa = " + id));
        assertEquals("Cemento", val(items, "producto"));
        assertEquals("Principal", val(items, "almacen"));
        // An edit is the same builder with op 2 and the existing id. Committed stock ends at antes
        // plus 3, not plus 5, so saving the edit replaces the line's earlier hold of 2 rather than
        // adding to it.
        IdPreventa e = preventa("PV-A", lineaPreventa("3", "1"));
        e.setOp(2);
        e.setId_cotizapreventa(id);
        e.getModelo().setValueAt("2", 0, 27);
        e.getModelo().setValueAt("2", 0, 19);
        assertArrayEquals(new Object[]{"Ok"}, dp().GrabarPreventa(e));
        assertEquals(new BigDecimal(antes).add(new BigDecimal("3")).toString(), comprometido(), "the line went from 2 to 3");

        // The annulment grid carries 9, P7, 1 and 3, matching the held line's warehouse, product
        // and current quantity. After the call, committed stock is back at antes.
        IdPreventa a = preventa("", grid(4, 0, "9", 1, "P7", 2, "1", 3, "3"));
        a.setId_cotizapreventa(id);
        assertArrayEquals(new Object[]{"Ok"}, dp().AnularPedido(a));
        assertEquals(antes, comprometido());
        assertEquals("ANULADO", val(dc().V_CABPREVENTA(s("where id_cotizapreventa = " + id)), "estado"));
        // A second annulment of the same pre-sale is refused with a message instead of releasing
        // the stock twice.
        assertTrue(dp().AnularPedido(a)[0].toString().contains("ya está anulado"));
    }

    @Test
    void aLineWithAnUnknownStateRollsThePreSaleBack() {
        // Line state "5" is rejected with a "no válida" message. Because no header row with PV-BAD
        // remains, the whole save rolls back, not just the bad line.
        Object[] r = dp().GrabarPreventa(preventa("PV-BAD", lineaPreventa("2", "5")));
        assertTrue(r[0].toString().contains("no válida"), r[0].toString());
        assertEquals(0, dc().V_CABPREVENTA(s("where observaciones = 'PV-BAD'")).getRowCount());
    }

    @Test
    void grabarPreventaSocketHandsBackTheNewPreSale() {
        IdPreventa id = preventa("PV-SOCK", lineaPreventa("1", "1"));
        // op 2 with no id set still creates a new pre-sale, whose id comes back in r[1].
        id.setOp(2);
        Object[] r = dp().GrabarPreventaSocket(id);
        assertEquals("Ok", r[0]);
        ListTableModel cab = dc().V_CABPREVENTA(s("where id_cotizapreventa = " + r[1]));
        assertEquals("PV-SOCK", val(cab, "observaciones"));
        assertEquals(1, dp().v_items(s("where id_cotizapreventa = " + r[1])).getRowCount());
    }

    @Test
    void grabarCheckInIsListedAsACheckIn() {
        assertArrayEquals(new Object[]{"Ok"}, dp().GrabarCheckIn(preventa("CHK-1", lineaPreventa("1", "1"))));
        ListTableModel t = dc().V_CABCHECKIN(s("where observaciones = 'CHK-1'"));
        assertEquals(1, t.getRowCount());
        assertEquals("H", val(t, "tipo"));
        // The check-in shows up in the check-in view with tipo "H" and is absent from the pre-sale
        // header view.
        assertEquals(0, dc().V_CABPREVENTA(s("where observaciones = 'CHK-1'")).getRowCount());
    }

    @Test
    void grabarPedidoIsPendingUntilInvoicedForDelivery() throws Exception {
        IdPreventa p = preventa("PED-A", lineaPedido("3"));
        // A measures row for the order line. The area it yields is checked as 2.0000 in
        // ventas.unidadesitems.
        p.setModelMedidas(grid(16, 1, "3", 2, "1.00", 3, "2.00", 4, "2.00", 5, "25.00", 7, "1", 8, "P7", 9, "1", 10, "1",
                11, "1", 12, "1", 14, "1"));
        Object[] r = dp().GrabarPedido(p);
        assertEquals("Ok", r[0]);
        assertEquals("1", r[2]);
        String id = r[1].toString();
        assertEquals("2.0000", one("select area from ventas.unidadesitems where id_cotizapreventa = " + id));
        String w = "where id_cotizapreventa = " + id;
        assertEquals(1, dc().V_PEDIDOSPENDIENTESFACTURACION(s(w)).getRowCount());
        assertEquals("P7", val(dc().v_detpreventefacturacion(c(w)), "id_producto"));
        assertEquals("Ferretería Sol", val(dc().v_detcotizaprevente_imp(c(w)), "cliente"));
        assertEquals(1, dc().v_detcotizaprevente_solicitud_credito(c(w)).getRowCount());
        ResultSet rs = dc().v_pre_orden_carga(s("where fecha = '2024-06-01' and id_producto = 'P7'"));
        assertTrue(rs.next());
        // At least 3 rather than exactly 3, since other orders of P7 on the same date from other
        // tests add to this total.
        assertTrue(rs.getBigDecimal("cantidad").compareTo(new BigDecimal("3")) >= 0);

        IdCotizacion d = new IdCotizacion();
        d.setFecha_ini(Date.valueOf("2024-06-01"));
        d.setFecha_fin(Date.valueOf("2024-06-01"));
        d.setId_sucursal(1);
        d.setId_vendedor("V9");
        rs = dc().fn_despacho_almacen_definitivo(d);
        assertTrue(rs.next());
        assertEquals("P7", rs.getString("id_producto"));

        // The dispatch row is inserted directly because FacturarPedidos receives id 77 through
        // setIdDespacho.
        TestDatabase.exec("INSERT INTO ventas.despacho (id_despacho, id_sucursal, fecha_despacho) VALUES (77, 1, '2024-06-02')");
        IdCotizacion f = new IdCotizacion();
        f.setFecha("2024-06-02");
        f.setId_cotizapreventa(Long.parseLong(id));
        f.setId_Transportista(1);
        f.setId_sucursal(1);
        f.setId_usuario("U1");
        f.setIdDespacho(77);
        // Stock is read right before invoicing. Invoicing must lower it by exactly the order's 3
        // units.
        String stock = one("select stock::numeric(8,2) from almacen.existencia where id_producto = 'P7'");
        assertArrayEquals(new Object[]{"Ok"}, dc().FacturarPedidos(f));
        assertEquals(new BigDecimal(stock).subtract(new BigDecimal("3")).toString(),
                one("select stock::numeric(8,2) from almacen.existencia where id_producto = 'P7'"));
        assertEquals("FACTURADO", val(dc().V_CABPREVENTA(s(w)), "estado"));
        assertEquals(0, dc().V_PEDIDOSPENDIENTESFACTURACION(s(w)).getRowCount());
        rs = dc().fn_despacho_almacen_definitivo_r(f);
        assertTrue(rs.next());
        assertEquals(0, new BigDecimal("3").compareTo(rs.getBigDecimal("cantidad")));
        // Once invoiced the order is no longer pending, so invoicing it again is refused.
        assertTrue(dc().FacturarPedidos(f)[0].toString().contains("no está pendiente"));
    }

    @Test
    void invoicingAnOrderPastTheStockRollsBack() throws Exception {
        // 500 units far exceed the 10 put into stock. Invoicing fails, the order stays PENDIENTE
        // and no facturacion row is written.
        long id = pedido("PED-BIG", "500");
        IdCotizacion f = new IdCotizacion();
        f.setId_cotizapreventa(id);
        f.setId_sucursal(1);
        Object[] r = dc().FacturarPedidos(f);
        assertTrue(r[0].toString().contains("Stock insuficiente"), r[0].toString());
        assertEquals("PENDIENTE", val(dc().V_CABPREVENTA(s("where id_cotizapreventa = " + id)), "estado"));
        assertNull(one("select id_facturacion from ventas.facturacion where id_cotizapreventa = " + id));
    }

    @Test
    void grabarPedidoConvertsACutAndKeepsItsRemnant() throws Exception {
        IdPreventa p = preventa("PED-CUT", lineaPedido("1"));
        // A remnant row flagged "true" for P7 in warehouse 9. The checks expect a converted
        // quantity of 2.88 and a remnant stock of 0.50 tied to the new order.
        p.setModelRetazo(grid(26, 0, "1", 2, "1", 3, "2.88", 5, "1", 7, "0.50", 8, "true", 15, "CL9", 19, "Corte", 21, "1",
                22, "2", 23, "P7", 25, "9"));
        Object[] r = dp().GrabarPedido(p);
        assertEquals("Ok", r[0]);
        assertEquals("2.8800", one("select cantidad_convertida from almacen.conversionunidades where descripcion_linea = 'Corte'"));
        assertEquals("0.5000", one("select stock from almacen.retazo where id_cotizapreventa = " + r[1]));

        p.setObservaciones("PED-CUT0");
        // This remnant row keeps only the flag, product and warehouse, so its quantities are
        // missing. The save fails with "debe ser mayor que cero" and no PED-CUT0 header is kept.
        p.setModelRetazo(grid(26, 8, "true", 23, "P7", 25, "9"));
        r = dp().GrabarPedido(p);
        assertTrue(r[0].toString().contains("debe ser mayor que cero"), r[0].toString());
        assertEquals(0, dc().V_CABPREVENTA(s("where observaciones = 'PED-CUT0'")).getRowCount());
    }

    static IdPreventa comanda(int mesa, String obs) {
        // Two units of P6 at 20.00 make the 40.00 total that the ticket report check expects.
        // ocupado true marks the table as taken by this order.
        IdPreventa id = preventa(obs, grid(34, 0, "1", 2, "9", 3, "Lomo", 5, "2", 6, "1", 7, "20.00", 9, "40.00", 11, "1",
                12, "1", 19, "1", 24, "1", 26, "1", 27, "P6", 30, "false"));
        id.setFecha("2024-06-05");
        id.setId_mesa(mesa);
        id.setId_mesero("V9");
        id.setOcupado(true);
        id.setId_estado(1);
        return id;
    }

    @Test
    void grabarComandaOpensTheTableAndPrintsItsTicket() throws Exception {
        assertEquals("Ok", dp().GrabarComanda(comanda(91, "CMD-1"))[0]);
        ListTableModel det = dc().v_detallecomanda(c("where mesa = 'M91'"));
        assertEquals(1, det.getRowCount());
        assertEquals("Lomo saltado", val(det, "producto"));
        ResultSet rs = dp().V_IMP_CABPREVENTA_TICKET(s("where observaciones = 'CMD-1'"));
        assertTrue(rs.next());
        assertEquals("M91", rs.getString("mesa"));
        assertEquals("Luis Vega", rs.getString("mesero"));
        rs = dp().v_impreventas_r(s("where id_producto = 'P6'"));
        assertTrue(rs.next());
        assertEquals(0, new BigDecimal("40").compareTo(rs.getBigDecimal("imp_total")));

        // A second order on table 91 while the first is open is refused and leaves no header
        // behind.
        Object[] r = dp().GrabarComanda(comanda(91, "CMD-2"));
        assertTrue(r[0].toString().contains("La mesa 91 está ocupada"), r[0].toString());
        assertEquals(0, dc().V_CABPREVENTA(s("where observaciones = 'CMD-2'")).getRowCount());
    }

    @Test
    void cambiarMesaMovesTheOrderToAFreeTable() throws Exception {
        dp().GrabarComanda(comanda(92, "CMD-3"));
        dp().GrabarComanda(comanda(93, "CMD-4"));
        IdPreventa m = new IdPreventa();
        // The open table-order id of table 92 is looked up in SQL, since CambiarMesa needs it
        // alongside the pre-sale id.
        m.setId_MesaComanda(Integer.parseInt(one("select id_mesacomanda from restaurant.mesa_comanda where id_mesa = 92 and ocupado")));
        m.setId_cotizapreventa((Long) val(dc().V_CABPREVENTA(s("where observaciones = 'CMD-3'")), "id_cotizapreventa"));
        m.setId_sucursal(1);
        m.setId_mesa(93);
        // Moving onto table 93, already taken by CMD-4, is refused. Moving to the free table 94
        // then succeeds and leaves nothing on 92.
        assertTrue(dp().CambiarMesa(m)[0].toString().contains("La mesa 93 está ocupada"));
        m.setId_mesa(94);
        assertArrayEquals(new Object[]{"Ok"}, dp().CambiarMesa(m));
        assertEquals(1, dc().v_detallecomanda(c("where mesa = 'M94' and ocupado")).getRowCount());
        assertEquals(0, dc().v_detallecomanda(c("where mesa = 'M92'")).getRowCount());
    }

    @Test
    void agruparMesasFreesTheSelectedTables() throws Exception {
        dp().GrabarComanda(comanda(95, "CMD-5"));
        dp().GrabarComanda(comanda(96, "CMD-6"));
        // comanda(0, "") only supplies header values; the tables to act on come from the grid set
        // next.
        IdPreventa g = comanda(0, "");
        // Each row holds a selection flag in the first column and a table number in the third.
        // Only 95 is flagged, so only 95 is freed while 96 stays occupied.
        g.setModelo(new DefaultTableModel(new Object[][]{{"true", "", "95"}, {"false", "", "96"}}, new Object[]{"a", "b", "c"}));
        assertArrayEquals(new Object[]{"Ok"}, dp().AgruparMesas(g));
        assertNull(one("select 1 from restaurant.mesa_comanda where id_mesa = 95 and ocupado"));
        assertEquals("1", one("select 1 from restaurant.mesa_comanda where id_mesa = 96 and ocupado"));
        g.setModelo(new DefaultTableModel(new Object[][]{{"true", "", "95"}}, new Object[]{"a", "b", "c"}));
        // Table 95 has no open order after the first grouping, so grouping it again is refused.
        assertTrue(dp().AgruparMesas(g)[0].toString().contains("No hay comanda abierta"));
    }
}
