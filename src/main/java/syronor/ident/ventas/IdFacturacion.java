/*
 * Works as a parameter bag: callers fill the fields they need through setters, then call one of
 * many packing methods. Each method copies a fixed subset into a new positional Object array or,
 * for getParams, a list. Every packing method reads the same instance fields, so an instance
 * reused for header, detail and series records keeps earlier values unless they are overwritten.
 * Fields declared down to anio have getters and setters; later ones have setters only. Primitive
 * fields pack as 0 or false when unset, boxed ones as null.
 */
package syronor.ident.ventas;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.table.TableModel;

public class IdFacturacion {

    /**
     * The TableModel fields here and below are stored and returned by reference only; none of the
     * packing methods reads them.
     */
    private TableModel modelo;
    /**
     * Primitive and placed first in every array that carries it; when never set it goes out as 0.
     */
    private int op;
    private int idDespacho;
    private Date fechaDespacho;
    private String id_vendedor;
    private String id_usuario;
    private Integer id_sucursal;
    private boolean actualiza_compra;
    /**
     * id_periodo, id_tipoobjetivo and id_mes are ints read by GrabarObjetivo and GrabarMetas;
     * id_mesinicial and id_mesfinal are read only by GrabarMetas.
     */
    private int id_periodo;
    private int id_tipoobjetivo;
    private int id_mes;
    private int id_mesinicial;
    private int id_mesfinal;
    private String tipo_documento;
    private boolean pendiente;
    private TableModel modelGuias;
    private long id_cotizapreventa;
    private TableModel modelMedidas;
    private int op_notasalida;
    private int id_movimientoNs;
    /**
     * A String, unlike the Date fields fecha and fechaDespacho. It is the date the three header
     * arrays and both series arrays carry, in whatever format the caller supplied.
     */
    private String fecha_venta;
    private String glosa;
    private int op_vale;
    private int op_ordenproduccion;
    private int op_canjedocumentos;
    private boolean flagNoDsctaStock;
    private TableModel modelSeries;
    private TableModel modelAnticipo;
    private TableModel modelDatosAdicionales;
    private int opHabolitacion;
    private int idDetDespacho;
    private int idSucursalDespacho;
    /**
     * Boxed, so an unset id packs as null in every array that carries it, whereas int fields such
     * as id_estado or id_comprobante pack as 0.
     */
    private Integer id_facturacion;
    /**
     * status, message and codigo_sunat are packed together by UpdateStatusfacElectronica. status
     * is primitive and goes out as false when never set.
     */
    private boolean status;
    private String message;
    private String codigo_sunat;
    private String enviado_status;
    private String observaciones_sunat;
    private String resumen_id;
    private String resumen_ticket;
    private String resumen_enviado_status;
    private String resumen_enviado_archivo;
    private String code;
    private String id_cliente;
    /**
     * Primitive long, so toGrabar and its two identical siblings send 0 rather than null when it
     * was never set.
     */
    private long id_direccion;
    /**
     * The three upper-case client fields sit at indexes 29 to 31 of the header arrays, just before
     * imp_percepcion.
     */
    private String DNI_CLIENTE;
    private String NOMAPE_CLIENTE;
    private String DIRECCION_CLIENTE;
    private int id_estado;
    private String usuario_solicita;
    private boolean anulacion;
    private boolean modificacion;
    private String justificacion;
    private int id;
    private boolean genera_cupon;
    private boolean descuenta_stock;
    private String descripcion_premio;
    private String id_producto;
    private int id_unidadventa;
    private BigDecimal cantidad;
    private BigDecimal precio;
    /**
     * puntos is read by toPuntos and by all three detail arrays, at index 12 in toDetalle and
     * toDetallefactura and at 13 in toDetallefacturaAgro.
     */
    private BigDecimal puntos;
    private String estado_comprobante;
    private String estado_contribuyente;
    private String condicion_contribuyente;
    private String serie;
    private String numero;
    private Date fecha;
    private int id_comprobante;
    private int premio_id;
    private String condicion;
    /**
     * id_empresa, anio, fecha_ini and fecha_fin are the four values getParams returns, in that
     * order.
     */
    private int id_empresa;
    private Date fecha_ini;
    private Date fecha_fin;
    private int id_familia;
    private int anio;
    /**
     * From id_objetivo down, fields have setters only and reach callers solely through the packing
     * methods.
     */
    private Long id_objetivo;
    private BigDecimal importe_obj;
    private BigDecimal porcent_part_anterior;
    private BigDecimal cant_anterior;
    /**
     * cadena_sql and codigo are read only by toAuditoria.
     */
    private String cadena_sql;
    private String codigo;
    private BigDecimal importe;
    private BigDecimal imp_dscto;
    private BigDecimal imp_igv;
    private BigDecimal ancho;
    private BigDecimal largo;
    private BigDecimal imp_percepcion;
    private BigDecimal porcent_percep;
    private BigDecimal costoPromedio;
    private BigDecimal valUnidad;
    private int id_cateintem;
    private BigDecimal area;
    /**
     * An int read by the header arrays, Medidas, Facturarvale, FacturarProduccion, CanjeDocumentos
     * and LiberarMesa; it packs as 0 when unset.
     */
    private int id_sucursalpreventa;
    /**
     * tabla and schema are plain strings passed through FacturaNotaSalida as given.
     */
    private String tabla;
    private String schema;
    private Integer id_detatencion;
    private int id_tipoventa;
    private int id_tipocambio;
    private int id_igv;
    private Integer id_pedido;
    private String id_tranzaccion;
    private BigDecimal imp_bruto;
    private BigDecimal imp_neto;
    private BigDecimal imp_redondeo;
    private BigDecimal imp_total;
    private BigDecimal tasa_persepcion;
    private BigDecimal valor_venta;
    private int id_moneda;
    private int id_operacion;
    private BigDecimal imp_icper;
    /**
     * Primitive here, so detail and series arrays send 0 for item when it was never set.
     */
    private int item;
    private String observaciones;
    private BigDecimal peso;
    private Long id_Movimiento;
    private Integer id_almacen;
    private Integer id_unimed;
    private Integer id_listaprecios;
    private String id_mangera;
    private Integer id_isla;
    private Integer id_lado;
    private Integer listaPrecio;
    private String descripcion_linea;
    /**
     * tg and the Boolean fields declared after it are boxed, so the detail arrays that carry them
     * pack null, not false, for any left unset.
     */
    private Boolean tg;
    private Long id_items;
    private String numdoc_facturacion;
    private String serie_facturacion;
    private Boolean sujeto_percepcion;
    private Boolean icbper;
    private Boolean anticipo;
    private Integer id_serieventa;
    private Integer id_serie;

