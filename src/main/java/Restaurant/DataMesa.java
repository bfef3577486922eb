/*
 * Saves restaurant tables through the restaurant.fn_mesas database function and reads the v_mesa
 * and v_mesacomanda views into table models. Each instance holds one DataSet. The constructor
 * connects it, using either the supplied parameters or the Conexion constants, and every public
 * method closes it in its finally block.
 */
package Restaurant;

import TableModel.Gutil;
import TableModel.ListTableModel;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import sistema.IdSistema;

import syronor.data.caja.DataCaja;

public class DataMesa {

    private final DataSet con;
    Gutil format = new Gutil();

    public DataMesa(DatabaseEntity params) {
        this.con = new DataSet(params);
        this.con.Conectarse();
    }

    public DataMesa() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Runs fn_mesas with the values from IdC.Mesa(). A first result element of "0" commits and
     * returns {"Ok"}; any other code rolls back and returns the function's own array. A null
     * function result becomes {"I-00"}, which fails the "0" test, so it is rolled back and
     * returned unchanged.
     */
    public Object[] GrabarMesa(EMesa IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            System.err.println("__________________________________________________________________________________");
            obj = con.EjecutaProcedurePostgre("restaurant.fn_mesas",IdC.Mesa());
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
            // On a SQL failure the caller gets back only the exception message.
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

    public ListTableModel v_mesa(IdSistema Id) {
        try {
            // The filter from Id.getCondicion() is the view's only argument. On SQLException the
            // error is logged and null is returned, so callers must check for null.
            return con.EjecutaModelView("restaurant.v_mesa",  new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public  ListTableModel v_mesacomanda(IdSistema Id) {
        try {
            return con.EjecutaModelView("restaurant.v_mesacomanda",  new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

}
