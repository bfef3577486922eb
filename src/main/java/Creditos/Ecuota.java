/*
 * Mutable holder for one instalment record: three Integer keys and three BigDecimal amounts, each
 * reached through a plain getter and setter pair that stores or returns the reference with no
 * checks or rounding.
 */
package Creditos;

import java.math.BigDecimal;

public class Ecuota {
    /**
     * Every field is a boxed or BigDecimal type, so each starts null and its getter returns null
     * until the setter runs; callers that unbox or add amounts must set them first.
     */
    private Integer cuotaId;
    private Integer creditoId;
    private Integer sucursalId;
    private BigDecimal impSaldo;
    private BigDecimal impInteres;
    private BigDecimal impMora;

    public Integer getCuotaId() {
        return cuotaId;
    }

    public void setCuotaId(Integer cuotaId) {
        this.cuotaId = cuotaId;
    }

    public Integer getCreditoId() {
        return creditoId;
    }

    public void setCreditoId(Integer creditoId) {
        this.creditoId = creditoId;
    }

    public Integer getSucursalId() {
        return sucursalId;
    }

    public void setSucursalId(Integer sucursalId) {
        this.sucursalId = sucursalId;
    }

    public BigDecimal getImpSaldo() {
        return impSaldo;
    }

    public void setImpSaldo(BigDecimal impSaldo) {
        this.impSaldo = impSaldo;
    }

    public BigDecimal getImpInteres() {
        return impInteres;
    }

    public void setImpInteres(BigDecimal impInteres) {
        this.impInteres = impInteres;
    }

    public BigDecimal getImpMora() {
        return impMora;
    }

    public void setImpMora(BigDecimal impMora) {
        this.impMora = impMora;
    }
}
