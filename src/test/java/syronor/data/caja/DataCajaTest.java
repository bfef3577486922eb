/*
 * Integration tests for the cash data layer, DataCaja, against the shared test database. They
 * cover cash movements, expense receipts, instalment payments on credits, advances, vouchers,
 * cheques, bank operations, opening and settling a cash box, catalogue saves, and monthly cash
 * reports. Setup seeds the branch, currencies, payment form, customer C1, cash boxes 101 to 105,
 * bank account 1 and card 1. Helpers create credits and instalments through the creditos database
 * functions and read balances back as text. Each test finds its own rows through a unique glosa.
 */
package syronor.data.caja;

import static org.junit.jupiter.api.Assertions.*;

import Creditos.CuotaListEntity;
import Creditos.Ecuota;

import TableModel.ListTableModel;


import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.AbstractTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sistema.IdSistema;

import support.TestDatabase;
import static support.TestDatabase.one;

import syronor.ident.caja.EOperacionBancos;
import syronor.ident.caja.IdCaja;
import syronor.ident.creditos.IdCreditos;

class DataCajaTest {

    @BeforeAll
    static void catalogue() {
        // Tests are spread over cash boxes 101 to 105 so that the checks on one box see only that
        // box's movements.
        TestDatabase.exec("INSERT INTO common.sucursal VALUES (1, 'Central') ON CONFLICT DO NOTHING;"
                + "INSERT INTO common.moneda VALUES (1, 'Soles', 'S/'), (2, 'Dólares', '$') ON CONFLICT DO NOTHING;"
                + "INSERT INTO common.formapago VALUES ('EF', 'Efectivo') ON CONFLICT DO NOTHING;"
                + "INSERT INTO planillas.persona VALUES ('C1', '10203040', 'Ana Ruiz') ON CONFLICT DO NOTHING;"
                + "INSERT INTO caja.caja VALUES (101, 1, 'Caja A'), (102, 1, 'Caja B'), (103, 1, 'Caja C'),"
                + " (104, 1, 'Caja D'), (105, 1, 'Caja E') ON CONFLICT DO NOTHING;"
                + "INSERT INTO caja.cuentabanco VALUES (1, 1, '191-555', 1) ON CONFLICT DO NOTHING;"
                + "INSERT INTO caja.tarjeta VALUES (1, 'Visa', 1) ON CONFLICT DO NOTHING;");
    }

    static DataCaja dc() {
        return new DataCaja(TestDatabase.entity());
    }


    /**
     * Any AbstractTableModel is accepted, so the ListTableModel results are read the same way as
     * the plain grids.
     */
    static Object val(AbstractTableModel m, String col) {
        return m.getValueAt(0, m.findColumn(col));
    }

    static IdSistema s(String condicion) {
        IdSistema id = new IdSistema();
        id.setCondicion(condicion);
        return id;
    }

    /**
     * Some cash views take an IdCaja rather than an IdSistema, so this builds the same
     * condition-only argument for them.
     */
    static IdCaja c(String condicion) {
        IdCaja id = new IdCaja();
        id.setCondicion(condicion);
        return id;
    }

    /** One payment line laid out as the screens' payment grid. */
    static DefaultTableModel pagos(String imp) {
        // Index 0 holds the number N-1, index 3 the operation OP-1, indexes 5 and 6 both hold the
        // amount, and index 10 holds payment form EF.
        DefaultTableModel m = new DefaultTableModel(0, 17);
        m.addRow(new Object[]{"N-1", "", "", "OP-1", "", imp, imp, "", "0.00", "1", "EF", "0", "0", "0", "1", "0", "0.00"});
        return m;
    }

    /** Adds a second payment line, N-11, whose column 1 holds a card's name. */
    static IdCaja segundoPago(IdCaja id) {
        ((DefaultTableModel) id.getModelMov()).addRow(new Object[]{"N-11", "Tarjeta", "", "OP-2", "", "1.00", "1.00", "", "0.00", "1", "EF", "0", "0", "0", "1", "0", "0.00"});
        return id;
    }

