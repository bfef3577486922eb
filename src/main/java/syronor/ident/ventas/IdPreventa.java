/*
 * Holds scalar values and three table models for a sale document, its lines, a check-in and a
 * table assignment, filled through setters, then packs chosen subsets of the scalars into new
 * Object arrays in a fixed order. The five array builders read overlapping fields. An instance
 * reused for a header and its lines therefore puts whatever was set last into each array. The
 * table models and a few identifiers also have getters, but most line fields leave the object only
 * through the arrays.
 */
package syronor.ident.ventas;

import java.math.BigDecimal;
import javax.swing.table.TableModel;

public class IdPreventa {

    /**
     * None of the array builders reads this or the other two table models; they travel only
     * through their getters and setters.
     */
    private TableModel modelo;
    private String tipo_documento;
    private TableModel modelMedidas;
    private TableModel modelRetazo;
    /**
     * As a primitive this defaults to 0. It sits first in GrabarPreventa, Detalle and
     * GrabarCheckIn, last in MesaComanda, and is absent from CambiarMesa.
     */
    private int op;
    /**
     * Boxed fields such as this one are null until set and enter the arrays as null, whereas an
     * unset primitive such as id_igv enters as 0.
     */
    private Integer id_sucursal;
    private String fecha;
    private int id_igv;
    private int id_tipocambio;
    private String id_vendedor;
    private String id_usuario;
    /**
     * Only MesaComanda reads this flag, and it enters that array as false when never set.
     */
    private boolean ocupado;
    private int id_MesaComanda;
    private int id_mesa;
    private long id_cotizapreventa;
    private String id_mesero;
    /**
     * Read only by Detalle, as are precio, ancho, largo and the other line-only fields.
     */
    private BigDecimal cantidad;
    private BigDecimal precio;
    /**
     * GrabarPreventa and Detalle both read this field, along with imp_igv, imp_percepcion,
     * imp_total, observaciones, id_estado and tipo_documento. Setting line amounts after header
     * amounts therefore replaces the header values.
     */
    private BigDecimal imp_dscto;
    private BigDecimal imp_igv;
    private BigDecimal imp_total;
    private BigDecimal ancho;
    private BigDecimal largo;
    private boolean modotexto;
    private String tipo;
    private String observaciones;
    private BigDecimal imp_percepcion;
    private BigDecimal porcent_percep;
    private BigDecimal precio_sinpercepcion;
    private int id_estado;
    private String descripcion_linea;
    private String id_producto;
    private Integer id_unimed;
    private Integer id_listaprecios;
    /**
     * Kept apart from id_listaprecios; Detalle places the two next to each other.
     */
    private Integer listaPrecio;
    private Integer item;
    private Integer id_almacen;
    private Integer id_unimedventa;
    private Boolean sujeto_percepcion;
    private Long id_retazo;
    private String id_cliente;

    public TableModel getModelo() {
        return modelo;
    }

    public void setModelo(TableModel modelo) {
        this.modelo = modelo;
    }

    public String getTipo_documento() {
        return tipo_documento;
    }

    public void setTipo_documento(String tipo_documento) {
        this.tipo_documento = tipo_documento;
    }

    public TableModel getModelMedidas() {
        return modelMedidas;
    }

    public void setModelMedidas(TableModel modelMedidas) {
        this.modelMedidas = modelMedidas;
    }

    public TableModel getModelRetazo() {
        return modelRetazo;
    }

