/*
 * Holds a pet's fields plus one owner link and builds two positional arrays: Mascota for the pet
 * and MascotaDuenio for the link. Both read the same op, id_paciente, observaciones, id_estado and
 * id_usuario, so one instance set once feeds both arrays. The dueños table model is only stored
 * and read back.
 */
package org.jaldafen.Identity.vetrianaria;

import java.sql.Date;
import javax.swing.table.TableModel;

public class EMascota {

    private int op;
    private long id_paciente;
    private String nombre;
    private int id_raza;
    private String sexo;
    private Date fecha_nac;
    private String color;
    private String observaciones;
    private int id_estado;
    private int id_usuario;
    /**
     * id_pacienteduenio and id_amo appear only in MascotaDuenio; id_amo is a String while the
     * other ids are numbers.
     */
    private long id_pacienteduenio;
    private String id_amo;
    private TableModel dueños;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_paciente(long id_paciente) {
        this.id_paciente = id_paciente;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setId_raza(int id_raza) {
        this.id_raza = id_raza;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    public void setFecha_nac(Date fecha_nac) {
        this.fecha_nac = fecha_nac;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public int getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(int id_usuario) {
        this.id_usuario = id_usuario;
    }

    public void setId_pacienteduenio(long id_pacienteduenio) {
        this.id_pacienteduenio = id_pacienteduenio;
    }

    public void setId_amo(String id_amo) {
        this.id_amo = id_amo;
    }

    public TableModel getDueños() {
        return dueños;
    }

    public void setDueños(TableModel dueños) {
        this.dueños = dueños;
    }

    /**
     * Ten values; the owner fields stay out of this array.
     */
    public Object[] Mascota() {
        return new Object[]{op, id_paciente, nombre, id_raza, sexo, fecha_nac, color, observaciones, id_estado, id_usuario};
    }

    /**
     * Seven values, with id_pacienteduenio ahead of id_paciente; for several owners, the two owner
     * fields must be set again before each call.
     */
    public Object[] MascotaDuenio() {
        return new Object[]{op, id_pacienteduenio, id_paciente, id_amo, id_estado, observaciones, id_usuario};
    }
}
