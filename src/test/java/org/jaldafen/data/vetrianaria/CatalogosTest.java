/*
 * Exercises the save and list calls of the veterinary catalogue data classes against the shared
 * test database. Each save takes an entity whose op picks the action (1 inserts, 2 updates, 3
 * annuls, as these tests use it) and returns an Object array whose first element is "Ok" or an
 * error message. Listings are filtered with a where condition built by DataMascotaTest.where.
 * Every call builds a fresh data object from TestDatabase.entity().
 */
package org.jaldafen.data.vetrianaria;

import static org.jaldafen.data.vetrianaria.DataMascotaTest.where;
import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import java.sql.ResultSet;
import org.jaldafen.Identity.vetrianaria.EAlergias;
import org.jaldafen.Identity.vetrianaria.ETipoDiagnostico;
import org.jaldafen.Identity.vetrianaria.ETipoProcedimiento;
import org.jaldafen.Identity.vetrianaria.ETipoVacuna;
import org.junit.jupiter.api.Test;
import support.TestDatabase;

/** The type catalogues and breeds of DataTipoAlergias, DataTipoDiagnostico, DataTipoProcedimiento, DataTipoVacuna, DataRaza. */
class CatalogosTest {

    /**
     * Id 0 goes with op 1 for a new row; id_estado is always 1 here, so any change of state seen
     * later comes from the save itself.
     */
    private EAlergias alergia(int op, int id, String descripcion) {
        EAlergias a = new EAlergias();
        a.setOp(op);
        a.setId_alergia(id);
        a.setDescripcion(descripcion);
        a.setId_estado(1);
        return a;
    }

    @Test
    void grabarAlergiaStoresUpdatesAndAnnulsIt() {
        assertArrayEquals(new Object[]{"Ok"}, new DataTipoAlergias(TestDatabase.entity()).GrabarAlergia(alergia(1, 0, "Polen")));
        // The save returns only "Ok", so the new id is found by description in column 0; this
        // needs 'Polen' to be stored only once in the run.
        int id = (Integer) new DataTipoAlergias(TestDatabase.entity()).v_alergias(where("where descripcion = 'Polen'")).getValueAt(0, 0);
        new DataTipoAlergias(TestDatabase.entity()).GrabarAlergia(alergia(2, id, "Polen de gramíneas"));
        // Annulling sends a blank description, yet the listing below still shows the op 2 text
        // with state 0 in column 2, so op 3 changes only the state.
        new DataTipoAlergias(TestDatabase.entity()).GrabarAlergia(alergia(3, id, ""));
        ListTableModel t = new DataTipoAlergias(TestDatabase.entity()).v_alergias(where("where id_alergia = " + id));
        assertEquals("Polen de gramíneas", t.getValueAt(0, 1));
        assertEquals(0, t.getValueAt(0, 2));
    }

    @Test
    void updatingAMissingTypeIsRefused() {
        // No row 999 exists; contains tolerates any prefix, and the second argument prints the
        // real message if the check fails.
        Object[] r = new DataTipoAlergias(TestDatabase.entity()).GrabarAlergia(alergia(2, 999, "X"));
        assertTrue(r[0].toString().contains("El registro 999 de tipo_alergia no existe"), r[0].toString());
    }

    @Test
    void grabarTipoDiagnostico() {
        ETipoDiagnostico d = new ETipoDiagnostico();
        d.setOp(1);
        d.setDescripcion("Otitis");
        d.setId_estado(1);
        assertArrayEquals(new Object[]{"Ok"}, new DataTipoDiagnostico(TestDatabase.entity()).GrabarTipoDiagnostico(d));
        // A count of exactly 1 holds because the database is created once per run and this
        // description is saved only here.
        assertEquals(1, new DataTipoDiagnostico(TestDatabase.entity()).v_tipodiagnostico(where("where descripcion = 'Otitis'")).getRowCount());
    }

    @Test
    void grabarTipoProcedimiento() {
        ETipoProcedimiento p = new ETipoProcedimiento();
        p.setOp(1);
        p.setDescripcion("Esterilización");
        p.setId_estado(1);
        assertArrayEquals(new Object[]{"Ok"}, new DataTipoProcedimiento(TestDatabase.entity()).GrabarTipoProcedimiento(p));
        assertEquals(1, new DataTipoProcedimiento(TestDatabase.entity()).v_tipoprocedimiento(where("where descripcion = 'Esterilización'")).getRowCount());
    }

    @Test
    void grabarTipoVacuna() {
        ETipoVacuna v = new ETipoVacuna();
        v.setOp(1);
        v.setDescripcion("Antirrábica");
        v.setId_estado(1);
        assertArrayEquals(new Object[]{"Ok"}, new DataTipoVacuna(TestDatabase.entity()).GrabarTipoVacuna(v));
        assertEquals(1, new DataTipoVacuna(TestDatabase.entity()).v_tipovacuna(where("where descripcion = 'Antirrábica'")).getRowCount());
    }

    @Test
    void listsBreeds() throws Exception {
        // There is no save method for breeds, so the row is inserted directly; id 41 differs from
        // the breed 21 that DataMascotaTest inserts.
        TestDatabase.exec("INSERT INTO veterinaria.raza (id_raza, descripcion, especie) VALUES (41, 'Siamés', 'Gato')");
        assertEquals("Gato", new DataRaza(TestDatabase.entity()).v_raza(where("where id_raza = 41")).getValueAt(0, 2));
        // v_raza_r hands back a raw ResultSet rather than a table model, so it is read with next
        // and getString; in v_raza column 2 holds especie.
        ResultSet rs = new DataRaza(TestDatabase.entity()).v_raza_r(where("where especie = 'Gato'"));
        assertTrue(rs.next());
        assertEquals("Siamés", rs.getString("descripcion"));
    }
}
