/*
 * Collects values through setters and builds several positional Object arrays from the same shared
 * fields: three header arrays, two line-detail arrays, a series array, an audit array and Anular.
 * Each array reads the fields when called, so one instance can serve a header and then its lines,
 * and values left from a previous line remain unless reset. Most fields are boxed, so an unset one
 * goes into an array as null, while the int and boolean ones go in as 0 or false.
 */
package syronor.ident.almacen;

import java.math.BigDecimal;
import javax.swing.table.TableModel;

public class IdGuia {

    /**
     * The two table models have getters and setters but go into none of the arrays.
     */
    private TableModel modelo;
    /**
     * Primitive int, so the header arrays carry 0 if it was never set.
     */
    private int id_motivo;
    private TableModel modelSeries;
    private int id_Almdestino;
    /**
     * Stored as a String and used only by the three header arrays; SerieGuia takes fecha_venta
     * instead.
     */
    private String fecha;
    private String id_usuario;
    private Integer id_guia;
    private Integer id_sucursal;
    private BigDecimal cantidad;
    private BigDecimal precio;
    private BigDecimal total;
    private BigDecimal dscto;
    private BigDecimal imp_igv;
    private BigDecimal porcent_igv;
    private BigDecimal porcent_dscto;
    private String observaciones;
    private Integer id_lote;
    private BigDecimal peso;
    /**
     * Primitive boolean, so both detail arrays carry false when it was never set.
     */
    private boolean modotexto;
    /**
     * Used as named by its setter and appears only in Grabardetalle.
     */
    private BigDecimal VAL_UNIMEDVENTA;
    private BigDecimal base;
    private BigDecimal haltura;
    private Integer id_facturacion;
    private int item;
    private String codigo;
    private String cadena_sql;
    /**
     * A Long, not an Integer; it takes the place of id_guia in guiaTraslado and
     * GrabardetalleTraslado.
     */
    private Long id_MovAlmacen;
    /**
     * Boxed, so every array that starts with op carries null when setOp was never called.
     */
    private Integer op;
    private Integer id_estado;
    private String id_producto;
    private Integer id_unidadventa;
    private Integer id_listaprecio;
    private Integer lp;
    private String descripcion_linea;
    private Integer id_almacen;
    private Integer id_inventario;
    private Integer id_unimedventa;
    private int id_serieventa;
    private int id_serie;
    private String fecha_venta;

    public TableModel getModelo() {
        return modelo;
    }

    public void setModelo(TableModel modelo) {
        this.modelo = modelo;
    }

    public int getId_motivo() {
        return id_motivo;
    }

    public void setId_motivo(int id_motivo) {
        this.id_motivo = id_motivo;
    }

    public TableModel getModelSeries() {
        return modelSeries;
    }

    public void setModelSeries(TableModel modelSeries) {
        this.modelSeries = modelSeries;
    }

    public int getId_Almdestino() {
        return id_Almdestino;
    }

