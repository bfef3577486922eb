/*
 * Saves and reads cost-center data through the DataSet wrapper held in con. Grabar sends the
 * fields built by ECentro__Costos.Grabar() to the stored procedure CONTABILIDAD.SP__CENTROCOSTOS.
 * It calls commit when the procedure's first returned value is "0" and rollback otherwise. The two
 * readers pass the IdSistema condition to the contabilidad.v_centrocostos view, one returning a
 * ListTableModel and one a ResultSet. Conectarse is called only in the constructors, while every
 * data method calls CerrarConexion in its finally block.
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

public class DCentro__Costos {

    public String Msg = null;
    DataSet con;
    Gutil format = new Gutil();

    /**
     * Connects with the given DatabaseEntity settings; the no-argument constructor instead uses
     * the static Conexion user, password, URL and driver.
     */
    public DCentro__Costos(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }   
    public DCentro__Costos() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    } 
     
    /**
     * Returns {"Ok"} after commit, {"I-00"} when the procedure replies null, a one-element array
     * holding an exception message, or otherwise the array converted from the procedure's reply.
     */
    public Object[] Grabar(ECentro__Costos Id) {
        boolean res = false;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("CONTABILIDAD.SP__CENTROCOSTOS", Id.Grabar());
            if (obj != null) {
                result = format.ConvertToArray(obj);                
            } else {
                // "I-00" is not "0", so a null reply takes the rollback path below and {"I-00"} is
                // what the caller receives.
                result = new String[]{"I-00"};
            }
            // Example: a reply whose first element is "0" leads to commit and {"Ok"}; any other
            // first element, compared ignoring case, leaves the converted array as the result.
            if (result[0].equalsIgnoreCase("0")) {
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
            // Each catch returns at once, but the finally block still runs afterwards; for a
            // NullPointerException getMessage may be null, giving {null}.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } catch (NumberFormatException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } catch (NullPointerException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } catch (ArrayIndexOutOfBoundsException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }     
    
    public ListTableModel v_centrocostos(IdSistema Id) {
        try {
            return con.EjecutaModelView("contabilidad.v_centrocostos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }  
    }
    
    /**
     * Same view and condition as v_centrocostos, but returns the raw ResultSet from ListarData
     * instead of a table model.
     */
    public ResultSet  v_centrocostos_r(IdSistema Id) {
        try {
            return con.ListarData("contabilidad.v_centrocostos", new Object[]{ Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }  
    }

    
}
