/*
 * Maintains the chart of accounts and its distribution targets, and reads the lookup views used
 * around it. Grabar first saves the account through CONTABILIDAD.ISP_PLANCUENTAS and takes the
 * account id from the second reply value. It then saves each row of the attached table model
 * through CONTABILIDAD.ISP__DESTINO__CUENTA with that id. Commit is called once, after the header
 * and every row succeed, and rollback is called on the first failure. The remaining methods pass
 * an IdSistema condition to a contabilidad view, returning either a ResultSet or a ListTableModel.
 */
package Contabilidad;

import TableModel.Gutil;
import TableModel.ListTableModel;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import sistema.IdSistema;

public class DPlanCuentas {

    DataSet con;
    Gutil format = new Gutil();

    public DPlanCuentas(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }   
    public DPlanCuentas() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    } 
    
    /**
     * Returns {"Ok"} on full success, {"I-00"} when a procedure replies null, the failing
     * procedure's converted reply otherwise, or a one-element array with an SQLException message.
     * Other exceptions, such as NumberFormatException from a non-numeric cell, reach the caller
     * after finally runs.
     */
    public Object[] Grabar(EPlanCuentas Id) {        
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            
            obj = con.EjecutaProcedurePostgre("CONTABILIDAD.ISP_PLANCUENTAS", Id.Grabar());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }            
            if (result[0].equalsIgnoreCase("0")) {
                // Requires the header reply to hold at least two values, and result[1] must parse
                // as a long, since Long.valueOf is applied to it for every row.
                String id_cuenta  = result[1]; 
                // With zero model rows res stays true, so the header reply alone decides between
                // commit and rollback.
                if(Id.getModelo().getRowCount() > 0){                 
                     for (int i = 0; i < Id.getModelo().getRowCount(); i++) {                     
                           EPlanCuentas IdP = new EPlanCuentas();
                           // Column map used below: 8 op, 10 target id, 6 debit account, 7 credit
                           // account, 3 distribution percentage, 9 status.
                           IdP.setOp(Integer.valueOf(Id.getModelo().getValueAt(i, 8).toString()));
                           IdP.setId_destino(Long.valueOf(Id.getModelo().getValueAt(i, 10).toString()));
                           IdP.setId_plancuenta(Long.valueOf(id_cuenta));
                           // Here an empty debit or credit cell becomes null, not 0 as in
                           // DInterface__Cuentas__Auxillar; "" gives null and "2040" gives 2040L.
                           IdP.setId_debe(Id.getModelo().getValueAt(i, 6).toString().isEmpty() ? null : Long.valueOf(Id.getModelo().getValueAt(i, 6).toString()));
                           IdP.setId_haber(Id.getModelo().getValueAt(i, 7).toString().isEmpty() ? null : Long.valueOf(Id.getModelo().getValueAt(i, 7).toString()));
                           // The percentage is parsed as a BigDecimal, so "33.33" keeps its exact
                           // decimal digits; an empty cell throws NumberFormatException.
                           IdP.setPorcent_destrib(new BigDecimal(Id.getModelo().getValueAt(i, 3).toString()));
                           IdP.setId_estado( Integer.valueOf(Id.getModelo().getValueAt(i, 9).toString()) ); 
                           obj = con.EjecutaProcedurePostgre("CONTABILIDAD.ISP__DESTINO__CUENTA", IdP.Destinos());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{ "I-00" };
                            }
                            if (result[0].equalsIgnoreCase("0")) {
                                res = true;
                            } else {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                // Stops at the first failing row; commit is not called for the
                                // header or the earlier rows, because it is reached only when res
                                // is true.
                                break;
                            }
                    }
                }else{ res = true; }
                                
            }else {                
                // A header reply other than "0" skips every destination row and returns the
                // header's converted reply after rollback.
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
     * v_clase, v_tipocuenta and v_tiposaldo differ only in the view name; each returns the
     * ResultSet from ListarData, or null after logging an SQLException.
     */
    public ResultSet v_clase(IdSistema Id) {
        try {
            return con.ListarData("contabilidad.v_clase", new Object[]{ Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }  
    }
    
    public ResultSet v_tipocuenta(IdSistema Id) {
        try {
            return con.ListarData("contabilidad.v_tipocuenta", new Object[]{ Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }  
    }
    
    
    public ResultSet  v_tiposaldo(IdSistema Id) {
        try {
            return con.ListarData("contabilidad.v_tiposaldo", new Object[]{ Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }  
    }
    
    public ListTableModel v_plancuenta(IdSistema Id) {
        try {
            return con.EjecutaModelView("contabilidad.v_plancuenta", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }  
    }
    
    /**
     * Queries the same view with the same condition as DCentro__Costos.v_centrocostos.
     */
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
    
    public ListTableModel  v__destinos__cuenta(IdSistema Id) {
        try {
            return con.EjecutaModelView("contabilidad.v__destinos__cuenta", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }  
    }
    
    

}