    static String numeros(Object idMovcaja) throws Exception {
        // Detail numbers come back in insertion order, comma-joined, for example "N-1,N-11" for a
        // movement with two payment lines.
        return one("select string_agg(numero, ',' order by id_detmovcaja) from caja.detmovcaja where id_movcaja = " + idMovcaja);
    }

    static IdCaja mov(int caja, String glosa, String imp) {
        // Customer C1, currency 1, exchange-rate id 1, user "001" and the sale time are fixed. The
        // glosa is the key each test later filters on, and the single payment line carries the
        // same amount as the header.
        IdCaja id = new IdCaja();
        id.setOp(1);
        id.setId_sucursal(1);
        id.setId_caja(caja);
        id.setId_persona("C1");
        id.setId_moneda(1);
        id.setId_tipocambio(1);
        id.setId_usuario("001");
        id.setFecha_venta("2024-05-02 10:00");
        id.setGlosa(glosa);
        id.setImp_moviento(new BigDecimal(imp));
        id.setModelMov(pagos(imp));
        return id;
    }

    static int credito(String... cuotas) throws Exception {
        // The credit of 300 is created by spi_credito, and element [2] of the array it returns is
        // taken as the credit id. Each string passed in becomes one instalment whose balance
        // equals it. With no arguments the credit has no instalments.
        int cr = Integer.parseInt(one("select (creditos.spi_credito(1, null, 1, 1, 'C1', null, '2024-05-01', 300, 0, false, 1, '001'))[2]"));
        for (String q : cuotas) {
            one("select creditos.spi_cuota(1, " + cr + ", 1, 'L', '2024-05-01', null, 30, null, null, null, null, " + q + ", 1, '001')");
        }
        return cr;
    }

    static int cuota(int credito, int n) throws Exception {
        // The offset is zero-based: n = 0 gives the first instalment by id_cuota, n = 1 the
        // second.
        return Integer.parseInt(one("select id_cuota from creditos.cuota where id_credito = " + credito + " order by id_cuota offset " + n));
    }

    static String saldo(int cuota) throws Exception {
        return one("select imp_saldo from creditos.cuota where id_cuota = " + cuota);
    }

    static Ecuota ecuota(int credito, int cuota, String saldo) {
        Ecuota e = new Ecuota();
        e.setCreditoId(credito);
        e.setCuotaId(cuota);
        e.setSucursalId(1);
        e.setImpSaldo(new BigDecimal(saldo));
        // Interest and late fees start at zero so that the amount paid goes only to the balance
        // unless a test sets a fee.
        e.setImpInteres(BigDecimal.ZERO);
        e.setImpMora(BigDecimal.ZERO);
        return e;
    }

    @Test
    void grabarOtrosIngresosStoresTheMovementAndItsPayment() throws Exception {
        assertEquals("Ok", dc().GrabarOtrosIngresos(segundoPago(mov(101, "ingreso-1", "50.00")))[0]);
        ListTableModel m = dc().v_editamovdiversos(s("where glosa = 'ingreso-1'"));
        // The second payment line added by segundoPago gives two rows for the one movement, and
        // both numbers are stored in their order.
        assertEquals(2, m.getRowCount());
        assertEquals(new BigDecimal("50.00"), val(m, "imp_movimiento"));
        assertEquals("Efectivo", val(m, "formapago"));
        assertEquals("Ana Ruiz", val(dc().v_movdiversos(s("where glosa = 'ingreso-1'")), "nombre_razon"));
        Object id = val(m, "id_movcaja");
        assertEquals(2, dc().V_detmovpago(s("where id_movcaja = " + id)).getRowCount());
        assertEquals("N-1,N-11", numeros(id));
    }

