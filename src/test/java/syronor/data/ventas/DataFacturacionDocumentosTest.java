/*
 * Loads one fixture of sales records on branch 81 and checks the listings, print views and
 * functions of DataFacturacion against values that follow from it. Besides the where clause, the
 * filter builders is and idf set a June 2019 period, year, month and branch 81 that match the
 * fixture. Results are compared as text: g finds a column by name, n normalises numbers so that
 * 118.00 and 118 agree, and r reads the first row of a ResultSet. Many expected values are sums or
 * differences of fixture amounts, traced beside the assertions that check them.
 */
package syronor.data.ventas;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sistema.IdSistema;
import support.TestDatabase;
import syronor.ident.mantenimiento.IdTransportista;
import syronor.ident.ventas.IdFacturacion;

/** Sales documents to print and edit, their lines, and the pending and related listings. */
public class DataFacturacionDocumentosTest {

    /** Sucursal 81, June 2019 (and one receipt of June 2018): F081-1 118 (vehicle, perception 2), B081-1 50 on credit,
     * credit note F081-2 -11.80 on F081-1, F081-3 annulled, B081-2 20 in 2018.
     * Keys that other tests look up by max() (resumen, premio, canje, pesaje) are left to their sequences. */
    static final String DATOS = """
INSERT INTO common.sucursal VALUES (81, 'Sur');
INSERT INTO ventas.zona VALUES (81, 'Norte');
INSERT INTO almacen.familia VALUES (81, 'Granos');
INSERT INTO almacen.almacen VALUES (81, 'A81');
INSERT INTO planillas.persona (id_persona, doc_persona, nombre_razon, id_zona) VALUES ('C81', '20123456789', 'Agro SAC', 81), ('V81', '1', 'Luis', null), ('V82', '2', 'Rosa', null);
INSERT INTO almacen.producto (id_producto, descripcion, id_familia) VALUES ('P81', 'Moto', 81), ('P82', 'Casco', 81);
INSERT INTO ventas.facturacion (id_facturacion, id_sucursal, id_comprobante, serie_facturacion, numdoc_facturacion, fecha_venta, imp_neto, imp_igv, imp_total, imp_percepcion, tasa_persepcion, id_cliente, id_vendedor, id_moneda, id_estado, unidad_vehicular, id_facturacion_ref, id_cotizapreventa, id_movimientons, id_resumen) VALUES
 (8001, 81, 1, 'F081', '1', '2019-06-10', 100, 18, 118, 2, 2, 'C81', 'V81', 1, 1, true, null, null, null, null),
 (8002, 81, 3, 'B081', '1', '2019-06-10', 42.37, 7.63, 50, 0, null, 'C81', 'V82', 1, 1, false, null, 81001, 8081, null),
 (8003, 81, 7, 'F081', '2', '2019-06-11', 10, 1.8, 11.8, 0, null, 'C81', 'V81', 1, 1, false, 8001, null, null, null),
 (8004, 81, 1, 'F081', '3', '2019-06-11', 84.75, 15.25, 100, 0, null, 'C81', 'V81', 1, 0, false, null, null, null, null),
 (8005, 81, 3, 'B081', '2', '2018-06-10', 16.95, 3.05, 20, 0, null, 'C81', 'V82', 1, 1, false, null, null, null, null);
INSERT INTO ventas.detfacturacion (id_facturacion, item, id_sucursal, id_almacen, id_producto, id_unidadventa, cantidad, precio, importe, imp_igv, costo_promedio, sujeto_percepcion, porcent_percep, imp_percepcion, anticipo) VALUES
 (8001, 1, 81, 81, 'P81', 1, 10, 11.8, 118, 18, 5, true, 2, 2, false),
 (8002, 1, 81, 81, 'P82', 1, 5, 10, 50, 7.63, 6, false, null, null, true),
 (8003, 1, 81, 81, 'P81', 1, 1, 11.8, 11.8, 1.8, 5, false, null, null, false),
 (8004, 1, 81, 81, 'P81', 1, 1, 100, 100, 15.25, 5, false, null, null, false),
 (8005, 1, 81, 81, 'P82', 1, 2, 10, 20, 3.05, 6, false, null, null, false);
INSERT INTO ventas.facturacionanticipo (id_facturacion, id_sucursal, id_anticipo, id_sucursal_anticipo, imp_anticipo) VALUES (8001, 81, 8002, 81, 20);
INSERT INTO ventas.resumen (ruc, fecha_ini, fecha_fin, ticket) VALUES ('20100000001', '2019-06-10', '2019-06-10', 'T81');
UPDATE ventas.facturacion SET id_resumen = (SELECT id_resumen FROM ventas.resumen WHERE ticket = 'T81') WHERE id_facturacion = 8002;
INSERT INTO ventas.datos_adicionales_venta (id_dato, descripcion, valor, item, id_facturacion, id_sucursal) VALUES (1, 'Placa', 'ABC-123', 1, 8001, 81);
INSERT INTO almacen.serie (id_serie, nro_serie, nro_chasis, id_producto, id_estado) VALUES (8081, 'MOT81', 'CH81', 'P81', 2), (8082, 'MOT82', 'CH82', 'P81', 1);
INSERT INTO almacen.movserie (id_serie, tipo, id_movimiento, id_sucursal, item, fecha) VALUES (8081, 'V', 8001, 81, 1, '2019-06-10'), (8082, 'NS', 8081, 81, 1, '2019-06-10');
INSERT INTO almacen.movalmacen (id_movalmacen, tipo, id_sucursal, id_almacen, fecha, id_cliente, imp_total) VALUES (8081, 'O', 81, 81, '2019-06-09', 'C81', 50);
INSERT INTO creditos.credito (id_credito, id_sucursal_credito, id_sucursal, id_persona, id_facturacion, fec_registro, imp_total) OVERRIDING SYSTEM VALUE VALUES (8081, 81, 81, 'C81', 8002, '2019-06-10', 50);
INSERT INTO creditos.cuota (id_credito, nro_letra, imp_cuota, imp_saldo) VALUES (8081, '1', 50, 30);
INSERT INTO caja.movcaja (id_movcaja, id_sucursal_mov, tipo, ingreso, fecha, imp_movimiento, id_credito) OVERRIDING SYSTEM VALUE VALUES (8081, 81, 'C', true, '2019-06-12', 20, 8081), (8082, 81, 'V', true, '2019-06-10', 120, null);
UPDATE caja.movcaja SET id_facturacion = 8001 WHERE id_movcaja = 8082;
UPDATE caja.movcaja SET id_facturacion = 8002 WHERE id_movcaja = 8081;
INSERT INTO caja.detpagocuota (id_movcaja, id_cuota, id_credito, fecha, imp_movimiento) SELECT 8081, id_cuota, 8081, '2019-06-12', 20 FROM creditos.cuota WHERE id_credito = 8081;
INSERT INTO ventas.despacho (id_despacho, id_sucursal, fecha_despacho, id_vendedor) VALUES (8081, 81, '2019-06-11', 'V82');
INSERT INTO ventas.detdespacho (id_despacho, id_facturacion, id_sucursal) VALUES (8081, 8002, 81);
INSERT INTO almacen.transportista (id_transportista, razon_social) VALUES (8081, 'Trans');
INSERT INTO almacen.guia (id_guia, tipo, id_sucursal, fecha, id_almacen, id_facturacion, id_transportista) VALUES (8081, 'V', 81, '2019-06-10', 81, 8001, 8081);
INSERT INTO almacen.detguia (id_guia, item, id_producto, cantidad, precio, total, peso) VALUES (8081, 1, 'P81', 10, 11.8, 118, 900);
INSERT INTO ventas.vale (id_vale, id_sucursal, imp_vale, fecha, id_facturacion, id_sucursal_fac, id_estado) VALUES (8081, 81, 30, '2019-06-09', 8002, 81, 2);
INSERT INTO ventas.puntos (id_cliente, id_facturacion, id_sucursal, fecha, puntos) VALUES ('C81', 8001, 81, '2019-06-10', 10);
INSERT INTO ventas.premio (descripcion, puntos) VALUES ('Gorra', 4);
INSERT INTO ventas.canjepuntos (serie, numero, fecha, id_cliente, puntos, id_premio) SELECT 'C81', '1', '2019-06-11', 'C81', 4, id_premio FROM ventas.premio WHERE descripcion = 'Gorra';
INSERT INTO ventas.puntos (id_cliente, id_canje, fecha, puntos) SELECT 'C81', id_canje, '2019-06-11', -4 FROM ventas.canjepuntos WHERE serie = 'C81';
INSERT INTO ventas.metaventas (id_vendedor, id_periodo, id_tipoobjetivo, id_mes, importe_obj) VALUES ('V81', 2019, 1, 6, 200);
INSERT INTO ventas.solicitudcomprobante (usuario_solicita, id_facturacion, id_sucursal, anulacion, justificacion) VALUES ('u', 8001, 81, true, 'error');
INSERT INTO ventas.pesaje (id_sucursal, fecha, id_cliente, id_producto, peso_bruto, tara, peso_neto) VALUES (81, '2019-06-10', 'C81', 'P82', 100, 10, 90);
INSERT INTO ventas.cotizapreventa (id_cotizapreventa, id_sucursal, tipo, fecha, id_cliente, imp_total, id_estado, id_facturacion) VALUES (81001, 81, 'P', '2019-06-09', 'C81', 50, 2, 8002);
INSERT INTO ventas.detcotizapreventa (id_cotizapreventa, id_sucursal, item, id_producto, cantidad, precio, imp_total) VALUES (81001, 81, 1, 'P82', 5, 10, 50);
INSERT INTO restaurant.salon (id_salon, descripcion) VALUES (8081, 'Salon 81');
INSERT INTO restaurant.mesa (id_mesa, id_salon, descripcion) VALUES (8081, 8081, 'Mesa 81');
INSERT INTO restaurant.mesa_comanda (id_mesa, id_cotizapreventa, id_sucursal, ocupado) VALUES (8081, 81001, 81, false);
INSERT INTO almacen.kardex (id_almacen, id_producto, fecha, movi, cantidad) VALUES (81, 'P81', '2019-06-10', 'S', 10);
INSERT INTO almacen.existencia (id_almacen, id_producto, stock) VALUES (81, 'P81', 90);
INSERT INTO ventas.tipo_comision VALUES (81, 'Ventas') ON CONFLICT DO NOTHING;
INSERT INTO ventas.comision_persona (id_tipocomision, id_persona, porcent_comision) VALUES (81, 'V81', 5);
            """;
    /**
     * Set once the fixture is loaded. Its plain inserts would fail on duplicate keys if run a
     * second time in the same JVM, so the setup checks this flag, and synchronized keeps two
     * concurrent runs from both loading.
     */
    static boolean cargado;

