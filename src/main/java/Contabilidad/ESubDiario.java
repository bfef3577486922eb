/*
 * Setters fill four fields, and Grabar(op) puts the op it is given in front, returning op,
 * id_subdiario, descripcion, id_empresa, id_estado. op is not stored, so each call may pass a
 * different one.
 */
package Contabilidad;

public class ESubDiario {

    private int id_subdiario;
    private String descripcion;
    private int id_empresa;
    private int id_estado;

    public void setId_subdiario(int id_subdiario) {
        this.id_subdiario = id_subdiario;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public Object[] Grabar(int op) {
        return new Object[]{op, id_subdiario, descripcion, id_empresa, id_estado};
    }
}