    @Test
    void grabarReciboEgresoAndAnularIt() {
        IdCaja e = mov(101, "egreso-1", "30.00");
        e.setId_formapago("EF");
        e.setNro_Operacion("R-7");
        assertEquals("Ok", dc().GrabarReciboEgreso(e)[0]);
        ListTableModel m = dc().v_editaReciboEgresos(s("where glosa = 'egreso-1'"));
        // An expense receipt is stored with ingreso false and the recorded amount of 30.00.
        assertEquals(false, val(m, "ingreso"));
        assertEquals(new BigDecimal("30.00"), val(m, "imp_recibido"));

        IdCaja a = new IdCaja();
        a.setId_movcaja((Integer) val(m, "id_movcaja"));
        a.setId_sucursal_mov(1);
        assertEquals("Ok", dc().AnularReciboEgreso(a)[0]);
        // Annulling sets id_estado to 0, and a second annulment is refused.
        assertEquals(0, val(dc().v_reciboegresos_caja(s("where glosa = 'egreso-1'")), "id_estado"));
        assertTrue(dc().AnularReciboEgreso(a)[0].toString().contains("está anulado"));

        dc().GrabarOtrosIngresos(mov(101, "ingreso-2", "5.00"));
        a.setId_movcaja((Integer) val(dc().v_movdiversos(s("where glosa = 'ingreso-2'")), "id_movcaja"));
        // An income movement is refused by the receipt annulment.
        assertTrue(dc().AnularReciboEgreso(a)[0].toString().contains("no es un recibo de egreso"));
    }

    @Test
    void amortizarcuotasPaysTheInstalmentsInOrderAndAnularGivesItBack() throws Exception {
        int cr = credito("150", "150");
        IdCaja p = mov(102, "cobro-1", "200.00");
        p.setOp_cred(1);
        // The instalments paid come from the list; id_cuotas only carries a one-element
        // placeholder here.
        p.setId_cuotas(new Object[]{"x"});
        p.setListCuotas(List.of(ecuota(cr, cuota(cr, 0), "150"), ecuota(cr, cuota(cr, 1), "150")));
        assertEquals("Ok", dc().Amortizarcuotas(p)[0]);
        assertEquals("0.00", saldo(cuota(cr, 0)));
        // 200 is paid in list order: 150 clears the first instalment and the remaining 50 leaves
        // 150 − 50 = 100 on the second.
        assertEquals("100.00", saldo(cuota(cr, 1)));

        IdCaja a = new IdCaja();
        a.setId_movcaja((Integer) val(dc().v__ingresos__Caja(c("where glosa = 'cobro-1'")), "id_movcaja"));
        a.setId_sucursal_mov(1);
        // Annulling the movement restores both instalments to 150.
        assertEquals("Ok", dc().AnularMovimientoCaja(a)[0]);
        assertEquals("150.00", saldo(cuota(cr, 0)));
        assertEquals("150.00", saldo(cuota(cr, 1)));

        int cr2 = credito("150", "150");
        p = mov(102, "cobro-3", "100.00");
        p.setOp_cred(1);
        p.setId_cuotas(new Object[]{"x"});
        Ecuota mora = ecuota(cr2, cuota(cr2, 1), "150");
        mora.setImpMora(new BigDecimal("5"));
        p.setListCuotas(List.of(ecuota(cr2, cuota(cr2, 0), "150"), mora));
        assertEquals("Ok", dc().Amortizarcuotas(p)[0]);
        // The 100 paid is used up by the first instalment of 150, so the second, which carries a
        // late fee of 5, stays at 150.
        assertEquals("150.00", saldo(cuota(cr2, 1)), "nothing is left for the second instalment");
    }

    @Test
    void amortizarcuotasRefusesAnUnknownInstalmentAndRollsBack() throws Exception {
        IdCaja p = mov(102, "cobro-x", "20.00");
        p.setOp_cred(1);
        p.setId_cuotas(new Object[]{"x"});
        p.setListCuotas(List.of(ecuota(credito(), 999999, "20")));
        assertTrue(dc().Amortizarcuotas(p)[0].toString().contains("La cuota 999999"));
        // No movement with glosa cobro-x is stored, so the refusal for instalment 999999 rolls the
        // whole save back.
        assertEquals(0, dc().v__ingresos__Caja(c("where glosa = 'cobro-x'")).getRowCount());

        int cr = credito("10");
        p.setListCuotas(List.of(ecuota(cr, cuota(cr, 0), "30")));
        // The real balance is 10, so paying 20 is refused even though the Ecuota claims a balance
        // of 30.
        assertTrue(dc().Amortizarcuotas(p)[0].toString().contains("excede el saldo"));
    }

