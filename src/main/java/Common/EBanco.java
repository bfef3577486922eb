/*
 * Holds four values, and Grabar packs them in the fixed order op, id_banco, descripcion,
 * id_estado. id_banco is an Integer, so it stays null when unset, while the int fields read 0.
 */
package Common;

public class EBanco {
    private int op;
    private Integer id_banco;
    private String descripcion;
    private int id_estado;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_banco(Integer id_banco) {
        this.id_banco = id_banco;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public Object[] Grabar() {
        return new Object[]{op, id_banco, descripcion, id_estado};
    }
}
