/*
 * Collects one menu entry's eleven fields through setters and returns them in the single
 * positional array built by InsertUpdate, with op first.
 */
package Security;

public class EMenu {

    private int op;
    private int id_menu;
    private int item;
    private String menu;
    private String descripcion;
    private String menu_item;
    private int item_orden;
    /**
     * fk_codmenu, like the other String fields, stays null until it is set.
     */
    private String fk_codmenu;
    private String evento;
    /**
     * An unset maximised goes into the array as false and unset ints go as 0, so only the String
     * slots can hold null.
     */
    private boolean maximised;
    private String icono;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_menu(int id_menu) {
        this.id_menu = id_menu;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setMenu_item(String menu_item) {
        this.menu_item = menu_item;
    }

    public void setItem_orden(int item_orden) {
        this.item_orden = item_orden;
    }

    public void setFk_codmenu(String fk_codmenu) {
        this.fk_codmenu = fk_codmenu;
    }

    public void setEvento(String evento) {
        this.evento = evento;
    }

    public void setMaximised(boolean maximised) {
        this.maximised = maximised;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }

    /**
     * Eleven values whose order must match the positional reader; maximised, the only boolean,
     * sits tenth, just before icono.
     */
    public Object[] InsertUpdate() {
        return new Object[]{op, id_menu, item, menu, descripcion, menu_item, item_orden, fk_codmenu, evento, maximised, icono};
    }
}
