/*
 * Carries the state of a document and its lines in mutable fields, filled by setters and read back
 * by array builders. Each builder picks a fixed, ordered subset of the fields, and getParams and
 * ParamReporte give the date range. The four header builders return identical twenty-two-value
 * layouts. The line, series, movement, voiding, correlative and audit builders each take their own
 * subset. No builder validates or changes state, so one instance can feed a header builder and
 * then a line builder. Unset object fields go out as null, and unset primitives as 0 or false.
 */
package syronor.ident.compras;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.table.TableModel;

public class IdCompra {

    /**
     * Read by no builder, like the TableModel fields, op_cred and id_movimientoNI; it only travels
     * through its getter and setter.
     */
    private String condicion;
    private TableModel modelo;
    /**
     * Sent only as the first slot of toDetalleCompra, ahead of op.
     */
    private boolean actualizar_precios;
    private String id_usuario;
    /**
     * afecta_stock and credito are primitive booleans sent in every header layout, so they go out
     * as false when never set.
     */
    private boolean afecta_stock;
    private TableModel modelSeries;
    /**
     * Distinct from id_movimientoNi below despite the similar name. ActualizarMovimiento reads
     * id_movimientoNi, set by setId_movimientoNi. This field is only reached through
     * getId_movimientoNI and setId_movimientoNI.
     */
    private int id_movimientoNI;
    private boolean credito;
    private TableModel modelDoc;
    private String fec_ingsistema;
    private TableModel modelCuotas;
    private String fecha_venta;
    private int op_cred;
    private TableModel modelMov;
    private String glosa;
    /**
     * A String, unlike the java.sql.Date fields fecha_ini and fecha_fin; only toDetalleCompra
     * sends it.
     */
    private String fecha;
    private int id_empresa;
    private int anio;
    private Integer id_sucursal;
    private String cadena_sql;
    private String codigo;
    private BigDecimal cantidad;
    private BigDecimal precio;
    /**
     * Two document ids coexist. The int id_compra goes into the header layouts, toDetalleCompra
     * and toDetalleEgreso. The long id__compra goes into toDetalleCompra, toDetalleEgreso,
     * ActualizarMovimiento and AnularCompra.
     */
    private int id_compra;
    private long id__compra;
    private BigDecimal imp_dscto;
    private BigDecimal imp_igv;
    private BigDecimal imp_incluido;
    private BigDecimal valor_venta;
    private BigDecimal imp_flete;
    private BigDecimal imp_total;
    private BigDecimal imp_costofinal;
    private BigDecimal porcent_igv;
    private BigDecimal porcent_dcsto;
    private BigDecimal peso;
    private int id_mes;
    private BigDecimal cant_anterior;
    private int op_movimiento;
    private String observaciones;
    private Long id_movimientoSerie;
    private String tabla;
    private String schema;
    private int id_inventario;
    private String lote;
    /**
     * Boxed Integer, so it reaches the arrays as null when setOp was never called.
     */
    private Integer op;
    private Integer item;
    private String id_producto;
    private int id_unimed;
    private Integer id_almacen;
    /**
     * idEstado (int) feeds only toDetalleCompra. id_estado (Integer) feeds the headers,
     * SerieProducto and toDetalleEgreso. The two must be set separately.
     */
    private int idEstado;
    private Integer id__estado__lote;
    private Long id__detcompra;
    private String descripcion_linea;
    private Long id_serie;
    /**
     * These uppercase fields feed only SerieProducto.
     */
    private String NRO_SERIE;
    private String NRO_CHASIS;
    private Integer ANIO_FARICACION;
    private Integer ANIO_MODELO;
    private Integer id_estado;
    private Integer id_unidadventa;
    private int id_movimientoNi;
    private String id_concepto;
    private long id_detegreso;
    private int id_comprobante;
    private String serie;
    private String numero;
    private int id_proveedor;
    private int id_moneda;
    private Date fecha_ini;
    private Date fecha_fin;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public TableModel getModelo() {
        return modelo;
    }

