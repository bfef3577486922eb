/*
 * Setters fill four fields, and saveAttribute returns them in the order op, id, name, active;
 * unset ones come out as 0, 0, null and false.
 */
package Almacen;

public class EAttribute {

    private int op;
    private long id;
    private String name;
    private boolean active;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Object[] saveAttribute() {
        return new Object[]{op, id, name, active};
    }
}
