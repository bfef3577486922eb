/*
 * Carries one appointment's fields and offers two positional arrays: Grabar with the record itself
 * and toAuditoria with op, codigo, cadena_sql and id_usuario. Both read the same op and
 * id_usuario, so one instance set once feeds both arrays. condicion is only stored and returned.
 */
package Servicios;

import java.sql.Timestamp;

public class ECitas {

    private int op;
    private long id_cita;
    private int id_sucursal;
    private String id_cliente;
    /**
     * A Timestamp, so the array keeps the time of day as well as the date, unlike the Date fields
     * of EServicios.
     */
    private Timestamp fecha;
    private int id_tiposervicio;
    private int id_estacion;
    private String observaciones;
    private int id_estado;
    /**
     * Integer, so an unset user goes into both arrays as null rather than 0.
     */
    private Integer id_usuario;
    private String codigo;
    private String cadena_sql;
    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_cita(long id_cita) {
        this.id_cita = id_cita;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    public void setFecha(Timestamp fecha) {
        this.fecha = fecha;
    }

    public void setId_tiposervicio(int id_tiposervicio) {
        this.id_tiposervicio = id_tiposervicio;
    }

    public void setId_estacion(int id_estacion) {
        this.id_estacion = id_estacion;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public void setId_usuario(Integer id_usuario) {
        this.id_usuario = id_usuario;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setCadena_sql(String cadena_sql) {
        this.cadena_sql = cadena_sql;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    /**
     * Ten values; codigo, cadena_sql and condicion stay out of this array.
     */
    public Object[] Grabar() {
        return new Object[]{op, id_cita, id_sucursal, id_cliente, fecha, id_tiposervicio, id_estacion, observaciones, id_estado,
            id_usuario};
    }

    /**
     * Four values; none of the record fields set for Grabar are included.
     */
    public Object[] toAuditoria() {
        return new Object[]{op, codigo, cadena_sql, id_usuario};
    }
}
