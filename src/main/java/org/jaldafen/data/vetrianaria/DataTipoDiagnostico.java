/*
 * Saves and lists diagnosis types through a DataSet connection opened by either constructor.
 * GrabarTipoDiagnostico sends the entity's parameters to a stored function, reads the status code
 * in the first returned field, and commits or rolls back. v_tipodiagnostico loads a filtered view
 * into a table model. Both methods close the connection in finally, whatever the outcome.
 */
package org.jaldafen.data.vetrianaria;

import TableModel.Gutil;
import TableModel.ListTableModel;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jaldafen.Identity.vetrianaria.ETipoDiagnostico;

import sistema.IdSistema;

import syronor.data.caja.DataCaja;

public class DataTipoDiagnostico {

    private final DataSet con;
   
    Gutil format=new Gutil();
   
   
   /**
    * Opens the connection with the caller's settings before any method is used.
    */
   public DataTipoDiagnostico(DatabaseEntity params) {                  
     con=new DataSet(params);
     con.Conectarse();    
   }
    
   
   
   public DataTipoDiagnostico(){
      con= new DataSet();
      con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
      con.Conectarse();
   }
   
   
    
   public Object[] GrabarTipoDiagnostico(ETipoDiagnostico IdC){
        boolean res=true;
        String[] result=null;
        Object obj =null;
        try {
            System.err.println("__________________________________________________________________________________");
            obj=con.EjecutaProcedurePostgre("veterinaria.fn_tipodiagnostico", IdC.TipoDiagnostico());
            if (obj!=null){
                result=format.ConvertToArray(obj);
            }
            else{
                // A null reply becomes the code "I-00", which fails the check below and so rolls
                // back.
                result= new String[]{"I-00"};
            }
            
            // Only "0" is success; any other code is returned to the caller as the function sent
            // it.
            if (result[0].equals("0")) {
                res=true;
            }else{
                res=false;
                con.rollback();
                con.CerrarConexion();
            }
            
            /**
             * Realizando el commit 
             */
            if (res==true){
                con.commit();
                // The caller gets {"Ok"} rather than the function's own reply.
                result= new String[]{"Ok"};
            }
        }catch (SQLException ex) {
           // The driver's message becomes the sole element.
           result= new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
           Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
           return result;
        } finally{
              con.CerrarConexion();
        } 
       return result;
   }

   
   public ListTableModel v_tipodiagnostico(IdSistema Id){
        ListTableModel table=null;
        try {
            // On SQLException the table stays null.
            table=con.EjecutaModelView("veterinaria.v_tipodiagnostico", new Object[]{Id.getCondicion()});
            
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
          con.CerrarConexion();
        }
       return table;
   }
   
    
    
    
}
