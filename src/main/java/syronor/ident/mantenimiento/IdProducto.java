/*
 * Gathers one set of values through setters and packs different subsets into six positional
 * arrays, each built fresh from the current fields. The arrays overlap: toDETPRODUCTO and
 * toPRECIOS both read id_producto, id_unimed, idEstado, cod_barra, val_unidad, val_minimo_venta,
 * undpred_compra and tipo_venta, so one instance can feed both. Only toGrabar, toAuditoria and
 * toPRECIOS start with op; the other three start with an id. Most numeric fields are primitives
 * and pack as 0, 0.0 or false when unset, while Strings and BigDecimals pack as null.
 */
package syronor.ident.mantenimiento;

import java.math.BigDecimal;
import javax.swing.table.TableModel;

public class IdProducto {

    private String id_producto;
    private int id_unimed;
    private int id_almacen;
    private BigDecimal stock;
    /**
     * Read only by ActualizarInventario, together with stock; both are BigDecimal and pack as null
     * when unset.
     */
    private BigDecimal costoUnitario;
    /**
     * Packed by toDETPRODUCTO. garbarEnInventario reads the separate und_inventario field instead,
     * so each must be set for its own array.
     */
    private boolean unidad_inventario;
    private int op;
    private String descripcion;
    private String nombreCorto;
    private int id_familia;
    private int id_modelo;
    private String cod_barra;
    private int tipo_producto;
    private boolean contometro;
    private boolean varilla;
    /**
     * Two state fields coexist. idEstado feeds toGrabar, toDETPRODUCTO and toPRECIOS, while
     * id_estado feeds only garbarEnInventario, so setting one leaves the other at 0.
     */
    private int idEstado;
    private int id_estado;
    private int id_empresa;
    private int id_usuario;
    private String codigo;
    private String cadena_sql;
    /**
     * The four TableModel fields are stored and returned by reference, and none is packed into an
     * array.
     */
    private TableModel modelo;
    private TableModel modelAlmacen;
    private TableModel modelCuenta;
    private TableModel modelAttributes;
    private double val_unidad;
    private double val_minimo_venta;
    private boolean undpred_compra;
    private int tipo_venta;
    private boolean ctrlStock;
    private int id_listaprecio;
    /**
     * costo, flete, otroscostos, coste and precio1 to precio5 are doubles, packed by toPRECIOS as
     * boxed Double in that order. Nothing here derives one from another, so each must be set on
     * its own.
     */
    private double costo;
    private double flete;
    private double otroscostos;
    private double coste;
    private double precio1;
    private double precio2;
    private double precio3;
    private double precio4;
    private double precio5;
    private boolean predeterminado;
    private BigDecimal peso;
    /**
     * porcent1 to porcent5 are BigDecimal, unlike the double precio fields, and they close the
     * toPRECIOS array after peso.
     */
    private BigDecimal porcent1;
    private BigDecimal porcent2;
    private BigDecimal porcent3;
    private BigDecimal porcent4;
    private BigDecimal porcent5;
    private int id_inventario;
    private String observaciones;
    private boolean und_inventario;
    private BigDecimal stockMin;
    private BigDecimal stockMax;
    /**
     * Exposed only through its getter and setter; no array includes it.
     */
    private BigDecimal cantidad;

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public int getId_unimed() {
        return id_unimed;
    }

    public void setId_unimed(int id_unimed) {
        this.id_unimed = id_unimed;
    }

    public int getId_almacen() {
        return id_almacen;
    }

