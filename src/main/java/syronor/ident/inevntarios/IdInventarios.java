/*
 * Holds one set of values and packs them into two positional arrays. The arrays differ only in
 * that UpdateSaldos inserts id_unidadventa right after id_unimed.
 */
package syronor.ident.inevntarios;

import java.math.BigDecimal;

public class IdInventarios {

    private int op;
    private int id_almacen;
    private BigDecimal cantidad;
    private BigDecimal cantidad_old;
    private String id_producto;
    private Integer id_unimed;
    private Integer id_unidadventa;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_almacen(int id_almacen) {
        this.id_almacen = id_almacen;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public void setCantidad_old(BigDecimal cantidad_old) {
        this.cantidad_old = cantidad_old;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public void setId_unimed(Integer id_unimed) {
        this.id_unimed = id_unimed;
    }

    public void setId_unidadventa(Integer id_unidadventa) {
        this.id_unidadventa = id_unidadventa;
    }

    public Object[] Existencias() {
        return new Object[]{op, id_almacen, id_producto, id_unimed, cantidad, cantidad_old};
    }

    /**
     * With nothing set, this returns {0, 0, null, null, null, null, null}: op and id_almacen are
     * ints that box to 0, and the rest are references still null.
     */
    public Object[] UpdateSaldos() {
        return new Object[]{op, id_almacen, id_producto, id_unimed, id_unidadventa, cantidad, cantidad_old};
    }
}
