/*
 * Holds one salon's fields, set one by one, and returns them as a single positional array led by
 * the op code.
 */
package Restaurant;

public class ESalon {

    private int op;
    private int id_salon;
    private String descripcion;
    private int id_sucursal;
    private int id_estado;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_salon(int id_salon) {
        this.id_salon = id_salon;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    /**
     * Five values; unset ints go as 0 and an unset descripcion as null.
     */
    public Object[] Salon() {
        return new Object[]{op, id_salon, descripcion, id_sucursal, id_estado};
    }
}