    @BeforeAll
    static synchronized void datos() {
        if (!cargado) {
            TestDatabase.exec(DATOS);
            cargado = true;
        }
    }

    /**
     * A new DataFacturacion per call over the shared test entity.
     */
    static DataFacturacion df() {
        return new DataFacturacion(TestDatabase.entity());
    }

    /**
     * Condition plus op 1, the whole of June 2019, year 2019, month 6 and branch 81.
     */
    static IdSistema is(String cond) {
        IdSistema i = new IdSistema();
        i.setCondicion(cond);
        i.setOp(1);
        i.setFecha_ini(Date.valueOf("2019-06-01"));
        i.setFecha_fin(Date.valueOf("2019-06-30"));
        i.setAnio(2019);
        i.setId_mes(6);
        i.setId_sucursal(81);
        return i;
    }

    /**
     * Same for IdFacturacion, adding company 1 and the single date 2019-06-10; tests change fecha
     * or fecha_ini where a query needs another day.
     */
    static IdFacturacion idf(String cond) {
        IdFacturacion f = new IdFacturacion();
        f.setCondicion(cond);
        f.setOp(1);
        f.setId_empresa(1);
        f.setAnio(2019);
        f.setId_mes(6);
        f.setId_sucursal(81);
        f.setFecha(Date.valueOf("2019-06-10"));
        f.setFecha_ini(Date.valueOf("2019-06-01"));
        f.setFecha_fin(Date.valueOf("2019-06-30"));
        return f;
    }

