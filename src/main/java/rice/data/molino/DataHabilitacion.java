/*
 * Records a habilitacion together with its credit in one chain of stored-procedure calls on a
 * single connection, and lists habilitaciones from a view. Grabar runs four calls in order: save
 * the habilitacion, write an audit record, open the credit, then link credit and habilitacion. Ids
 * returned by the first and third calls are copied into the IdHabilitacion before the last call.
 * Each reply's first field is a status code, where "0" means success. Commit happens only after
 * all four succeed, and each public method closes the connection in finally.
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

import rice.ident.molino.IdHabilitacion;

import syronor.ident.creditos.IdCreditos;

public class DataHabilitacion{

 public String Msg = null;
    DataSet con;
    Gutil format = new Gutil();

    /*Clase de base de datos con parametros */
public DataHabilitacion(DatabaseEntity params) {
    con=new DataSet(params);
    con.Conectarse();
} 
    /*Clase de base de datos sin los parametros */
public DataHabilitacion(){
    con=new DataSet();
    con.setDatos(Conexion.USUARIO,Conexion.PASWORD,Conexion.URL,Conexion.DRIVER);
    con.Conectarse();
    
 }


    public Object[] Grabar(IdHabilitacion Id,IdCreditos IdCred) {
        boolean res=true;
        String[] result=null;
        String codPersona=null;
        String codDireccion=null;
        Object obj=null;        
        try {

            obj=con.EjecutaProcedurePostgre("MOLINO.spi_habilitacion", Id.grabar());
            if (obj!=null){
                result=format.ConvertToArray(obj);
            }
            else{
                result= new String[]{"I-00"};
            }

            if (result[0].equals("0")){
                // The first call replies with the new habilitacion id in field 1 and its sucursal
                // id in field 2; for a reply {"0","15","3"} the code becomes "153".
                String Id_Habilitacion = result[1];
                String Id_sucursalhbilita = result[2];

                Id.setCodigo(result[1]+""+result[2]);
                // Taken from the connection right after the first call, before any later call
                // runs.
                Id.setCadena_sql(con.getCadenaSql());
                codPersona=result[1];
            /**
            * Grabado la informacion de auditoria
            */
                obj=con.EjecutaProcedurePostgre("common.spi_auditoria",Id.toAuditoria());
                    if (obj!=null){
                        result=format.ConvertToArray(obj);
                    }
                    else{
                        result= new String[]{"I-00"};
                    }
                    if(result[0].equals("0")){

                           //CREDITOS INICIO DE SOLICITUD
                       obj=con.EjecutaProcedurePostgre("CREDITOS.SPI_CREDITO", IdCred.grabar());
                        // Replies from the audit and credit calls overwrite result, so only the
                        // latest status is checked and returned.
                        if (obj!=null){
                            result=format.ConvertToArray(obj);
                        }
                        else{
                            result= new String[]{"I-00"};
                        }
                        if (result[0].equals("0")){
                            //Enviando Informacion del Id de Credito a la Habilitacion
                            String Id_sucursalcred = result[2];
                            String Id_credito = result[1];
                            // FIN de Enviando Informacion del Id de Credito a la Habilitacion

                            Id.setId_habilitacion(Integer.valueOf(Id_Habilitacion));
                            // The credit reply gives the credit id in field 1 and its sucursal id
                            // in field 2. These ids, like the habilitacion ones, are parsed with
                            // Integer.valueOf, so they must be numeric text.
                            Id.setId_credito(Integer.valueOf(Id_credito));
                            Id.setId_sucursalcredito(Integer.valueOf(Id_sucursalcred));
                            Id.setFec_habilitacion("");
                            // The link record is sent with an empty date string and estado 1.
                            Id.setId_estado(1);
                            Id.setImp_habilitacion(Id.getImp_habilitacion());
                            Id.setId_usuario(Id.getId_usuario());
                            Id.setId_sucursal(Integer.valueOf(Id_sucursalhbilita));

                          //   HABILITACION INICIO DE GRABACION
                         obj=con.EjecutaProcedurePostgre("MOLINO.ISP_HBTCREDITO", Id.grabarCredito());
                            if (obj!=null){
                                result=format.ConvertToArray(obj);
                            }
                            else{
                                result= new String[]{"I-00"};
                            }
                            if (result[0].equals("0")){
                                res=true;
                            }else{
                            res=false;
                            // A failure at any step calls rollback for the chain so far, and
                            // result keeps that step's reply for the caller.
                            con.rollback();
                            con.CerrarConexion();
                            }
                        }else{
                          res=false;
                          con.rollback();
                          con.CerrarConexion();
                        }

                    }else{
                           res=false;
                           con.rollback();
                           con.CerrarConexion();    
                    }
            }
            else {
                 // Prints the failing code from the first call to standard error before rolling
                 // back.
                 System.err.println("Reg [0]"+result[0]);
                 res=false;
                 con.rollback();
                 con.CerrarConexion();
            }
            /**Realizando el commit**/
            if (res==true){
                con.commit();
                // On success the caller gets only {"Ok"}; the generated ids are left set on Id.
                result= new String[]{"Ok"};
            }

        }catch (SQLException ex) {
           // A database error returns its message as the single element; finally still closes the
           // connection.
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

public ListTableModel v_habilitacion(IdHabilitacion Id){
  ListTableModel table=null;
       try {

            // Filters by Id's condition; on SQLException the method returns null.
            table=con.EjecutaModelView("molino.v_habilitacion", new Object[]{Id.getCondicion()});
            
          
        } catch (SQLException ex) {
            Logger.getLogger(DataHabilitacion.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
          con.CerrarConexion();
        }
       return table;

}



}
