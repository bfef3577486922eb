/*
 * Setters fill six fields, and Grabar returns a new array of them in the order op,
 * id_centrocostos, codigo, descripcion, id_empresa, id_estado. codigo and descripcion come out
 * null when unset, and the int fields as 0.
 */
package Contabilidad;

public class ECentro__Costos {

    private int op;
    private int id_centrocostos;
    private String codigo;
    private String descripcion;
    private int id_empresa;
    private int id_estado;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_centrocostos(int id_centrocostos) {
        this.id_centrocostos = id_centrocostos;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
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

    public Object[] Grabar() {
        return new Object[]{op, id_centrocostos, codigo, descripcion, id_empresa, id_estado};
    }
}
