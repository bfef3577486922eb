/*
 * Saves menu entries by calling SEGURIDAD.FN_INSERTMENU with the values from EMenu.InsertUpdate().
 * It commits when the function reports code "0" and rolls back otherwise. The DataSet is connected
 * in the constructor and closed in GrabarMenu's finally block.
 */
package Security;

import TableModel.Gutil;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMenu {

    public String Msg = null;
    DataSet con;
    Gutil format = new Gutil();

    public DMenu(DatabaseEntity params) {
        this.con = new DataSet(params);
        this.con.Conectarse();
    }

    public DMenu() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    
    private String Id_Mov;
    private String Id_Sucmov;
    
    

    /**
     * Returns {"Ok"} on success and the function's array on a non-"0" code. Returns {"I-00"} when
     * the function returned null, and the exception message when a SQLException occurs.
     */
    public Object[] GrabarMenu(EMenu M) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            System.err.println("__________________________________________________________________________________");
            obj = con.EjecutaProcedurePostgre("SEGURIDAD.FN_INSERTMENU",M.InsertUpdate());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DMenu.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }
}
