/*
 * Holds one patient-allergy link's fields through setters and returns them as a six-value
 * positional array led by op.
 */
package org.jaldafen.Identity.vetrianaria;

public class EAlergiaPaciente {

    private int op;
    /**
     * The long and int ids default to 0 when their setters are skipped, and that 0 goes into the
     * array as a real value.
     */
    private long id_alergiapaciente;
    private long id_paciente;
    private int id_alergia;
    private String observaciones;
    private int id_estado;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_alergiapaciente(long id_alergiapaciente) {
        this.id_alergiapaciente = id_alergiapaciente;
    }

    public void setId_paciente(long id_paciente) {
        this.id_paciente = id_paciente;
    }

    public void setId_alergia(int id_alergia) {
        this.id_alergia = id_alergia;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    /**
     * observaciones is the only field here that can go out as null.
     */
    public Object[] AlergiaPaciente() {
        return new Object[]{op, id_alergiapaciente, id_paciente, id_alergia, observaciones, id_estado};
    }
}
