/*
 * Collects values through setters and returns them as four positional Object arrays: a header
 * array (NotaSalida, and NotaSalidaObras with the same content), the line array Detalle, and
 * Anular. The header and line arrays read the same amount fields, imp_total, imp_dscto, imp_igv
 * and imp_bruto, so one instance must hold header totals when a header array is built and line
 * amounts when Detalle is built. The three table models and condicion are only stored and returned
 * by getters.
 */
package syronor.ident.almacen;

import java.math.BigDecimal;
import javax.swing.table.TableModel;

public class IdNotaSalida {

    private TableModel modelo;
    private int id_almacen;
    private String id_usuario;
    private TableModel modelSeries;
    private int id_sucursal;
    /**
     * A String date that goes into both header arrays but not into Detalle.
     */
    private String fecha_venta;
    /**
     * One of three table models kept only for getter access.
     */
    private TableModel modelMedidas;
    /**
     * Has no initialiser, so it is null until setCondicion runs.
     */
    private String condicion;
    /**
     * A Long; it is the second value in every array except Anular, where it comes first.
     */
    private Long id_movimientoMov;
    private BigDecimal cantidad;
    private BigDecimal costo_unitario;
    private BigDecimal imp_total;
    private BigDecimal imp_dscto;
    private BigDecimal imp_igv;
    private BigDecimal porcent_igv;
    /**
     * Spelled porcent_dcsto here and in its setter; it appears only in Detalle.
     */
    private BigDecimal porcent_dcsto;
    private String observaciones;
    /**
     * Primitive int, placed in Detalle as 0 if never set.
     */
    private int listaPrecio;
    private String lote;
    private BigDecimal peso;
    /**
     * Primitive boolean, so Detalle carries false when unset.
     */
    private boolean modo_texto;
    private int id_inventario;
    private BigDecimal valor_venta;
    private BigDecimal imp_bruto;
    /**
     * op, id_estado and item are boxed, so an unset one goes into the arrays as null rather than
     * 0.
     */
    private Integer op;
    private Integer id_estado;
    private Integer item;
    private String descripcion_linea;
    private String id_producto;
    private Integer id_unidadkardex;
    private Integer id_unidadingreso;
    private String id_cliente;

    public TableModel getModelo() {
        return modelo;
    }

    public void setModelo(TableModel modelo) {
        this.modelo = modelo;
    }

    public int getId_almacen() {
        return id_almacen;
    }

    public void setId_almacen(int id_almacen) {
        this.id_almacen = id_almacen;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public TableModel getModelSeries() {
        return modelSeries;
    }

    public void setModelSeries(TableModel modelSeries) {
        this.modelSeries = modelSeries;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public String getFecha_venta() {
        return fecha_venta;
    }

    public void setFecha_venta(String fecha_venta) {
        this.fecha_venta = fecha_venta;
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

    public void setId_movimientoMov(Long id_movimientoMov) {
        this.id_movimientoMov = id_movimientoMov;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public void setCosto_unitario(BigDecimal costo_unitario) {
        this.costo_unitario = costo_unitario;
    }

    public void setImp_total(BigDecimal imp_total) {
        this.imp_total = imp_total;
    }

    public void setImp_dscto(BigDecimal imp_dscto) {
        this.imp_dscto = imp_dscto;
    }

    public void setImp_igv(BigDecimal imp_igv) {
        this.imp_igv = imp_igv;
    }

    public void setPorcent_igv(BigDecimal porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    public void setPorcent_dcsto(BigDecimal porcent_dcsto) {
        this.porcent_dcsto = porcent_dcsto;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setListaPrecio(int listaPrecio) {
        this.listaPrecio = listaPrecio;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public void setModo_texto(boolean modo_texto) {
        this.modo_texto = modo_texto;
    }

    public void setId_inventario(int id_inventario) {
        this.id_inventario = id_inventario;
    }

    public void setValor_venta(BigDecimal valor_venta) {
        this.valor_venta = valor_venta;
    }

    public void setImp_bruto(BigDecimal imp_bruto) {
        this.imp_bruto = imp_bruto;
    }

    public void setOp(Integer op) {
        this.op = op;
    }

    public void setId_estado(Integer id_estado) {
        this.id_estado = id_estado;
    }

    public void setItem(Integer item) {
        this.item = item;
    }

    public void setDescripcion_linea(String descripcion_linea) {
        this.descripcion_linea = descripcion_linea;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public void setId_unidadkardex(Integer id_unidadkardex) {
        this.id_unidadkardex = id_unidadkardex;
    }

    public void setId_unidadingreso(Integer id_unidadingreso) {
        this.id_unidadingreso = id_unidadingreso;
    }

    public void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    /**
     * Three values without op; id_usuario goes in as the raw String, not parsed to a number.
     */
    public Object[] Anular() {
        return new Object[]{id_movimientoMov, id_sucursal, id_usuario};
    }

    /**
     * Thirteen values: op, the movement id, sucursal and almacen, fecha_venta, id_cliente,
     * observaciones, the four amounts from imp_bruto to imp_total, then id_estado and id_usuario.
     */
    public Object[] NotaSalida() {
        return new Object[]{op, id_movimientoMov, id_sucursal, id_almacen, fecha_venta, id_cliente,
            observaciones, imp_bruto, imp_dscto, imp_igv, imp_total, id_estado, id_usuario};
    }

    /**
     * Twenty-five values; the amounts run total, dscto, igv and the two percentages, with
     * valor_venta and imp_bruto near the end and id_usuario last; id_sucursal and id_cliente are
     * not included.
     */
    public Object[] Detalle() {
        return new Object[]{op, id_movimientoMov, cantidad, costo_unitario, imp_total, imp_dscto, imp_igv,
            porcent_igv, porcent_dcsto, id_estado, item, observaciones, listaPrecio, lote,
            peso, descripcion_linea, modo_texto, id_producto, id_unidadkardex,
            id_unidadingreso, id_inventario, id_almacen, valor_venta, imp_bruto, id_usuario};
    }

    /**
     * Builds the same thirteen values in the same order as NotaSalida.
     */
    public Object[] NotaSalidaObras() {
        return new Object[]{op, id_movimientoMov, id_sucursal, id_almacen, fecha_venta, id_cliente,
            observaciones, imp_bruto, imp_dscto, imp_igv, imp_total, id_estado, id_usuario};
    }
}