    public void setId_almacen(int id_almacen) {
        this.id_almacen = id_almacen;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public BigDecimal getCostoUnitario() {
        return costoUnitario;
    }

    public void setCostoUnitario(BigDecimal costoUnitario) {
        this.costoUnitario = costoUnitario;
    }

    public boolean isUnidad_inventario() {
        return unidad_inventario;
    }

    public void setUnidad_inventario(boolean unidad_inventario) {
        this.unidad_inventario = unidad_inventario;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getNombreCorto() {
        return nombreCorto;
    }

    public void setNombreCorto(String nombreCorto) {
        this.nombreCorto = nombreCorto;
    }

    public void setId_familia(int id_familia) {
        this.id_familia = id_familia;
    }

    public void setId_modelo(int id_modelo) {
        this.id_modelo = id_modelo;
    }

    public String getCod_barra() {
        return cod_barra;
    }

    public void setCod_barra(String cod_barra) {
        this.cod_barra = cod_barra;
    }

    public void setTipo_producto(int tipo_producto) {
        this.tipo_producto = tipo_producto;
    }

    public void setContometro(boolean contometro) {
        this.contometro = contometro;
    }

    public void setVarilla(boolean varilla) {
        this.varilla = varilla;
    }

    public void setIdEstado(int idEstado) {
        this.idEstado = idEstado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public int getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public int getId_usuario() {
        return id_usuario;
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

    public TableModel getModelo() {
        return modelo;
    }

    public void setModelo(TableModel modelo) {
        this.modelo = modelo;
    }

    public TableModel getModelAlmacen() {
        return modelAlmacen;
    }

    public void setModelAlmacen(TableModel modelAlmacen) {
        this.modelAlmacen = modelAlmacen;
    }

    public TableModel getModelCuenta() {
        return modelCuenta;
    }

    public void setModelCuenta(TableModel modelCuenta) {
        this.modelCuenta = modelCuenta;
    }

    public TableModel getModelAttributes() {
        return modelAttributes;
    }

    public void setModelAttributes(TableModel modelAttributes) {
        this.modelAttributes = modelAttributes;
    }

    public void setVal_unidad(double val_unidad) {
        this.val_unidad = val_unidad;
    }

    public void setVal_minimo_venta(double val_minimo_venta) {
        this.val_minimo_venta = val_minimo_venta;
    }

    public void setUndpred_compra(boolean undpred_compra) {
        this.undpred_compra = undpred_compra;
    }

    public void setTipo_venta(int tipo_venta) {
        this.tipo_venta = tipo_venta;
    }

    public void setCtrlStock(boolean ctrlStock) {
        this.ctrlStock = ctrlStock;
    }

    public void setId_listaprecio(int id_listaprecio) {
        this.id_listaprecio = id_listaprecio;
    }

    public void setCosto(double costo) {
        this.costo = costo;
    }

    public void setFlete(double flete) {
        this.flete = flete;
    }

    public void setOtroscostos(double otroscostos) {
        this.otroscostos = otroscostos;
    }

    public void setCoste(double coste) {
        this.coste = coste;
    }

    public void setPrecio1(double precio1) {
        this.precio1 = precio1;
    }

    public void setPrecio2(double precio2) {
        this.precio2 = precio2;
    }

    public void setPrecio3(double precio3) {
        this.precio3 = precio3;
    }

    public void setPrecio4(double precio4) {
        this.precio4 = precio4;
    }

    public void setPrecio5(double precio5) {
        this.precio5 = precio5;
    }

    public void setPredeterminado(boolean predeterminado) {
        this.predeterminado = predeterminado;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public void setPorcent1(BigDecimal porcent1) {
        this.porcent1 = porcent1;
    }

    public void setPorcent2(BigDecimal porcent2) {
        this.porcent2 = porcent2;
    }

    public void setPorcent3(BigDecimal porcent3) {
        this.porcent3 = porcent3;
    }

    public void setPorcent4(BigDecimal porcent4) {
        this.porcent4 = porcent4;
    }

    public void setPorcent5(BigDecimal porcent5) {
        this.porcent5 = porcent5;
    }

    public void setId_inventario(int id_inventario) {
        this.id_inventario = id_inventario;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setUnd_inventario(boolean und_inventario) {
        this.und_inventario = und_inventario;
    }

    public void setStockMin(BigDecimal stockMin) {
        this.stockMin = stockMin;
    }

    public void setStockMax(BigDecimal stockMax) {
        this.stockMax = stockMax;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * Packs 14 values. descripcion has no getter and reaches callers only through this array.
     */
    public Object[] toGrabar() {
        return new Object[]{op, id_producto, descripcion, nombreCorto, id_familia, id_modelo, id_unimed, cod_barra,
            tipo_producto, contometro, varilla, idEstado, id_empresa, id_usuario};
    }

    /**
     * codigo and cadena_sql have no getters and appear only in this array.
     */
    public Object[] toAuditoria() {
        return new Object[]{op, codigo, cadena_sql, id_usuario};
    }

    /**
     * Packs 10 values with no op slot, so index 0 is id_producto. With only id_producto set to
     * "P1", it yields {"P1", 0, 0, 0.0, 0.0, false, false, 0, false, null}.
     */
    public Object[] toDETPRODUCTO() {
        return new Object[]{id_producto, id_unimed, idEstado, val_unidad, val_minimo_venta, unidad_inventario,
            undpred_compra, tipo_venta, ctrlStock, cod_barra};
    }

    /**
     * Packs 26 values, the widest array here. After op, id_listaprecio, id_producto, id_unimed,
     * idEstado and cod_barra come the nine doubles, then the five fields from val_unidad to
     * tipo_venta, then peso and porcent1 to porcent5.
     */
    public Object[] toPRECIOS() {
        return new Object[]{op, id_listaprecio, id_producto, id_unimed, idEstado, cod_barra, costo, flete, otroscostos,
            coste, precio1, precio2, precio3, precio4, precio5, val_unidad, val_minimo_venta, predeterminado,
            undpred_compra, tipo_venta, peso, porcent1, porcent2, porcent3, porcent4, porcent5};
    }

    /**
     * Packs 10 values starting with id_almacen. It reads id_estado and und_inventario, not
     * idEstado or unidad_inventario.
     */
    public Object[] garbarEnInventario() {
        return new Object[]{id_almacen, id_producto, id_unimed, id_inventario, id_estado, observaciones,
            und_inventario, stockMin, stockMax, ctrlStock};
    }

    /**
     * Packs 6 values starting with id_almacen; stock and costoUnitario are BigDecimal and pack as
     * null if unset, and id_usuario comes last.
     */
    public Object[] ActualizarInventario() {
        return new Object[]{id_almacen, id_producto, id_unimed, stock, costoUnitario, id_usuario};
    }
}
