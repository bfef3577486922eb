/*
 * Collects one record's values through setters and, with no getters, passes them on as two
 * positional Object arrays built at call time: grabar with eleven values and toAuditoria with
 * four. Both arrays carry op and id_usuario, so one instance set once can supply both.
 */
package rice.ident.molino;

import java.math.BigDecimal;
import java.sql.Date;

public class IdInfochacra {

    private int op;
    private int id_infochacra;
    private int id_sucursal;
    private String id_agricultor;
    private int id_campana;
    private int id_tiposiembra;
    private int id_tipocosecha;
    private BigDecimal hectareas;
    /**
     * A java.sql.Date, unlike the String dates in some sibling classes, and it goes into grabar
     * unconverted.
     */
    private Date fecha;
    private String observaciones;
    private int id_usuario;
    private String codigo;
    private String cadena_sql;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_infochacra(int id_infochacra) {
        this.id_infochacra = id_infochacra;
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

    public void setId_tiposiembra(int id_tiposiembra) {
        this.id_tiposiembra = id_tiposiembra;
    }

    public void setId_tipocosecha(int id_tipocosecha) {
        this.id_tipocosecha = id_tipocosecha;
    }

    public void setHectareas(BigDecimal hectareas) {
        this.hectareas = hectareas;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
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

    /**
     * Fixed order: op, the ids, the two type ids, hectareas, fecha, observaciones, then
     * id_usuario; a reference field left unset goes in as null and an int as 0.
     */
    public Object[] grabar() {
        return new Object[]{op, id_infochacra, id_sucursal, id_agricultor, id_campana, id_tiposiembra, id_tipocosecha, hectareas, fecha, observaciones, id_usuario};
    }

    /**
     * codigo and cadena_sql appear only here, never in grabar.
     */
    public Object[] toAuditoria() {
        return new Object[]{op, codigo, cadena_sql, id_usuario};
    }
}
