/*
 * Saves EAuxiliar records through the CONTABILIDAD.SP__AUXILIARES procedure and reads the
 * v__auxiliar, v__auxiliar__comprobante and v__campoconfig views, all over a single DataSet
 * session opened in the constructor. Grabar treats a first returned value of "0" as success,
 * commits, and answers {"Ok"}. Any other value, or a caught exception, rolls back and is passed
 * back in the array. The readers give Id.getCondicion() to the view as its only argument and
 * return a ListTableModel or a ResultSet, or null after logging an SQLException. Every method ends
 * by closing the session in finally.
 */
package Contabilidad;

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

import syronor.data.almacen.DataAlmacen;

public class DataAuxiliar {
    public String Msg = null;
    /**
     * Connected once by a constructor and then closed by whichever public method runs.
     */
    DataSet con;
    Gutil format = new Gutil();
    //<editor-fold defaultstate="collapsed" desc="Constructor">
    public DataAuxiliar(DatabaseEntity user) {
        con = new DataSet(user);
        con.Conectarse();
    }

    public DataAuxiliar() {
        con = new DataSet();
        // The no-argument form takes its connection settings from the static fields of Conexion.
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    //</editor-fold>

    public Object[] Grabar(EAuxiliar Id) {
        boolean res = false;
        String[] result = null;
        Object obj = null;
        try {
            // Unlike DSubDiarios.Grabar, Id.Grabar() takes no operation code, so the entity alone
            // decides the procedure arguments.
            obj = con.EjecutaProcedurePostgre("CONTABILIDAD.SP__AUXILIARES", Id.Grabar());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                // A null reply is mapped to {"I-00"}, so the check below always has a first
                // element on this path, and the call ends in a rollback.
                result = new String[]{"I-00"};
            }
            // Worked cases: {"0"} commits and returns {"Ok"}. {"2", "msg"} rolls back and is
            // returned as is. An empty array from ConvertToArray throws
            // ArrayIndexOutOfBoundsException, which the catch below handles.
            if (result[0].equalsIgnoreCase("0")) {
                res = true;
            } else {
                res = false;
                // The rollback runs before the close, so the procedure's changes are discarded.
                // The close is repeated in finally.
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                // Commit comes only after the "0" check. On success the procedure's reply is
                // replaced by {"Ok"}, so the caller never sees it.
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            // SQL, number-format, null and index errors all roll back and return the exception
            // message as the sole element.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
        }catch (NumberFormatException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
        }catch (NullPointerException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
        }catch (ArrayIndexOutOfBoundsException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Runs on every path, so after Grabar the session is closed whatever the outcome.
            con.CerrarConexion();
        }
        return result;
    }

    public ListTableModel v__auxiliar(IdSistema Id) {
        try {
            // Table-model form of the v__auxiliar view, limited to the rows matching the condition
            // from IdSistema.
            return con.EjecutaModelView("contabilidad.v__auxiliar", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v__auxiliar__r(IdSistema Id) {
        try {
            // Uses the same view and argument as v__auxiliar, returned as a ResultSet.
            return con.ListarData("contabilidad.v__auxiliar", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    public ResultSet v__auxiliar__comprobante__r(IdSistema Id) {
        try {
            // Reads the v__auxiliar__comprobante view with the same single-condition argument, and
            // returns null after logging if the query raises SQLException.
            return con.ListarData("contabilidad.v__auxiliar__comprobante", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v__campoconfig(IdSistema Id) {
        try {
            // Table-model read of v__campoconfig. Like the other readers, it closes the session in
            // finally.
            return con.EjecutaModelView("contabilidad.v__campoconfig", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
}
