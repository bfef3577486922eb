/*
 * Setters fill six fields, and Grabar returns a new array of them in the order op, id_auxillar,
 * descripcion, id_subdiario, id_empresa, id_estado. Only descripcion can come out null; every
 * other entry defaults to 0, and each call reflects the current values.
 */
package Contabilidad;

public class EAuxiliar {

    private int op;
    private int id_auxillar;
    private String descripcion;
    private int id_subdiario;
    private int id_empresa;
    private int id_estado;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_auxillar(int id_auxillar) {
        this.id_auxillar = id_auxillar;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setId_subdiario(int id_subdiario) {
        this.id_subdiario = id_subdiario;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public Object[] Grabar() {
        return new Object[]{op, id_auxillar, descripcion, id_subdiario, id_empresa, id_estado};
    }
}
