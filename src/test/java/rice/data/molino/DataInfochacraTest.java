/*
 * Tests saving field reports with DataInfochacra.Grabar, the catalogue lists for campaigns, sowing
 * types and harvest types, and the audit row each save leaves. The catalogues with id 11 are
 * loaded once before the tests, and every report built here points at them.
 */
package rice.data.molino;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import database.DataSet;
import java.math.BigDecimal;
import java.sql.Date;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import rice.ident.molino.IdInfochacra;
import sistema.IdSistema;
import support.TestDatabase;

class DataInfochacraTest {

    @BeforeAll
    static void catalogues() {
        // Plain inserts without ON CONFLICT, so they run once per database; campaign 11 sits
        // beside campaign 12 from DataHabilitacionTest in the same table.
        TestDatabase.exec("INSERT INTO molino.campana (id_campana, descripcion) VALUES (11, 'Campaña 2024-I');"
                + "INSERT INTO molino.tipo_siembra (id_tiposiembra, descripcion) VALUES (11, 'Trasplante');"
                + "INSERT INTO molino.tipo_cosecha (id_tipocosecha, descripcion) VALUES (11, 'Mecanizada')");
    }

    /**
     * DataHabilitacionTest imports this helper for its own conditions.
     */
    static IdSistema where(String condicion) {
        IdSistema id = new IdSistema();
        id.setCondicion(condicion);
        return id;
    }

    /**
     * Op 1 with id 0 inserts; op 2 with an id updates that report.
     */
    private IdInfochacra informe(int op, int id, String agricultor) {
        IdInfochacra i = new IdInfochacra();
        i.setOp(op);
        i.setId_infochacra(id);
        i.setId_sucursal(1);
        i.setId_agricultor(agricultor);
        i.setId_campana(11);
        i.setId_tiposiembra(11);
        i.setId_tipocosecha(11);
        i.setHectareas(new BigDecimal("5.5"));
        i.setFecha(Date.valueOf("2024-03-01"));
        i.setId_usuario(7);
        return i;
    }

    @Test
    void grabarStoresTheReportWithItsAudit() throws Exception {
        assertArrayEquals(new Object[]{"Ok"}, new DataInfochacra(TestDatabase.entity()).Grabar(informe(1, 0, "AGR1")));
        ListTableModel t = new DataInfochacra(TestDatabase.entity()).v_infochacra(where("where id_agricultor = 'AGR1'"));
        assertEquals(1, t.getRowCount());
        assertEquals("Trasplante", t.getValueAt(0, t.findColumn("tiposiembra")));
        assertEquals(0, new BigDecimal("5.5").compareTo((BigDecimal) t.getValueAt(0, t.findColumn("hectareas"))));
        DataSet ds = new DataSet(TestDatabase.entity());
        ds.Conectarse();
        // The audit code is expected to be the report id followed by the op digit, so report 5
        // saved with op 1 is looked for as '51'; newest first puts the latest save in row 0.
        ListTableModel audit = ds.EjecutaModelView("common.auditoria", new Object[]{"where codigo = '" + t.getValueAt(0, 0) + "1'"
                + " and id_usuario = 7 order by id_auditoria desc"});
        assertEquals(1, audit.getValueAt(0, audit.findColumn("op")));
        // The audit keeps the SQL text that ran, which is expected to name spi_infochacra.
        assertTrue(audit.getValueAt(0, audit.findColumn("cadena_sql")).toString().contains("spi_infochacra"));
    }

    @Test
    void listsCampaignsAndHarvestAndSowingTypes() {
        // Column 1 is the description in each of the three catalogue views.
        assertEquals("Campaña 2024-I", new DataInfochacra(TestDatabase.entity()).v_campana(where("where id_campana = 11")).getValueAt(0, 1));
        assertEquals("Mecanizada", new DataInfochacra(TestDatabase.entity()).v_tipocosecha(where("where id_tipocosecha = 11")).getValueAt(0, 1));
        assertEquals("Trasplante", new DataInfochacra(TestDatabase.entity()).v_tiposiembra(where("where id_tiposiembra = 11")).getValueAt(0, 1));
    }

    @Test
    void updatingAMissingReportIsRefused() {
        // AGR2 is used only in this test, so an empty listing proves the refused update inserted
        // nothing.
        Object[] r = new DataInfochacra(TestDatabase.entity()).Grabar(informe(2, 999, "AGR2"));
        assertTrue(r[0].toString().contains("El informe de chacra 999 no existe"), r[0].toString());
        assertEquals(0, new DataInfochacra(TestDatabase.entity()).v_infochacra(where("where id_agricultor = 'AGR2'")).getRowCount());
    }
}