    public void setModelo(TableModel modelo) {
        this.modelo = modelo;
    }

    public boolean isActualizar_precios() {
        return actualizar_precios;
    }

    public void setActualizar_precios(boolean actualizar_precios) {
        this.actualizar_precios = actualizar_precios;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public boolean isAfecta_stock() {
        return afecta_stock;
    }

    public void setAfecta_stock(boolean afecta_stock) {
        this.afecta_stock = afecta_stock;
    }

    public TableModel getModelSeries() {
        return modelSeries;
    }

    public void setModelSeries(TableModel modelSeries) {
        this.modelSeries = modelSeries;
    }

    public int getId_movimientoNI() {
        return id_movimientoNI;
    }

    public void setId_movimientoNI(int id_movimientoNI) {
        this.id_movimientoNI = id_movimientoNI;
    }

    public boolean isCredito() {
        return credito;
    }

    public void setCredito(boolean credito) {
        this.credito = credito;
    }

    public TableModel getModelDoc() {
        return modelDoc;
    }

    public void setModelDoc(TableModel modelDoc) {
        this.modelDoc = modelDoc;
    }

    public String getFec_ingsistema() {
        return fec_ingsistema;
    }

    public void setFec_ingsistema(String fec_ingsistema) {
        this.fec_ingsistema = fec_ingsistema;
    }

    public TableModel getModelCuotas() {
        return modelCuotas;
    }

    public void setModelCuotas(TableModel modelCuotas) {
        this.modelCuotas = modelCuotas;
    }

    public String getFecha_venta() {
        return fecha_venta;
    }

    public void setFecha_venta(String fecha_venta) {
        this.fecha_venta = fecha_venta;
    }

    public int getOp_cred() {
        return op_cred;
    }

    public void setOp_cred(int op_cred) {
        this.op_cred = op_cred;
    }

    public TableModel getModelMov() {
        return modelMov;
    }

    public void setModelMov(TableModel modelMov) {
        this.modelMov = modelMov;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public int getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public int getAnio() {
        return anio;
    }

    public void setAnio(int anio) {
        this.anio = anio;
    }

    public Integer getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public void setCadena_sql(String cadena_sql) {
        this.cadena_sql = cadena_sql;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public void setId_compra(int id_compra) {
        this.id_compra = id_compra;
    }

    public void setId__compra(long id__compra) {
        this.id__compra = id__compra;
    }

    public void setImp_dscto(BigDecimal imp_dscto) {
        this.imp_dscto = imp_dscto;
    }

    public void setImp_igv(BigDecimal imp_igv) {
        this.imp_igv = imp_igv;
    }

    public void setImp_incluido(BigDecimal imp_incluido) {
        this.imp_incluido = imp_incluido;
    }

    public void setValor_venta(BigDecimal valor_venta) {
        this.valor_venta = valor_venta;
    }

    public void setImp_flete(BigDecimal imp_flete) {
        this.imp_flete = imp_flete;
    }

    public void setImp_total(BigDecimal imp_total) {
        this.imp_total = imp_total;
    }

    public void setImp_costofinal(BigDecimal imp_costofinal) {
        this.imp_costofinal = imp_costofinal;
    }

    public void setPorcent_igv(BigDecimal porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    public void setPorcent_dcsto(BigDecimal porcent_dcsto) {
        this.porcent_dcsto = porcent_dcsto;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public void setId_mes(int id_mes) {
        this.id_mes = id_mes;
    }

    public void setCant_anterior(BigDecimal cant_anterior) {
        this.cant_anterior = cant_anterior;
    }

    public void setOp_movimiento(int op_movimiento) {
        this.op_movimiento = op_movimiento;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setId_movimientoSerie(Long id_movimientoSerie) {
        this.id_movimientoSerie = id_movimientoSerie;
    }

    public void setTabla(String tabla) {
        this.tabla = tabla;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setId_inventario(int id_inventario) {
        this.id_inventario = id_inventario;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public void setOp(Integer op) {
        this.op = op;
    }

    public void setItem(Integer item) {
        this.item = item;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public void setId_unimed(int id_unimed) {
        this.id_unimed = id_unimed;
    }

    public void setId_almacen(Integer id_almacen) {
        this.id_almacen = id_almacen;
    }

    public void setIdEstado(int idEstado) {
        this.idEstado = idEstado;
    }

    public void setId__estado__lote(Integer id__estado__lote) {
        this.id__estado__lote = id__estado__lote;
    }

    public void setId__detcompra(Long id__detcompra) {
        this.id__detcompra = id__detcompra;
    }

    public void setDescripcion_linea(String descripcion_linea) {
        this.descripcion_linea = descripcion_linea;
    }

    public void setId_serie(Long id_serie) {
        this.id_serie = id_serie;
    }

    public void setNRO_SERIE(String NRO_SERIE) {
        this.NRO_SERIE = NRO_SERIE;
    }

    public void setNRO_CHASIS(String NRO_CHASIS) {
        this.NRO_CHASIS = NRO_CHASIS;
    }

    public void setANIO_FARICACION(Integer ANIO_FARICACION) {
        this.ANIO_FARICACION = ANIO_FARICACION;
    }

    public void setANIO_MODELO(Integer ANIO_MODELO) {
        this.ANIO_MODELO = ANIO_MODELO;
    }

    public void setId_estado(Integer id_estado) {
        this.id_estado = id_estado;
    }

    public void setId_unidadventa(Integer id_unidadventa) {
        this.id_unidadventa = id_unidadventa;
    }

    public void setId_movimientoNi(int id_movimientoNi) {
        this.id_movimientoNi = id_movimientoNi;
    }

    public void setId_concepto(String id_concepto) {
        this.id_concepto = id_concepto;
    }

    public void setId_detegreso(long id_detegreso) {
        this.id_detegreso = id_detegreso;
    }

    public void setId_comprobante(int id_comprobante) {
        this.id_comprobante = id_comprobante;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setId_proveedor(int id_proveedor) {
        this.id_proveedor = id_proveedor;
    }

    public void setId_moneda(int id_moneda) {
        this.id_moneda = id_moneda;
    }

    public void setFecha_ini(Date fecha_ini) {
        this.fecha_ini = fecha_ini;
    }

    public void setFecha_fin(Date fecha_fin) {
        this.fecha_fin = fecha_fin;
    }

    /**
     * Only the two dates; getParams sends the same pair after id_empresa and anio.
     */
    public Object[] ParamReporte() {
        return new Object[]{fecha_ini, fecha_fin};
    }

    /**
     * Twenty-two values from op to id_usuario. toGrabarNCredito, toGrabarDocEgreso and
     * toGrabarHonorarios build the same sequence element for element, so a layout change must be
     * repeated in all four to keep them equal.
     */
    public Object[] toGrabarCompra() {
        return new Object[]{op, id_compra, id_sucursal, anio, id_mes, id_comprobante, serie, numero,
            id_proveedor, fecha_venta, fec_ingsistema, id_moneda, valor_venta, imp_dscto,
            imp_igv, imp_flete, imp_total, afecta_stock, credito, glosa, id_estado,
            id_usuario};
    }

    /**
     * Converts id_usuario with Integer.valueOf: null stays null, "7" becomes 7, and non-numeric
     * text throws NumberFormatException.
     */
    public Object[] toAuditoria() {
        return new Object[]{op, codigo, cadena_sql, id_usuario == null ? null : Integer.valueOf(id_usuario)};
    }

    /**
     * Thirty-three values, opening with actualizar_precios before op. It sends both id_compra and
     * id__compra, idEstado rather than id_estado, and the String fecha.
     */
    public Object[] toDetalleCompra() {
        return new Object[]{actualizar_precios, op, item, cantidad, precio, id_producto, id_unimed,
            id_almacen, id_sucursal, id_inventario, anio, id_compra, id__compra, imp_dscto,
            idEstado, imp_igv, imp_incluido, valor_venta, imp_flete, imp_total,
            imp_costofinal, porcent_igv, porcent_dcsto, peso, id_mes, lote, fecha,
            observaciones, id__estado__lote, id_usuario, cant_anterior, id__detcompra,
            descripcion_linea};
    }

    /**
     * Sixteen values. op is followed by op_movimiento and then id_usuario, and item comes last,
     * after id_movimientoSerie.
     */
    public Object[] SerieProducto() {
        return new Object[]{op, op_movimiento, id_usuario, id_serie, NRO_SERIE, NRO_CHASIS, ANIO_FARICACION,
            ANIO_MODELO, id_almacen, id_estado, id_producto, id_unidadventa, observaciones,
            id_sucursal, id_movimientoSerie, item};
    }

    /**
     * Seven values with no op. id_mes comes before anio here, while AnularCompra and
     * toGenCorrelCompra put anio first.
     */
    public Object[] ActualizarMovimiento() {
        return new Object[]{id_sucursal, id_mes, anio, id__compra, tabla, schema, id_movimientoNi};
    }

    /**
     * Same twenty-two-value layout as toGrabarCompra.
     */
    public Object[] toGrabarNCredito() {
        return new Object[]{op, id_compra, id_sucursal, anio, id_mes, id_comprobante, serie, numero,
            id_proveedor, fecha_venta, fec_ingsistema, id_moneda, valor_venta, imp_dscto,
            imp_igv, imp_flete, imp_total, afecta_stock, credito, glosa, id_estado,
            id_usuario};
    }

    /**
     * Same twenty-two-value layout as toGrabarCompra.
     */
    public Object[] toGrabarDocEgreso() {
        return new Object[]{op, id_compra, id_sucursal, anio, id_mes, id_comprobante, serie, numero,
            id_proveedor, fecha_venta, fec_ingsistema, id_moneda, valor_venta, imp_dscto,
            imp_igv, imp_flete, imp_total, afecta_stock, credito, glosa, id_estado,
            id_usuario};
    }

    /**
     * Eighteen values per line. It carries id_concepto and no id_producto, and it ends with
     * id_detegreso and id__compra.
     */
    public Object[] toDetalleEgreso() {
        return new Object[]{op, item, id_concepto, cantidad, precio, id_sucursal, anio, id_compra, imp_dscto,
            id_estado, imp_igv, valor_venta, imp_total, porcent_igv, porcent_dcsto, id_mes,
            id_detegreso, id__compra};
    }

    /**
     * Same twenty-two-value layout as toGrabarCompra.
     */
    public Object[] toGrabarHonorarios() {
        return new Object[]{op, id_compra, id_sucursal, anio, id_mes, id_comprobante, serie, numero,
            id_proveedor, fecha_venta, fec_ingsistema, id_moneda, valor_venta, imp_dscto,
            imp_igv, imp_flete, imp_total, afecta_stock, credito, glosa, id_estado,
            id_usuario};
    }

    /**
     * Five values keyed by id__compra, id_sucursal, anio and id_mes, with no op.
     */
    public Object[] AnularCompra() {
        return new Object[]{id__compra, id_sucursal, anio, id_mes, id_usuario};
    }

    /**
     * id_sucursal is an Integer and may go out as null; anio and id_mes are ints that default to
     * 0.
     */
    public Object[] toGenCorrelCompra() {
        return new Object[]{id_sucursal, anio, id_mes};
    }

    /**
     * Returns a new raw ArrayList on each call, holding id_empresa, anio, fecha_ini and fecha_fin
     * with the two ints boxed. Copying out of Arrays.asList makes the list resizable, and callers
     * may change it without touching the fields.
     */
    public ArrayList getParams() {
        return new ArrayList<Object>(Arrays.asList(id_empresa, anio, fecha_ini, fecha_fin));
    }
}
