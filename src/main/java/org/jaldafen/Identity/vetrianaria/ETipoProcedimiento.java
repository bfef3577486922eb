/*
 * Stores four values set one by one and returns them together from TipoProcedimiento as a
 * positional Object array; no getters exist, so this array is their only way out.
 */
package org.jaldafen.Identity.vetrianaria;

public class ETipoProcedimiento {

    private int op;
    private int id_tipoprocedimiento;
    private String descripcion;
    private int id_estado;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_tipoprocedimiento(int id_tipoprocedimiento) {
        this.id_tipoprocedimiento = id_tipoprocedimiento;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    /**
     * Order is op, id, descripcion, id_estado; unset ints go in as 0.
     */
    public Object[] TipoProcedimiento() {
        return new Object[]{op, id_tipoprocedimiento, descripcion, id_estado};
    }
}
