/*
 * Gathers one record's values through setters and hands them on mainly as three positional Object
 * arrays, grabar, grabarCredito and toAuditoria, each taking its own subset and order of the same
 * shared fields. Each array reads the fields when it is called, so every setter an array needs
 * must run before it is built. Only imp_habilitacion, id_usuario and condicion can be read back
 * singly.
 */
package rice.ident.molino;

import java.math.BigDecimal;

public class IdHabilitacion {

    private int op;
    private int id_habilitacion;
    private int id_sucursal;
    private String id_agricultor;
    private int id_campana;
    private String fec_habilitacion;
    private BigDecimal imp_habilitacion;
    private String glosa;
    private int id_estado;
    private int id_usuario;
    private int id_credito;
    private int id_sucursalcredito;
    private String codigo;
    private String cadena_sql;
    /**
     * Starts as an empty string rather than null, and no array method includes it, so it is read
     * only through getCondicion.
     */
    private String condicion = "";

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_habilitacion(int id_habilitacion) {
        this.id_habilitacion = id_habilitacion;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public void setId_agricultor(String id_agricultor) {
        this.id_agricultor = id_agricultor;
    }

    public void setId_campana(int id_campana) {
        this.id_campana = id_campana;
    }

    public void setFec_habilitacion(String fec_habilitacion) {
        this.fec_habilitacion = fec_habilitacion;
    }

    public BigDecimal getImp_habilitacion() {
        return imp_habilitacion;
    }

    public void setImp_habilitacion(BigDecimal imp_habilitacion) {
        this.imp_habilitacion = imp_habilitacion;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public int getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(int id_usuario) {
        this.id_usuario = id_usuario;
    }

    public void setId_credito(int id_credito) {
        this.id_credito = id_credito;
    }

    public void setId_sucursalcredito(int id_sucursalcredito) {
        this.id_sucursalcredito = id_sucursalcredito;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setCadena_sql(String cadena_sql) {
        this.cadena_sql = cadena_sql;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    /**
     * Nine values led by op; id_estado, id_credito and id_sucursalcredito are left out, and any
     * int never set goes in as 0.
     */
    public Object[] grabar() {
        return new Object[]{op, id_habilitacion, id_sucursal, id_agricultor, id_campana, fec_habilitacion, imp_habilitacion, glosa, id_usuario};
    }

    /**
     * Unlike grabar, op is left out and the order changes: id_habilitacion comes first and
     * id_estado sits between the date and the amount.
     */
    public Object[] grabarCredito() {
        return new Object[]{id_habilitacion, id_sucursal, id_credito, id_sucursalcredito, fec_habilitacion, id_estado, imp_habilitacion, id_usuario};
    }

    /**
     * codigo and cadena_sql appear only here, next to the op and id_usuario that grabar also uses.
     */
    public Object[] toAuditoria() {
        return new Object[]{op, codigo, cadena_sql, id_usuario};
    }
}