    @Test
    void amortizarCreditosPaysWhatEachInstalmentCarries() throws Exception {
        int cr = credito("150");
        CuotaListEntity q = new CuotaListEntity();
        q.setIdCuota(cuota(cr, 0));
        q.setIdCredito(cr);
        q.setIdSucursal(1);
        q.setImpMoraAmortizada(BigDecimal.ZERO);
        q.setImpPagoCuota(new BigDecimal("80"));
        IdCaja p = mov(102, "cobro-2", "80.00");
        p.setId_cuotas(new Object[]{"x"});
        p.setCuotaEntity(List.of(q));
        DefaultTableModel pago = new DefaultTableModel(0, 15);
        // AmortizarCreditos takes a different 15-column payment grid: form EF at index 0, amount
        // 80.00 at index 2, operation OP-8 at index 5.
        pago.addRow(new Object[]{"EF", "", "80.00", "0", "1", "OP-8", "1", "0", "", "", "", "0", "", "", ""});
        p.setModelMov(pago);
        assertEquals("Ok", dc().AmortizarCreditos(p)[0]);
        // The 80 from CuotaListEntity leaves 150 − 80 = 70.
        assertEquals("70.00", saldo(cuota(cr, 0)));
        Object id = val(dc().v__ingresos__Caja(c("where glosa = 'cobro-2'")), "id_movcaja");
        ListTableModel d = dc().V_detmovpago(s("where id_movcaja = " + id));
        assertEquals(new BigDecimal("80.00"), val(d, "imp_movimiento"));
        assertEquals(new BigDecimal("80.00"), val(d, "imp_recibido"));
        assertEquals("OP-8", val(d, "nro_operacion"));
    }

    @Test
    void amortizarcuotasPagosPaysASupplierInstalment() throws Exception {
        int cr = credito("400");
        IdCaja p = mov(102, "pago-1", "150.00");
        // Index 0 of id_cuotas is a header entry. Each later entry is "idCuota;idCredito;1", and
        // here it pays 150 of the 400 instalment, leaving 250.
        p.setId_cuotas(new Object[]{"cabecera", cuota(cr, 0) + ";" + cr + ";1"});
        assertEquals("Ok", dc().AmortizarcuotasPagos(p)[0]);
        assertEquals("250.00", saldo(cuota(cr, 0)));
        // The payment shows in the liquidation as a net outflow of −150.00.
        assertEquals(new BigDecimal("-150.00"), val(dc().v_liquidacion_operacionesDiversas(c("where glosa = 'pago-1'")), "imp_neto"));
    }

    static IdCreditos anticipo(String imp) {
        IdCreditos cr = new IdCreditos();
        cr.setOp(1);
        cr.setId_sucursal(1);
        cr.setId_persona("C1");
        cr.setFec_registro("2024-05-02");
        cr.setImp_total(new BigDecimal(imp));
        cr.setImp_cuota(new BigDecimal(imp));
        cr.setId_usuario("001");
        return cr;
    }

    @Test
    void adelantosAndAdelantoCuotaRecordAdvancesOfACustomer() {
        DataCaja d = dc();
        assertEquals("Ok", d.Adelantos(mov(103, "anticipo-1", "500.00"), anticipo("500"))[0]);
        // The same DataCaja is kept in d so that its connection can be checked as closed after the
        // call.
        assertNull(d.con.getCn(), "Adelantos closes its connection");
        // The advance creates a credit; it is found through the id_credito stored on the movement
        // with this glosa.
        ListTableModel v = dc().V_ANTICIPOS(c("where id_credito = (select id_credito from caja.movcaja where glosa = 'anticipo-1')"));
        assertEquals(new BigDecimal("500.00"), val(v, "imp_anticipo"));

        IdCaja more = mov(103, "anticipo-2", "200.00");
        more.setId_credito((Integer) val(v, "id_credito"));
        more.setId_sucursal_credito(1);
        d = dc();
        assertEquals("Ok", d.AdelantoCuota(more, anticipo("200"))[0]);
        assertNull(d.con.getCn(), "AdelantoCuota closes its connection");
        v = dc().V_ANTICIPOS(c("where id_credito = " + more.getId_credito()));
        // A second advance of 200 on the same credit brings the total to 500 + 200 = 700 over two
        // movements. The count comes back as a Long.
        assertEquals(new BigDecimal("700.00"), val(v, "imp_anticipo"));
        assertEquals(2L, val(v, "movimientos"));

        more.setId_credito(999999);
        assertTrue(dc().AdelantoCuota(more, anticipo("1"))[0].toString().contains("El crédito 999999 no existe"));
    }

