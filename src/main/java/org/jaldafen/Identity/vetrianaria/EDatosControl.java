/*
 * Holds one control record of a patient, including peso and temperatura, and returns it as an
 * eight-value positional array led by op.
 */
package org.jaldafen.Identity.vetrianaria;

import java.math.BigDecimal;
import java.sql.Date;

public class EDatosControl {

    private int op;
    private long id_datoscontrol;
    private long id_paciente;
    private Date fecha;
    /**
     * peso and temperatura are stored as given, with no range check or rounding, and go out as
     * null if unset.
     */
    private BigDecimal peso;
    private BigDecimal temperatura;
    private String observaciones;
    /**
     * An int, so an unset user goes out as 0, not null.
     */
    private int id_usuario;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_datoscontrol(long id_datoscontrol) {
        this.id_datoscontrol = id_datoscontrol;
    }

    public void setId_paciente(long id_paciente) {
        this.id_paciente = id_paciente;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public void setTemperatura(BigDecimal temperatura) {
        this.temperatura = temperatura;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setId_usuario(int id_usuario) {
        this.id_usuario = id_usuario;
    }

    /**
     * Of the eight values, only fecha, peso, temperatura and observaciones can be null.
     */
    public Object[] DatosControl() {
        return new Object[]{op, id_datoscontrol, id_paciente, fecha, peso, temperatura, observaciones, id_usuario};
    }
}