    public TableModel getModelo() {
        return modelo;
    }

    public void setModelo(TableModel modelo) {
        this.modelo = modelo;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getIdDespacho() {
        return idDespacho;
    }

    public void setIdDespacho(int idDespacho) {
        this.idDespacho = idDespacho;
    }

    public Date getFechaDespacho() {
        return fechaDespacho;
    }

    public void setFechaDespacho(Date fechaDespacho) {
        this.fechaDespacho = fechaDespacho;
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

    public Integer getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public boolean isActualiza_compra() {
        return actualiza_compra;
    }

    public void setActualiza_compra(boolean actualiza_compra) {
        this.actualiza_compra = actualiza_compra;
    }

    public int getId_periodo() {
        return id_periodo;
    }

    public void setId_periodo(int id_periodo) {
        this.id_periodo = id_periodo;
    }

    public int getId_tipoobjetivo() {
        return id_tipoobjetivo;
    }

    public void setId_tipoobjetivo(int id_tipoobjetivo) {
        this.id_tipoobjetivo = id_tipoobjetivo;
    }

    public int getId_mes() {
        return id_mes;
    }

    public void setId_mes(int id_mes) {
        this.id_mes = id_mes;
    }

    public int getId_mesinicial() {
        return id_mesinicial;
    }

    public void setId_mesinicial(int id_mesinicial) {
        this.id_mesinicial = id_mesinicial;
    }

    public int getId_mesfinal() {
        return id_mesfinal;
    }

    public void setId_mesfinal(int id_mesfinal) {
        this.id_mesfinal = id_mesfinal;
    }

    public String getTipo_documento() {
        return tipo_documento;
    }

    public void setTipo_documento(String tipo_documento) {
        this.tipo_documento = tipo_documento;
    }

    public boolean isPendiente() {
        return pendiente;
    }

    public void setPendiente(boolean pendiente) {
        this.pendiente = pendiente;
    }

    public TableModel getModelGuias() {
        return modelGuias;
    }

    public void setModelGuias(TableModel modelGuias) {
        this.modelGuias = modelGuias;
    }

    public long getId_cotizapreventa() {
        return id_cotizapreventa;
    }

    public void setId_cotizapreventa(long id_cotizapreventa) {
        this.id_cotizapreventa = id_cotizapreventa;
    }

    public TableModel getModelMedidas() {
        return modelMedidas;
    }

    public void setModelMedidas(TableModel modelMedidas) {
        this.modelMedidas = modelMedidas;
    }

    public int getOp_notasalida() {
        return op_notasalida;
    }

    public void setOp_notasalida(int op_notasalida) {
        this.op_notasalida = op_notasalida;
    }

    public int getId_movimientoNs() {
        return id_movimientoNs;
    }

    public void setId_movimientoNs(int id_movimientoNs) {
        this.id_movimientoNs = id_movimientoNs;
    }

    public String getFecha_venta() {
        return fecha_venta;
    }

    public void setFecha_venta(String fecha_venta) {
        this.fecha_venta = fecha_venta;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public int getOp_vale() {
        return op_vale;
    }

    public void setOp_vale(int op_vale) {
        this.op_vale = op_vale;
    }

    public int getOp_ordenproduccion() {
        return op_ordenproduccion;
    }

    public void setOp_ordenproduccion(int op_ordenproduccion) {
        this.op_ordenproduccion = op_ordenproduccion;
    }

    public int getOp_canjedocumentos() {
        return op_canjedocumentos;
    }

    public void setOp_canjedocumentos(int op_canjedocumentos) {
        this.op_canjedocumentos = op_canjedocumentos;
    }

    public boolean isFlagNoDsctaStock() {
        return flagNoDsctaStock;
    }

    public void setFlagNoDsctaStock(boolean flagNoDsctaStock) {
        this.flagNoDsctaStock = flagNoDsctaStock;
    }

    public TableModel getModelSeries() {
        return modelSeries;
    }

    public void setModelSeries(TableModel modelSeries) {
        this.modelSeries = modelSeries;
    }

    public TableModel getModelAnticipo() {
        return modelAnticipo;
    }

    public void setModelAnticipo(TableModel modelAnticipo) {
        this.modelAnticipo = modelAnticipo;
    }

    public TableModel getModelDatosAdicionales() {
        return modelDatosAdicionales;
    }

    public void setModelDatosAdicionales(TableModel modelDatosAdicionales) {
        this.modelDatosAdicionales = modelDatosAdicionales;
    }

    public int getOpHabolitacion() {
        return opHabolitacion;
    }

    public void setOpHabolitacion(int opHabolitacion) {
        this.opHabolitacion = opHabolitacion;
    }

    public int getIdDetDespacho() {
        return idDetDespacho;
    }

    public void setIdDetDespacho(int idDetDespacho) {
        this.idDetDespacho = idDetDespacho;
    }

    public int getIdSucursalDespacho() {
        return idSucursalDespacho;
    }

    public void setIdSucursalDespacho(int idSucursalDespacho) {
        this.idSucursalDespacho = idSucursalDespacho;
    }

    public Integer getId_facturacion() {
        return id_facturacion;
    }

    public void setId_facturacion(Integer id_facturacion) {
        this.id_facturacion = id_facturacion;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCodigo_sunat() {
        return codigo_sunat;
    }

    public void setCodigo_sunat(String codigo_sunat) {
        this.codigo_sunat = codigo_sunat;
    }

    public String getEnviado_status() {
        return enviado_status;
    }

    public void setEnviado_status(String enviado_status) {
        this.enviado_status = enviado_status;
    }

    public String getObservaciones_sunat() {
        return observaciones_sunat;
    }

    public void setObservaciones_sunat(String observaciones_sunat) {
        this.observaciones_sunat = observaciones_sunat;
    }

    public String getResumen_id() {
        return resumen_id;
    }

    public void setResumen_id(String resumen_id) {
        this.resumen_id = resumen_id;
    }

    public String getResumen_ticket() {
        return resumen_ticket;
    }

    public void setResumen_ticket(String resumen_ticket) {
        this.resumen_ticket = resumen_ticket;
    }

    public String getResumen_enviado_status() {
        return resumen_enviado_status;
    }

    public void setResumen_enviado_status(String resumen_enviado_status) {
        this.resumen_enviado_status = resumen_enviado_status;
    }

    public String getResumen_enviado_archivo() {
        return resumen_enviado_archivo;
    }

    public void setResumen_enviado_archivo(String resumen_enviado_archivo) {
        this.resumen_enviado_archivo = resumen_enviado_archivo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId_cliente() {
        return id_cliente;
    }

    public void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    public long getId_direccion() {
        return id_direccion;
    }

    public void setId_direccion(long id_direccion) {
        this.id_direccion = id_direccion;
    }

    public String getDNI_CLIENTE() {
        return DNI_CLIENTE;
    }

    public void setDNI_CLIENTE(String DNI_CLIENTE) {
        this.DNI_CLIENTE = DNI_CLIENTE;
    }

    public String getNOMAPE_CLIENTE() {
        return NOMAPE_CLIENTE;
    }

    public void setNOMAPE_CLIENTE(String NOMAPE_CLIENTE) {
        this.NOMAPE_CLIENTE = NOMAPE_CLIENTE;
    }

    public String getDIRECCION_CLIENTE() {
        return DIRECCION_CLIENTE;
    }

    public void setDIRECCION_CLIENTE(String DIRECCION_CLIENTE) {
        this.DIRECCION_CLIENTE = DIRECCION_CLIENTE;
    }

    public int getId_estado() {
        return id_estado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public String getUsuario_solicita() {
        return usuario_solicita;
    }

    public void setUsuario_solicita(String usuario_solicita) {
        this.usuario_solicita = usuario_solicita;
    }

    public boolean isAnulacion() {
        return anulacion;
    }

    public void setAnulacion(boolean anulacion) {
        this.anulacion = anulacion;
    }

    public boolean isModificacion() {
        return modificacion;
    }

    public void setModificacion(boolean modificacion) {
        this.modificacion = modificacion;
    }

    public String getJustificacion() {
        return justificacion;
    }

    public void setJustificacion(String justificacion) {
        this.justificacion = justificacion;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isGenera_cupon() {
        return genera_cupon;
    }

    public void setGenera_cupon(boolean genera_cupon) {
        this.genera_cupon = genera_cupon;
    }

    public boolean isDescuenta_stock() {
        return descuenta_stock;
    }

    public void setDescuenta_stock(boolean descuenta_stock) {
        this.descuenta_stock = descuenta_stock;
    }

    public String getDescripcion_premio() {
        return descripcion_premio;
    }

    public void setDescripcion_premio(String descripcion_premio) {
        this.descripcion_premio = descripcion_premio;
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

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public BigDecimal getPuntos() {
        return puntos;
    }

    public void setPuntos(BigDecimal puntos) {
        this.puntos = puntos;
    }

    public String getEstado_comprobante() {
        return estado_comprobante;
    }

    public void setEstado_comprobante(String estado_comprobante) {
        this.estado_comprobante = estado_comprobante;
    }

    public String getEstado_contribuyente() {
        return estado_contribuyente;
    }

    public void setEstado_contribuyente(String estado_contribuyente) {
        this.estado_contribuyente = estado_contribuyente;
    }

    public String getCondicion_contribuyente() {
        return condicion_contribuyente;
    }

    public void setCondicion_contribuyente(String condicion_contribuyente) {
        this.condicion_contribuyente = condicion_contribuyente;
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

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public int getId_comprobante() {
        return id_comprobante;
    }

    public void setId_comprobante(int id_comprobante) {
        this.id_comprobante = id_comprobante;
    }

    public int getPremio_id() {
        return premio_id;
    }

    public void setPremio_id(int premio_id) {
        this.premio_id = premio_id;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public int getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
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

    public int getId_familia() {
        return id_familia;
    }

    public void setId_familia(int id_familia) {
        this.id_familia = id_familia;
    }

    public int getAnio() {
        return anio;
    }

    public void setAnio(int anio) {
        this.anio = anio;
    }

    public void setId_objetivo(Long id_objetivo) {
        this.id_objetivo = id_objetivo;
    }

    public void setImporte_obj(BigDecimal importe_obj) {
        this.importe_obj = importe_obj;
    }

    public void setPorcent_part_anterior(BigDecimal porcent_part_anterior) {
        this.porcent_part_anterior = porcent_part_anterior;
    }

    public void setCant_anterior(BigDecimal cant_anterior) {
        this.cant_anterior = cant_anterior;
    }

    public void setCadena_sql(String cadena_sql) {
        this.cadena_sql = cadena_sql;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public void setImp_dscto(BigDecimal imp_dscto) {
        this.imp_dscto = imp_dscto;
    }

    public void setImp_igv(BigDecimal imp_igv) {
        this.imp_igv = imp_igv;
    }

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public void setLargo(BigDecimal largo) {
        this.largo = largo;
    }

    public void setImp_percepcion(BigDecimal imp_percepcion) {
        this.imp_percepcion = imp_percepcion;
    }

    public void setPorcent_percep(BigDecimal porcent_percep) {
        this.porcent_percep = porcent_percep;
    }

    public void setCostoPromedio(BigDecimal costoPromedio) {
        this.costoPromedio = costoPromedio;
    }

    public void setValUnidad(BigDecimal valUnidad) {
        this.valUnidad = valUnidad;
    }

    public void setId_cateintem(int id_cateintem) {
        this.id_cateintem = id_cateintem;
    }

    public void setArea(BigDecimal area) {
        this.area = area;
    }

    public void setId_sucursalpreventa(int id_sucursalpreventa) {
        this.id_sucursalpreventa = id_sucursalpreventa;
    }

    public void setTabla(String tabla) {
        this.tabla = tabla;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setId_detatencion(Integer id_detatencion) {
        this.id_detatencion = id_detatencion;
    }

    public void setId_tipoventa(int id_tipoventa) {
        this.id_tipoventa = id_tipoventa;
    }

    public void setId_tipocambio(int id_tipocambio) {
        this.id_tipocambio = id_tipocambio;
    }

    public void setId_igv(int id_igv) {
        this.id_igv = id_igv;
    }

    public void setId_pedido(Integer id_pedido) {
        this.id_pedido = id_pedido;
    }

    public void setId_tranzaccion(String id_tranzaccion) {
        this.id_tranzaccion = id_tranzaccion;
    }

    public void setImp_bruto(BigDecimal imp_bruto) {
        this.imp_bruto = imp_bruto;
    }

    public void setImp_neto(BigDecimal imp_neto) {
        this.imp_neto = imp_neto;
    }

    public void setImp_redondeo(BigDecimal imp_redondeo) {
        this.imp_redondeo = imp_redondeo;
    }

    public void setImp_total(BigDecimal imp_total) {
        this.imp_total = imp_total;
    }

    public void setTasa_persepcion(BigDecimal tasa_persepcion) {
        this.tasa_persepcion = tasa_persepcion;
    }

    public void setValor_venta(BigDecimal valor_venta) {
        this.valor_venta = valor_venta;
    }

    public void setId_moneda(int id_moneda) {
        this.id_moneda = id_moneda;
    }

    public void setId_operacion(int id_operacion) {
        this.id_operacion = id_operacion;
    }

    public void setImp_icper(BigDecimal imp_icper) {
        this.imp_icper = imp_icper;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public void setId_Movimiento(Long id_Movimiento) {
        this.id_Movimiento = id_Movimiento;
    }

    public void setId_almacen(Integer id_almacen) {
        this.id_almacen = id_almacen;
    }

    public void setId_unimed(Integer id_unimed) {
        this.id_unimed = id_unimed;
    }

    public void setId_listaprecios(Integer id_listaprecios) {
        this.id_listaprecios = id_listaprecios;
    }

    public void setId_mangera(String id_mangera) {
        this.id_mangera = id_mangera;
    }

    public void setId_isla(Integer id_isla) {
        this.id_isla = id_isla;
    }

    public void setId_lado(Integer id_lado) {
        this.id_lado = id_lado;
    }

    public void setListaPrecio(Integer listaPrecio) {
        this.listaPrecio = listaPrecio;
    }

    public void setDescripcion_linea(String descripcion_linea) {
        this.descripcion_linea = descripcion_linea;
    }

    public void setTg(Boolean tg) {
        this.tg = tg;
    }

    public void setId_items(Long id_items) {
        this.id_items = id_items;
    }

    public void setNumdoc_facturacion(String numdoc_facturacion) {
        this.numdoc_facturacion = numdoc_facturacion;
    }

    public void setSerie_facturacion(String serie_facturacion) {
        this.serie_facturacion = serie_facturacion;
    }

    public void setSujeto_percepcion(Boolean sujeto_percepcion) {
        this.sujeto_percepcion = sujeto_percepcion;
    }

    public void setIcbper(Boolean icbper) {
        this.icbper = icbper;
    }

    public void setAnticipo(Boolean anticipo) {
        this.anticipo = anticipo;
    }

    public void setId_serieventa(Integer id_serieventa) {
        this.id_serieventa = id_serieventa;
    }

    public void setId_serie(Integer id_serie) {
        this.id_serie = id_serie;
    }

    /**
     * Six values: op, id_facturacion, id_sucursal, id_cliente, puntos and id_usuario. All but op
     * are references, so only op has a non-null default.
     */
    public Object[] toPuntos() {
        return new Object[]{op, id_facturacion, id_sucursal, id_cliente, puntos, id_usuario};
    }

    /**
     * Eight values. id_objetivo is a boxed Long and packs as null when unset, while the period,
     * type and month ints pack as 0; importe_obj goes out as set.
     */
    public Object[] GrabarObjetivo() {
        return new Object[]{op, id_objetivo, id_periodo, id_tipoobjetivo, id_mes, importe_obj, id_estado,
            id_usuario};
    }

    /**
     * Eight values keyed by id_familia, id_producto and id_unidadventa, with cantidad and
     * imp_dscto at indexes 4 and 5. id_familia and id_unidadventa are ints and pack as 0 when
     * unset.
     */
    public Object[] ReglasCatagodscto() {
        return new Object[]{op, id_familia, id_producto, id_unidadventa, cantidad, imp_dscto, id_estado,
            id_usuario};
    }

    /**
     * Nine values. A line is addressed by id_facturacion, id_sucursal and item, followed by
     * product, unit, cantidad and precio, then id_usuario.
     */
    public Object[] CambiarItemVenta() {
        return new Object[]{op, id_facturacion, id_sucursal, item, id_producto, id_unidadventa, cantidad,
            precio, id_usuario};
    }

    /**
     * Thirteen values. It shares id_objetivo, importe_obj and the period, type and month fields
     * with GrabarObjetivo, but in a different order. For example, id_periodo is at index 2 there
     * and at 5 here. id_mesinicial and id_mesfinal are appended after id_usuario, so index
     * constants from one layout cannot be reused for the other.
     */
    public Object[] GrabarMetas() {
        return new Object[]{op, id_objetivo, importe_obj, porcent_part_anterior, cant_anterior, id_periodo,
            id_tipoobjetivo, id_mes, id_estado, id_vendedor, id_usuario, id_mesinicial,
            id_mesfinal};
    }

    /**
     * Thirty-three values, op first and imp_percepcion last. The totals imp_bruto, imp_dscto,
     * imp_neto, imp_igv, imp_redondeo and imp_total sit at indexes 13 to 18 and are passed as set;
     * nothing here adds them up. toGrabarBloque and toGrabarUnidVehicular build the identical list
     * separately, so a change to one does not carry over to the others.
     */
    public Object[] toGrabar() {
        return new Object[]{op, id_facturacion, numdoc_facturacion, id_detatencion, id_tipoventa,
            id_tipocambio, id_igv, id_direccion, id_pedido, id_comprobante, id_tranzaccion,
            serie_facturacion, fecha_venta, imp_bruto, imp_dscto, imp_neto, imp_igv,
            imp_redondeo, imp_total, tasa_persepcion, valor_venta, id_moneda, id_estado,
            id_cliente, id_operacion, id_sucursal, id_cotizapreventa, id_sucursalpreventa,
            id_vendedor, DNI_CLIENTE, NOMAPE_CLIENTE, DIRECCION_CLIENTE, imp_percepcion};
    }

    /**
     * Four values: op, codigo, cadena_sql, and id_usuario turned into an Integer. A null
     * id_usuario stays null, and "42" becomes 42. Text that Integer.valueOf cannot parse, such as
     * "abc" or "3000000000", which overflows int, throws NumberFormatException out of this method.
     */
    public Object[] toAuditoria() {
        return new Object[]{op, codigo, cadena_sql, id_usuario == null ? null : Integer.valueOf(id_usuario)};
    }

    /**
     * Eighteen values. Its first 13 positions match toDetallefactura. From index 13 it carries
     * id_mangera, id_isla and id_lado before id_sucursal and listaPrecio, so the two layouts share
     * no index constants past position 12.
     */
    public Object[] toDetalle() {
        return new Object[]{op, item, cantidad, id_facturacion, id_almacen, id_producto, id_unimed,
            id_listaprecios, precio, importe, imp_dscto, imp_igv, puntos, id_mangera,
            id_isla, id_lado, id_sucursal, listaPrecio};
    }

    /**
     * Thirty values: the shared line prefix, then id_sucursal, state, price list, unit,
     * description, ancho and largo, the perception and tax fields, and finally costoPromedio and
     * valUnidad at indexes 28 and 29. ancho and largo go out as set, and no area is included.
     */
    public Object[] toDetallefactura() {
        return new Object[]{op, item, cantidad, id_facturacion, id_almacen, id_producto, id_unimed,
            id_listaprecios, precio, importe, imp_dscto, imp_igv, puntos, id_sucursal,
            id_estado, listaPrecio, id_unidadventa, descripcion_linea, ancho, largo,
            sujeto_percepcion, tipo_documento, imp_percepcion, porcent_percep, tg, icbper,
            imp_icper, anticipo, costoPromedio, valUnidad};
    }

    /**
     * Sixteen values: op, id_facturacion, id_sucursal, product, unit, price list, item and
     * id_items, id_cateintem, then cantidad, precio, ancho, largo and area, id_estado, and
     * id_sucursalpreventa last. area is passed as set rather than computed from ancho and largo.
     */
    public Object[] Medidas() {
        return new Object[]{op, id_facturacion, id_sucursal, id_producto, id_unidadventa, id_listaprecios,
            item, id_items, id_cateintem, cantidad, precio, ancho, largo, area, id_estado,
            id_sucursalpreventa};
    }

    /**
     * Five values with no op. id_sucursal comes before id_facturacion here, the reverse of the
     * other arrays that carry both. They are followed by tabla, schema and the int
     * id_movimientoNs, which packs as 0 when unset.
     */
    public Object[] FacturaNotaSalida() {
        return new Object[]{id_sucursal, id_facturacion, tabla, schema, id_movimientoNs};
    }

    /**
     * Four values with no op: id_facturacion, id_sucursal, id_cotizapreventa and
     * id_sucursalpreventa. LiberarMesa returns exactly the same sequence.
     */
    public Object[] Facturarvale() {
        return new Object[]{id_facturacion, id_sucursal, id_cotizapreventa, id_sucursalpreventa};
    }

    /**
     * Five values with no op. id_estado is inserted between id_sucursal and id_cotizapreventa.
     * CanjeDocumentos builds the identical array.
     */
    public Object[] FacturarProduccion() {
        return new Object[]{id_facturacion, id_sucursal, id_estado, id_cotizapreventa, id_sucursalpreventa};
    }

    /**
     * Same five values in the same order as FacturarProduccion; each method keeps its own copy of
     * the layout.
     */
    public Object[] CanjeDocumentos() {
        return new Object[]{id_facturacion, id_sucursal, id_estado, id_cotizapreventa, id_sucursalpreventa};
    }

    /**
     * Eleven values: op, id_serieventa, id_sucursal, id_facturacion, id_almacen, id_serie, item,
     * the String fecha_venta, id_estado, id_usuario and observaciones. SerieNotaSalida differs
     * only at index 3.
     */
    public Object[] SerieVenta() {
        return new Object[]{op, id_serieventa, id_sucursal, id_facturacion, id_almacen, id_serie, item,
            fecha_venta, id_estado, id_usuario, observaciones};
    }

    /**
     * Returns the same 33 values in the same order as toGrabar, built separately.
     */
    public Object[] toGrabarBloque() {
        return new Object[]{op, id_facturacion, numdoc_facturacion, id_detatencion, id_tipoventa,
            id_tipocambio, id_igv, id_direccion, id_pedido, id_comprobante, id_tranzaccion,
            serie_facturacion, fecha_venta, imp_bruto, imp_dscto, imp_neto, imp_igv,
            imp_redondeo, imp_total, tasa_persepcion, valor_venta, id_moneda, id_estado,
            id_cliente, id_operacion, id_sucursal, id_cotizapreventa, id_sucursalpreventa,
            id_vendedor, DNI_CLIENTE, NOMAPE_CLIENTE, DIRECCION_CLIENTE, imp_percepcion};
    }

    /**
     * Twenty-five values following toDetallefactura, but with peso inserted at index 3. Every
     * later field therefore sits one position further on; id_facturacion, for instance, moves from
     * 3 to 4. It stops after porcent_percep, without tg, icbper, imp_icper, anticipo,
     * costoPromedio or valUnidad.
     */
    public Object[] toDetallefacturaAgro() {
        return new Object[]{op, item, cantidad, peso, id_facturacion, id_almacen, id_producto, id_unimed,
            id_listaprecios, precio, importe, imp_dscto, imp_igv, puntos, id_sucursal,
            id_estado, listaPrecio, id_unidadventa, descripcion_linea, ancho, largo,
            sujeto_percepcion, tipo_documento, imp_percepcion, porcent_percep};
    }

    /**
     * Four values with no op: id_facturacion, id_sucursal, glosa and id_usuario. anularValeVenta
     * returns the identical array.
     */
    public Object[] anularVenta() {
        return new Object[]{id_facturacion, id_sucursal, glosa, id_usuario};
    }

    /**
     * Same four values as anularVenta, in the same order.
     */
    public Object[] anularValeVenta() {
        return new Object[]{id_facturacion, id_sucursal, glosa, id_usuario};
    }

    /**
     * Third copy of the 33-value header layout of toGrabar and toGrabarBloque.
     */
    public Object[] toGrabarUnidVehicular() {
        return new Object[]{op, id_facturacion, numdoc_facturacion, id_detatencion, id_tipoventa,
            id_tipocambio, id_igv, id_direccion, id_pedido, id_comprobante, id_tranzaccion,
            serie_facturacion, fecha_venta, imp_bruto, imp_dscto, imp_neto, imp_igv,
            imp_redondeo, imp_total, tasa_persepcion, valor_venta, id_moneda, id_estado,
            id_cliente, id_operacion, id_sucursal, id_cotizapreventa, id_sucursalpreventa,
            id_vendedor, DNI_CLIENTE, NOMAPE_CLIENTE, DIRECCION_CLIENTE, imp_percepcion};
    }

    /**
     * Same four values as Facturarvale, in the same order.
     */
    public Object[] LiberarMesa() {
        return new Object[]{id_facturacion, id_sucursal, id_cotizapreventa, id_sucursalpreventa};
    }

    /**
     * Five values with no op: id_facturacion, id_sucursal, then status, message and codigo_sunat.
     * enviado_status and the resumen fields are not included.
     */
    public Object[] UpdateStatusfacElectronica() {
        return new Object[]{id_facturacion, id_sucursal, status, message, codigo_sunat};
    }

    /**
     * Returns a raw, mutable ArrayList of four values: id_empresa and anio boxed as Integer, then
     * fecha_ini and fecha_fin. Copying the Arrays.asList view into a new ArrayList lets the caller
     * append further parameters, and null dates are kept as null elements.
     */
    public ArrayList getParams() {
        return new ArrayList<Object>(Arrays.asList(id_empresa, anio, fecha_ini, fecha_fin));
    }

    /**
     * Eleven values in SerieVenta's layout except index 3, which holds the boxed Long
     * id_Movimiento and so packs as null when unset.
     */
    public Object[] SerieNotaSalida() {
        return new Object[]{op, id_serieventa, id_sucursal, id_Movimiento, id_almacen, id_serie, item,
            fecha_venta, id_estado, id_usuario, observaciones};
    }
}
