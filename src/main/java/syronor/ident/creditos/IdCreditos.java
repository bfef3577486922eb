package syronor.ident.creditos;

import java.math.BigDecimal;

public class IdCreditos {
    private Integer op;
    private Integer id_credito;
    private Integer id_sucursal_credito;
    private Integer id_sucursal;
    private String id_persona;
    private Integer id_facturacion;
    private String fec_registro;
    private Integer dias_gracia;
    private boolean genera_mora;
    private String nro_letra;
    private BigDecimal imp_total;
    private BigDecimal imp_capital;
    private BigDecimal imp_interes;
    private BigDecimal imp_mora;
    private BigDecimal imp_adicional;
    private BigDecimal imp_cuota;
    private Integer id_estado;
    private String id_usuario;

    public void setOp(Integer op) {
        this.op = op;
    }

    public void setId_credito(Integer id_credito) {
        this.id_credito = id_credito;
    }

    public void setId_sucursal_credito(Integer id_sucursal_credito) {
        this.id_sucursal_credito = id_sucursal_credito;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public void setId_persona(String id_persona) {
        this.id_persona = id_persona;
    }

    public void setId_facturacion(Integer id_facturacion) {
        this.id_facturacion = id_facturacion;
    }

    public void setFec_registro(String fec_registro) {
        this.fec_registro = fec_registro;
    }

    public void setDias_gracia(Integer dias_gracia) {
        this.dias_gracia = dias_gracia;
    }

    public void setGenera_mora(boolean genera_mora) {
        this.genera_mora = genera_mora;
    }

    public void setNro_letra(String nro_letra) {
        this.nro_letra = nro_letra;
    }

    public void setImp_total(BigDecimal imp_total) {
        this.imp_total = imp_total;
    }

    public void setImp_capital(BigDecimal imp_capital) {
        this.imp_capital = imp_capital;
    }

    public void setImp_interes(BigDecimal imp_interes) {
        this.imp_interes = imp_interes;
    }

    public void setImp_mora(BigDecimal imp_mora) {
        this.imp_mora = imp_mora;
    }

    public void setImp_adicional(BigDecimal imp_adicional) {
        this.imp_adicional = imp_adicional;
    }

    public void setImp_cuota(BigDecimal imp_cuota) {
        this.imp_cuota = imp_cuota;
    }

    public void setId_estado(Integer id_estado) {
        this.id_estado = id_estado;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public Object[] grabar() {
        return new Object[]{op, id_credito, id_sucursal_credito, id_sucursal, id_persona, id_facturacion, fec_registro, imp_total, dias_gracia, genera_mora, id_estado, id_usuario};
    }

    public Object[] grabarcuota() {
        return new Object[]{op, id_credito, id_sucursal_credito, nro_letra, fec_registro, dias_gracia, imp_capital, imp_interes, imp_mora, imp_adicional, imp_cuota, id_estado, id_usuario};
    }
}
