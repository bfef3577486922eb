/*
 * Saves salons through restaurant.fn_salon and lists the restaurant.v_salon view, either as a raw
 * ResultSet or as a ListTableModel. The constructor connects the single DataSet. Every method
 * closes it in finally, so each call ends the connection whatever the outcome.
 */
package Restaurant;

import TableModel.Gutil;
import TableModel.ListTableModel;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import sistema.IdSistema;

import syronor.data.caja.DataCaja;

public class DataSalon {

    private final DataSet con;
    Gutil format = new Gutil();

    public DataSalon(DatabaseEntity params) {
        this.con = new DataSet(params);
        this.con.Conectarse();
    }

    public DataSalon() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Commits only when the first element from fn_salon is "0", and the caller then gets {"Ok"}.
     * Any other code rolls back and returns the function's array as is. For example, a null result
     * turns into {"I-00"}, fails the check and comes back as {"I-00"}.
     */
    public Object[] GrabarSalon(ESalon IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            System.err.println("__________________________________________________________________________________");
            obj = con.EjecutaProcedurePostgre("restaurant.fn_salon",IdC.Salon());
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
            // On SQLException the returned array holds just the exception message.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Reads the same view with the same filter as v_salon, but returns the ResultSet from
     * ListarData instead of a table model. Gives null on SQLException.
     */
    public ResultSet v_salon_r(IdSistema Id) {
        try {
            return con.ListarData("restaurant.v_salon", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    public  ListTableModel v_salon(IdSistema Id) {
        try {
            return con.EjecutaModelView("restaurant.v_salon", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }


}