    public void setId_Almdestino(int id_Almdestino) {
        this.id_Almdestino = id_Almdestino;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public void setId_guia(Integer id_guia) {
        this.id_guia = id_guia;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public void setDscto(BigDecimal dscto) {
        this.dscto = dscto;
    }

    public void setImp_igv(BigDecimal imp_igv) {
        this.imp_igv = imp_igv;
    }

    public void setPorcent_igv(BigDecimal porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    public void setPorcent_dscto(BigDecimal porcent_dscto) {
        this.porcent_dscto = porcent_dscto;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setId_lote(Integer id_lote) {
        this.id_lote = id_lote;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public void setModotexto(boolean modotexto) {
        this.modotexto = modotexto;
    }

    public void setVAL_UNIMEDVENTA(BigDecimal VAL_UNIMEDVENTA) {
        this.VAL_UNIMEDVENTA = VAL_UNIMEDVENTA;
    }

    public void setBase(BigDecimal base) {
        this.base = base;
    }

    public void setHaltura(BigDecimal haltura) {
        this.haltura = haltura;
    }

    public void setId_facturacion(Integer id_facturacion) {
        this.id_facturacion = id_facturacion;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setCadena_sql(String cadena_sql) {
        this.cadena_sql = cadena_sql;
    }

    public void setId_MovAlmacen(Long id_MovAlmacen) {
        this.id_MovAlmacen = id_MovAlmacen;
    }

    public void setOp(Integer op) {
        this.op = op;
    }

    public void setId_estado(Integer id_estado) {
        this.id_estado = id_estado;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public void setId_unidadventa(Integer id_unidadventa) {
        this.id_unidadventa = id_unidadventa;
    }

    public void setId_listaprecio(Integer id_listaprecio) {
        this.id_listaprecio = id_listaprecio;
    }

    public void setLp(Integer lp) {
        this.lp = lp;
    }

    public void setDescripcion_linea(String descripcion_linea) {
        this.descripcion_linea = descripcion_linea;
    }

    public void setId_almacen(Integer id_almacen) {
        this.id_almacen = id_almacen;
    }

    public void setId_inventario(Integer id_inventario) {
        this.id_inventario = id_inventario;
    }

    public void setId_unimedventa(Integer id_unimedventa) {
        this.id_unimedventa = id_unimedventa;
    }

    public void setId_serieventa(int id_serieventa) {
        this.id_serieventa = id_serieventa;
    }

    public void setId_serie(int id_serie) {
        this.id_serie = id_serie;
    }

    public void setFecha_venta(String fecha_venta) {
        this.fecha_venta = fecha_venta;
    }

    /**
     * Same eleven values in the same order as guiaTransportista.
     */
    public Object[] guiaventa() {
        return new Object[]{op, id_guia, id_sucursal, fecha, id_motivo, id_almacen, id_Almdestino,
            id_facturacion, observaciones, id_estado, id_usuario};
    }

    /**
     * Twenty-seven values; the first twenty-two match GrabardetalleTraslado position by position
     * except that id_guia stands where id_MovAlmacen does, and the last five are id_inventario,
     * id_unimedventa, VAL_UNIMEDVENTA, base and haltura.
     */
    public Object[] Grabardetalle() {
        return new Object[]{op, id_guia, id_sucursal, cantidad, precio, total, dscto, imp_igv, porcent_igv,
            porcent_dscto, id_estado, item, id_producto, id_unidadventa, id_listaprecio,
            observaciones, lp, id_lote, peso, descripcion_linea, modotexto, id_almacen,
            id_inventario, id_unimedventa, VAL_UNIMEDVENTA, base, haltura};
    }

    /**
     * Uses the int ids id_serieventa and id_serie, which are 0 when unset, and fecha_venta rather
     * than fecha; observaciones moves to the end.
     */
    public Object[] SerieGuia() {
        return new Object[]{op, id_serieventa, id_sucursal, id_facturacion, id_almacen, id_Almdestino,
            id_serie, item, fecha_venta, id_estado, id_usuario, observaciones};
    }

    public Object[] guiaTransportista() {
        return new Object[]{op, id_guia, id_sucursal, fecha, id_motivo, id_almacen, id_Almdestino,
            id_facturacion, observaciones, id_estado, id_usuario};
    }

    /**
     * Differs from guiaventa by using id_MovAlmacen instead of id_guia and leaving out
     * id_facturacion, so it holds ten values.
     */
    public Object[] guiaTraslado() {
        return new Object[]{op, id_MovAlmacen, id_sucursal, fecha, id_motivo, id_almacen, id_Almdestino,
            observaciones, id_estado, id_usuario};
    }

    public Object[] toAuditoria() {
        // Integer.valueOf parses the String id, so "7" becomes 7; null stays null and a
        // non-numeric string throws NumberFormatException. The other arrays pass id_usuario as the
        // String.
        return new Object[]{op, codigo, cadena_sql, id_usuario == null ? null : Integer.valueOf(id_usuario)};
    }

    /**
     * Ends at id_almacen, leaving out the five trailing values Grabardetalle carries.
     */
    public Object[] GrabardetalleTraslado() {
        return new Object[]{op, id_MovAlmacen, id_sucursal, cantidad, precio, total, dscto, imp_igv,
            porcent_igv, porcent_dscto, id_estado, item, id_producto, id_unidadventa,
            id_listaprecio, observaciones, lp, id_lote, peso, descripcion_linea, modotexto,
            id_almacen};
    }

    /**
     * Only three values and no op: id_guia, id_sucursal and the String id_usuario.
     */
    public Object[] Anular() {
        return new Object[]{id_guia, id_sucursal, id_usuario};
    }
}
