/*
 * Tests the chart-of-accounts data layer DPlanCuentas and holds the fixtures and helpers that the
 * other Contabilidad tests import statically. catalogo seeds classes 1 to 9, account and balance
 * types, processes 1201 and 1202 of company 12, and subdiary 1201. Every statement uses ON
 * CONFLICT DO NOTHING, so calls from several test classes do not clash. cuenta builds an account
 * entity whose class and type come from its code. nuevaCuenta saves that entity with an empty
 * destination grid and returns its id through idCuenta, and destino builds one grid row. The tests
 * cover destinations, rollback above 100%, update, annulment, duplicate and missing accounts, and
 * the lookup lists.
 */
package Contabilidad;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import java.math.BigDecimal;
import java.sql.ResultSet;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import sistema.IdSistema;
import support.TestDatabase;

class DPlanCuentasTest {

    /**
     * Process 1201 and company 12, used by accounts created here and in DConfiguracion_CuentaTest.
     */
    static final int P = 1201, E = 12;

    /** Classes, types and the processes of company 12: 1201 (2031), 1202 (2030). */
    @BeforeAll
    static void catalogo() {
        // Class descriptions read "Elemento n", which tests read back, for example class 6 for
        // account 6311.
        TestDatabase.exec("INSERT INTO contabilidad.clase SELECT g, 'Elemento ' || g FROM generate_series(1, 9) g ON CONFLICT DO NOTHING;"
                + "INSERT INTO contabilidad.tipocuenta VALUES (1, 'Balance'), (2, 'Resultados') ON CONFLICT DO NOTHING;"
                + "INSERT INTO contabilidad.tiposaldo VALUES (1, 'Deudor'), (2, 'Acreedor') ON CONFLICT DO NOTHING;"
                + "INSERT INTO contabilidad.proceso_contable VALUES (1201, 2031, 12, 'Ejercicio 2031'), (1202, 2030, 12, 'Ejercicio 2030')"
                + " ON CONFLICT DO NOTHING;"
                + "INSERT INTO contabilidad.subdiario VALUES (1201, 'Ventas', 12, 1) ON CONFLICT DO NOTHING;");
    }

    /**
     * Wraps a raw SQL fragment, such as a where or order by clause, into the IdSistema the list
     * methods take.
     */
    static IdSistema where(String condicion) {
        IdSistema id = new IdSistema();
        id.setCondicion(condicion);
        return id;
    }

    /**
     * Reads a cell by column name, so tests do not depend on column order.
     */
    static Object val(ListTableModel t, int row, String col) {
        return t.getValueAt(row, t.findColumn(col));
    }

    /**
     * Compares with BigDecimal.compareTo so scale is ignored, and "18" equals 18.00; the actual
     * value must be a BigDecimal or the cast throws.
     */
    static void eq(String expected, Object actual) {
        assertEquals(0, new BigDecimal(expected).compareTo((BigDecimal) actual), expected + " <> " + actual);
    }

    static EPlanCuentas cuenta(int op, Long id, int proceso, String codigo, String descripcion, DefaultTableModel destinos) {
        EPlanCuentas c = new EPlanCuentas();
        c.setOp(op);
        c.setId_plancuenta(id);
        c.setId_proceso(proceso);
        c.setCodigo(codigo);
        c.setDescripcion(descripcion);
        // The class is the first digit of the code, so "6311" gets class 6; the code must start
        // with a digit.
        c.setId_clase(Integer.parseInt(codigo.substring(0, 1)));
        // Codes that sort before "6" get type 1 and the rest type 2, so "1041" gives 1 and "791"
        // gives 2.
        c.setId_tipocuenta(codigo.compareTo("6") < 0 ? 1 : 2);
        c.setId_tiposaldo(1);
        c.setId_empresa(E);
        c.setId_estado(1);
        c.setModelo(destinos);
        return c;
    }

    static long idCuenta(int proceso, String codigo) {
        // The code is concatenated into the query, so it must not contain quotes; column 0 is read
        // as the account id.
        ListTableModel t = new DPlanCuentas(TestDatabase.entity()).v_plancuenta(
                where("where id_proceso = " + proceso + " and codigo = '" + codigo + "'"));
        return ((Number) t.getValueAt(0, 0)).longValue();
    }

    static long nuevaCuenta(int proceso, String codigo, String descripcion) {
        // An empty 11-column grid means an account with no destinations; the save must answer Ok
        // before the id is looked up.
        assertEquals("Ok", new DPlanCuentas(TestDatabase.entity()).Grabar(cuenta(1, null, proceso, codigo, descripcion, new DefaultTableModel(0, 11)))[0]);
        return idCuenta(proceso, codigo);
    }

    /** A destination row as the screen's grid holds it: share, debit and credit account, op, state, id. */
    static Object[] destino(String porcentaje, long debe, long haber) {
        // Share sits at index 3 and the debit and credit ids at 6 and 7, with op, state and id at
        // 8 to 10; the other cells stay blank.
        Object[] r = {"", "", "", porcentaje, "", "", debe, haber, 1, 1, 0};
        return r;
    }

