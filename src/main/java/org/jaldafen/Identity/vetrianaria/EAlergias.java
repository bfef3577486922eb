/*
 * Holds one allergy's fields through setters and returns them as a four-value positional array led
 * by op.
 */
package org.jaldafen.Identity.vetrianaria;

public class EAlergias {

    private int op;
    private int id_alergia;
    private String descripcion;
    private int id_estado;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_alergia(int id_alergia) {
        this.id_alergia = id_alergia;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    /**
     * descripcion is the only slot that can be null; the ints go as 0 when unset.
     */
    public Object[] Alergias() {
        return new Object[]{op, id_alergia, descripcion, id_estado};
    }
}
