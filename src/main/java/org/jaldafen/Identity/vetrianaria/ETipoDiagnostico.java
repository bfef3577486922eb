/*
 * Takes four values through setters and hands them back only through TipoDiagnostico, as an Object
 * array in a fixed order; the class has no getters.
 */
package org.jaldafen.Identity.vetrianaria;

public class ETipoDiagnostico {

    private int op;
    private int id_tipodiagnostico;
    private String descripcion;
    private int id_estado;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_tipodiagnostico(int id_tipodiagnostico) {
        this.id_tipodiagnostico = id_tipodiagnostico;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    /**
     * Reads the fields when called, so an unset int goes in as 0 and an unset descripcion as null.
     */
    public Object[] TipoDiagnostico() {
        return new Object[]{op, id_tipodiagnostico, descripcion, id_estado};
    }
}
