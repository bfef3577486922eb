/*
 * Holds a wide set of values with three positional array builders: Grabar (11 values),
 * ImpuestoAuxiliar (8) and AnularAsiento (2). Grabar and ImpuestoAuxiliar share id_cuentadebe,
 * id_cuentahaber, id_empresa, id_estado and id_usuario. AnularAsiento takes only id_asiento and
 * id_usuario, with no op in front. Fields such as anio, condicion, the date fields, serie, numero
 * and nivel are reachable only through getters and setters and enter no array. Builders read the
 * fields when called, so the setters they depend on must run first.
 */
package Contabilidad;

import java.sql.Date;

public class EConfiguracion_Cuenta {

    private int op;
    private long id_configuracicon;
    /**
     * id_cuentadebe and id_cuentahaber are primitive long, so an unset account reaches both arrays
     * as 0 rather than null.
     */
    private long id_cuentadebe;
    private long id_cuentahaber;
    private String id_producto;
    private int subdiarioId;
    private int id_empresa;
    private int id_estado;
    /**
     * id_usuario is the one field that all three builders read.
     */
    private int id_usuario;
    private String observaciones;
    private String tabla;
    private int id_impuesto;
    private int anio;
    private String condicion;
    /**
     * The date fields are mutable java.sql.Date objects kept by reference. Getters hand back the
     * same object that was set, so mutating it elsewhere changes this instance too.
     */
    private Date f_inicio;
    private Date f_fin;
    private Date fec_desde;
    private Date fec_hasta;
    private Date fecha_ini;
    private Date fecha_fin;
    private long id_asiento;
    private int id_auxillar;
    private int id_comprobante;
    private int id_mes;
    private int id_mesinicial;
    private int id_mesfinal;
    private long id_movasientos;
    /**
     * id_plancuenta is a primitive long here, so getId_plancuenta returns 0 rather than null when
     * it was never set.
     */
    private long id_plancuenta;
    private int id_proceso;
    private int nivel;
    private String numero;
    private String serie;
    private String tipo_das;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_configuracicon(long id_configuracicon) {
        this.id_configuracicon = id_configuracicon;
    }

    public void setId_cuentadebe(long id_cuentadebe) {
        this.id_cuentadebe = id_cuentadebe;
    }

    public void setId_cuentahaber(long id_cuentahaber) {
        this.id_cuentahaber = id_cuentahaber;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public void setSubdiarioId(int subdiarioId) {
        this.subdiarioId = subdiarioId;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public void setId_usuario(int id_usuario) {
        this.id_usuario = id_usuario;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setTabla(String tabla) {
        this.tabla = tabla;
    }

    /**
     * Index 4 is id_producto, the only String among the first six entries, and index 10 is tabla.
     * observaciones and tabla come out null when unset, and the numeric entries as 0.
     */
    public Object[] Grabar() {
        return new Object[]{op, id_configuracicon, id_cuentadebe, id_cuentahaber, id_producto, subdiarioId,
            id_empresa, id_estado, id_usuario, observaciones, tabla};
    }

    public int getOp() {
        return op;
    }

    public int getId_empresa() {
        return id_empresa;
    }

    public String getId_producto() {
        return id_producto;
    }

    public void setId_impuesto(int id_impuesto) {
        this.id_impuesto = id_impuesto;
    }

    public int getAnio() {
        return anio;
    }

    public void setAnio(int anio) {
        this.anio = anio;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public Date getF_inicio() {
        return f_inicio;
    }

    public void setF_inicio(Date f_inicio) {
        this.f_inicio = f_inicio;
    }

    public Date getF_fin() {
        return f_fin;
    }

    public void setF_fin(Date f_fin) {
        this.f_fin = f_fin;
    }

    public Date getFec_desde() {
        return fec_desde;
    }

    public void setFec_desde(Date fec_desde) {
        this.fec_desde = fec_desde;
    }

    public Date getFec_hasta() {
        return fec_hasta;
    }

    public void setFec_hasta(Date fec_hasta) {
        this.fec_hasta = fec_hasta;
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

    public long getId_asiento() {
        return id_asiento;
    }

    public void setId_asiento(long id_asiento) {
        this.id_asiento = id_asiento;
    }

    public int getId_auxillar() {
        return id_auxillar;
    }

    public void setId_auxillar(int id_auxillar) {
        this.id_auxillar = id_auxillar;
    }

    public int getId_comprobante() {
        return id_comprobante;
    }

    public void setId_comprobante(int id_comprobante) {
        this.id_comprobante = id_comprobante;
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

    public long getId_movasientos() {
        return id_movasientos;
    }

    public void setId_movasientos(long id_movasientos) {
        this.id_movasientos = id_movasientos;
    }

    public long getId_plancuenta() {
        return id_plancuenta;
    }

    public void setId_plancuenta(long id_plancuenta) {
        this.id_plancuenta = id_plancuenta;
    }

    public int getId_proceso() {
        return id_proceso;
    }

    public void setId_proceso(int id_proceso) {
        this.id_proceso = id_proceso;
    }

    public int getNivel() {
        return nivel;
    }

    public void setNivel(int nivel) {
        this.nivel = nivel;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getTipo_das() {
        return tipo_das;
    }

    public void setTipo_das(String tipo_das) {
        this.tipo_das = tipo_das;
    }

    /**
     * Puts id_auxillar and id_impuesto at indices 1 and 2, then the accounts, empresa, estado and
     * usuario that Grabar also uses. Every entry is numeric, so none is null: with only op 1 and
     * id_impuesto 5 set, the array is 1, 0, 5, 0, 0, 0, 0, 0.
     */
    public Object[] ImpuestoAuxiliar() {
        return new Object[]{op, id_auxillar, id_impuesto, id_cuentadebe, id_cuentahaber, id_empresa, id_estado, id_usuario};
    }

    /**
     * Returns id_asiento first and id_usuario second, with no op, so its layout differs from the
     * other two builders. An unset id_asiento comes out as 0.
     */
    public Object[] AnularAsiento() {
        return new Object[]{id_asiento, id_usuario};
    }
}
