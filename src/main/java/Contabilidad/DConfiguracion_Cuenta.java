/*
 * Saves a tax-to-auxiliary link and lists account configuration through the DataSet in con. Grabar
 * sends EConfiguracion_Cuenta.ImpuestoAuxiliar() to contabilidad.isp__impuestoaSubDiario and calls
 * commit only when the first returned value is "0". The two list methods pass company and product
 * ids, or company and auxiliary ids, to two selecting functions. Each method calls CerrarConexion
 * in its finally block.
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

public class DConfiguracion_Cuenta {

    DataSet con;
    Gutil format = new Gutil();

    public DConfiguracion_Cuenta(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }   
    public DConfiguracion_Cuenta() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    } 
      
    /**
     * Only SQLException is caught here; any other runtime exception from the conversion or the
     * result check reaches the caller after finally has run.
     */
    public Object[] Grabar(EConfiguracion_Cuenta Id) {        
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            
            obj = con.EjecutaProcedurePostgre("contabilidad.isp__impuestoaSubDiario", Id.ImpuestoAuxiliar());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }            
            // A null reply became {"I-00"}, which fails this check, so rollback is called and
            // {"I-00"} is returned.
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
        } finally {
            con.CerrarConexion();
        }
        return result;
    }       
            
    /**
     * Arguments go in the order company id then product id; an SQLException is logged and gives
     * null.
     */
    public ListTableModel list_configuracioncuenta(EConfiguracion_Cuenta Id) {
        try {
            return con.EjecutaFunctionSelect("contabilidad.list_configuracioncuenta", new Object[]{ Id.getId_empresa(),Id.getId_producto() });
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    /**
     * Passes company id and auxiliary id to contabilidad.list__subdiarioimpuesto; returns null
     * after logging an SQLException.
     */
    public ListTableModel list_auxiliarimpuesto(EConfiguracion_Cuenta Id) {
        try {
            return con.EjecutaFunctionSelect("contabilidad.list__subdiarioimpuesto", new Object[]{ Id.getId_empresa(),Id.getId_auxillar() });
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
}
