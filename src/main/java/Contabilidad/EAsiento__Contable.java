/*
 * Collects values through setters and packs them into three positional arrays: AsientoContable (18
 * values), Detalle__Asiento (21) and Auxiliar_Documento (5). Several fields feed more than one
 * array, so one instance can be filled once and read by several builders. glosa, id_centrocostos
 * and fechadoc_das go into both AsientoContable and Detalle__Asiento, and id_empresa,
 * id_comprobante and id_estado also go into Auxiliar_Documento. Builders read the fields when
 * called, so setters must run first, and a reused instance keeps every value that is not set
 * again.
 */
package Contabilidad;

import java.math.BigDecimal;
import java.sql.Date;
import javax.swing.table.TableModel;

public class EAsiento__Contable {

    private int op;
    private long id_asiento;
    private int id_proceso;
    private int subddiarioId;
    private int anio;
    private int id_mes;
    /**
     * fecha_contable and fechadoc_das are mutable java.sql.Date objects kept by reference. The
     * arrays hold those same objects, so changing a date after a builder call also changes what
     * the array shows.
     */
    private Date fecha_contable;
    private Date fechadoc_das;
    private int id_sucursal;
    private int id_empresa;
    private int id_moneda;
    private int id_tipocambio;
    private BigDecimal tipo_cambio;
    /**
     * debe_asi and haber_asi go only into AsientoContable, while debe_das, haber_das and debehaber
     * go only into Detalle__Asiento. All are BigDecimal and come out null when never set.
     */
    private BigDecimal debe_asi;
    private BigDecimal haber_asi;
    private String responsable;
    private int id_centrocostos;
    private String glosa;
    /**
     * modelo is held for getModelo only and is part of no array.
     */
    private TableModel modelo;
    private int id_detalleasiento;
    private long id_movasientos;
    private int id_plancuenta;
    private int id_comprobante;
    private String serie;
    private String numero;
    private String concepto_das;
    private String tipo_das;
    private BigDecimal debe_das;
    private BigDecimal haber_das;
    private BigDecimal debehaber;
    private int id_tablamov;
    private String id_cliente;
    private String DNI_CLIENTE;
    private String id_concepto;
    private String nro_Operacion;
    private int id_estado;
    /**
     * id_auxillar is read by Auxiliar_Documento and its getter; the other two builders ignore it.
     */
    private int id_auxillar;

    public void setOp(int op) {
        this.op = op;
    }

    public long getId_asiento() {
        return id_asiento;
    }

    public void setId_asiento(long id_asiento) {
        this.id_asiento = id_asiento;
    }

    public int getId_proceso() {
        return id_proceso;
    }

    public void setId_proceso(int id_proceso) {
        this.id_proceso = id_proceso;
    }

    public int getSubddiarioId() {
        return subddiarioId;
    }

    public void setSubddiarioId(int subddiarioId) {
        this.subddiarioId = subddiarioId;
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

    public Date getFecha_contable() {
        return fecha_contable;
    }

    public void setFecha_contable(Date fecha_contable) {
        this.fecha_contable = fecha_contable;
    }

    public Date getFechadoc_das() {
        return fechadoc_das;
    }

    public void setFechadoc_das(Date fechadoc_das) {
        this.fechadoc_das = fechadoc_das;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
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

    public int getId_tipocambio() {
        return id_tipocambio;
    }

    public void setId_tipocambio(int id_tipocambio) {
        this.id_tipocambio = id_tipocambio;
    }

    public BigDecimal getTipo_cambio() {
        return tipo_cambio;
    }

    public void setTipo_cambio(BigDecimal tipo_cambio) {
        this.tipo_cambio = tipo_cambio;
    }

    public BigDecimal getDebe_asi() {
        return debe_asi;
    }

    public void setDebe_asi(BigDecimal debe_asi) {
        this.debe_asi = debe_asi;
    }

    public BigDecimal getHaber_asi() {
        return haber_asi;
    }

    public void setHaber_asi(BigDecimal haber_asi) {
        this.haber_asi = haber_asi;
    }

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    public int getId_centrocostos() {
        return id_centrocostos;
    }

    public void setId_centrocostos(int id_centrocostos) {
        this.id_centrocostos = id_centrocostos;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public TableModel getModelo() {
        return modelo;
    }

    public void setModelo(TableModel modelo) {
        this.modelo = modelo;
    }

    public void setId_detalleasiento(int id_detalleasiento) {
        this.id_detalleasiento = id_detalleasiento;
    }

    public void setId_movasientos(long id_movasientos) {
        this.id_movasientos = id_movasientos;
    }

    public void setId_plancuenta(int id_plancuenta) {
        this.id_plancuenta = id_plancuenta;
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

    public void setConcepto_das(String concepto_das) {
        this.concepto_das = concepto_das;
    }

    public void setTipo_das(String tipo_das) {
        this.tipo_das = tipo_das;
    }

    public void setDebe_das(BigDecimal debe_das) {
        this.debe_das = debe_das;
    }

    public void setHaber_das(BigDecimal haber_das) {
        this.haber_das = haber_das;
    }

    public void setDebehaber(BigDecimal debehaber) {
        this.debehaber = debehaber;
    }

    public void setId_tablamov(int id_tablamov) {
        this.id_tablamov = id_tablamov;
    }

    public void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    public void setDNI_CLIENTE(String DNI_CLIENTE) {
        this.DNI_CLIENTE = DNI_CLIENTE;
    }

    public void setId_concepto(String id_concepto) {
        this.id_concepto = id_concepto;
    }

    public void setNro_Operacion(String nro_Operacion) {
        this.nro_Operacion = nro_Operacion;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public int getId_auxillar() {
        return id_auxillar;
    }

    public void setId_auxillar(int id_auxillar) {
        this.id_auxillar = id_auxillar;
    }

    /**
     * Index 0 is op, 7 is fechadoc_das, 13 and 14 are debe_asi and haber_asi, and 17 is glosa. The
     * int fields come out as boxed Integer, so an unset anio reads 0, not null.
     */
    public Object[] AsientoContable() {
        return new Object[]{op, id_asiento, id_proceso, subddiarioId, anio, id_mes, fecha_contable, fechadoc_das,
            id_sucursal, id_empresa, id_moneda, id_tipocambio, tipo_cambio, debe_asi, haber_asi, responsable, id_centrocostos, glosa};
    }

    /**
     * Repeats op, fechadoc_das (index 7), id_centrocostos (13) and glosa (19) from the same fields
     * the header uses. Writing several lines through one instance therefore carries those values
     * over unless they are set again. id_estado is last, at index 20.
     */
    public Object[] Detalle__Asiento() {
        return new Object[]{op, id_detalleasiento, id_movasientos, id_plancuenta, id_comprobante, serie, numero,
            fechadoc_das, concepto_das, tipo_das, debe_das, haber_das, debehaber, id_centrocostos, id_tablamov, id_cliente,
            DNI_CLIENTE, id_concepto, nro_Operacion, glosa, id_estado};
    }

    /**
     * All five entries come from int fields, so none is ever null. An instance with only op set to
     * 2 yields 2, 0, 0, 0, 0.
     */
    public Object[] Auxiliar_Documento() {
        return new Object[]{op, id_auxillar, id_comprobante, id_empresa, id_estado};
    }
}