    public void setModelRetazo(TableModel modelRetazo) {
        this.modelRetazo = modelRetazo;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public Integer getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public int getId_igv() {
        return id_igv;
    }

    public void setId_igv(int id_igv) {
        this.id_igv = id_igv;
    }

    public int getId_tipocambio() {
        return id_tipocambio;
    }

    public void setId_tipocambio(int id_tipocambio) {
        this.id_tipocambio = id_tipocambio;
    }

    public String getId_vendedor() {
        return id_vendedor;
    }

    public void setId_vendedor(String id_vendedor) {
        this.id_vendedor = id_vendedor;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public boolean isOcupado() {
        return ocupado;
    }

    public void setOcupado(boolean ocupado) {
        this.ocupado = ocupado;
    }

    public int getId_MesaComanda() {
        return id_MesaComanda;
    }

    public void setId_MesaComanda(int id_MesaComanda) {
        this.id_MesaComanda = id_MesaComanda;
    }

    public int getId_mesa() {
        return id_mesa;
    }

    public void setId_mesa(int id_mesa) {
        this.id_mesa = id_mesa;
    }

    public long getId_cotizapreventa() {
        return id_cotizapreventa;
    }

    public void setId_cotizapreventa(long id_cotizapreventa) {
        this.id_cotizapreventa = id_cotizapreventa;
    }

    public String getId_mesero() {
        return id_mesero;
    }

    public void setId_mesero(String id_mesero) {
        this.id_mesero = id_mesero;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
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

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public void setLargo(BigDecimal largo) {
        this.largo = largo;
    }

    public void setModotexto(boolean modotexto) {
        this.modotexto = modotexto;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setImp_percepcion(BigDecimal imp_percepcion) {
        this.imp_percepcion = imp_percepcion;
    }

    public void setPorcent_percep(BigDecimal porcent_percep) {
        this.porcent_percep = porcent_percep;
    }

    public void setPrecio_sinpercepcion(BigDecimal precio_sinpercepcion) {
        this.precio_sinpercepcion = precio_sinpercepcion;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public void setDescripcion_linea(String descripcion_linea) {
        this.descripcion_linea = descripcion_linea;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public void setId_unimed(Integer id_unimed) {
        this.id_unimed = id_unimed;
    }

    public void setId_listaprecios(Integer id_listaprecios) {
        this.id_listaprecios = id_listaprecios;
    }

    public void setListaPrecio(Integer listaPrecio) {
        this.listaPrecio = listaPrecio;
    }

    public void setItem(Integer item) {
        this.item = item;
    }

    public void setId_almacen(Integer id_almacen) {
        this.id_almacen = id_almacen;
    }

    public void setId_unimedventa(Integer id_unimedventa) {
        this.id_unimedventa = id_unimedventa;
    }

    public void setSujeto_percepcion(Boolean sujeto_percepcion) {
        this.sujeto_percepcion = sujeto_percepcion;
    }

    public void setId_retazo(Long id_retazo) {
        this.id_retazo = id_retazo;
    }

    public void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    /**
     * Builds the 16-value header array, from op through id_usuario. The positions are fixed, so
     * inserting or moving a field shifts every later value.
     */
    public Object[] GrabarPreventa() {
        return new Object[]{op, id_cotizapreventa, id_sucursal, fecha, tipo_documento, id_cliente,
            id_vendedor, id_igv, id_tipocambio, imp_dscto, imp_igv, imp_percepcion,
            imp_total, observaciones, id_estado, id_usuario};
    }

    /**
     * Builds the 28-value line array. Besides the line fields, it repeats tipo_documento,
     * observaciones, id_estado and the amounts, so those must hold the line's values when this is
     * called.
     */
    public Object[] Detalle() {
        return new Object[]{op, id_cotizapreventa, id_sucursal, cantidad, precio, imp_dscto, imp_igv,
            imp_total, descripcion_linea, id_estado, id_producto, id_unimed, id_listaprecios,
            listaPrecio, item, id_almacen, id_unimedventa, ancho, largo, sujeto_percepcion,
            tipo_documento, imp_percepcion, porcent_percep, precio_sinpercepcion, modotexto,
            tipo, observaciones, id_retazo};
    }

    /**
     * Builds a 9-value array with the client, total and notes, but no tax, discount or
     * document-type fields.
     */
    public Object[] GrabarCheckIn() {
        return new Object[]{op, id_cotizapreventa, id_sucursal, fecha, id_cliente, imp_total, observaciones,
            id_estado, id_usuario};
    }

    /**
     * Builds an 8-value array led by id_MesaComanda instead of op, which moves to the last
     * position.
     */
    public Object[] MesaComanda() {
        return new Object[]{id_MesaComanda, id_cotizapreventa, id_mesa, fecha, ocupado, id_estado, id_mesero,
            op};
    }

    /**
     * Builds a 5-value array that carries no op, id_estado or fecha.
     */
    public Object[] CambiarMesa() {
        return new Object[]{id_MesaComanda, id_mesa, id_cotizapreventa, id_sucursal, id_usuario};
    }
}
