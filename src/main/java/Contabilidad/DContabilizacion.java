/*
 * Triggers and inspects accounting-posting jobs through the DataSet in con. resetAllJobs and
 * processAllJobs follow one shape: the EContabilizacion object supplies the procedure arguments,
 * and the reply is converted to a string array. A first value of "0" leads to commit and {"Ok"},
 * and any other value leads to rollback. fn_pendientescontabilizar lists pending items for a year,
 * month, auxiliary and company. Every method calls CerrarConexion in its finally block.
 */
package Contabilidad;

import TableModel.Gutil;
import TableModel.ListTableModel;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import syronor.data.almacen.DataAlmacen;

public class DContabilizacion {

    public String Msg = null;
    DataSet con;
    Gutil format = new Gutil();

    public DContabilizacion(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }   
    public DContabilizacion() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    } 
    
     /**
      * Calls CONTABILIDAD.job_resetAllJobs with the arguments built by Id.resetAllJobs(). Returns
      * {"Ok"} on success, {"I-00"} on a null reply, the converted reply for any other first value,
      * or a one-element array with an exception message.
      */
     public Object[] resetAllJobs(EContabilizacion Id) { 
        boolean res = false;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("CONTABILIDAD.job_resetAllJobs", Id.resetAllJobs());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            // Example: a reply converting to an array that starts with "0" gives commit and
            // {"Ok"}; a null reply gave {"I-00"}, which fails here and is returned after rollback.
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
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
            return  result;
        } catch (NumberFormatException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
            return  result;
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
     
     /**
      * Same flow as resetAllJobs, but calls CONTABILIDAD.isp_contabilzarAuxiliares with the
      * arguments built by Id.processAllJobs().
      */
     public Object[] processAllJobs(EContabilizacion Id) { 
        boolean res = false;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("CONTABILIDAD.isp_contabilzarAuxiliares", Id.processAllJobs());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            // Only a first value equal to "0", ignoring case, counts as success; anything else
            // leaves the procedure's converted reply as the returned array.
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
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
            return  result;
        } catch (NumberFormatException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
            return  result;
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
    
    /**
     * Parameters are passed in the order year, month, auxiliary, company; an SQLException is
     * logged and gives null.
     */
    public ListTableModel fn_pendientescontabilizar(EContabilizacion Id) {
        try {
            return con.EjecutaFunctionSelect("contabilidad.fn_pendientescontabilizar", new Object[]{ Id.getAnio() ,Id.getId_mes(),Id.getId_auxillar(), Id.getId_empresa() });
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    } 
    
  
}
