/*
 * Saves an allergy for a pet and lists it with the allergy and pet names, and checks that removing
 * an allergy the pet does not have is refused. The pet comes from DataMascotaTest.idMascota, which
 * stores one and returns its id.
 */
package org.jaldafen.data.vetrianaria;

import static org.jaldafen.data.vetrianaria.DataMascotaTest.where;
import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import org.jaldafen.Identity.vetrianaria.EAlergiaPaciente;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import support.TestDatabase;

class DataAlergiaPacienteTest {

    @BeforeAll
    static void alergias() {
        // Allergy type 31 is inserted once for the class; every entity built by alergia points at
        // it.
        TestDatabase.exec("INSERT INTO veterinaria.tipo_alergia (id_alergia, descripcion) VALUES (31, 'Pulgas')");
    }

    /**
     * Only op, record id and patient vary; allergy type, observation and state stay fixed.
     */
    private EAlergiaPaciente alergia(int op, long id, long paciente) {
        EAlergiaPaciente a = new EAlergiaPaciente();
        a.setOp(op);
        a.setId_alergiapaciente(id);
        a.setId_paciente(paciente);
        a.setId_alergia(31);
        a.setObservaciones("leve");
        a.setId_estado(1);
        return a;
    }

    @Test
    void grabarAlergiaPacienteListsThePatientsAllergies() {
        long paciente = DataMascotaTest.idMascota("Rocky");
        assertArrayEquals(new Object[]{"Ok"}, new DataAlergiaPaciente(TestDatabase.entity()).GrabarAlergiaPaciente(alergia(1, 0, paciente)));
        ListTableModel t = new DataAlergiaPaciente(TestDatabase.entity()).v_alergiapaciente(where("where id_paciente = " + paciente));
        assertEquals(1, t.getRowCount());
        // Columns are looked up by name because v_alergiapaciente adds the joined names alergia
        // and mascota.
        assertEquals("Pulgas", t.getValueAt(0, t.findColumn("alergia")));
        assertEquals("Rocky", t.getValueAt(0, t.findColumn("mascota")));
    }

    @Test
    void removingAnAllergyThePatientLacksIsRefused() {
        // Op 3 on record 999 for patient 1; the refusal concerns the missing record, so patient 1
        // need not exist.
        Object[] r = new DataAlergiaPaciente(TestDatabase.entity()).GrabarAlergiaPaciente(alergia(3, 999, 1));
        assertTrue(r[0].toString().contains("La alergia 999 no está registrada"), r[0].toString());
    }
}
