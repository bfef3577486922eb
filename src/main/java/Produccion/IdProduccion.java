/*
 * Parameter bag for production planning and orders: callers fill the fields they need through
 * setters, then call one of seven builders, each returning a fixed subset of fields in a fixed
 * order for a positional consumer. Fields such as fecha, cantidad, observaciones, id_estado and
 * id_ordeproduccion feed several builders, so reusing one instance carries earlier values into
 * later arrays. The three TableModel fields and condicion are only stored and read back, and no
 * builder includes them.
 */
package Produccion;

import java.math.BigDecimal;
import java.sql.Date;
import javax.swing.table.TableModel;

public class IdProduccion {

    /**
     * op leads five of the arrays; FinalizarOrden and AnularOP leave it out.
     */
    private int op;
    /**
     * The Long and Integer fields stay null until set and go into arrays as null, while the int
     * fields default to 0 and cannot mark a value as absent.
     */
    private Long id_plan;
    private Long id_ordeproduccion;
    private int id_sucursal;
    private Date fecha;
    private String id_producto;
    private int id_almacen;
    private BigDecimal cantidad;
    private String observaciones;
    private int id_estado;
    private Integer id_usuario;
    private TableModel modelo;
    private TableModel modelMedidas;
    private TableModel copias;
    private String condicion;
    /**
     * item is shared by DetOrdenProduccion and GrabarColaboradorOrden, so it must be set again for
     * each row built.
     */
    private int item;
    private int id_unidadkardex;
    private int id_unidadproduccion;
    private int id_listaprecios;
    private int lista;
    private String modo_text;
    private String descripcion_linea;
    private BigDecimal costo_unitario;
    private BigDecimal precio_pvunitario;
    private BigDecimal imp_totalcosto;
    private BigDecimal imp_totpv;
    private String id_persona;
    private String numero;
    private int id_copias;
    private int id_cambio;
    private int id_color;
    private int nro_copia;

    public Long getId_ordeproduccion() {
        return id_ordeproduccion;
    }

    public Date getFecha() {
        return fecha;
    }

    public Integer getId_usuario() {
        return id_usuario;
    }

    public TableModel getModelo() {
        return modelo;
    }

    public TableModel getModelMedidas() {
        return modelMedidas;
    }

    public TableModel getCopias() {
        return copias;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_plan(Long id_plan) {
        this.id_plan = id_plan;
    }

    public void setId_ordeproduccion(Long id_ordeproduccion) {
        this.id_ordeproduccion = id_ordeproduccion;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public void setId_almacen(int id_almacen) {
        this.id_almacen = id_almacen;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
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

    public void setModelo(TableModel modelo) {
        this.modelo = modelo;
    }

    public void setModelMedidas(TableModel modelMedidas) {
        this.modelMedidas = modelMedidas;
    }

    public void setCopias(TableModel copias) {
        this.copias = copias;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public void setId_unidadkardex(int id_unidadkardex) {
        this.id_unidadkardex = id_unidadkardex;
    }

    public void setId_unidadproduccion(int id_unidadproduccion) {
        this.id_unidadproduccion = id_unidadproduccion;
    }

    public void setId_listaprecios(int id_listaprecios) {
        this.id_listaprecios = id_listaprecios;
    }

    public void setLista(int lista) {
        this.lista = lista;
    }

    public void setModo_text(String modo_text) {
        this.modo_text = modo_text;
    }

    public void setDescripcion_linea(String descripcion_linea) {
        this.descripcion_linea = descripcion_linea;
    }

    public void setCosto_unitario(BigDecimal costo_unitario) {
        this.costo_unitario = costo_unitario;
    }

    public void setPrecio_pvunitario(BigDecimal precio_pvunitario) {
        this.precio_pvunitario = precio_pvunitario;
    }

    public void setImp_totalcosto(BigDecimal imp_totalcosto) {
        this.imp_totalcosto = imp_totalcosto;
    }

    public void setImp_totpv(BigDecimal imp_totpv) {
        this.imp_totpv = imp_totpv;
    }

    public void setId_persona(String id_persona) {
        this.id_persona = id_persona;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setId_copias(int id_copias) {
        this.id_copias = id_copias;
    }

    public void setId_cambio(int id_cambio) {
        this.id_cambio = id_cambio;
    }

    public void setId_color(int id_color) {
        this.id_color = id_color;
    }

    public void setNro_copia(int nro_copia) {
        this.nro_copia = nro_copia;
    }

    /**
     * Nine values; consumers read by position, so inserting a field shifts every later index, for
     * example cantidad at index 5.
     */
    public Object[] GrabarPlan() {
        return new Object[]{op, id_plan, id_sucursal, fecha, id_producto, cantidad, observaciones, id_estado, id_usuario};
    }

    /**
     * Ten values: compared with GrabarPlan it adds the order id ahead of id_plan and id_almacen
     * after id_producto, and drops id_estado.
     */
    public Object[] GrabarOrden() {
        return new Object[]{op, id_ordeproduccion, id_plan, id_sucursal, fecha, id_producto, id_almacen, cantidad,
            observaciones, id_usuario};
    }

    /**
     * Seventeen values, and the only builder carrying unit cost, unit price and their totals;
     * nothing here derives the totals from cantidad, so the caller must set all four.
     */
    public Object[] DetOrdenProduccion() {
        return new Object[]{op, id_ordeproduccion, item, id_producto, id_almacen, id_unidadkardex,
            id_unidadproduccion, id_listaprecios, lista, modo_text, descripcion_linea, cantidad, costo_unitario,
            precio_pvunitario, imp_totalcosto, imp_totpv, id_estado};
    }

    /**
     * Three values with no op; fecha and id_usuario are whatever the last setters left, possibly
     * from an earlier build.
     */
    public Object[] FinalizarOrden() {
        return new Object[]{id_ordeproduccion, fecha, id_usuario};
    }

    /**
     * Nine values ending with numero, with id_persona in the slot where DetOrdenProduccion puts
     * id_producto.
     */
    public Object[] GrabarColaboradorOrden() {
        return new Object[]{op, id_ordeproduccion, item, id_persona, fecha, cantidad, observaciones, id_estado,
            numero};
    }

    /**
     * Here the order id sits third, after id_copias, not second as in GrabarOrden,
     * DetOrdenProduccion and GrabarColaboradorOrden.
     */
    public Object[] grabarCopias() {
        return new Object[]{op, id_copias, id_ordeproduccion, id_cambio, id_color, nro_copia, fecha, id_estado, id_usuario};
    }

    /**
     * Two values; if setId_ordeproduccion or setId_usuario was never called, that slot is null.
     */
    public Object[] AnularOP() {
        return new Object[]{id_ordeproduccion, id_usuario};
    }
}
