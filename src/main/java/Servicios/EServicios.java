/*
 * Parameter bag for a service record and its lines: setters fill header, line and audit fields,
 * and four builders copy fixed subsets into positional arrays. The header array and the line array
 * share op, id_servicio, id_sucursal, observaciones, id_usuario and the four amounts imp_bruto,
 * imp_dscto, imp_igv and imp_total. Setting a line's amounts therefore overwrites the header's, so
 * the header array must be built before the line values are set. modelo and condicion are only
 * stored and read back.
 */
package Servicios;

import java.math.BigDecimal;
import java.sql.Date;
import javax.swing.table.TableModel;

public class EServicios {

    private int op;
    private long id_servicio;
    private int id_sucursal;
    private Date fecha;
    private String id_cliente;
    private int id_tiposervicio;
    private int id_estacion;
    /**
     * id_estadoservicio is the status in the header array; the line array uses id_estado instead.
     */
    private int id_estadoservicio;
    private String observaciones;
    /**
     * Nothing here computes the amounts; imp_igv, imp_total and valor_venta hold whatever the
     * caller set, with no check that they agree.
     */
    private BigDecimal imp_bruto;
    private BigDecimal imp_dscto;
    private BigDecimal imp_igv;
    private BigDecimal imp_total;
    /**
     * Integer, so an unset user goes into every array as null, and getId_usuario returns that same
     * null.
     */
    private Integer id_usuario;
    private TableModel modelo;
    /**
     * id_detservicio and item are read only by the line array, and both default to 0 when unset.
     */
    private long id_detservicio;
    private int item;
    private String id_producto;
    private int id_almacen;
    private int id_unidadventa;
    private int id_listaprecios;
    private int listaPrecio;
    private String descripcion_linea;
    private BigDecimal cantidad;
    private BigDecimal precio;
    private BigDecimal valor_venta;
    private BigDecimal porcent_igv;
    /**
     * The four flags default to false and go into the line array in this order, right after
     * imp_total.
     */
    private boolean repuesto;
    private boolean accesorio;
    private boolean lubricante;
    private boolean servicio;
    private int id_estado;
    /**
     * codigo and cadena_sql appear only in toAuditoria.
     */
    private String codigo;
    private String cadena_sql;
    private String condicion;

    public Integer getId_usuario() {
        return id_usuario;
    }

    public TableModel getModelo() {
        return modelo;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_servicio(long id_servicio) {
        this.id_servicio = id_servicio;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    public void setId_tiposervicio(int id_tiposervicio) {
        this.id_tiposervicio = id_tiposervicio;
    }

    public void setId_estacion(int id_estacion) {
        this.id_estacion = id_estacion;
    }

    public void setId_estadoservicio(int id_estadoservicio) {
        this.id_estadoservicio = id_estadoservicio;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setImp_bruto(BigDecimal imp_bruto) {
        this.imp_bruto = imp_bruto;
    }

    public void setImp_dscto(BigDecimal imp_dscto) {
        this.imp_dscto = imp_dscto;
    }

    public void setImp_igv(BigDecimal imp_igv) {
        this.imp_igv = imp_igv;
    }

    public void setImp_total(BigDecimal imp_total) {
        this.imp_total = imp_total;
    }

    public void setId_usuario(Integer id_usuario) {
        this.id_usuario = id_usuario;
    }

    public void setModelo(TableModel modelo) {
        this.modelo = modelo;
    }

    public void setId_detservicio(long id_detservicio) {
        this.id_detservicio = id_detservicio;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public void setId_almacen(int id_almacen) {
        this.id_almacen = id_almacen;
    }

    public void setId_unidadventa(int id_unidadventa) {
        this.id_unidadventa = id_unidadventa;
    }

    public void setId_listaprecios(int id_listaprecios) {
        this.id_listaprecios = id_listaprecios;
    }

    public void setListaPrecio(int listaPrecio) {
        this.listaPrecio = listaPrecio;
    }

    public void setDescripcion_linea(String descripcion_linea) {
        this.descripcion_linea = descripcion_linea;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public void setValor_venta(BigDecimal valor_venta) {
        this.valor_venta = valor_venta;
    }

    public void setPorcent_igv(BigDecimal porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    public void setRepuesto(boolean repuesto) {
        this.repuesto = repuesto;
    }

    public void setAccesorio(boolean accesorio) {
        this.accesorio = accesorio;
    }

    public void setLubricante(boolean lubricante) {
        this.lubricante = lubricante;
    }

    public void setServicio(boolean servicio) {
        this.servicio = servicio;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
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
     * Fourteen values, with the status at index 7 and the four amounts at indexes 9 to 12.
     */
    public Object[] toGrabarservicio() {
        return new Object[]{op, id_servicio, id_sucursal, fecha, id_cliente, id_tiposervicio, id_estacion,
            id_estadoservicio, observaciones, imp_bruto, imp_dscto, imp_igv, imp_total, id_usuario};
    }

    /**
     * Twenty-six values, without fecha, id_cliente, id_tiposervicio or id_estacion; a reused
     * instance repeats item and id_detservicio unless they are set again for each line.
     */
    public Object[] Detallle() {
        return new Object[]{op, id_servicio, id_sucursal, id_detservicio, item, id_producto, id_almacen, id_unidadventa,
            id_listaprecios, listaPrecio, descripcion_linea, cantidad, precio, imp_bruto, imp_dscto, valor_venta, porcent_igv,
            imp_igv, imp_total, repuesto, accesorio, lubricante, servicio, observaciones, id_estado, id_usuario};
    }

    /**
     * Two values, id_servicio and id_sucursal, with no op code.
     */
    public Object[] Ficha() {
        return new Object[]{id_servicio, id_sucursal};
    }

    /**
     * Four values, sharing op and id_usuario with the header and line arrays.
     */
    public Object[] toAuditoria() {
        return new Object[]{op, codigo, cadena_sql, id_usuario};
    }
}
