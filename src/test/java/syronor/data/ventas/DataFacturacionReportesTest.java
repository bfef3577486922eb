/*
 * Checks the sales registers, PLE book rows and the per-seller, per-product, daily, profitability,
 * objective and commission reports of DataFacturacion against the June 2019 documents loaded once
 * before any test runs. Each test passes a report method an IdFacturacion or IdSistema that
 * carries either a where condition or filter fields such as family, seller, state or start date.
 * It then compares single cells of the returned TableModel or ResultSet with figures worked out
 * from those few documents. Every expected number depends on that load, so it has to run before
 * the tests.
 */
package syronor.data.ventas;

import static org.junit.jupiter.api.Assertions.*;
import static syronor.data.ventas.DataFacturacionDocumentosTest.*;

import java.sql.Date;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sistema.IdSistema;
import syronor.ident.ventas.IdFacturacion;

/** Registers, PLE books and sales reports over the sales of DataFacturacionDocumentosTest.
 * June 2019 nets 156.20: Luis (V81) 118 less the 11.80 note, Rosa (V82) 50; the annulled invoice counts nowhere. */
public class DataFacturacionReportesTest {

    @BeforeAll
    static void cargar() {
        // Runs once for the whole class, so every test below reads the same set of documents.
        datos();
    }

    @Test
    void salesRegisterInItsForms() throws Exception {
        // Ordering by id_facturacion fixes the row positions that the next two asserts rely on:
        // row 2 is the credit note and row 3 is the annulled document.
        TableModel t = df().v_registroventas(idf("where id_sucursal = 81 order by id_facturacion"));
        assertEquals("-11.8", n(g(t, 2, "total")), "a credit note subtracts");
        assertEquals("0", n(g(t, 3, "total")), "an annulled document shows no amount");
        assertEquals("ANULADO", r(df().v_registroventas_r(idf("where id_facturacion = 8004")), "estado"));
        assertEquals("50", g(df().v_registroventas_admin(idf("where id_facturacion = 8001")), "utilidad"));
        assertEquals("-11.8", g(df().v_registroventas_detallado(idf("where id_facturacion = 8003")), "importe"));
        assertEquals("10/06/2019", g(df().v_registroventas_exportar(idf("where id_facturacion = 8001")), "fecha_emision"));
        // 9 is the 10 units of P81 that left stock less the one unit returned by the note on 11
        // June, which matches the salidas and vendido figures of the stock movements.
        assertEquals("9", g(df().v_registroventasProductos(idf("where id_sucursal = 81 and anio = 2019 and id_producto = 'P81'")), "cantidad"));
        assertEquals("0", g(df().v_registroventas_grid(idf("where id_facturacion = 8004")), "igv"));
        assertEquals("Moto", g(df().v_registro_ventas_detallado(is("where id_facturacion = 8001")), "producto"));
        // 120 is the 118 sale plus the perception of 2 that the next line checks.
        assertEquals("120", g(df().V__REGISTRO__PERCEPCION(idf("where id_sucursal = 81")), "total_cobrado"));
        assertEquals("2", g(df().V__PERCEPCION__X__VENTA(is("where id_sucursal = 81")), "imp_percepcion"));
    }

    @Test
    void pleBooks() {
        TableModel p = df().V__REGISTROVENTAS__PLE(is("where id_sucursal = 81 order by cuo"));
        // The period is the year and month followed by 00, so June 2019 becomes 20190600.
        assertEquals("20190600", n(g(p, 0, "periodo")));
        assertEquals("6", n(g(p, 0, "tipo_doc_identidad")), "an 11-digit RUC");
        assertEquals("01", g(p, 2, "tipo_ref"), "the note names the invoice it modifies");
        assertEquals("2", n(g(p, 3, "estado_ple")), "annulled");
        TableModel s = df().V__REGISTROVENTAS__SIMPLIFICADO__PLE(is("where id_sucursal = 81 order by cuo"));
        // -10 is the note's -11.80 without its tax: 11.80 / 1.18 = 10.
        assertEquals("-10", n(g(s, 2, "base_imponible")));
    }

