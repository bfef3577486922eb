/*
 * Saves account mappings for auxiliary interface fields, making one stored-procedure call per row
 * of a table model, and reads them back from a view. Grabar copies each row's cells into a fresh
 * EInterface__Cuentas__Auxillar and adds the operation and user taken from the parent object. It
 * then sends the object to CONTABILIDAD.ISP__INTERFACE__CUENTAS__AUXILIAR. The first reply whose
 * first value is not "0" stops the loop with rollback, and commit is called only once, after the
 * loop.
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

public class DInterface__Cuentas__Auxillar {

    DataSet con;
    Gutil format = new Gutil();

    public DInterface__Cuentas__Auxillar(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }   
    public DInterface__Cuentas__Auxillar() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    } 
    
    /**
     * res starts true, so a model with zero rows skips the loop, calls commit and returns {"Ok"}.
     * Only SQLException is caught: a non-numeric cell makes Integer.valueOf throw
     * NumberFormatException, which reaches the caller after finally runs.
     */
    public Object[] Grabar(EInterface__Cuentas__Auxillar Id) {        
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            if(Id.getModelo().getRowCount()> 0){ 
                 for (int i = 0; i < Id.getModelo().getRowCount(); i++) {                                           
                    EInterface__Cuentas__Auxillar IdI = new EInterface__Cuentas__Auxillar();
                    // Column map used below: 8 op, 10 interface id, 0 field id, 6 debit account, 7
                    // credit account, 9 status, 13 tax id, 5 formula.
                    IdI.setOp(Integer.valueOf(Id.getModelo().getValueAt(i, 8).toString()));
                    IdI.setId_interface(Integer.valueOf(Id.getModelo().getValueAt(i, 10).toString()));
                    IdI.setId_campo(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));                    
                    IdI.setId_operacion(Id.getId_operacion());
                    System.err.println("Operacion b :"+Id.getId_operacion());
                    // An empty debit or credit cell is sent as 0; for example "" becomes 0 while
                    // "105" becomes 105.
                    IdI.setId_cuentadebe(Integer.valueOf("".equals(Id.getModelo().getValueAt(i, 6).toString()) ? "0" : Id.getModelo().getValueAt(i, 6).toString()));
                    IdI.setId_cuentahaber(Integer.valueOf("".equals(Id.getModelo().getValueAt(i, 7).toString()) ? "0" :Id.getModelo().getValueAt(i, 7).toString() ));
                    IdI.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 9).toString()));
                    IdI.setId_usuario(Id.getId_usuario());
                    // The gloss is always sent as an empty string, whatever the row holds.
                    IdI.setGlosa("");
                    IdI.setId_impuesto(Integer.valueOf(Id.getModelo().getValueAt(i, 13).toString()));
                    IdI.setFormula(Id.getModelo().getValueAt(i, 5).toString());                   
                    obj = con.EjecutaProcedurePostgre("CONTABILIDAD.ISP__INTERFACE__CUENTAS__AUXILIAR", IdI.Grabar());
                    if (obj != null) {
                        result = format.ConvertToArray(obj);
                    } else {
                        result = new String[]{ "I-00" };
                    }
                    if (result[0].equalsIgnoreCase("0")) {
                        res = true;
                    } else {
                        // On failure result keeps this row's converted reply, or {"I-00"} for a
                        // null reply, and the break leaves later rows unsent.
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        break;
                    }                    
                }          
            }                      
            if (res) {                                       
                    con.commit();
                    result = new String[]{ "Ok" };                
            }          
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DInterface__Cuentas__Auxillar.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }
    
    public ListTableModel  V__INTERFACE__AXILLAR__CUENTA(IdSistema Id) {
        try {
            return con.EjecutaModelView("contabilidad.V__INTERFACE__AXILLAR__CUENTA", new Object[]{ Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }  
    }
    
    
    /**
     * Same view and condition as V__INTERFACE__AXILLAR__CUENTA, but returns the ResultSet from
     * ListarData.
     */
    public ResultSet  V__INTERFACE__AXILLAR__CUENTA_R(IdSistema Id) {
        try {
            return con.ListarData("contabilidad.V__INTERFACE__AXILLAR__CUENTA", new Object[]{ Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }  
    }

  

 
}
