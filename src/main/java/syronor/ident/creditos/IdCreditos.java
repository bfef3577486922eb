/*
 * Collects values through setters and hands them out as fresh Object[] arrays, each with its own
 * fixed order, so a caller fills only the fields a given array reads and then calls that array
 * method. Most fields are boxed types, so any field left unset lands in the array as null;
 * genera_mora and op_cred are primitives and start as false and 0. The arrays share fields, so one
 * instance set once can feed several of them. For example, grabar and grabarcuota both read op,
 * id_credito, id_sucursal_credito, fec_registro and dias_gracia.
 */
package syronor.ident.creditos;

import java.math.BigDecimal;
import javax.swing.table.TableModel;

public class IdCreditos {
    /**
     * Leads every one of the seven packing methods, so if it is not set, the first slot of each
     * array is null.
     */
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
    /**
     * Kept only through its getter and setter, and no array method reads it; as an int it reads 0
     * until set.
     */
    private int op_cred;
    /**
     * Held by reference: getCreditos returns the same TableModel that was passed in, so changes
     * made through either side are seen by both. No array includes it.
     */
    private TableModel creditos;
    /**
     * Read by CuotaNotaCredito at index 3 and by grabarcuotaCompra at index 1, and also exposed
     * through getId_cuotas.
     */
    private Integer id_cuotas;
    private Integer nro_cuota;
    private String fec_vencimiento;
    private Integer intervalo_dias;
    private Long id_MovAlmacen;
    private Integer anio;
    private Integer id_mes;
    private Integer id_compra;
    private Long id_creditoscompra;
    private Integer ID_NOTACREDITO;
    private Integer ID_SUCURSALNC;
    private BigDecimal importe;
    private String fecha;
    private String glosa;
    private String nro_unico_pago;
    private Integer dias_protesto;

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

    /**
     * Packs 12 values; id_persona and id_usuario are Strings here. With only op set to 1, the
     * result is {1, null, null, null, null, null, null, null, null, false, null, null}, with
     * genera_mora boxed to false.
     */
    public Object[] grabar() {
        return new Object[]{op, id_credito, id_sucursal_credito, id_sucursal, id_persona, id_facturacion, fec_registro, imp_total, dias_gracia, genera_mora, id_estado, id_usuario};
    }

    /**
     * Packs 14 values, with the amounts ordered imp_capital, imp_interes, imp_mora, imp_adicional,
     * imp_cuota. grabarcuotaCompra puts the same fields in a different order, so one array cannot
     * stand in for the other.
     */
    public Object[] grabarcuota() {
        return new Object[]{op, id_credito, id_sucursal_credito, nro_letra, fec_registro, fec_vencimiento, dias_gracia, imp_capital, imp_interes, imp_mora, imp_adicional, imp_cuota, id_estado, id_usuario};
    }

    public Integer getId_credito() {
        return id_credito;
    }

    public Integer getId_sucursal_credito() {
        return id_sucursal_credito;
    }

    public int getOp_cred() {
        return op_cred;
    }

    public void setOp_cred(int op_cred) {
        this.op_cred = op_cred;
    }

    public TableModel getCreditos() {
        return creditos;
    }

    public void setCreditos(TableModel creditos) {
        this.creditos = creditos;
    }

    public Integer getId_cuotas() {
        return id_cuotas;
    }

    public void setId_cuotas(Integer id_cuotas) {
        this.id_cuotas = id_cuotas;
    }

    public void setNro_cuota(Integer nro_cuota) {
        this.nro_cuota = nro_cuota;
    }

    public void setFec_vencimiento(String fec_vencimiento) {
        this.fec_vencimiento = fec_vencimiento;
    }

    public void setIntervalo_dias(Integer intervalo_dias) {
        this.intervalo_dias = intervalo_dias;
    }

    public void setId_MovAlmacen(Long id_MovAlmacen) {
        this.id_MovAlmacen = id_MovAlmacen;
    }

    public void setAnio(Integer anio) {
        this.anio = anio;
    }

    public void setId_mes(Integer id_mes) {
        this.id_mes = id_mes;
    }

    public void setId_compra(Integer id_compra) {
        this.id_compra = id_compra;
    }

    public void setId_creditoscompra(Long id_creditoscompra) {
        this.id_creditoscompra = id_creditoscompra;
    }

    public void setID_NOTACREDITO(Integer ID_NOTACREDITO) {
        this.ID_NOTACREDITO = ID_NOTACREDITO;
    }

    public void setID_SUCURSALNC(Integer ID_SUCURSALNC) {
        this.ID_SUCURSALNC = ID_SUCURSALNC;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public void setNro_unico_pago(String nro_unico_pago) {
        this.nro_unico_pago = nro_unico_pago;
    }

    public Integer getDias_protesto() {
        return dias_protesto;
    }

    public void setDias_protesto(Integer dias_protesto) {
        this.dias_protesto = dias_protesto;
    }

    /**
     * Packs 7 values with id_credito after the two sucursal ids, unlike grabar. grabarNScredito
     * has the same shape but puts id_MovAlmacen in place of id_facturacion at index 1.
     */
    public Object[] grabarventacredito() {
        return new Object[]{op, id_facturacion, id_sucursal, id_sucursal_credito, id_credito, id_estado, id_usuario};
    }

    public Object[] grabarNScredito() {
        return new Object[]{op, id_MovAlmacen, id_sucursal, id_sucursal_credito, id_credito, id_estado, id_usuario};
    }

    /**
     * Packs 12 values. id_estado sits at index 2, earlier than in the other arrays here, and
     * imp_capital is the only amount. id_creditoscompra boxes as Long, not Integer.
     */
    public Object[] GrabarCompraCredito() {
        return new Object[]{op, id_credito, id_estado, id_sucursal_credito, anio, id_mes, id_compra, id_sucursal, id_usuario,
            fec_registro, id_creditoscompra, imp_capital};
    }

    /**
     * Packs 11 values from its own importe and fecha fields, so setting the imp_* fields or
     * fec_registro does not fill this array.
     */
    public Object[] CuotaNotaCredito() {
        return new Object[]{op, ID_NOTACREDITO, ID_SUCURSALNC, id_cuotas, id_credito, id_sucursal_credito, importe, fecha,
            id_usuario, id_estado, glosa};
    }

    /**
     * Packs 20 values, the widest array here. The amounts come as imp_cuota, imp_adicional,
     * imp_mora, then intervalo_dias, dias_gracia and imp_total. genera_mora sits between
     * fec_registro and id_estado and is false if never set.
     */
    public Object[] grabarcuotaCompra() {
        return new Object[]{op, id_cuotas, id_credito, id_sucursal_credito, nro_letra, nro_cuota, fec_vencimiento, imp_capital,
            imp_interes, imp_cuota, imp_adicional, imp_mora, intervalo_dias, dias_gracia, imp_total, fec_registro, genera_mora,
            id_estado, nro_unico_pago, dias_protesto};
    }
}
