/*
 * Holds one weighing record set through setters and releases it only as the positional array from
 * Grabar, since no getters exist.
 */
package syronor.ident.ventas;

import java.math.BigDecimal;
import java.sql.Date;

public class EPesaje {

    private int op;
    private int id_pesaje;
    private int id_sucursal;
    private Date fecha;
    private String id_cliente;
    private String id_producto;
    private BigDecimal peso_bruto;
    private BigDecimal tara;
    private BigDecimal peso_neto;
    private String id_usuario;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_pesaje(int id_pesaje) {
        this.id_pesaje = id_pesaje;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public void setPeso_bruto(BigDecimal peso_bruto) {
        this.peso_bruto = peso_bruto;
    }

    public void setTara(BigDecimal tara) {
        this.tara = tara;
    }

    public void setPeso_neto(BigDecimal peso_neto) {
        this.peso_neto = peso_neto;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    /**
     * Builds a new ten-element array with op at index 0 through id_usuario at 9. Callers read it
     * by position, so reordering fields shifts every later index. Unset ints pack as 0 and
     * references as null. peso_neto is passed as set, not derived from peso_bruto and tara.
     */
    public Object[] Grabar() {
        return new Object[]{op, id_pesaje, id_sucursal, fecha, id_cliente, id_producto, peso_bruto, tara,
            peso_neto, id_usuario};
    }
}
