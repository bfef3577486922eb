/*
 * Carries filter and parameter values: most fields have a getter and setter and are read one by
 * one, while descripcion, id_estado, id_usuario and cadena_sql can only be set and leave the
 * object solely through toParam and toAuditoria. Both array methods read the fields at call time
 * and begin with op and codigo, so those two should be set before either array is built.
 */
package sistema;

import java.sql.Date;

public class IdSistema {

    private int op;
    private int id_almacen;
    private String id_producto;
    /**
     * Two java.sql.Date bounds declared together; both stay null until set and neither goes into
     * an array.
     */
    private Date fecha_ini, fecha_fin;
    /**
     * Initialised to an empty string instead of null, so getCondicion returns null only after
     * setCondicion(null).
     */
    private String condicion = "";
    private int anio, id_mes;
    private String ruc;
    private int id_sucursal;
    private String id_cliente;
    private int id_empresa;
    private int id_moneda;
    /**
     * The three flags default to false and are read only through their is-getters; neither array
     * method includes them.
     */
    private boolean stock_menor_cero;
    private boolean stock_cero;
    private boolean inc_igv;
    private Date fecha;
    private String codigo;
    /**
     * Read and written only through its own getter and setter; no array method uses it.
     */
    private String orderId;
    private String descripcion;
    private int id_estado;
    private int id_usuario;
    private String cadena_sql;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getId_almacen() {
        return id_almacen;
    }

    public void setId_almacen(int id_almacen) {
        this.id_almacen = id_almacen;
    }

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public Date getFecha_ini() {
        return fecha_ini;
    }

    public void setFecha_ini(Date fecha_ini) {
        this.fecha_ini = fecha_ini;
    }

    public Date getFecha_fin() {
        return fecha_fin;
    }

    public void setFecha_fin(Date fecha_fin) {
        this.fecha_fin = fecha_fin;
    }

    public int getAnio() {
        return anio;
    }

    public void setAnio(int anio) {
        this.anio = anio;
    }

    public int getId_mes() {
        return id_mes;
    }

    public void setId_mes(int id_mes) {
        this.id_mes = id_mes;
    }

    public String getRuc() {
        return ruc;
    }

    public void setRuc(String ruc) {
        this.ruc = ruc;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public String getId_cliente() {
        return id_cliente;
    }

    public void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    public int getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public int getId_moneda() {
        return id_moneda;
    }

    public void setId_moneda(int id_moneda) {
        this.id_moneda = id_moneda;
    }

    public boolean isStock_menor_cero() {
        return stock_menor_cero;
    }

    public void setStock_menor_cero(boolean stock_menor_cero) {
        this.stock_menor_cero = stock_menor_cero;
    }

    public boolean isStock_cero() {
        return stock_cero;
    }

    public void setStock_cero(boolean stock_cero) {
        this.stock_cero = stock_cero;
    }

    public boolean isInc_igv() {
        return inc_igv;
    }

    public void setInc_igv(boolean inc_igv) {
        this.inc_igv = inc_igv;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public void setId_usuario(int id_usuario) {
        this.id_usuario = id_usuario;
    }

    public void setCadena_sql(String cadena_sql) {
        this.cadena_sql = cadena_sql;
    }

    /**
     * Four values in the order op, codigo, descripcion, id_estado; id_estado goes in as 0 and the
     * strings as null when never set.
     */
    public Object[] toParam() {
        return new Object[]{op, codigo, descripcion, id_estado};
    }

    /**
     * Shares the leading op and codigo with toParam, then adds cadena_sql and the int id_usuario
     * boxed as Integer.
     */
    public Object[] toAuditoria() {
        return new Object[]{op, codigo, cadena_sql, id_usuario};
    }
}
