/*
 * Plain holder with getters and setters for Op, Id, Nombre, IdUsuario, IdEstado, IdProducto and a
 * Swing TableModel. It builds no array and does no work of its own.
 */
package Common;

import javax.swing.table.TableModel;

public class EReporteProducto {

    private int Op;
    private long Id;
    private String Nombre;
    private int IdUsuario;
    private int IdEstado;
    private String IdProducto;
    /**
     * setModelo keeps the caller's TableModel object itself rather than a copy, so later changes
     * to that model show through getModelo.
     */
    private TableModel Modelo;

    public int getOp() {
        return Op;
    }

    public void setOp(int Op) {
        this.Op = Op;
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String Nombre) {
        this.Nombre = Nombre;
    }

    public int getIdUsuario() {
        return IdUsuario;
    }

    public void setIdUsuario(int IdUsuario) {
        this.IdUsuario = IdUsuario;
    }

    public int getIdEstado() {
        return IdEstado;
    }

    public void setIdEstado(int IdEstado) {
        this.IdEstado = IdEstado;
    }

    public void setIdProducto(String IdProducto) {
        this.IdProducto = IdProducto;
    }

    public TableModel getModelo() {
        return Modelo;
    }

    public void setModelo(TableModel Modelo) {
        this.Modelo = Modelo;
    }
}
