/*
 * Saves room types and lists room types and rooms through stored procedures and views in the hotel
 * schema, using one DataSet connection that the constructor opens. The save method turns the
 * procedure's reply into a string array whose first element "0" means success, then commits or
 * rolls back. The read methods return a ListTableModel built from a view filtered by the IdSistema
 * condition. Every method closes the connection in its finally block.
 */
package Hotel;

import Common.DReportes;

import TableModel.Gutil;
import TableModel.ListTableModel;

import database.DataSet;
import database.DatabaseEntity;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import sistema.IdSistema;

import syronor.data.ventas.DataFacturacion;

public class DHotel {

    public String Msg = null;
    DataSet con;
    Gutil format = new Gutil();

    public DHotel(DatabaseEntity parameters) {
        con = new DataSet(parameters);
        con.Conectarse();
    }

    /**
     * Returns {"Ok"} after a commit when the reply starts with "0". Otherwise it rolls back and
     * returns the converted reply or the exception message, so callers check element 0 for "Ok".
     */
    public Object[] GrabarTipoHabitacion(ETipoHabitacion e) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("hotel.spi_tipohabitacion", e.Grabar());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                // A null reply becomes {"I-00"}, whose first element is not "0", so it takes the
                // rollback path.
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res == true) {
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DReportes.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    public ListTableModel v_tipohabitacion(IdSistema Id) {
        try {
            // Passes the IdSistema condition as the view's only parameter; on SQLException the
            // caller gets null instead of a model.
            return con.EjecutaModelView("hotel.v_tipohabitacion", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_habitacion(IdSistema Id) {
        try {
            return con.EjecutaModelView("hotel.v_habitacion", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
}
