/*
 * Saves an infochacra record with an audit entry and reads lookup views such as campana, tipo
 * cosecha and tipo siembra into table models. Grabar calls the save procedure, then the audit
 * procedure on the same connection. It commits only when both return "0" in their first field;
 * otherwise it rolls back and returns the failing reply. Each view method passes the condition
 * from an IdSistema and closes the connection in finally, whether the query succeeded or not.
 */
package rice.data.molino;

import TableModel.Gutil;
import TableModel.ListTableModel;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import rice.ident.molino.IdInfochacra;

import sistema.IdSistema;

public class DataInfochacra{

 public String Msg = null;
    DataSet con;
    Gutil format = new Gutil();

    /*Clase de base de datos con parametros */
public DataInfochacra(DatabaseEntity params) {
    con=new DataSet(params);
    con.Conectarse();
} 
    /*Clase de base de datos sin los parametros */

public DataInfochacra(){
    con=new DataSet();
    con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
    con.Conectarse();
}

    public Object[] Grabar(IdInfochacra Id) {
        boolean res=true;
        String[] result=null;
        String codPersona=null;
        String codDireccion=null;
        Object obj=null;
       
        
        try {
            
            obj=con.EjecutaProcedurePostgre("MOLINO.spi_infochacra", Id.grabar());
            if (obj!=null){
                result=format.ConvertToArray(obj);
            }
            else{
                // A null reply is turned into the code "I-00", which fails the "0" check below.
                result= new String[]{"I-00"};
            }
           
            
            if (result[0].equals("0")){
                // Fields 1 and 2 of the reply are joined as text into the record code, so
                // {"0","7","2"} gives "72".
                Id.setCodigo(result[1]+""+result[2]);
                // The connection's SQL text is stored on Id right after the save call, before the
                // audit call.
                Id.setCadena_sql(con.getCadenaSql());
                codPersona=result[1];
            //Grabado la informacion de auditoria 
                obj=con.EjecutaProcedurePostgre("common.spi_auditoria",Id.toAuditoria());
                    if (obj!=null){
                        result=format.ConvertToArray(obj);
                    }
                    else{
                        result= new String[]{"I-00"};
                    }
                    // The audit reply replaces the save reply, so a failed audit returns the
                    // audit's own code.
                    if(result[0].equals("0")){
                        res=true;
                    }else{
                    res=false;
                    con.rollback();
                    con.CerrarConexion();
                    }
            }else {
                 // Logs the non-"0" code from the save call to standard error.
                 System.err.println("Reg [0]"+result[0]);
                 res=false;
                 con.rollback();
                 con.CerrarConexion();
                
            }
            
            //Realizando el commit 
          
            if (res==true){
                con.commit();
                // A successful save reports only {"Ok"}; the code built from the reply stays on
                // Id.
                result= new String[]{"Ok"};
            }
            
        }catch (SQLException ex) {
           // The SQL error message goes back as the only element, in place of a status code.
           result= new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
           Logger.getLogger(DataInfochacra.class.getName()).log(Level.SEVERE, null, ex);
           return result;
        } finally{
              con.CerrarConexion();
        } 
       
       return result;
   }

public ListTableModel v_campana(IdSistema Id){
  ListTableModel table=null;
       try {

            // If the query throws, the exception is logged and null is returned instead of a
            // table.
            table=con.EjecutaModelView("molino.v_campana", new Object[]{Id.getCondicion()});    
          
        } catch (SQLException ex) {
            Logger.getLogger(DataInfochacra.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
          con.CerrarConexion();
        }
       return table;

}

public ListTableModel v_tipocosecha(IdSistema Id){
  ListTableModel table=null;
       try {

            table=con.EjecutaModelView("molino.v_tipocosecha", new Object[]{Id.getCondicion()});    
          
        } catch (SQLException ex) {
            Logger.getLogger(DataInfochacra.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
          con.CerrarConexion();
        }
       return table;

}

public ListTableModel v_tiposiembra(IdSistema Id){
  ListTableModel table=null;
       try {

            table=con.EjecutaModelView("molino.v_tiposiembra", new Object[]{Id.getCondicion()});    
          
        } catch (SQLException ex) {
            Logger.getLogger(DataInfochacra.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
          con.CerrarConexion();
        }
       return table;

}


/**
 * Follows the same pattern as the other views: one condition parameter, null on error, and the
 * connection closed afterwards.
 */
public ListTableModel v_infochacra(IdSistema Id){
  ListTableModel table=null;
       try {
            table=con.EjecutaModelView("molino.v_infochacra", new Object[]{Id.getCondicion()});    
          
        } catch (SQLException ex) {
            Logger.getLogger(DataInfochacra.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
          con.CerrarConexion();
        }
       return table;

}



}