    /**
     * Scans column names in order and returns the first match; an absent column fails the test
     * with its name rather than reading a wrong index.
     */
    static Object g(TableModel t, int row, String col) {
        for (int c = 0; c < t.getColumnCount(); c++) {
            if (t.getColumnName(c).equals(col)) {
                return t.getValueAt(row, c);
            }
        }
        throw new AssertionError("no column " + col);
    }

    /**
     * Row 0, normalised by n.
     */
    static String g(TableModel t, String col) {
        return n(g(t, 0, col));
    }

    /** A number without trailing zeros; anything else as text. */
    static String n(Object o) {
        try {
            // stripTrailingZeros alone would turn 900 into 9E+2, and toPlainString gives 900 back.
            // For example 118.00 becomes 118 and 11.80 becomes 11.8, while ANULADO fails to parse
            // and comes back as text, as null does as "null".
            return new BigDecimal(String.valueOf(o)).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return String.valueOf(o);
        }
    }

    /** Column of the first row of a result set (null when it has none). */
    static String r(ResultSet rs, String col) throws Exception {
        // Consumes a row, so a second call on the same set reads the next row.
        return rs.next() ? n(rs.getString(col)) : null;
    }

    @Test
    void headersAndLinesToEditAndPrint() throws Exception {
        // Ordered by id, rows 0 to 4 are documents 8001 to 8005: row 2 is the credit note F081-2
        // and row 3 the annulled F081-3. The 2018 receipt is counted as well.
        TableModel t = df().v_cabfacturacion(is("where id_sucursal = 81 order by id_facturacion"));
        assertEquals(5, t.getRowCount());
        assertEquals("ANULADO", n(g(t, 3, "estado")));
        assertEquals("-1", n(g(t, 2, "signo")));
        assertEquals("1", g(df().v_listar_cabecera_facturacion(idf("where id_facturacion = 8001")), "items"));
        assertEquals("F081-1", r(df().v_listar_cabecera_facturacion_r(idf("where id_facturacion = 8001")), "documento"));
        assertEquals(1, df().v_listar_cabecera_unidadvehicular(idf("where id_sucursal = 81")).getRowCount());
        assertEquals("8001", r(df().v_listar_cabecera_unidadvehicular_R(idf("where id_sucursal = 81")), "id_facturacion"));
        assertEquals(0, df().v_editfacturacion(idf("where id_facturacion = 8004")).getRowCount(), "annulled: not to edit");
        assertEquals("Moto", g(df().v_editfacturacion(idf("where id_facturacion = 8001")), "producto"));
        assertEquals("10", g(df().v_impdocventas(is("where id_facturacion = 8001")), "cantidad"));
        assertEquals("Moto", r(df().v_impdocventas_r(is("where id_facturacion = 8001")), "producto"));
        assertEquals(4, df().v_imprimircomprobantes(is("where id_sucursal = 81")).getRowCount(), "all but the credit note");
        assertEquals("118", r(df().v_imprimircomprobantes_r(is("where id_facturacion = 8001")), "imp_total"));
        IdFacturacion f = idf("");
        // FN_IMPDOCUMENVENTAS takes the document id rather than a condition.
        f.setId_facturacion(8001);
        assertEquals("Agro SAC", r(df().FN_IMPDOCUMENVENTAS(f), "cliente"));
        // All three detail listings must agree on the single line of F081-1, whose quantity is 10
        // and whose average cost is 5.
        for (TableModel d : new TableModel[]{df().v_detfacturacion(idf("where id_facturacion = 8001")),
                df().v_detdocventas(is("where id_facturacion = 8001")), df().v_detalledocventas(idf("where id_facturacion = 8001"))}) {
            assertEquals("50", g(d, "costo"));
            assertEquals("50", g(d, "utilidad"), "118 less igv 18 less cost 10 x 5");
        }
        // B081-1 came from pre-sale order 81001, whose only line is P82.
        assertEquals("P82", g(df().v_detalle_pedido_ventas(idf("where id_facturacion = 8002")), "id_producto"));
    }

