/*
 * Reads a user's menu items from the seguridad schema as raw ResultSets built from SQL text.
 * GetMenuByUsuario reads seguridad.lista_menus by numeric user id. GetMenuByRoles reads
 * seguridad.v_menus by a string user id, after escapeLiteral escapes its quotes. Both close the
 * DataSet in finally after the query runs.
 */
package Security;

import database.DataSet;
import database.DatabaseEntity;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import syronor.data.almacen.DataAlmacen;
import syronor.data.creditos.DataCreditos;

public class DataMenuManager {

    DataSet con;

    public DataMenuManager(DatabaseEntity params) {
        this.con = new DataSet(params);
        this.con.Conectarse();
    }

    public ResultSet GetMenuByUsuario(int usuario) {
        ResultSet rs = null;
        try {
            // The int is concatenated, so the literal holds only digits; for example, 7 gives
            // id_usuario='7'. Rows are ordered by item, then fk_codmenu, then item_orden.
            String s = "select * from seguridad.lista_menus where id_usuario='" + usuario + "' order by item asc,fk_codmenu,item_orden asc";
            // user 0 gets every menu item, without role
            if (usuario == 0) {
                // Every row gets rol fixed to false and id_usuario fixed to 0. Unlike the filtered
                // query, this one has no ORDER BY.
                s = "SELECT item.item,\n"
                        + "    item.menu,\n"
                        + "    item.descripcion,\n"
                        + "    item.menu_item,\n"
                        + "    item.item_orden,\n"
                        + "    item.fk_codmenu,\n"
                        + "    item.evento,\n"
                        + "    item.maximised,\n"
                        + "    item.icono,\n"
                        + "    cast(0 as boolean) AS rol,\n"
                        + "    0 as id_usuario\n"
                        + "   FROM seguridad.item";
            }
            rs = con.ExecuteQuery(s, "");
        } catch (SQLException ex) {
            Logger.getLogger(DataCreditos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
        return rs;
    }

    public ResultSet GetMenuByRoles(String usuario, int op) {
        ResultSet rs = null;
        try {
            // op selects the query: 1 returns a single count row and 2 returns the matching rows
            // ordered by id_menu. Any other value runs nothing and returns null.
            if (op == 1) {
                String s = "select count(*) from seguridad.v_menus where id_usuario='" + escapeLiteral(usuario) + "' ";
                rs = con.ExecuteQuery(s, "");
            }
            if (op == 2) {
                String s = "select * from seguridad.v_menus where id_usuario='" + escapeLiteral(usuario) + "' order by id_menu";
                rs = con.ExecuteQuery(s, "");
            }
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
        return rs;
    }

    // doubles single quotes so the value stays inside the SQL string literal
    private static String escapeLiteral(String value) {
        // For example, a'b becomes a''b. A null value stays null, and string concatenation then
        // writes it into the query as id_usuario='null'.
        return value == null ? null : value.replace("'", "''");
    }
}