    @Test
    void perSellerCustomerProductAndZone() throws Exception {
        assertEquals("118", r(df().v_ventasxvendedor(is("where id_sucursal = 81 and fecha = '2019-06-10' and id_vendedor = 'V81'")), "total"));
        // 106.2 is Luis's 118 less the 11.80 credit note.
        assertEquals("106.2", g(df().v_ventas_x_vendedor_resumido(idf("where id_sucursal = 81 and anio = 2019 and id_vendedor = 'V81'")), "total"));
        // 53.1 is Luis's net 106.20 divided by two.
        assertEquals("53.1", g(df().v_ventas_vendedor(is("where anio = 2019 and mes = 6 and id_vendedor = 'V81'")), "ticket_promedio"));
        assertEquals("Norte", g(df().v_ventas_vendedor_distribucion(is("where id_sucursal = 81 and id_vendedor = 'V82'")), "zona"));
        // The note dated 11 June returns one unit, so Luis's product quantity for that day is
        // negative.
        assertEquals("-1", g(df().V__VENTAS_X_VENDEDOR_X_PRODUCTO(idf("where id_vendedor = 'V81' and fecha = '2019-06-11'")), "cantidad"));
        assertEquals("12.37", g(df().v_ventasxproducto(idf("where id_producto = 'P82' and anio = 2019")), "utilidad"));
        assertEquals("50", r(df().v_ventasxproducto_r(idf("where id_producto = 'P82' and anio = 2019")), "importe"));
        assertEquals("70", r(df().V__CLIENTES__X__VENDEDOR_R(idf("where id_vendedor = 'V82' and id_cliente = 'C81'")), "total"));
        assertEquals("Norte", r(df().v__clientes__x__vendedor_distribuidoras(idf("where id_vendedor = 'V82'")), "zona"));
        assertEquals("50", g(df().v_reporteventas(is("where id_facturacion = 8001")), "utilidad"));
        assertEquals("12.37", g(df().v_reporteventas_producto(is("where id_facturacion = 8002")), "utilidad"));
        assertEquals("50", g(df().v_ventasdetallada(is("where id_facturacion = 8001")), "costo"));
        assertEquals("Moto", r(df().v_ventasdetallada_r(is("where id_facturacion = 8001")), "producto"));
    }

    @Test
    void dailyReportsOfADate() throws Exception {
        // An empty condition leaves the daily functions to their own default date and filters.
        IdFacturacion f = idf("");
        assertEquals("Luis", g(df().FN_VENTAS_DIARIAS_VENDEDOR(f), "vendedor"));
        TableModel v = df().FN_RESUMEN_VENTAS_DIARIAS_VENDEDOR(f);
        assertEquals("118", n(g(v, 0, "contado")));
        assertEquals("50", n(g(v, 1, "credito")), "B081-1 opened a credit");
        // 168 is 118 plus 50, the two June sales before the 11.80 note.
        assertEquals("168", g(df().FN_VENTAS_DIARIAS_FAMILIA(f), "importe"));
        assertEquals(2, df().FN_VENTAS_DIARIAS_FAMILIA_PRODUCTO(f).getRowCount());
        assertEquals("15", g(df().FN_VENTAS_DIARIAS_FAMILIA_TV(f), "cantidad"));
        assertEquals("Norte", g(df().FN_VENTAS_DIARIAS_ZONA(f), "zona"));
        TableModel m = df().FN_MOVIMIENTOS_STOCK(f);
        // Row 0 shows 10 units leaving stock and 9 sold, which is the 10 less the one unit the
        // credit note returned.
        assertEquals("10", n(g(m, 0, "salidas")));
        assertEquals("9", n(g(m, 0, "vendido")));
        IdSistema i = is("where dia = 11");
        assertEquals("-1", g(df().fn_list_CantidadventasDiadriasProductos(i), "valor"));
    }

    @Test
    void profitabilityAndRankings() throws Exception {
        IdFacturacion f = idf("");
        // Family 81 narrows the profitability functions to the products of that family.
        f.setId_familia(81);
        TableModel p = df().fn_rentabilidad_x_producto(f);
        assertEquals("45", g(p, "utilidad"));
        assertEquals("50", g(p, "margen"));
        assertEquals("57.37", g(df().fn_rentabilidad_x_cliente(f), "utilidad"));
        assertEquals("12.37", n(g(df().fn_rentabilidad_x_vendedor(f), 1, "utilidad")));
        assertEquals("P81", g(df().list_ranking_ventas_producto(is("where puesto = 1")), "id_producto"));
        // 67.99 is Luis's share of the month, 106.20 / 156.20 = 0.6799.
        assertEquals("67.99", g(df().fn_list_estadistica_desenpenio_vendedor(is("where id_vendedor = 'V81'")), "participacion"));
        assertEquals("1", g(df().list_ventas_vendedor_resumen(is("where id_vendedor = 'V81'")), "anulados"));
        assertEquals(2, df().list_ventas_diario_resumen(is("")).getRowCount());
        // With op 3 the grouped list is filtered by codigo, here Luis's code, which yields his net
        // 106.20.
        f.setOp(3);
        f.setCondicion("where codigo = 'V81'");
        assertEquals("106.2", g(df().fn_list_ventas_agrupadas(f), "importe"));
        f.setOp(1);
        // Moving the start date back to 2018 widens the consolidated range so that June 2018, with
        // its 20 in boletas, comes first.
        f.setFecha_ini(Date.valueOf("2018-01-01"));
        assertEquals("20", r(df().v_consolidadoventasmensual_r(f), "boletas"), "June 2018 first");
        f.setId_estado(1);
        assertEquals("BOLETA", r(df().resumen_comprobantes_enviados(f), "comprobante"));
        assertEquals("P81", r(df().fn_ranking_producto(f), "id_producto"));
        assertEquals("106.2", r(df().fn_ventas_vendor(f), "total"));
        // Setting the seller limits the document and settlement functions to Luis.
        f.setId_vendedor("V81");
        assertEquals("F081-1", r(df().FN_DOCUEMENTOS_POR_VENDEDOR(f), "documento"));
        assertEquals("50", r(df().FN_LIQUIDACION_X_MESA(f), "total"));
    }

