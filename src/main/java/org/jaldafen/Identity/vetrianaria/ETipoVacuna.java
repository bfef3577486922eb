/*
 * Receives four values through setters and returns them from TipoVacuna as an Object array in a
 * fixed order; no getter reads them back singly.
 */
package org.jaldafen.Identity.vetrianaria;

public class ETipoVacuna {

    private int op;
    private int id_tipovacuna;
    private String descripcion;
    private int id_estado;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_tipovacuna(int id_tipovacuna) {
        this.id_tipovacuna = id_tipovacuna;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    /**
     * Unset ints go in as 0 and an unset descripcion as null.
     */
    public Object[] TipoVacuna() {
        return new Object[]{op, id_tipovacuna, descripcion, id_estado};
    }
}
