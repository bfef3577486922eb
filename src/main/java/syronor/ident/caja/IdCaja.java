/*
 * Holds the state of one cash-register operation in mutable fields and exposes it through many
 * array builders. Each builder picks a different subset of the fields in a fixed order. Callers
 * fill the fields with setters and then call the builder for the record they need. Nothing checks
 * that the needed fields were set, so unset Integer, String, BigDecimal and Date fields go out as
 * null, while int and boolean fields go out as 0 or false. No builder changes any field, so one
 * instance can feed several builders in a row.
 */
package syronor.ident.caja;

import Creditos.CuotaListEntity;
import Creditos.Ecuota;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;
import javax.swing.table.TableModel;

public class IdCaja {
    /**
     * Operation selector placed first in most builders. As an int it defaults to 0 when never set.
     */
    private int op;
    /**
     * Sent only by toMovimientos, where it sits after impPagoCuota near the end of the array.
     */
    private int op_cred;
    private Integer id_movcaja;
    private Integer id_sucursal_mov;
    private Integer id_sucursal;
    private Integer id_caja;
    private Integer id_caja_destino;
    private Integer id_facturacion;
    private Integer id_credito;
    private Integer id_sucursal_credito;
    private Integer id_cuota;
    private Integer id_detmovpago;
    private String id_persona;
    private String id_concepto;
    private Integer id_moneda;
    private Integer id_tipocambio;
    private String id_formapago;
    /**
     * Declared int, unlike the neighbouring Integer ids. toMovimientos, toDetmov, toDetmovCuota,
     * GrabarCheque and toGrabarBanco therefore send 0 rather than null when no bank was set.
     */
    private int id_banco;
    private Integer id_tarjeta;
    private Integer id_cuentabanco;
    /**
     * A primitive int, so the builders that carry it (toMovimientos, GrabarCuotaMov, toDetmov,
     * toDetmovCuota, toGrabarCaja) never send null for it.
     */
    private int id_estado;
    /**
     * Kept as a String, but toAuditoria converts it to an Integer, so for audits it must hold
     * decimal digits.
     */
    private String id_usuario;
    /**
     * A String kept separate from the Date field fecha; toMovimientos and GrabarCheque send both.
     */
    private String fecha_venta;
    private Date fecha;
    private String numero;
    private String nro_Operacion;
    private String glosa;
    private String operaciones;
    private BigDecimal imp_moviento;
    private BigDecimal imp_recibido;
    private BigDecimal imp_vuelto;
    private BigDecimal imp_mora;
    private BigDecimal total_Mora;
    private BigDecimal impPagoCuota;
    private Integer periodo;
    private Integer id_mesinicial;
    private Integer id_mesfinal;
    private Integer nro_planilla;
    private String descripcion;
    /**
     * GrabarVaucher puts this array reference itself into its result. Later changes to the array's
     * contents therefore show through in any array already built.
     */
    private byte[] imagen;
    /**
     * No builder reads this field or the four below it; they only travel through their getters and
     * setters.
     */
    private Object[] id_cuotas;
    private List<Ecuota> listCuotas;
    private List<CuotaListEntity> cuotaEntity;
    private TableModel modelMov;
    /**
     * The only field with an initializer, so getCondicion is non-null until setCondicion(null) is
     * called.
     */
    private String condicion = "";
    private String codigo;
    private String cadena_sql;
    /**
     * The vale fields below feed only GrabarValeMov. op_contado and genMov are read by no builder
     * and only travel through their accessors.
     */
    private int op_Vale;
    private int id_vale;
    private int item_vale;
    private int id_sucursalvale;
    private int op_contado;
    private boolean genMov;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOp_cred() {
        return op_cred;
    }

    public void setOp_cred(int op_cred) {
        this.op_cred = op_cred;
    }

    public void setId_movcaja(Integer id_movcaja) {
        this.id_movcaja = id_movcaja;
    }

    public void setId_sucursal_mov(Integer id_sucursal_mov) {
        this.id_sucursal_mov = id_sucursal_mov;
    }

    public Integer getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public void setId_caja(Integer id_caja) {
        this.id_caja = id_caja;
    }

    public Integer getId_caja_destino() {
        return id_caja_destino;
    }

    public void setId_caja_destino(Integer id_caja_destino) {
        this.id_caja_destino = id_caja_destino;
    }

