/*
 * Tests saving pets together with their owners in one call, and holds helpers the other veterinary
 * tests reuse: a builder for where conditions, a builder for a pet whose owners sit in a table
 * model, and a call that stores a pet and returns its id. GrabarMascota is expected to refuse a
 * pet without owners, and to leave no pet behind when one of its owner rows is refused.
 */
package org.jaldafen.data.vetrianaria;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import java.sql.Date;
import javax.swing.table.DefaultTableModel;
import org.jaldafen.Identity.vetrianaria.EMascota;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import sistema.IdSistema;
import support.TestDatabase;

class DataMascotaTest {

    @BeforeAll
    static void razas() {
        // ON CONFLICT DO NOTHING lets this run again, because idMascota calls it from other
        // classes, possibly after this class's own @BeforeAll has already run.
        TestDatabase.exec("INSERT INTO veterinaria.raza (id_raza, descripcion, especie) VALUES (21, 'Labrador', 'Perro') "
                + "ON CONFLICT DO NOTHING; INSERT INTO planillas.persona (id_persona, nombre_razon) VALUES ('P02', 'Ana Díaz') "
                + "ON CONFLICT DO NOTHING");
    }

    /**
     * List methods take their filter through an IdSistema whose condition is SQL text such as
     * "where nombre = 'Rocky'".
     */
    static IdSistema where(String condicion) {
        IdSistema id = new IdSistema();
        id.setCondicion(condicion);
        return id;
    }

    /** Owners' rows as the screen fills them: id_amo, …, id_estado, op, id_pacienteduenio. */
    static EMascota mascota(String nombre, Object[]... duenios) {
        // Each owner array is {id_amo, op, id_pacienteduenio}, placed at columns 0, 7 and 8 with
        // id_estado 1 at column 6 and blanks between; {"P01", 1, 0} becomes P01, five blanks, 1,
        // 1, 0.
        DefaultTableModel model = new DefaultTableModel(0, 9);
        for (Object[] d : duenios) {
            model.addRow(new Object[]{d[0], "", "", "", "", "", 1, d[1], d[2]});
        }
        EMascota m = new EMascota();
        m.setOp(1);
        m.setNombre(nombre);
        m.setId_raza(21);
        m.setSexo("M");
        m.setFecha_nac(Date.valueOf("2020-05-01"));
        m.setId_estado(1);
        m.setId_usuario(3);
        m.setDueños(model);
        return m;
    }

    /** Stores a pet with one owner and gives its id. */
    static long idMascota(String nombre) {
        // Calling razas here means breed 21 exists even when the calling class never ran this
        // class's @BeforeAll.
        razas();
        new DataMascota(TestDatabase.entity()).GrabarMascota(mascota(nombre, new Object[]{"P01", 1, 0}));
        // Row 0 is taken, so the name must be unique in the run; the id column is read as a Long.
        return (Long) new DataMascota(TestDatabase.entity()).v_mascota(where("where nombre = '" + nombre + "'")).getValueAt(0, 0);
    }

    @Test
    void grabarMascotaStoresThePetWithItsOwners() {
        Object[] r = new DataMascota(TestDatabase.entity()).GrabarMascota(
                mascota("Firulais", new Object[]{"P01", 1, 0}, new Object[]{"P02", 1, 0}));
        assertArrayEquals(new Object[]{"Ok"}, r);
        ListTableModel t = new DataMascota(TestDatabase.entity()).v_mascota(where("where nombre = 'Firulais'"));
        assertEquals("Labrador", t.getValueAt(0, t.findColumn("raza")));
        ListTableModel d = new DataMascota(TestDatabase.entity()).v_duenios_mascota(
                where("where id_paciente = " + t.getValueAt(0, 0) + " order by id_amo"));
        assertEquals(2, d.getRowCount());
        assertEquals("Ana Díaz", d.getValueAt(1, d.findColumn("nombre_razon")));
        // The owner link is expected to carry id_usuario 3, the user set on the pet.
        assertEquals(3, d.getValueAt(1, d.findColumn("id_usuario")));
    }

    @Test
    void aPetWithoutOwnersIsNotStored() {
        Object[] r = new DataMascota(TestDatabase.entity()).GrabarMascota(mascota("Solito"));
        assertArrayEquals(new Object[]{"La mascota no tiene dueño"}, r);
        assertEquals(0, new DataMascota(TestDatabase.entity()).v_mascota(where("where nombre = 'Solito'")).getRowCount());
    }

    @Test
    void aRefusedOwnerRollsBackThePet() {
        // Owner op 2 refers to link 999, which does not exist; the check below shows the pet
        // insert did not survive the refused owner.
        Object[] r = new DataMascota(TestDatabase.entity()).GrabarMascota(mascota("Michi", new Object[]{"P01", 2, 999}));
        assertTrue(r[0].toString().contains("El dueño 999 no está registrado"), r[0].toString());
        assertEquals(0, new DataMascota(TestDatabase.entity()).v_mascota(where("where nombre = 'Michi'")).getRowCount());
    }
}
