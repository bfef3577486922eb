/*
 * Saves an auxiliary-document record for an accounting entry and lists documents for one auxiliar
 * and company. All of it goes through one DataSet connection that a constructor opens. Grabar
 * commits only when the procedure replies with code "0". The list methods return rows, or null
 * after logging an SQLException. Every method closes con in its finally block, and nothing here
 * reconnects it.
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

public class DAuxiliar__Documento {
  /**
   * Closed by each method's finally block; only the constructors connect it.
   */
  DataSet con;
  Gutil format = new Gutil();

  public DAuxiliar__Documento(DatabaseEntity params) {
    this.con = new DataSet(params);
    this.con.Conectarse();
  }

  public DAuxiliar__Documento() {
    this.con = new DataSet();
    this.con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
    this.con.Conectarse();
  }
  
  
  /**
   * Returns {"Ok"} after commit when the reply code is "0". Otherwise it calls con.rollback() and
   * returns the reply array, {"I-00"} for a null reply, or the SQL error message.
   */
  public Object[] Grabar(EAsiento__Contable Id) {
    boolean res = true;
    String result[] = null;
    Object obj=null;    
    try {
      obj = con.EjecutaProcedurePostgre("CONTABILIDAD.isp_auxiliardocumento", Id.Auxiliar_Documento());
      if(obj!=null)result=format.ConvertToArray(obj);
        else result=new String[]{"I-00"};

      if (result[0].equalsIgnoreCase("0")) {
        res = true;
      }else{
          res = false;
          con.rollback();
          con.CerrarConexion();   
      } if (res) {
        con.commit();
        result = new String[]{"Ok"};
      }
    }catch (SQLException ex) {
      result = new String[]{ex.getMessage()};
      con.rollback();
      con.CerrarConexion();
      Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
    }finally {
        con.CerrarConexion();      
      
      
    }
  
   return result; 
  }
  
   /**
    * Both list methods send auxiliar, then empresa. This one calls common.fn_documentos, the next
    * contabilidad.list_documentosAuxiliar.
    */
   public ListTableModel fn_documentos(EAsiento__Contable Id){
       try {
            return con.EjecutaFunctionSelect("common.fn_documentos", new Object[]{Id.getId_auxillar(),Id.getId_empresa()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
            
        }
     return null;  
  }   
   
  public ListTableModel list_documentosAuxiliar(EAsiento__Contable Id){
       try {
            return con.EjecutaFunctionSelect("contabilidad.list_documentosAuxiliar", new Object[]{Id.getId_auxillar(),Id.getId_empresa()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
            
        }
     return null;  
  }   
  
  
  
}
