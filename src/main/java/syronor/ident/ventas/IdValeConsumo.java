/*
 * Collects the values of one detail line through setters and hands them out only through
 * toDetalleValeConsumofac, as a 17-value Object array in a fixed order; the class has no getters.
 */
package syronor.ident.ventas;

import java.math.BigDecimal;

public class IdValeConsumo {

    private BigDecimal cantidad;
    private BigDecimal precio;
    private BigDecimal imp_dscto;
    private BigDecimal imp_total;
    /**
     * idEstado, op, id_vale and item are primitives that enter the array as 0 when unset, while
     * the boxed and BigDecimal fields enter as null.
     */
    private int idEstado;
    private int op;
    private int id_vale;
    private Integer id_almacen;
    private Integer lista;
    private String id_producto;
    private Integer id_unimed;
    private Integer id_listaprecios;
    private int item;
    private Integer id_sucursal;
    /**
     * Together with id_isla and id_lado, this fills the last three positions of the array.
     */
    private String id_mangera;
    private Integer id_isla;
    private Integer id_lado;

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public void setImp_dscto(BigDecimal imp_dscto) {
        this.imp_dscto = imp_dscto;
    }

    public void setImp_total(BigDecimal imp_total) {
        this.imp_total = imp_total;
    }

    public void setIdEstado(int idEstado) {
        this.idEstado = idEstado;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_vale(int id_vale) {
        this.id_vale = id_vale;
    }

    public void setId_almacen(Integer id_almacen) {
        this.id_almacen = id_almacen;
    }

    public void setLista(Integer lista) {
        this.lista = lista;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public void setId_unimed(Integer id_unimed) {
        this.id_unimed = id_unimed;
    }

    public void setId_listaprecios(Integer id_listaprecios) {
        this.id_listaprecios = id_listaprecios;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public void setId_mangera(String id_mangera) {
        this.id_mangera = id_mangera;
    }

    public void setId_isla(Integer id_isla) {
        this.id_isla = id_isla;
    }

    public void setId_lado(Integer id_lado) {
        this.id_lado = id_lado;
    }

    /**
     * The order differs from the declaration order: for example, lista sits between cantidad and
     * precio. Map positions by this list, not by the fields.
     */
    public Object[] toDetalleValeConsumofac() {
        return new Object[]{op, id_vale, id_almacen, cantidad, lista, precio, imp_dscto, imp_total,
            id_producto, id_unimed, id_listaprecios, item, idEstado, id_sucursal, id_mangera,
            id_isla, id_lado};
    }
}
