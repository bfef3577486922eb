/*
 * Collects values through setters and packs different subsets of them into positional Object
 * arrays, one method per record layout: Medidas, GrabarSeguimiento, GrabarCotizacion,
 * DetalleCotizacion and Materiales. All five read the same shared fields. A caller reusing one
 * instance for several layouts must overwrite every field the next array reads, or values left
 * from earlier calls are packed again. Only some fields have getters; the rest leave the object
 * only through these arrays.
 */
package syronor.ident.ventas;

import java.math.BigDecimal;
import java.sql.Date;
import javax.swing.table.TableModel;

public class IdCotizacion {

    /**
     * Kept as a String, not a java.sql.Date like fecha_ini and fecha_fin, and packed in that form
     * by GrabarSeguimiento and GrabarCotizacion.
     */
    private String fecha;
    private long id_cotizapreventa;
    private int id_Transportista;
    private Integer id_sucursal;
    private String id_usuario;
    private int idDespacho;
    /**
     * The three TableModel fields are stored and handed back by reference through their getters;
     * no packing method reads them.
     */
    private TableModel modelo;
    private TableModel modelMateriales;
    private TableModel modelMedidas;
    private String condicion;
    private Date fecha_ini;
    private Date fecha_fin;
    private String id_vendedor;
    private int id_cateintem;
    private BigDecimal cantidad;
    private BigDecimal precio;
    private BigDecimal ancho;
    private BigDecimal largo;
    private BigDecimal area;
    private BigDecimal imp_dscto;
    private BigDecimal imp_igv;
    private BigDecimal imp_total;
    /**
     * Primitive, so it packs as false when never set; DetalleCotizacion is the only array that
     * carries it.
     */
    private boolean modotexto;
    private String tipo;
    private String observaciones;
    private int id_unidadventa;
    /**
     * Boxed like every field declared after it, so an unset value packs as null. The primitive
     * fields id_cotizapreventa, id_Transportista, idDespacho, id_cateintem, id_unidadventa and
     * modotexto pack as 0 or false instead.
     */
    private Integer op;
    private String id_producto;
    private Integer id_listaprecios;
    private Integer item;
    private Long id_items;
    private Integer id_estado;
    private Long id_retazo;
    private String descripcion_linea;
    private Integer id_unimed;
    private Integer listaPrecio;
    private Integer id_unimedventa;
    private Long id_composicion;
    private String id_productocp;
    private Integer id_unidadcp;
    private Integer id_listacp;
    private String id_cliente;

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public long getId_cotizapreventa() {
        return id_cotizapreventa;
    }

    public void setId_cotizapreventa(long id_cotizapreventa) {
        this.id_cotizapreventa = id_cotizapreventa;
    }

    public int getId_Transportista() {
        return id_Transportista;
    }

    public void setId_Transportista(int id_Transportista) {
        this.id_Transportista = id_Transportista;
    }

    public Integer getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public int getIdDespacho() {
        return idDespacho;
    }

    public void setIdDespacho(int idDespacho) {
        this.idDespacho = idDespacho;
    }

    public TableModel getModelo() {
        return modelo;
    }

    public void setModelo(TableModel modelo) {
        this.modelo = modelo;
    }

    public TableModel getModelMateriales() {
        return modelMateriales;
    }

    public void setModelMateriales(TableModel modelMateriales) {
        this.modelMateriales = modelMateriales;
    }

    public TableModel getModelMedidas() {
        return modelMedidas;
    }

