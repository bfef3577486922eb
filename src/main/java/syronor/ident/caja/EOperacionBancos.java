/*
 * Collects the values of one bank-account operation through setters and hands them out together
 * from Grabar. The setters may be called in any order. Any field left unset goes out as null, or
 * as 0 for the int op.
 */
package syronor.ident.caja;

import java.math.BigDecimal;
import java.sql.Date;

public class EOperacionBancos {
    private int op;
    private Integer id_operacion;
    private Integer id_sucursal;
    private Integer id_cuentabanco;
    private String tipo;
    private Date fecha;
    private String nro_operacion;
    private BigDecimal imp_operacion;
    private String glosa;
    private String id_usuario;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_operacion(Integer id_operacion) {
        this.id_operacion = id_operacion;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public void setId_cuentabanco(Integer id_cuentabanco) {
        this.id_cuentabanco = id_cuentabanco;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setNro_operacion(String nro_operacion) {
        this.nro_operacion = nro_operacion;
    }

    public void setImp_operacion(BigDecimal imp_operacion) {
        this.imp_operacion = imp_operacion;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    /**
     * Each call builds a new ten-element array with op first and id_usuario last. A value's index
     * is its only label, so this order must stay aligned with whatever reads the array.
     */
    public Object[] Grabar() {
        return new Object[]{op, id_operacion, id_sucursal, id_cuentabanco, tipo, fecha, nro_operacion, imp_operacion, glosa, id_usuario};
    }
}