    @Test
    void creditAndDebitNotes() throws Exception {
        // F081-2 points at 8001 through id_facturacion_ref, so its reference reads F081-1.
        assertEquals("F081-1", r(df().v_impnotascredito(is("where id_sucursal = 81")), "documento_ref"));
        assertEquals("-1", g(df().v_impnotascredito_tbl(is("where id_sucursal = 81")), "signo"));
        // The fixture has no debit note, so r finds no row and returns null.
        assertNull(r(df().v_impnotasdebito(is("where id_sucursal = 81")), "documento"));
        assertEquals(0, df().v_impnotasdebito_tbl(is("where id_sucursal = 81")).getRowCount());
        TableModel t = df().v_facturacion_sin_notacredito(is("where id_sucursal = 81 order by id_facturacion"));
        assertEquals(2, t.getRowCount(), "F081-1 has its note, F081-3 is annulled");
        // Ordered by id, the first document left is B081-1.
        assertEquals("8002", n(g(t, 0, "id_facturacion")));
        // The credit on B081-1 has one instalment of 50, with a balance of 30 after the 20 paid.
        assertEquals("30", g(df().v_documentos_emitidos(is("where id_facturacion = 8002")), "saldo"));
    }

    @Test
    void vehicleContractAndItsPapers() throws Exception {
        // Serial 8081 left the warehouse on sale 8001 through a movserie row of type V; its extra
        // data Placa ABC-123 is on item 1 of 8001.
        assertEquals("CH81", r(df().v_info_contrato(is("where id_facturacion = 8001")), "nro_chasis"));
        assertEquals("Placa: ABC-123", r(df().v_actaentrega(is("where id_facturacion = 8001")), "datos_adicionales"));
        assertEquals("MOT81", r(df().v_documentoprivadoentrega(is("where id_facturacion = 8001")), "nro_serie"));
        // doc_cliente is the document number of client C81.
        assertEquals("20123456789", r(df().v_cartapoder(is("where id_facturacion = 8001")), "doc_cliente"));
        // The only credit row belongs to B081-1, so F081-1 has none.
        assertNull(r(df().v_cartacompromiso(is("where id_facturacion = 8001")), "id_credito"), "sold cash: no commitment");
        assertEquals("ABC-123", r(df().v_clausulaadicional(is("where id_facturacion = 8001")), "valor"));
    }

