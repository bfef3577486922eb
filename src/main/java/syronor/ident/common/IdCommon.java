/*
 * Collects a state-change log entry and emits it from LogEstado as five values: op, tabla, codigo,
 * id_estado, id_usuario. The TableModel is only held for getModelo and is not part of that array.
 */
package syronor.ident.common;

import javax.swing.table.TableModel;

public class IdCommon {

    private TableModel modelo;
    private int op;
    private String tabla;
    private String codigo;
    private int id_estado;
    private String id_usuario;

    public TableModel getModelo() {
        return modelo;
    }

    public void setModelo(TableModel modelo) {
        this.modelo = modelo;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setTabla(String tabla) {
        this.tabla = tabla;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public Object[] LogEstado() {
        return new Object[]{op, tabla, codigo, id_estado, id_usuario};
    }
}