    @Test
    void monthsYearsObjectivesCollectionsAndCommissions() throws Exception {
        IdFacturacion f = idf("where id_vendedor = 'V81'");
        f.setId_vendedor("V81");
        // The condition and the seller field both name V81, which gives two daily rows for Luis.
        assertEquals(2, df().cur_ventas_diarias(f).getRowCount());
        f.setId_tipoobjetivo(1);
        TableModel o = df().PIVOT_OBJETIVOS_VENTAS(f);
        // Row 0 holds the June objective of 200 and row 1 the 106.20 actually reached.
        assertEquals("200", n(g(o, 0, "jun")));
        assertEquals("106.2", n(g(o, 1, "jun")));
        assertEquals(3, df().lis_ventasdiariasproductovendedor(f).getRowCount());
        assertEquals("2", g(df().lis_ventasdiariasproductovendedorComercial(f), "dias"));
        // 78.1 is the month's 156.20 spread over two days.
        assertEquals("78.1", g(df().list_importeventasdiariasMensual(f), "promedio_dia"));
        f.setId_producto("P81");
        f.setCondicion("where anio = 2019");
        assertEquals("2", g(df().list_cantidadproductotrimestralxanio(f), "trimestre"));
        assertEquals("20", g(df().v__cobrazas_diarias_vendor(is("where id_vendedor = 'V82'")), "importe"));
        f.setFecha_ini(Date.valueOf("2019-06-01"));
        assertEquals("5.31", r(df().isp_reporte_comiciones(f), "comision"), "5% of Luis's 106.20");
    }

    @Test
    void cursorsOverTheYearAndAPeriod() throws Exception {
        IdFacturacion f = idf("");
        assertEquals("156.2", g(df().ListarVentasMensules_anio(f), "total"));
        // Row 5 is June: (156.20 - 20) / 20 = 6.81, shown as 681.
        assertEquals("681", n(g(df().isp_analisiventasxanio(f), 5, "variacion")), "June: 156.20 against 20 the year before");
        assertEquals("9", g(df().isp_cantidadproductoxmesxanio(f), "jun"));
        assertEquals("9", g(df().isp_cantidadproductotrimestralxanio(f), "t2"));
        assertEquals("156.2", g(df().rpt_ventasporcliente(f), "total"));
        assertEquals("156.2", r(df().rpt_ventasporcliente_r(f), "total"));
        assertEquals("156.2", n(g(df().rpt_ventasporcliente_m(f), 0, "total")));
        assertEquals("45", g(df().cur_utiliadesproducto(f), "utilidad"));
        assertEquals("45", r(df().cur_utiliadesproducto_r(f), "utilidad"));
        assertEquals("Granos", g(df().CUR_VENTASXCATEGORIA(f), "familia"));
        assertEquals("168", g(df().cur_cantidad_ventas_diarias(f), "total"));
        assertEquals(3, df().cur_cantidad_clientes_diarias_x_vendedor(f).getRowCount());
        assertEquals("10", g(df().cur_cantidad_productos_diarias(f), "cantidad"));
        assertEquals("118", g(df().cur_importes_diaris_x_producto_x_vendedor(f), "importe"));
        // 53.1 is the progress toward the objective: 106.20 / 200 = 0.531.
        assertEquals("53.1", g(df().REC_OBJETIVOS__VENTAS(f), "avance"));
        assertEquals("20", g(df().REC__COBRANZASVENDEDOR(f), "importe"));
        assertEquals("Rosa", r(df().REC__COBRANZASVENDEDOR_R(f), "vendedor"));
        assertEquals("B081-1", g(df().cur_facvales_ventas(f), "documento"));
        assertEquals("81001", g(df().cur_canjedocumentosventa(f), "id_cotizapreventa"));
        assertEquals("8081", g(df().cur_canjedonotassalida(f), "id_movalmacen"));
    }
}
