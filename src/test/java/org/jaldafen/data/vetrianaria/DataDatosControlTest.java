/*
 * Saves a control record (date, weight, temperature) for a pet and reads it back, and checks that
 * updating an unknown record is refused. The pet comes from DataMascotaTest.idMascota.
 */
package org.jaldafen.data.vetrianaria;

import static org.jaldafen.data.vetrianaria.DataMascotaTest.where;
import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import java.math.BigDecimal;
import java.sql.Date;
import org.jaldafen.Identity.vetrianaria.EDatosControl;
import org.junit.jupiter.api.Test;
import support.TestDatabase;

class DataDatosControlTest {

    /**
     * Weight is given as a string so the BigDecimal is exact; date, temperature and user are fixed
     * for every record.
     */
    private EDatosControl control(int op, long id, long paciente, String peso) {
        EDatosControl c = new EDatosControl();
        c.setOp(op);
        c.setId_datoscontrol(id);
        c.setId_paciente(paciente);
        c.setFecha(Date.valueOf("2024-06-10"));
        c.setPeso(new BigDecimal(peso));
        c.setTemperatura(new BigDecimal("38.5"));
        c.setId_usuario(3);
        return c;
    }

    @Test
    void grabarDatosControlListsThePatientsControls() {
        long paciente = DataMascotaTest.idMascota("Toby");
        assertArrayEquals(new Object[]{"Ok"}, new DataDatosControl(TestDatabase.entity()).GrabarDatosControl(control(1, 0, paciente, "12.5")));
        ListTableModel t = new DataDatosControl(TestDatabase.entity()).v_datoscontrol(where("where id_paciente = " + paciente));
        assertEquals(1, t.getRowCount());
        // compareTo is used because BigDecimal.equals also compares scale: 12.5 and 12.50 are
        // equal here but not by equals.
        assertEquals(0, new BigDecimal("12.5").compareTo((BigDecimal) t.getValueAt(0, t.findColumn("peso"))));
        // The fecha column comes back as java.sql.Date, so it compares equal to Date.valueOf.
        assertEquals(Date.valueOf("2024-06-10"), t.getValueAt(0, t.findColumn("fecha")));
    }

    @Test
    void updatingAMissingControlIsRefused() {
        // Op 2 with id 999 names no stored record; patient 1 and weight 1 only fill the entity.
        Object[] r = new DataDatosControl(TestDatabase.entity()).GrabarDatosControl(control(2, 999, 1, "1"));
        assertTrue(r[0].toString().contains("Los datos de control 999 no existen"), r[0].toString());
    }
}
