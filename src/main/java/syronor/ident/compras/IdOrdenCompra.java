/*
 * Holds one order document and its lines in mutable fields and emits them through three array
 * builders. OrdenCompra gives a twelve-value header, DetOrdenCompra a twenty-four-value line, and
 * LogEstado a three-value state entry. Header and line share id_cotizaorden, id_estado, id_usuario
 * and the amounts. One instance can therefore build the header and then each line, once the line
 * fields are reset with setters before each DetOrdenCompra call.
 */
package syronor.ident.compras;

import java.math.BigDecimal;
import javax.swing.table.TableModel;

public class IdOrdenCompra {

    /**
     * Read by no builder; it only travels through getModelo and setModelo.
     */
    private TableModel modelo;
    private String id_usuario;
    private String fecha;
    /**
     * A primitive int, so every builder sends 0 when it is unset, while op and item are boxed and
     * can go out as null.
     */
    private int id_estado;
    private Long id_cotizaorden;
    private BigDecimal cantidad;
    private BigDecimal costo_unitario;
    private BigDecimal porcent_dcsto;
    private BigDecimal imp_igv;
    private BigDecimal valor_venta;
    private BigDecimal imp_total;
    private BigDecimal imp_dscto;
    private BigDecimal imp_bruto;
    private BigDecimal porcent_igv;
    private BigDecimal peso;
    /**
     * Sent only by DetOrdenCompra, as a boolean that defaults to false.
     */
    private boolean modo_texto;
    private String observaciones;
    private BigDecimal total_dolares;
    private Integer op;
    private Integer item;
    private String id_producto;
    private Integer id_unimed;
    private Integer id_unidadpedido;
    private Integer id_listaprecios;
    private String descripcion_linea;
    private int id_proveedor;

    public TableModel getModelo() {
        return modelo;
    }

    public void setModelo(TableModel modelo) {
        this.modelo = modelo;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public int getId_estado() {
        return id_estado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public void setId_cotizaorden(Long id_cotizaorden) {
        this.id_cotizaorden = id_cotizaorden;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public void setCosto_unitario(BigDecimal costo_unitario) {
        this.costo_unitario = costo_unitario;
    }

    public void setPorcent_dcsto(BigDecimal porcent_dcsto) {
        this.porcent_dcsto = porcent_dcsto;
    }

    public void setImp_igv(BigDecimal imp_igv) {
        this.imp_igv = imp_igv;
    }

    public void setValor_venta(BigDecimal valor_venta) {
        this.valor_venta = valor_venta;
    }

    public void setImp_total(BigDecimal imp_total) {
        this.imp_total = imp_total;
    }

    public void setImp_dscto(BigDecimal imp_dscto) {
        this.imp_dscto = imp_dscto;
    }

    public void setImp_bruto(BigDecimal imp_bruto) {
        this.imp_bruto = imp_bruto;
    }

    public void setPorcent_igv(BigDecimal porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    public void setPeso(BigDecimal peso) {
        this.peso = peso;
    }

    public void setModo_texto(boolean modo_texto) {
        this.modo_texto = modo_texto;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setTotal_dolares(BigDecimal total_dolares) {
        this.total_dolares = total_dolares;
    }

    public void setOp(Integer op) {
        this.op = op;
    }

    public void setItem(Integer item) {
        this.item = item;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public void setId_unimed(Integer id_unimed) {
        this.id_unimed = id_unimed;
    }

    public void setId_unidadpedido(Integer id_unidadpedido) {
        this.id_unidadpedido = id_unidadpedido;
    }

    public void setId_listaprecios(Integer id_listaprecios) {
        this.id_listaprecios = id_listaprecios;
    }

    public void setDescripcion_linea(String descripcion_linea) {
        this.descripcion_linea = descripcion_linea;
    }

    public void setId_proveedor(int id_proveedor) {
        this.id_proveedor = id_proveedor;
    }

    /**
     * Twelve values. Unlike DetOrdenCompra it sends id_proveedor, an int that goes out as 0 if
     * unset, and no item or product fields.
     */
    public Object[] OrdenCompra() {
        return new Object[]{op, id_cotizaorden, fecha, id_proveedor, imp_bruto, imp_dscto, imp_igv,
            imp_total, total_dolares, observaciones, id_estado, id_usuario};
    }

    /**
     * Twenty-four values per line. After modo_texto it repeats the header's observaciones and
     * total_dolares, and it never sends id_proveedor.
     */
    public Object[] DetOrdenCompra() {
        return new Object[]{op, id_cotizaorden, item, id_producto, id_unimed, id_unidadpedido,
            id_listaprecios, descripcion_linea, cantidad, costo_unitario, porcent_dcsto,
            imp_igv, valor_venta, imp_total, imp_dscto, imp_bruto, porcent_igv, id_estado,
            peso, id_usuario, fecha, modo_texto, observaciones, total_dolares};
    }

    /**
     * Three values: id_cotizaorden, id_estado, id_usuario. This layout differs from
     * IdCommon.LogEstado despite the shared name.
     */
    public Object[] LogEstado() {
        return new Object[]{id_cotizaorden, id_estado, id_usuario};
    }
}