    @Test
    void pendingDispatchGuidesAndVouchers() throws Exception {
        // B081-1 is left out because dispatch 8081 lists it.
        assertEquals(3, df().v_pendiens_despacho(is("where id_sucursal = 81")).getRowCount(), "B081-1 is dispatched");
        assertEquals(3, df().v_det_facturacion_pendiente_despacho(idf("where id_sucursal = 81")).getRowCount());
        // Dispatch 8081 covers B081-1, whose total is 50.
        assertEquals("50", g(df().v_despacho_dsitribucion(is("where id_despacho = 8081")), "importe"));
        TableModel t = df().v_listar_ventassinguia(idf("where id_sucursal = 81 order by id_facturacion"));
        assertEquals(2, t.getRowCount(), "F081-1 has a guide; the note and the annulled one are left out");
        // Order 81001 became B081-1, which has no guide; only F081-1 has one.
        assertEquals("B081-1", g(df().v_listar_pedidos_singuia(idf("where id_cotizapreventa = 81001")), "documento"));
        // Voucher 8081, of 30, is tied to B081-1.
        assertEquals("30", g(df().v_vales_x_factura(idf("where id_facturacion = 8002")), "imp_vale"));
        assertEquals("1", g(df().v_fact_vales_consumo(idf("where id_facturacion = 8002")), "vales"));
        // Guide 8081 belongs to F081-1; its single line is 10 of P81 at 11.8, for a total of 118
        // and a weight of 900.
        assertEquals("Moto", g(df().v_impguiaremisionventa(is("where id_guia = 8081")), "producto"));
        assertEquals("118", g(df().fn_det_facturar_guias(is("where id_guia = 8081")), "total"));
        // This function takes a carrier filter instead of a condition; its date, branch and
        // carrier match guide 8081.
        IdTransportista tr = new IdTransportista();
        tr.setFecha(Date.valueOf("2019-06-10"));
        tr.setId_sucursal(81);
        tr.setId_transportista(8081);
        assertEquals("900", g(df().fn_productosGuiaRem(tr), "peso"));
    }

    @Test
    void seriesAdvancesRequestsAndCustomersOfAZone() throws Exception {
        // Both serials are of P81: 8081 left on sale 8001 with state 2, and 8082 on note 8081 as
        // an NS movement with state 1.
        assertEquals("MOT81", g(df().v_serie_venta(is("where id_facturacion = 8001")), "nro_serie"));
        assertEquals("MOT81", g(df().v_serie_notacredito(is("where id_facturacion = 8001")), "nro_serie"));
        assertEquals("MOT82", g(df().v_serie_notasalida(is("where id_movalmacen = 8081")), "nro_serie"));
        assertEquals(1, df().v_serie_preventa(is("where id_producto = 'P81'")).getRowCount(), "only the free serial");
        // F081-1 applied 20 of advance B081-1 through facturacionanticipo; 50 less those 20 leaves
        // the balance of 30.
        assertEquals("B081-1", g(df().v_facturacionanticipo(is("where id_facturacion = 8001")), "documento_anticipo"));
        assertEquals("30", g(df().v_anticipos_facturacion(is("where id_facturacion = 8002")), "saldo"));
        assertEquals("error", g(df().v__solicitudcomprobante(is("where id_facturacion = 8001")), "justificacion"));
        // The total matches 118 + 50 + 20 − 11.8 for client C81 of zone 81: every document but the
        // annulled F081-3, with the credit note counted negative and the 2018 receipt included.
        assertEquals("176.2", g(df().v_clienteszona(idf("where id_zona = 81")), "total"));
        assertEquals("Norte", r(df().v_clienteszona_r(idf("where id_zona = 81")), "zona"));
    }

