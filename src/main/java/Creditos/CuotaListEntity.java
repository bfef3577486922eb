/*
 * Getter and setter pairs for six values, all wrapper or BigDecimal types, so each getter returns
 * null until its setter runs. Nothing here computes or checks amounts: impMoraAmortizada,
 * impMoraPendiente and impPagoCuota are returned as set.
 */
package Creditos;

import java.math.BigDecimal;

public class CuotaListEntity {
    /**
     * Unboxing a null from getIdCuota, getIdCredito or getIdSucursal into an int throws
     * NullPointerException.
     */
    private Integer idCuota;
    private Integer idCredito;
    private Integer idSucursal;
    private BigDecimal impMoraAmortizada;
    private BigDecimal impMoraPendiente;
    private BigDecimal impPagoCuota;

    public Integer getIdCuota() {
        return idCuota;
    }

    public void setIdCuota(Integer idCuota) {
        this.idCuota = idCuota;
    }

    public Integer getIdCredito() {
        return idCredito;
    }

    public void setIdCredito(Integer idCredito) {
        this.idCredito = idCredito;
    }

    public Integer getIdSucursal() {
        return idSucursal;
    }

    public void setIdSucursal(Integer idSucursal) {
        this.idSucursal = idSucursal;
    }

    public BigDecimal getImpMoraAmortizada() {
        return impMoraAmortizada;
    }

    public void setImpMoraAmortizada(BigDecimal impMoraAmortizada) {
        this.impMoraAmortizada = impMoraAmortizada;
    }

    public BigDecimal getImpMoraPendiente() {
        return impMoraPendiente;
    }

    public void setImpMoraPendiente(BigDecimal impMoraPendiente) {
        this.impMoraPendiente = impMoraPendiente;
    }

    public BigDecimal getImpPagoCuota() {
        return impPagoCuota;
    }

    public void setImpPagoCuota(BigDecimal impPagoCuota) {
        this.impPagoCuota = impPagoCuota;
    }
}