    public void setId_facturacion(Integer id_facturacion) {
        this.id_facturacion = id_facturacion;
    }

    public Integer getId_credito() {
        return id_credito;
    }

    public void setId_credito(Integer id_credito) {
        this.id_credito = id_credito;
    }

    public Integer getId_sucursal_credito() {
        return id_sucursal_credito;
    }

    public void setId_sucursal_credito(Integer id_sucursal_credito) {
        this.id_sucursal_credito = id_sucursal_credito;
    }

    public void setId_cuota(Integer id_cuota) {
        this.id_cuota = id_cuota;
    }

    public Integer getId_detmovpago() {
        return id_detmovpago;
    }

    public void setId_detmovpago(Integer id_detmovpago) {
        this.id_detmovpago = id_detmovpago;
    }

    public void setId_persona(String id_persona) {
        this.id_persona = id_persona;
    }

    public void setId_concepto(String id_concepto) {
        this.id_concepto = id_concepto;
    }

    public Integer getId_moneda() {
        return id_moneda;
    }

    public void setId_moneda(Integer id_moneda) {
        this.id_moneda = id_moneda;
    }

    public Integer getId_tipocambio() {
        return id_tipocambio;
    }

    public void setId_tipocambio(Integer id_tipocambio) {
        this.id_tipocambio = id_tipocambio;
    }

    public String getId_formapago() {
        return id_formapago;
    }

    public void setId_formapago(String id_formapago) {
        this.id_formapago = id_formapago;
    }

    public int getId_banco() {
        return id_banco;
    }

    public void setId_banco(int id_banco) {
        this.id_banco = id_banco;
    }

    public Integer getId_tarjeta() {
        return id_tarjeta;
    }

    public void setId_tarjeta(Integer id_tarjeta) {
        this.id_tarjeta = id_tarjeta;
    }

