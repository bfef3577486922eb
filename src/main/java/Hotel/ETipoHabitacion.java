/*
 * Collects a room type's fields through setters and gives them back as one positional array.
 */
package Hotel;

import java.math.BigDecimal;

public class ETipoHabitacion {

    private int op;
    private int id_tipohabitacion;
    private String descripcion;
    private BigDecimal precio;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_tipohabitacion(int id_tipohabitacion) {
        this.id_tipohabitacion = id_tipohabitacion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    /**
     * The order is op, id, descripcion, precio, and a positional reader breaks if it changes; an
     * unset precio goes as null and the ints go as 0.
     */
    public Object[] Grabar() {
        return new Object[]{op, id_tipohabitacion, descripcion, precio};
    }
}
