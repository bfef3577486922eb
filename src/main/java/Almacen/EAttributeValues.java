/*
 * Setters fill five fields, and saveAttributeValues returns them in the order op, id,
 * attribute_id, name, active, so attribute_id sits third; unset fields come out as 0, 0, 0, null
 * and false.
 */
package Almacen;

public class EAttributeValues {

    private int op;
    private long id;
    private long attribute_id;
    private String name;
    private boolean active;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAttribute_id(long attribute_id) {
        this.attribute_id = attribute_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Object[] saveAttributeValues() {
        return new Object[]{op, id, attribute_id, name, active};
    }
}