    public void setModelMedidas(TableModel modelMedidas) {
        this.modelMedidas = modelMedidas;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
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

    public String getId_vendedor() {
        return id_vendedor;
    }

    public void setId_vendedor(String id_vendedor) {
        this.id_vendedor = id_vendedor;
    }

    /**
     * From here on only setters exist, so values set through them reach callers solely inside the
     * arrays built at the end.
     */
    public void setId_cateintem(int id_cateintem) {
        this.id_cateintem = id_cateintem;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public void setLargo(BigDecimal largo) {
        this.largo = largo;
    }

    public void setArea(BigDecimal area) {
        this.area = area;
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

    public void setModotexto(boolean modotexto) {
        this.modotexto = modotexto;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setId_unidadventa(int id_unidadventa) {
        this.id_unidadventa = id_unidadventa;
    }

    public void setOp(Integer op) {
        this.op = op;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public void setId_listaprecios(Integer id_listaprecios) {
        this.id_listaprecios = id_listaprecios;
    }

    public void setItem(Integer item) {
        this.item = item;
    }

    public void setId_items(Long id_items) {
        this.id_items = id_items;
    }

    public void setId_estado(Integer id_estado) {
        this.id_estado = id_estado;
    }

    public void setId_retazo(Long id_retazo) {
        this.id_retazo = id_retazo;
    }

    public void setDescripcion_linea(String descripcion_linea) {
        this.descripcion_linea = descripcion_linea;
    }

    public void setId_unimed(Integer id_unimed) {
        this.id_unimed = id_unimed;
    }

    public void setListaPrecio(Integer listaPrecio) {
        this.listaPrecio = listaPrecio;
    }

    public void setId_unimedventa(Integer id_unimedventa) {
        this.id_unimedventa = id_unimedventa;
    }

    public void setId_composicion(Long id_composicion) {
        this.id_composicion = id_composicion;
    }

    public void setId_productocp(String id_productocp) {
        this.id_productocp = id_productocp;
    }

    public void setId_unidadcp(Integer id_unidadcp) {
        this.id_unidadcp = id_unidadcp;
    }

    public void setId_listacp(Integer id_listacp) {
        this.id_listacp = id_listacp;
    }

    public void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    /**
     * Packs 15 values: op, id_cotizapreventa, product, unit, price list, item and id_items,
     * id_cateintem, then cantidad, precio, ancho, largo and area, then id_estado and id_retazo.
     * area is passed as set; nothing here multiplies ancho by largo.
     */
    public Object[] Medidas() {
        return new Object[]{op, id_cotizapreventa, id_producto, id_unidadventa, id_listaprecios, item,
            id_items, id_cateintem, cantidad, precio, ancho, largo, area, id_estado,
            id_retazo};
    }

    /**
     * Seven values: op, id_cotizapreventa, id_sucursal, the String fecha, observaciones, id_estado
     * and id_usuario. GrabarCotizacion uses the same first four and last three, with client,
     * vendor and amounts inserted between them.
     */
    public Object[] GrabarSeguimiento() {
        return new Object[]{op, id_cotizapreventa, id_sucursal, fecha, observaciones, id_estado, id_usuario};
    }

    /**
     * Twelve values. The amounts imp_dscto, imp_igv and imp_total sit at indexes 6 to 8 and are
     * passed as set; no total is computed from them here.
     */
    public Object[] GrabarCotizacion() {
        return new Object[]{op, id_cotizapreventa, id_sucursal, fecha, id_cliente, id_vendedor, imp_dscto,
            imp_igv, imp_total, observaciones, id_estado, id_usuario};
    }

    /**
     * Nineteen values. It reads cantidad and precio, which Medidas also reads, and the three
     * amount fields, which GrabarCotizacion also reads. Packing a header and then a line on one
     * instance therefore needs those fields reset in between. It carries id_unimedventa rather
     * than id_unidadventa, both listaPrecio and id_listaprecios, and modotexto as a Boolean at
     * index 16.
     */
    public Object[] DetalleCotizacion() {
        return new Object[]{op, id_cotizapreventa, id_sucursal, cantidad, precio, imp_dscto, imp_igv,
            imp_total, descripcion_linea, id_estado, id_producto, id_unimed, id_listaprecios,
            listaPrecio, item, id_unimedventa, modotexto, tipo, observaciones};
    }

    /**
     * Fourteen values. Index 1 holds id_composicion, and id_cotizapreventa comes late at index 12,
     * just before item. The cp-suffixed fields at 5 to 7 precede the plain product, unit and
     * price-list fields at 8 to 10, and both groups share types, so a swap would not show as a
     * type error.
     */
    public Object[] Materiales() {
        return new Object[]{op, id_composicion, descripcion_linea, cantidad, id_estado, id_productocp,
            id_unidadcp, id_listacp, id_producto, id_unidadventa, id_listaprecios, precio,
            id_cotizapreventa, item};
    }
}