    @Test
    void grabarAdelantosAddsAPaidInstalmentToACredit() throws Exception {
        int cr = credito("100");
        IdCreditos q = anticipo("60");
        q.setId_credito(cr);
        q.setId_sucursal_credito(1);
        assertEquals("Ok", dc().GrabarAdelantos(segundoPago(mov(103, "adelanto-1", "60.00")), q)[0]);
        // The advance of 60 adds a second instalment to the credit with a balance of 0.00, and
        // both payment lines are kept on the movement.
        assertEquals("0.00", saldo(cuota(cr, 1)));
        assertEquals("N-1,N-11", numeros(one("select id_movcaja from caja.movcaja where glosa = 'adelanto-1'")));
        assertEquals(1, dc().v_movdiversos(s("where glosa = 'adelanto-1'")).getRowCount());
    }

    @Test
    void grabarVaucherStoresTheImage() throws Exception {
        IdCaja v = new IdCaja();
        v.setId_credito(credito());
        v.setImagen(new byte[]{1, 2, 3});
        assertEquals("Ok", dc().GrabarVaucher(v)[0]);
        assertEquals("3", one("select length(imagen) from creditos.voucher where id_credito = " + v.getId_credito()));
        v.setImagen(null);
        // A null image is refused with a message about the voucher image.
        assertTrue(dc().GrabarVaucher(v)[0].toString().contains("imagen del voucher"));
    }

    @Test
    void registrarChequeOnceForEachNumberAndPaysInstalments() throws Exception {
        int cr = credito("90");
        IdCaja q = mov(104, "cheque-1", "90.00");
        q.setId_banco(1);
        q.setNumero("CH-1");
        q.setFecha(Date.valueOf("2024-05-10"));
        q.setId_cuotas(new Object[]{"cabecera", cuota(cr, 0) + ";" + cr + ";1"});
        assertEquals("Ok", dc().RegistrarCheque(q)[0]);
        // The cheque date is stored as its collection date, and the 90 pays the 90 instalment down
        // to zero.
        assertEquals(Date.valueOf("2024-05-10"), val(dc().v_cheques(c("where numero = 'CH-1'")), "fecha_cobro"));
        assertEquals("0.00", saldo(cuota(cr, 0)));
        // Registering the same cheque number again is refused.
        assertTrue(dc().RegistrarCheque(q)[0].toString().contains("ya está registrado"));
    }

    static EOperacionBancos operacion(int cuenta, String tipo, String imp) {
        EOperacionBancos o = new EOperacionBancos();
        o.setOp(1);
        o.setId_sucursal(1);
        o.setId_cuentabanco(cuenta);
        o.setTipo(tipo);
        o.setFecha(Date.valueOf("2024-05-03"));
        o.setImp_operacion(new BigDecimal(imp));
        return o;
    }

