/*
 * Tests recording a crop financing together with the credit that backs it, through a single Grabar
 * call that takes both and returns "Ok" or a message. v_habilitacion lists an agriculturist's
 * financings with the credit id, the credit amount and a running total. Each test uses its own
 * agriculturist code (AGR6 to AGR9), so rows saved by the other tests never enter its counts.
 * Refused saves are expected to leave no financing behind.
 */
package rice.data.molino;

import static org.junit.jupiter.api.Assertions.*;
import static rice.data.molino.DataInfochacraTest.where;

import TableModel.ListTableModel;
import java.math.BigDecimal;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import rice.ident.molino.IdHabilitacion;
import support.TestDatabase;
import syronor.ident.creditos.IdCreditos;

class DataHabilitacionTest {

    @BeforeAll
    static void campana() {
        // Campaign 12 is the one every financing here uses; only AGR9 is inserted as a person, and
        // it is the agriculturist whose name the first test checks.
        TestDatabase.exec("INSERT INTO molino.campana (id_campana, descripcion) VALUES (12, 'Campaña 2024-II');"
                + "INSERT INTO planillas.persona (id_persona, nombre_razon) VALUES ('AGR9', 'Juan Arrocero')");
    }

    /**
     * The condition is set on the same object, so a built financing doubles as the query for
     * v_habilitacion; ordering by id_habilitacion puts the earliest financing in row 0.
     */
    private IdHabilitacion habilitacion(String agricultor, String importe, String fecha) {
        IdHabilitacion h = new IdHabilitacion();
        h.setOp(1);
        h.setId_sucursal(1);
        h.setId_agricultor(agricultor);
        h.setId_campana(12);
        h.setFec_habilitacion(fecha);
        h.setImp_habilitacion(new BigDecimal(importe));
        h.setId_usuario(7);
        h.setCondicion("where id_agricultor = '" + agricultor + "' order by id_habilitacion");
        return h;
    }

    /**
     * Op 1 with id 0 asks for a new credit; the user is passed as a string here, unlike the
     * numeric user on the financing.
     */
    private IdCreditos credito(String agricultor, String importe) {
        IdCreditos c = new IdCreditos();
        c.setOp(1);
        c.setId_credito(0);
        c.setId_sucursal_credito(1);
        c.setId_sucursal(1);
        c.setId_persona(agricultor);
        c.setFec_registro("2024-08-01");
        c.setImp_total(new BigDecimal(importe));
        c.setDias_gracia(0);
        c.setId_estado(1);
        c.setId_usuario("7");
        return c;
    }

    @Test
    void grabarRecordsTheFinancingWithItsCreditAndAccumulates() {
        assertArrayEquals(new Object[]{"Ok"}, new DataHabilitacion(TestDatabase.entity()).Grabar(
                habilitacion("AGR9", "1000", "2024-08-01"), credito("AGR9", "1000")));
        assertArrayEquals(new Object[]{"Ok"}, new DataHabilitacion(TestDatabase.entity()).Grabar(
                habilitacion("AGR9", "500", "2024-08-15"), credito("AGR9", "500")));
        // Used only as a query: amount and date do not matter, and its condition selects AGR9's
        // rows.
        IdHabilitacion q = habilitacion("AGR9", "0", "");
        ListTableModel t = new DataHabilitacion(TestDatabase.entity()).v_habilitacion(q);
        assertEquals(2, t.getRowCount());
        assertEquals("Juan Arrocero", t.getValueAt(0, t.findColumn("agricultor")));
        assertNotNull(t.getValueAt(0, t.findColumn("id_credito")));
        // Row 1 is the second financing: its credit is 500 and the running total is 1000 + 500 =
        // 1500.
        assertEquals(0, new BigDecimal("500").compareTo((BigDecimal) t.getValueAt(1, t.findColumn("imp_credito"))));
        assertEquals(0, new BigDecimal("1500").compareTo((BigDecimal) t.getValueAt(1, t.findColumn("imp_acumulado"))));
    }

    @Test
    void editingAFinancingKeepsOneLinkToItsCredit() {
        new DataHabilitacion(TestDatabase.entity()).Grabar(habilitacion("AGR6", "1200", "2024-08-01"), credito("AGR6", "1200"));
        new DataHabilitacion(TestDatabase.entity()).Grabar(habilitacion("AGR6", "500", "2024-08-15"), credito("AGR6", "500"));
        ListTableModel t = new DataHabilitacion(TestDatabase.entity()).v_habilitacion(habilitacion("AGR6", "0", ""));
        IdHabilitacion h = habilitacion("AGR6", "1200", "2024-08-01");
        h.setOp(2);
        // Both ids are taken from the listing's first row and read as Integer, so the edit targets
        // the first financing and its own credit.
        h.setId_habilitacion((Integer) t.getValueAt(0, t.findColumn("id_habilitacion")));
        IdCreditos c = credito("AGR6", "1200");
        c.setOp(2);
        c.setId_credito((Integer) t.getValueAt(0, t.findColumn("id_credito")));
        // The edit keeps the amount at 1200, so afterwards the total must read 1200 + 500 = 1700
        // over still two rows, with no extra financing or second credit link.
        assertArrayEquals(new Object[]{"Ok"}, new DataHabilitacion(TestDatabase.entity()).Grabar(h, c));
        t = new DataHabilitacion(TestDatabase.entity()).v_habilitacion(habilitacion("AGR6", "0", ""));
        assertEquals(2, t.getRowCount());
        assertEquals(0, new BigDecimal("1700").compareTo((BigDecimal) t.getValueAt(1, t.findColumn("imp_acumulado"))));
    }

    @Test
    void aFinancingWithoutAmountIsRefused() {
        // A zero amount is refused, and the empty listing below shows nothing was kept.
        Object[] r = new DataHabilitacion(TestDatabase.entity()).Grabar(habilitacion("AGR8", "0", ""), credito("AGR8", "0"));
        assertTrue(r[0].toString().contains("El importe de la habilitación debe ser mayor a cero"), r[0].toString());
        assertEquals(0, new DataHabilitacion(TestDatabase.entity()).v_habilitacion(habilitacion("AGR8", "0", "")).getRowCount());
    }

    @Test
    void aRefusedCreditRollsBackTheFinancing() {
        // Credit op 2 on id 999 refers to a credit that does not exist; the financing saved in the
        // same call must be undone.
        IdCreditos c = credito("AGR7", "300");
        c.setOp(2);
        c.setId_credito(999);
        Object[] r = new DataHabilitacion(TestDatabase.entity()).Grabar(habilitacion("AGR7", "300", ""), c);
        assertTrue(r[0].toString().contains("El crédito 999 no existe"), r[0].toString());
        assertEquals(0, new DataHabilitacion(TestDatabase.entity()).v_habilitacion(habilitacion("AGR7", "0", "")).getRowCount());
    }
}
