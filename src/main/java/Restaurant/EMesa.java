/*
 * Holds one table's fields, set one by one, and returns them as a single positional array led by
 * the op code.
 */
package Restaurant;

public class EMesa {

    private int op;
    private int id_mesa;
    private int id_salon;
    private String descripcion;
    private int capacidad;
    private int id_estado;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_mesa(int id_mesa) {
        this.id_mesa = id_mesa;
    }

    public void setId_salon(int id_salon) {
        this.id_salon = id_salon;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setCapacidad(int capacidad) {
        this.capacidad = capacidad;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    /**
     * Six values in a fixed order; unset ints go as 0 and an unset descripcion as null, so a
     * reader cannot tell 0 from missing.
     */
    public Object[] Mesa() {
        return new Object[]{op, id_mesa, id_salon, descripcion, capacidad, id_estado};
    }
}
