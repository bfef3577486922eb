/*
 * Gathers values through setters and packs them into two positional arrays. Grabar carries the 10
 * record values, and toAuditoria carries the same four-value shape as the toAuditoria methods of
 * IdProducto and IdPersona.
 */
package syronor.ident.mantenimiento;

import java.math.BigDecimal;
import java.sql.Date;

public class ELotes {

    private int op;
    /**
     * A long, so it boxes to Long in the Grabar array and reads 0 until set.
     */
    private long id_lote;
    private String id_producto;
    private int id_almacen;
    private String nro_lote;
    private Date fecha_produccion;
    private Date fecha_vencimiento;
    private BigDecimal cantidad;
    private int id_estado;
    private int id_usuario;
    private String codigo;
    private String cadena_sql;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_lote(long id_lote) {
        this.id_lote = id_lote;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public void setId_almacen(int id_almacen) {
        this.id_almacen = id_almacen;
    }

    public void setNro_lote(String nro_lote) {
        this.nro_lote = nro_lote;
    }

    public void setFecha_produccion(Date fecha_produccion) {
        this.fecha_produccion = fecha_produccion;
    }

    public void setFecha_vencimiento(Date fecha_vencimiento) {
        this.fecha_vencimiento = fecha_vencimiento;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public void setId_usuario(int id_usuario) {
        this.id_usuario = id_usuario;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setCadena_sql(String cadena_sql) {
        this.cadena_sql = cadena_sql;
    }

    /**
     * fecha_produccion and fecha_vencimiento are stored as the java.sql.Date references passed in.
     * A later setTime on the same object therefore shows up in every array already built from it.
     */
    public Object[] Grabar() {
        return new Object[]{op, id_lote, id_producto, id_almacen, nro_lote, fecha_produccion, fecha_vencimiento,
            cantidad, id_estado, id_usuario};
    }

    /**
     * Uses the order op, codigo, cadena_sql, id_usuario, so these arrays have the same shape as
     * those from the other toAuditoria methods here.
     */
    public Object[] toAuditoria() {
        return new Object[]{op, codigo, cadena_sql, id_usuario};
    }
}