    @Test
    void operacionBancosMovesTheAccountBalance() throws Exception {
        assertEquals("Ok", dc().OperacionBancos(operacion(1, "D", "1000"))[0]);
        assertEquals("Ok", dc().OperacionBancos(operacion(1, "R", "300"))[0]);
        ResultSet rs = dc().V_CUENTAS_BANCARIAS(s("where id_cuentabanco = 1"));
        assertTrue(rs.next());
        // A deposit of 1000 (type D) and a withdrawal of 300 (type R) leave 1000 − 300 = 700.
        assertEquals(new BigDecimal("700.00"), rs.getBigDecimal("saldo"));
        assertEquals(2, dc().V_OPERACIONBANCOS(c("where id_cuentabanco = 1")).getRowCount());
        assertTrue(dc().OperacionBancos(operacion(99, "D", "1"))[0].toString().contains("La cuenta bancaria 99 no existe"));
    }

    @Test
    void aperturaLiquidacionAndPlanillaOfACashBox() throws Exception {
        IdCaja a = mov(105, "apertura-1", "100.00");
        a.setId_formapago("EF");
        a.setNro_planilla(1);
        // Slot 1 of NroPlanilla holds the next sheet number: "1" before any settlement, "2" after
        // one.
        assertEquals("1", dc().NroPlanilla(a)[1]);
        assertEquals("Ok", dc().AperturaCaja(a)[0]);
        // Opening the same box a second time is refused.
        assertTrue(dc().AperturaCaja(a)[0].toString().contains("ya está aperturada"));

        DataCaja d = dc();
        assertEquals("Ok", d.LiquidarTurno(a)[0]);
        assertNull(d.con.getCn(), "LiquidarTurno closes its connection");
        // Settling the shift marks the opening movement as liquidado, and a second settlement
        // finds nothing left to settle.
        assertEquals(true, val(dc().v__ingresos__Caja(c("where glosa = 'apertura-1'")), "liquidado"));
        assertTrue(dc().LiquidarTurno(a)[0].toString().contains("no tiene movimientos por liquidar"));

        dc().GrabarOtrosIngresos(mov(105, "ingreso-5", "40.00"));
        Object id = val(dc().v_movdiversos(s("where glosa = 'ingreso-5'")), "id_movcaja");
        DefaultTableModel rows = new DefaultTableModel(0, 14);
        // The 14-column settlement grid carries the movement id at index 12 and "1" at index 13;
        // LiquidarCaja gives that movement sheet number 1.
        rows.addRow(new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", id, "1"});
        a.setModelMov(rows);
        assertEquals("Ok", dc().LiquidarCaja(a)[0]);
        assertEquals(1, val(dc().v_movdiversos(s("where glosa = 'ingreso-5'")), "nro_planilla"));
        assertEquals("2", dc().NroPlanilla(a)[1]);
        // Settling the same movement again is refused.
        assertTrue(dc().LiquidarCaja(a)[0].toString().contains("ya fue liquidado"));
    }

    @Test
    void grabarCajaAndBancoWithTheirAudit() throws Exception {
        IdCaja k = c("where descripcion = 'Caja nueva'");
        k.setOp(1);
        k.setId_sucursal(1);
        k.setDescripcion("Caja nueva");
        k.setId_estado(1);
        k.setId_usuario("7");
        assertEquals("Ok", dc().GrabarCaja(k)[0]);
        assertEquals("Central", val(dc().v_cajas(k), "sucursal"));
        // Exactly one audit row records user 7 and SQL containing the new box's description.
        assertEquals("1", one("select count(*) from common.auditoria where id_usuario = 7 and cadena_sql like '%Caja nueva%'"));

        k.setDescripcion("Banco Sur");
        assertEquals("Ok", dc().GrabarBanco(k)[0]);
        ResultSet rs = dc().v_bancos_r(c("where descripcion = 'Banco Sur'"));
        assertTrue(rs.next());

        k.setOp(2);
        k.setId_caja(99999);
        // Op 2 updates a box, and an unknown box id is refused.
        assertTrue(dc().GrabarCaja(k)[0].toString().contains("La caja 99999 no existe"));
    }

    @Test
    void cashReportsOfAMonth() throws Exception {
        TestDatabase.exec("INSERT INTO caja.caja VALUES (106, 1, 'Caja R') ON CONFLICT DO NOTHING;"
                + "SELECT caja.fn_insmov(t, t NOT IN ('E', 'H'), 1, 106, 'C1', null, m, 1, '001', '2023-03-0' || d, null, 'rep', i, null, null, null, 9)"
                + " FROM (VALUES ('V', 1, 1, 100), ('E', 1, 1, 30), ('H', 1, 2, 20), ('I', 2, 1, 50)) v(t, m, d, i);"
                + "UPDATE caja.movcaja SET liquidado = true WHERE id_caja = 106 AND tipo <> 'I';"
                + "INSERT INTO caja.detmovcaja (id_movcaja, id_formapago, id_moneda, imp_movimiento)"
                + " SELECT id_movcaja, 'EF', 1, imp_movimiento FROM caja.movcaja WHERE id_caja = 106 AND fecha::date = '2023-03-01';");
        String caja = "where id_caja = 106";
        assertEquals(new BigDecimal("100.00"), val(dc().v_liquidacion_ventas_contado(s(caja)), "imp_movimiento"));
        assertTrue(dc().v_liquidacion_ventas_contado_r(s(caja)).next());
        // The daily balance of 70 matches 100 − 30 from the V and E rows of day 1.
        assertEquals(new BigDecimal("70.00"), val(dc().V_LIQUIDACIONES_DIARIAS(s(caja + " and fecha = '2023-03-01'")), "saldo"));
        assertTrue(dc().fn_liquidaciones_caja_diarios_r(s(caja)).next());
        assertTrue(dc().v_movdiversos_r(s(caja)).next());
        ResultSet h = dc().rbo_habilitacion(s(caja));
        assertTrue(h.next());
        // The H row of day 2 shows up in rbo_habilitacion with its 20.
        assertEquals(new BigDecimal("20.00"), h.getBigDecimal("imp_movimiento"));
        assertEquals(1, dc().v__ingresos__Caja(c(caja + " and tipo = 'I'")).getRowCount());

        IdSistema mes = new IdSistema();
        mes.setAnio(2023);
        mes.setId_mes(3);
        ListTableModel dia = dc().fn_liquidicacion_caja_diaria(mes);
        assertEquals(2, dia.getRowCount());
        // The first of the month's two daily rows shows 120, which is 100 − 30 + 50 from the three
        // day-1 rows; the cash count for that day shows the same 120.
        assertEquals(new BigDecimal("120.00"), val(dia, "saldo"));

        IdCaja arqueo = new IdCaja();
        arqueo.setId_caja_destino(106);
        arqueo.setFecha(Date.valueOf("2023-03-01"));
        assertEquals(new BigDecimal("120.00"), val(dc().list_arqueocaja(arqueo), "importe"));

        ResultSet b = dc().v_liquidacion_bimoneda(c(caja + " and fecha = '2023-03-02'"));
        assertTrue(b.next());
        // The H outflow of day 2 shows as −20.00 in the two-currency view.
        assertEquals(new BigDecimal("-20.00"), b.getBigDecimal("imp_soles"));

        IdSistema periodo = new IdSistema();
        periodo.setFecha_ini(Date.valueOf("2023-03-02"));
        periodo.setFecha_fin(Date.valueOf("2023-03-31"));
        ResultSet saldos = dc().list_caja_saldos(periodo);
        // The loop stops on box 106's row. Its opening balance of 120 is the day-1 result, and the
        // closing 100 is 120 − 20 after day 2.
        while (saldos.next() && saldos.getInt("id_caja") != 106) {
        }
        assertEquals(new BigDecimal("120.00"), saldos.getBigDecimal("saldo_inicial"));
        assertEquals(new BigDecimal("100.00"), saldos.getBigDecimal("saldo_final"));
        ResultSet acumulada = dc().list_caja_acumulada(periodo);
        assertTrue(acumulada.next());
        assertEquals(new BigDecimal("100.00"), acumulada.getBigDecimal("saldo_acumulado"));

        ResultSet tarjeta = dc().v_tarjetacuentabanco(s("where id_tarjeta = 1"));
        assertTrue(tarjeta.next());
        // Card 1 is linked to bank account 191-555.
        assertEquals("191-555", tarjeta.getString("numero"));
    }
}
