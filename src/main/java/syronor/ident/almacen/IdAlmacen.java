/*
 * Collects values through setters and emits them as positional Object arrays, one per operation,
 * plus a parameter list from getParams. Each array method reads the same shared fields when
 * called, so the caller sets what that operation needs first; values from an earlier call stay in
 * the fields and flow into later arrays unless overwritten. The three TableModel fields and
 * condicion are only held and read back through getters. id_usuario is kept as a String and is
 * converted to Integer only in toAuditoria.
 */
package syronor.ident.almacen;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.table.TableModel;

public class IdAlmacen {

    /**
     * Held only for getter access; no array or list built here includes any of the three table
     * models.
     */
    private TableModel modelo;
    private TableModel modelKdx;
    private int id_almacen;
    private int id_empresa;
    private TableModel modelSeries;
    private String id_usuario;
    private int id_sucursal;
    private int id_inventario;
    private String serie;
    private String numero;
    private int id_comprobante;
    private String id_producto;
    private int id_unidadventa;
    private String codigo;
    private String cadena_sql;
    private BigDecimal stock;
    private BigDecimal costoPromedio;
    private int op;
    private int item;
    private BigDecimal cantidad;
    private BigDecimal importe;
    private boolean cantfectastock;
    private int id_estado;
    private BigDecimal cantidad_sistema;
    private boolean inv_inicial;
    /**
     * Boxed, unlike the int id_unidadventa, so it is null rather than 0 when never set, and that
     * null goes into generarKardex, ActualizaItemsInventario and toIngresarLotes.
     */
    private Integer id_unimed;
    private Date fecha_ini;
    private Date fecha_fin;
    /**
     * Starts empty, not null, and is returned only by getCondicion.
     */
    private String condicion = "";

    public TableModel getModelo() {
        return modelo;
    }

    public void setModelo(TableModel modelo) {
        this.modelo = modelo;
    }

    public TableModel getModelKdx() {
        return modelKdx;
    }

    public void setModelKdx(TableModel modelKdx) {
        this.modelKdx = modelKdx;
    }

    public int getId_almacen() {
        return id_almacen;
    }

    public void setId_almacen(int id_almacen) {
        this.id_almacen = id_almacen;
    }

    public int getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public TableModel getModelSeries() {
        return modelSeries;
    }

    public void setModelSeries(TableModel modelSeries) {
        this.modelSeries = modelSeries;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public int getId_inventario() {
        return id_inventario;
    }

    public void setId_inventario(int id_inventario) {
        this.id_inventario = id_inventario;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public int getId_comprobante() {
        return id_comprobante;
    }

    public void setId_comprobante(int id_comprobante) {
        this.id_comprobante = id_comprobante;
    }

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public int getId_unidadventa() {
        return id_unidadventa;
    }

    public void setId_unidadventa(int id_unidadventa) {
        this.id_unidadventa = id_unidadventa;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setCadena_sql(String cadena_sql) {
        this.cadena_sql = cadena_sql;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public void setCostoPromedio(BigDecimal costoPromedio) {
        this.costoPromedio = costoPromedio;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public void setCantfectastock(boolean cantfectastock) {
        this.cantfectastock = cantfectastock;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public void setCantidad_sistema(BigDecimal cantidad_sistema) {
        this.cantidad_sistema = cantidad_sistema;
    }

    public void setInv_inicial(boolean inv_inicial) {
        this.inv_inicial = inv_inicial;
    }

    public void setId_unimed(Integer id_unimed) {
        this.id_unimed = id_unimed;
    }

    public void setFecha_ini(Date fecha_ini) {
        this.fecha_ini = fecha_ini;
    }

    public void setFecha_fin(Date fecha_fin) {
        this.fecha_fin = fecha_fin;
    }

    /**
     * Returns the same five values in the same order as NuevaProgramacionInvt.
     */
    public Object[] programarinventario() {
        return new Object[]{op, id_inventario, id_almacen, id_sucursal, id_usuario};
    }

    public Object[] toAuditoria() {
        // Integer.valueOf parses the String id, so "15" becomes 15 and a null id stays null, while
        // a non-numeric string throws NumberFormatException; every other array passes id_usuario
        // as the raw String.
        return new Object[]{op, codigo, cadena_sql, id_usuario == null ? null : Integer.valueOf(id_usuario)};
    }

    public Object[] DocumentoInventario() {
        return new Object[]{op, id_inventario, id_almacen, id_comprobante, serie, numero, id_sucursal,
            id_estado, id_usuario};
    }

    public Object[] FamiliaDocInventario() {
        return new Object[]{op, id_inventario, codigo, id_usuario};
    }

    /**
     * Carries neither op nor id_usuario, unlike most arrays here; stock and costoPromedio are null
     * until set.
     */
    public Object[] generarKardex() {
        return new Object[]{id_almacen, id_producto, id_unimed, stock, costoPromedio, id_empresa};
    }

    /**
     * Seventeen values in a fixed order: op, product and unit, item, cantidad, costoPromedio,
     * importe and cantfectastock, then id_estado, id_usuario, cantidad_sistema, the document
     * identifiers and inv_inicial last; both booleans default to false.
     */
    public Object[] ActualizaItemsInventario() {
        return new Object[]{op, id_producto, id_unimed, item, cantidad, costoPromedio, importe,
            cantfectastock, id_estado, id_usuario, cantidad_sistema, id_inventario, serie,
            numero, id_almacen, id_comprobante, inv_inicial};
    }

    public Object[] toIngresarLotes() {
        return new Object[]{op, id_inventario, id_almacen, id_producto, id_unimed, cantidad, id_usuario};
    }

    /**
     * id_almacen precedes id_inventario here, whereas CerraInventarioAlmacen puts id_inventario
     * first, so the two orders must be kept apart.
     */
    public Object[] InicializarStock() {
        return new Object[]{id_almacen, id_inventario, id_usuario};
    }

    /**
     * Uses the int id_unidadventa, not id_unimed, so an unset unit goes in as 0.
     */
    public Object[] EliminarItem() {
        return new Object[]{op, id_inventario, id_producto, id_unidadventa, id_usuario};
    }

    public Object[] NuevaProgramacionInvt() {
        return new Object[]{op, id_inventario, id_almacen, id_sucursal, id_usuario};
    }

    /**
     * Copies Arrays.asList into a new ArrayList, giving a resizable list in the order id_empresa,
     * id_almacen, id_producto, fecha_ini, fecha_fin; the ints are boxed and unset dates are null.
     */
    public ArrayList getParams() {
        return new ArrayList<Object>(Arrays.asList(id_empresa, id_almacen, id_producto, fecha_ini, fecha_fin));
    }

    public Object[] CerraInventarioAlmacen() {
        return new Object[]{id_inventario, id_almacen, id_usuario};
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