    public void setId_cuentabanco(Integer id_cuentabanco) {
        this.id_cuentabanco = id_cuentabanco;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public String getFecha_venta() {
        return fecha_venta;
    }

    public void setFecha_venta(String fecha_venta) {
        this.fecha_venta = fecha_venta;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getNro_Operacion() {
        return nro_Operacion;
    }

    public void setNro_Operacion(String nro_Operacion) {
        this.nro_Operacion = nro_Operacion;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public void setOperaciones(String operaciones) {
        this.operaciones = operaciones;
    }

    public BigDecimal getImp_moviento() {
        return imp_moviento;
    }

    public void setImp_moviento(BigDecimal imp_moviento) {
        this.imp_moviento = imp_moviento;
    }

    public void setImp_recibido(BigDecimal imp_recibido) {
        this.imp_recibido = imp_recibido;
    }

    public void setImp_vuelto(BigDecimal imp_vuelto) {
        this.imp_vuelto = imp_vuelto;
    }

    public void setImp_mora(BigDecimal imp_mora) {
        this.imp_mora = imp_mora;
    }

    public void setTotal_Mora(BigDecimal total_Mora) {
        this.total_Mora = total_Mora;
    }

    public void setImpPagoCuota(BigDecimal impPagoCuota) {
        this.impPagoCuota = impPagoCuota;
    }

    public Integer getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Integer periodo) {
        this.periodo = periodo;
    }

    public Integer getId_mesinicial() {
        return id_mesinicial;
    }

    public void setId_mesinicial(Integer id_mesinicial) {
        this.id_mesinicial = id_mesinicial;
    }

    public Integer getId_mesfinal() {
        return id_mesfinal;
    }

    public void setId_mesfinal(Integer id_mesfinal) {
        this.id_mesfinal = id_mesfinal;
    }

    public void setNro_planilla(Integer nro_planilla) {
        this.nro_planilla = nro_planilla;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setImagen(byte[] imagen) {
        this.imagen = imagen;
    }

    public Object[] getId_cuotas() {
        return id_cuotas;
    }

    public void setId_cuotas(Object[] id_cuotas) {
        this.id_cuotas = id_cuotas;
    }

    public List<Ecuota> getListCuotas() {
        return listCuotas;
    }

    public void setListCuotas(List<Ecuota> listCuotas) {
        this.listCuotas = listCuotas;
    }

    public List<CuotaListEntity> getCuotaEntity() {
        return cuotaEntity;
    }

    public void setCuotaEntity(List<CuotaListEntity> cuotaEntity) {
        this.cuotaEntity = cuotaEntity;
    }

    public TableModel getModelMov() {
        return modelMov;
    }

    public void setModelMov(TableModel modelMov) {
        this.modelMov = modelMov;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setCadena_sql(String cadena_sql) {
        this.cadena_sql = cadena_sql;
    }

    /**
     * The widest builder, with thirty-six values in this exact order. It ends with op_cred,
     * periodo, id_caja_destino, the Date fecha, nro_planilla and id_detmovpago.
     * toMovimientosHabilitacion returns this same layout.
     */
    public Object[] toMovimientos() {
        return new Object[]{op, id_movcaja, id_sucursal_mov, id_sucursal, id_caja, id_facturacion, id_credito, id_sucursal_credito,
            id_cuota, id_persona, id_concepto, id_moneda, id_tipocambio, id_formapago, id_banco, id_tarjeta, id_cuentabanco,
            id_estado, id_usuario, fecha_venta, numero, nro_Operacion, glosa, operaciones, imp_moviento, imp_recibido, imp_vuelto,
            imp_mora, total_Mora, impPagoCuota, op_cred, periodo, id_caja_destino, fecha, nro_planilla, id_detmovpago};
    }

    /**
     * Ten values with nro_planilla last. It omits id_movcaja, id_sucursal_mov and every person,
     * credit and payment-form id.
     */
    public Object[] toMovimientosApertura() {
        return new Object[]{op, id_sucursal, id_caja, id_moneda, id_tipocambio, id_usuario, fecha_venta, imp_moviento, glosa, nro_planilla};
    }

    /**
     * Fourteen values ending in imp_moviento. RecioEgresosCaja reuses this layout, so changing it
     * changes both.
     */
    public Object[] Movotrosingresos() {
        return new Object[]{op, id_movcaja, id_sucursal_mov, id_sucursal, id_caja, id_persona, id_concepto, id_moneda, id_tipocambio,
            id_usuario, fecha_venta, numero, glosa, imp_moviento};
    }

    /**
     * Delegates to Movotrosingresos, so the two always produce identical arrays from the same
     * state.
     */
    public Object[] RecioEgresosCaja() {
        return Movotrosingresos();
    }

    /**
     * Eleven values. id_persona follows id_caja, and there is no id_movcaja or id_concepto.
     */
    public Object[] PagosProveedores() {
        return new Object[]{op, id_sucursal, id_caja, id_persona, id_moneda, id_tipocambio, id_usuario, fecha_venta, numero, glosa, imp_moviento};
    }

    /**
     * Twelve values that add id_credito and id_sucursal_credito right after id_persona.
     */
    public Object[] Movanticipos() {
        return new Object[]{op, id_sucursal, id_caja, id_persona, id_credito, id_sucursal_credito, id_moneda, id_tipocambio, id_usuario,
            fecha_venta, glosa, imp_moviento};
    }

    /**
     * Fifteen values. id_sucursal sits after id_credito rather than next to id_sucursal_mov.
     * imp_mora, total_Mora and impPagoCuota follow imp_moviento.
     */
    public Object[] GrabarCuotaMov() {
        return new Object[]{op, id_movcaja, id_sucursal_mov, id_cuota, id_credito, id_sucursal, fecha_venta, id_estado, imp_moviento,
            imp_mora, total_Mora, impPagoCuota, id_usuario, glosa, operaciones};
    }

    /**
     * Eighteen values led by op, id_detmovpago and the pair id_movcaja and id_sucursal_mov, ending
     * with glosa.
     */
    public Object[] toDetmov() {
        return new Object[]{op, id_detmovpago, id_movcaja, id_sucursal_mov, id_formapago, id_banco, id_tarjeta, id_cuentabanco, id_moneda,
            id_tipocambio, imp_moviento, imp_recibido, imp_vuelto, numero, nro_Operacion, fecha_venta, id_estado, glosa};
    }

    /**
     * Matches toDetmov in slots 0 to 17 and appends imp_mora as the nineteenth value. A reader of
     * either layout can share those first eighteen positions.
     */
    public Object[] toDetmovCuota() {
        return new Object[]{op, id_detmovpago, id_movcaja, id_sucursal_mov, id_formapago, id_banco, id_tarjeta, id_cuentabanco, id_moneda,
            id_tipocambio, imp_moviento, imp_recibido, imp_vuelto, numero, nro_Operacion, fecha_venta, id_estado, glosa, imp_mora};
    }

    /**
     * Fourteen values that include both fecha_venta (a String) and fecha (a java.sql.Date), in
     * that order.
     */
    public Object[] GrabarCheque() {
        return new Object[]{op, id_sucursal, id_caja, id_banco, id_cuentabanco, id_persona, id_moneda, numero, nro_Operacion, fecha_venta,
            fecha, imp_moviento, glosa, id_usuario};
    }

    /**
     * Only four values, keyed by id_movcaja and id_sucursal_mov; op is not sent.
     */
    public Object[] AnularMovimiento() {
        return new Object[]{id_movcaja, id_sucursal_mov, id_usuario, glosa};
    }

    /**
     * Six values with the imagen bytes in the fifth slot. The array shares the byte[] rather than
     * copying it.
     */
    public Object[] GrabarVaucher() {
        return new Object[]{id_movcaja, id_sucursal_mov, id_credito, id_sucursal_credito, imagen, id_usuario};
    }

    /**
     * Four values. Unlike the two LiquidarTurno builders, it sends id_movcaja and no id_caja.
     */
    public Object[] Liquidacion() {
        return new Object[]{id_movcaja, id_sucursal, nro_planilla, id_usuario};
    }

    /**
     * Five values, with nro_planilla third and fecha_venta last.
     */
    public Object[] LiquidarTurno() {
        return new Object[]{id_sucursal, id_caja, nro_planilla, id_usuario, fecha_venta};
    }

    /**
     * Four values in which id_usuario comes before nro_planilla, the reverse of LiquidarTurno. The
     * two layouts cannot be swapped by position.
     */
    public Object[] LiquidarTurnoColaborador() {
        return new Object[]{id_sucursal, id_caja, id_usuario, nro_planilla};
    }

    /**
     * Just id_sucursal and id_caja, in that order.
     */
    public Object[] NroPalnillas() {
        return new Object[]{id_sucursal, id_caja};
    }

    /**
     * Five values in which id_caja precedes id_sucursal, the reverse of toMovimientos and
     * toMovimientosApertura.
     */
    public Object[] toGrabarCaja() {
        return new Object[]{op, id_caja, id_sucursal, descripcion, id_estado};
    }

    /**
     * Four values. id_banco is an int, so an unset bank goes out as 0.
     */
    public Object[] toGrabarBanco() {
        return new Object[]{op, id_banco, descripcion, id_estado};
    }

    /**
     * Converts id_usuario with Integer.valueOf, so "12" becomes 12 and a null user becomes null.
     * Non-numeric text such as "ab" throws NumberFormatException.
     */
    public Object[] toAuditoria() {
        return new Object[]{op, codigo, cadena_sql, id_usuario == null ? null : Integer.valueOf(id_usuario)};
    }

    public int getOp_Vale() {
        return op_Vale;
    }

    public void setOp_Vale(int op_Vale) {
        this.op_Vale = op_Vale;
    }

    public int getId_vale() {
        return id_vale;
    }

    public void setId_vale(int id_vale) {
        this.id_vale = id_vale;
    }

    public int getItem_vale() {
        return item_vale;
    }

    public void setItem_vale(int item_vale) {
        this.item_vale = item_vale;
    }

    public int getId_sucursalvale() {
        return id_sucursalvale;
    }

    public void setId_sucursalvale(int id_sucursalvale) {
        this.id_sucursalvale = id_sucursalvale;
    }

    public int getOp_contado() {
        return op_contado;
    }

    public void setOp_contado(int op_contado) {
        this.op_contado = op_contado;
    }

    public boolean isGenMov() {
        return genMov;
    }

    public void setGenMov(boolean genMov) {
        this.genMov = genMov;
    }

    /**
     * Ten values starting with op_Vale instead of op. Then come id_vale, id_sucursalvale and
     * item_vale before the movement ids. The vale ints go out as 0 when unset.
     */
    public Object[] GrabarValeMov() {
        return new Object[]{op_Vale, id_vale, id_sucursalvale, item_vale, id_movcaja, id_sucursal_mov, id_facturacion, id_sucursal,
            imp_moviento, id_usuario};
    }

    /**
     * Delegates to toMovimientos, so it returns the same thirty-six-value layout, and any change
     * there applies here too.
     */
    public Object[] toMovimientosHabilitacion() {
        return toMovimientos();
    }
}