    @Test
    void receiptSummariesAndWhatSunatGets() throws Exception {
        // The summary with ticket T81 holds only B081-1, total 50.
        assertEquals("50", g(df().v_resumen(is("where ticket = 'T81'")), "total"));
        // Having a ticket, it appears among the summaries to query for status and not among those
        // to send.
        assertEquals(1, df().v_resumen_consulta_stutus(is("where ticket = 'T81'")).getRowCount(), "sent with a ticket");
        assertEquals(0, df().v_resumen_envia_sunat(is("where ticket = 'T81'")).getRowCount());
        assertEquals("B081-1", g(df().v_detresumen(is("where id_facturacion = 8002")), "documento"));
        // A receipt summary is built for one day and one document type: 2018-06-10 with type 3
        // picks B081-2, for 20.
        IdFacturacion f = idf("");
        f.setFecha(Date.valueOf("2018-06-10"));
        f.setId_comprobante(3);
        assertEquals("20", g(df().v_resumenboletas(f), "imp_total"));
        assertEquals("1", g(df().v_resumenboletasv21(f), "estado_item"));
        // On 2019-06-11 the document to report is the annulled F081-3, number 3.
        f.setFecha(Date.valueOf("2019-06-11"));
        assertEquals("3", g(df().fn_conmunicacionBaja(f), "numero"));
    }

    @Test
    void pointsPrizesWeighingPricesAndStock() throws Exception {
        // Prize Gorra costs 4 points and was claimed by the exchange with series C81.
        assertEquals("4", g(df().v_premios(is("where descripcion = 'Gorra'")), "puntos"));
        assertEquals("Gorra", g(df().v_premios_puntos(is("where serie = 'C81'")), "premio"));
        IdSistema i = is("");
        i.setId_cliente("C81");
        TableModel k = df().list_kardex_puntos(i);
        // The saldo in row 1 is the running balance after the 10 points earned on F081-1 and the
        // −4 of the exchange.
        assertEquals("6", n(g(k, 1, "saldo")), "10 earned less 4 exchanged");
        // Gross 100 less tare 10 on the weighing of P82.
        assertEquals("90", g(df().v_pesaje(is("where id_sucursal = 81")), "peso_neto"));
        assertEquals("Sur", r(df().v_ticket_pesaje_r(is("where id_sucursal = 81")), "sucursal"));
        // P81 was sold at 11.8 on F081-1 and F081-2 and at 100 on the annulled F081-3, so the last
        // price and the highest price are both 11.8.
        assertEquals("11.8", g(df().V_PRECIOSPRODUCTO(idf("where id_producto = 'P81'")), "ultimo_precio"), "annulled F081-3 aside");
        assertEquals("11.8", r(df().V_PRECIOSPRODUCTO_r(idf("where id_producto = 'P81'")), "precio_maximo"));
        // 10 is the quantity of P81 on F081-1.
        assertEquals("10", g(df().v_n_precios_x_ventas(is("where id_producto = 'P81'")), "cantidad"));
        // Stock of P81 in warehouse 81 is 90.
        assertEquals("90", g(df().stock(is("where id_almacen = 81")), "disponible"));
        // The instalment of 50 on credit 8081, with 20 collected by cash movement 8081, leaves 30.
        assertEquals("30", g(df().V_LISTAR_VERICACION_COBRANSAS(is("where id_credito = 8081")), "saldo"));
        assertEquals("20", r(df().V_LISTAR_VERICACION_COBRANSAS_R(is("where id_credito = 8081")), "cobrado"));
        // The period now runs from 2019-06-10 to 2019-06-30; row 0 is F081-1, paid in cash, and
        // row 1 is B081-1, sold on credit.
        IdFacturacion f = idf("where id_sucursal = 81");
        f.setFecha_ini(Date.valueOf("2019-06-10"));
        TableModel v = df().fn_verificacion_ventas(f);
        assertEquals("0", n(g(v, 0, "diferencia")), "cash 120 pays F081-1, 118 and its perception 2");
        assertEquals("50", n(g(v, 1, "credito")));
        assertEquals("0", n(g(v, 1, "diferencia")), "cash 20 of B081-1 pays an instalment of its own credit of 50");
    }
}