    @Test
    void grabarStoresTheAccountWithItsDestinations() {
        long debe = nuevaCuenta(P, "9411", "Gastos de administración");
        long haber = nuevaCuenta(P, "791", "Cargas imputables");
        DefaultTableModel d = new DefaultTableModel(0, 11);
        d.addRow(destino("100", debe, haber));
        assertArrayEquals(new Object[]{"Ok"}, new DPlanCuentas(TestDatabase.entity()).Grabar(cuenta(1, null, P, "6311", "Transporte", d)));
        ListTableModel t = new DPlanCuentas(TestDatabase.entity()).v_plancuenta(where("where id_proceso = 1201 and codigo = '6311'"));
        // A four-digit code is expected at level 4, and its first digit gives "Elemento 6".
        assertEquals(4, val(t, 0, "nivel"));
        assertEquals("Elemento 6", val(t, 0, "clase"));
        ListTableModel ds = new DPlanCuentas(TestDatabase.entity()).v__destinos__cuenta(where("where codigo = '6311'"));
        assertEquals("9411", val(ds, 0, "cuenta_debe"));
        assertEquals("791", val(ds, 0, "cuenta_haber"));
        d = new DefaultTableModel(0, 11);
        // The credit cell is "" here, so the destination is read back with a null id_haber.
        d.addRow(new Object[]{"", "", "", "50", "", "", debe, "", 1, 1, 0});
        assertArrayEquals(new Object[]{"Ok"}, new DPlanCuentas(TestDatabase.entity()).Grabar(cuenta(1, null, P, "6313", "Seguros", d)));
        assertNull(val(new DPlanCuentas(TestDatabase.entity()).v__destinos__cuenta(where("where codigo = '6313'")), 0, "id_haber"));
    }

    @Test
    void destinationsPastAHundredPercentRollTheAccountBack() {
        long debe = nuevaCuenta(P, "9511", "Gastos de ventas");
        DefaultTableModel d = new DefaultTableModel(0, 11);
        // 60% plus 50% makes 110%, so the whole save fails and account 6312 is not stored either.
        d.addRow(destino("60", debe, debe));
        d.addRow(destino("50", debe, debe));
        Object[] r = new DPlanCuentas(TestDatabase.entity()).Grabar(cuenta(1, null, P, "6312", "Fletes", d));
        assertTrue(r[0].toString().contains("pasan del 100%"), r[0].toString());
        assertEquals(0, new DPlanCuentas(TestDatabase.entity()).v_plancuenta(where("where codigo = '6312'")).getRowCount());
    }

    @Test
    void updatesAnnulsAndRefusesAccounts() {
        long id = nuevaCuenta(P, "1041", "Cuentas corrientes");
        // Saving code 1041 again with op 1 is refused as a duplicate within the process.
        Object[] r = new DPlanCuentas(TestDatabase.entity()).Grabar(cuenta(1, null, P, "1041", "Otra", new DefaultTableModel(0, 11)));
        assertTrue(r[0].toString().contains("La cuenta 1041 ya existe"), r[0].toString());
        // Op 2 updates by id. The op 3 call below sends an empty description, yet the stored one
        // stays the op 2 text and only the state drops to 0.
        new DPlanCuentas(TestDatabase.entity()).Grabar(cuenta(2, id, P, "1041", "Cuentas corrientes operativas", new DefaultTableModel(0, 11)));
        new DPlanCuentas(TestDatabase.entity()).Grabar(cuenta(3, id, P, "1041", "", new DefaultTableModel(0, 11)));
        ListTableModel t = new DPlanCuentas(TestDatabase.entity()).v_plancuenta(where("where id_plancuenta = " + id));
        assertEquals("Cuentas corrientes operativas", val(t, 0, "descripcion"));
        assertEquals(0, val(t, 0, "id_estado"));
        // An update of an id that does not exist returns a message naming that id.
        r = new DPlanCuentas(TestDatabase.entity()).Grabar(cuenta(2, 999999L, P, "1041", "X", new DefaultTableModel(0, 11)));
        assertTrue(r[0].toString().contains("La cuenta 999999 no existe"), r[0].toString());
    }

    @Test
    void listsClassesTypesBalanceTypesAndCostCentres() throws Exception {
        ResultSet rs = new DPlanCuentas(TestDatabase.entity()).v_clase(where("where id_clase = 7"));
        assertTrue(rs.next());
        assertEquals("Elemento 7", rs.getString("descripcion"));
        rs = new DPlanCuentas(TestDatabase.entity()).v_tipocuenta(where("where id_tipocuenta = 2"));
        assertTrue(rs.next());
        assertEquals("Resultados", rs.getString("descripcion"));
        rs = new DPlanCuentas(TestDatabase.entity()).v_tiposaldo(where("order by id_tiposaldo"));
        assertTrue(rs.next());
        assertEquals("Deudor", rs.getString("descripcion"));
        // The cost centre is inserted directly because catalogo does not seed one.
        TestDatabase.exec("INSERT INTO contabilidad.centro_costos (codigo, descripcion, id_empresa) VALUES ('CC12', 'Planta', 12)");
        assertEquals("Planta", val(new DPlanCuentas(TestDatabase.entity()).v_centrocostos(where("where codigo = 'CC12'")), 0, "descripcion"));
    }
}
