package syronor.ident.mantenimiento;

import java.math.BigDecimal;

public class IdProducto {

    private String id_producto;
    private int id_unimed;
    private int id_almacen;
    private BigDecimal stock;
    private BigDecimal costoUnitario;
    private boolean unidad_inventario;

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public int getId_unimed() {
        return id_unimed;
    }

    public void setId_unimed(int id_unimed) {
        this.id_unimed = id_unimed;
    }

    public int getId_almacen() {
        return id_almacen;
    }

    public void setId_almacen(int id_almacen) {
        this.id_almacen = id_almacen;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public BigDecimal getCostoUnitario() {
        return costoUnitario;
    }

    public void setCostoUnitario(BigDecimal costoUnitario) {
        this.costoUnitario = costoUnitario;
    }

    public boolean isUnidad_inventario() {
        return unidad_inventario;
    }

    public void setUnidad_inventario(boolean unidad_inventario) {
        this.unidad_inventario = unidad_inventario;
    }
}
