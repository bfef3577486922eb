/*
 * Saves and voids sales, carrier and transfer guides, and reads their list views, all through one
 * DataSet connection opened by the constructor. Each save calls a header stored procedure and
 * requires the first element of the returned array to be "0". It then makes one detail call per
 * row of the guide's table model. Sales guides can also update stock and record series rows. Any
 * other status rolls back, closes the connection and stops the save, and the work is committed
 * only when every step returns "0".
 */
package syronor.data.almacen;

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

import syronor.data.common.DataCommon;
import syronor.data.ventas.DataValeConsumo;
import syronor.ident.almacen.IdGuia;
import syronor.ident.inevntarios.IdInventarios;

/**
 * Conectarse is called only in the constructors, while every public method calls CerrarConexion in
 * its finally block.
 */
public class Dataguiaventas {
 public String Msg=null;
 DataSet con;
 /**
  * Used to turn each procedure result into a String array (ConvertToArray) and to strip display
  * formatting from numeric cell text before it is parsed (QuitarFormatNumer).
  */
 Gutil format=new Gutil();
 /**
  * Grabargv and GrabarGuiaRemtransportista set Id_Sucursal and Id_mov from elements 2 and 1 of the
  * header result. Every detail row and series row uses them as its foreign keys. Grabargt declares
  * locals with the same names, so it leaves these fields as they were.
  */
 private String Id_Sucursal;
private String  Id_mov; 

 /**
  * Builds the DataSet from the supplied connection settings and connects at once, so the instance
  * is ready for any method.
  */
 public Dataguiaventas(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }
 
 /**
  * Takes user, password, URL and driver from the Conexion constants; setDatos must run before
  * Conectarse, or the connection has nothing to connect with.
  */
 public Dataguiaventas() {
    con = new DataSet();
    con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);    
    con.Conectarse();  
 }
 
/**
 * Saves a sales guide. It writes the header, then one detail row per model row, a stock update per
 * row when the reason (motivo) is 3, and then the series rows. The result is {"Ok", guide id,
 * branch id} on success; otherwise it is the failing call's status array, {"I-00"} when that call
 * returned null, or the SQLException message.
 */
public Object[] Grabargv(IdGuia Id) {
 boolean res=true;
 String []result=null;
 Object obj=null;
    try { 
        // The argument array comes from Id.guiaventa(), so the header fields of Id must be filled
        // in before this call.
        obj=con.EjecutaProcedurePostgre("ALMACEN.SPI_GUIA_VENTAS",Id.guiaventa());
       // A null procedure result becomes {"I-00"}, which fails the "0" test below and is handed
       // back to the caller as the failure status.
       if (obj!=null)
           result=format.ConvertToArray(obj);
        else
            result=new String[]{"I-00"};  
       if (result[0].equalsIgnoreCase("0")) {
          // Elements 1 and 2 must be numeric text, because every row later parses them with
          // Integer.valueOf; a NumberFormatException is not caught here, and only the finally
          // block runs.
          Id_mov=result[1];
          Id_Sucursal=result[2];
          
          // A guide with no detail rows takes the else branch below and is rolled back, so it is
          // never committed.
          if (Id.getModelo().getRowCount()>0)
          {
              for (int i=0; i<Id.getModelo().getRowCount();i++)   {
                    IdGuia IdG=new IdGuia();
                    // Sales-guide model columns: 0 item, 2 product, 3 warehouse, 4 line
                    // description, 6 quantity, 7 lp, 8 price, 9 discount, 10 total, 12 sales unit,
                    // 13 price list, 14 state, 15 op, 17 inventory, 18 unit of measure, 19 unit
                    // value, 20 base, 21 height.
                    IdG.setOp( Integer.valueOf(Id.getModelo().getValueAt(i,15).toString()) );
                    IdG.setId_guia( Integer.valueOf( Id_mov));
                    IdG.setId_sucursal(Integer.valueOf(Id_Sucursal));
                    // Quantity, price and total pass through QuitarFormatNumer first, so formatted
                    // cell text can still reach BigDecimal.
                    IdG.setCantidad( new BigDecimal ( format.QuitarFormatNumer(Id.getModelo().getValueAt(i,6).toString())));
                    IdG.setPrecio( new BigDecimal ( format.QuitarFormatNumer(Id.getModelo().getValueAt(i,8).toString())));
                    IdG.setTotal( new BigDecimal( format.QuitarFormatNumer(Id.getModelo().getValueAt(i,10).toString())) );
                    // Column 9 is read twice. Here it goes straight into BigDecimal, so its text
                    // must already be a plain decimal. Below, setPorcent_dscto parses the same
                    // cell after QuitarFormatNumer.
                    IdG.setDscto( new BigDecimal( Id.getModelo().getValueAt(i,9).toString()));
                    IdG.setImp_igv( new BigDecimal( "0.00"));
                    IdG.setPorcent_igv( new BigDecimal( "0.00"));
                    IdG.setPorcent_dscto( new BigDecimal( format.QuitarFormatNumer(Id.getModelo().getValueAt(i,9).toString())));
                    IdG.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i,14).toString()) );
                    IdG.setItem( Integer.valueOf( Id.getModelo().getValueAt(i,0).toString()));
                    IdG.setId_producto( Id.getModelo().getValueAt(i,2).toString());
                    IdG.setId_unidadventa( Integer.valueOf( Id.getModelo().getValueAt(i,12).toString()));
                    IdG.setId_listaprecio( Integer.valueOf( Id.getModelo().getValueAt(i,13).toString()));
                    IdG.setObservaciones( null);
                    IdG.setLp(Integer.valueOf( Id.getModelo().getValueAt(i,7).toString()));
                    IdG.setId_lote(null);
                    IdG.setPeso( new BigDecimal( format.QuitarFormatNumer("0.00")));
                    IdG.setDescripcion_linea(Id.getModelo().getValueAt(i,4).toString());
                    IdG.setModotexto(false);   
                    IdG.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i,3).toString()));
                    IdG.setId_inventario(Integer.valueOf(Id.getModelo().getValueAt(i,17).toString()));
                    IdG.setId_unimedventa(Integer.valueOf(Id.getModelo().getValueAt(i,18).toString()));
                    // Columns 19 to 21 are also parsed without QuitarFormatNumer, so any
                    // formatting in those cells throws NumberFormatException.
                    IdG.setVAL_UNIMEDVENTA(new BigDecimal(Id.getModelo().getValueAt(i,19).toString()));
                    IdG.setBase(new BigDecimal(Id.getModelo().getValueAt(i,20).toString()));
                    IdG.setHaltura(new BigDecimal(Id.getModelo().getValueAt(i,21).toString()));
                    // Each detail call reuses obj and result, so after a failure result holds that
                    // row's status and the loop stops at the first bad row.
                    obj=con.EjecutaProcedurePostgre("VENTAS.IPS_DETGUIAVENTAS",IdG.Grabardetalle());
                    if (obj!=null)
                        result=format.ConvertToArray(obj);
                    else
                        result=new String[]{"I-00"};  
                    // The first failing row rolls back the header and every earlier row in this
                    // transaction and closes the connection; break keeps later rows from running
                    // on it.
                    if (! result[0].equals("0")){
                        res=false;
                        con.rollback();
                        con.CerrarConexion();
                        break; 
                    }
                     else if(Id.getId_motivo()==3)
                        {
                        // Only for reason 3, and only after the row's detail call returned "0":
                        // the row's stock is adjusted as well.
                        IdInventarios IdInv=new IdInventarios();
                         // State 1 maps to stock op 1 and state 7 to op 2; for any other state
                         // setOp is never called, so op keeps whatever IdInventarios starts with.
                         if(Integer.valueOf(Id.getModelo().getValueAt(i,14).toString())==1)
                         { 
                           IdInv.setOp(1);
                         }     
                         if(Integer.valueOf(Id.getModelo().getValueAt(i,14).toString())==7)
                         { 
                           IdInv.setOp(2);
                         }  
                    IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i,3).toString()));  
                    IdInv.setId_producto(Id.getModelo().getValueAt(i,2).toString());
                    IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i,12).toString()));
                    IdInv.setCantidad(new BigDecimal( format.QuitarFormatNumer(Id.getModelo().getValueAt(i,6).toString())));
                    // Column 22 holds the previous quantity. It is passed next to the new quantity
                    // from column 6, so the stock function receives both values.
                    IdInv.setCantidad_old(new BigDecimal( format.QuitarFormatNumer(Id.getModelo().getValueAt(i,22).toString())));
                    
                    // Stock is updated through EjecutaFunctionPostgres, not
                    // EjecutaProcedurePostgre, but its result is checked the same way: element 0
                    // must be "0".
                    obj=con.EjecutaFunctionPostgres("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS",IdInv.Existencias());
                    if (obj!=null)
                         result=format.ConvertToArray(obj);
                    else
                         result=new String[]{"I-00"};  
                    if (! result[0].equals("0")){
                         res=false;
                         con.rollback();
                         con.CerrarConexion();
                         break; 
                    }else{
                        res=true;
                    }
                          
                        }else
                            {res=true;}
                    
                   }
             // Series rows are written only when every detail and stock step left res true; a
             // failed row has already broken out of the loop with res false.
             if (Id.getModelSeries().getRowCount()>0 && res==true)
                   {  
                   for (int i=0; i<Id.getModelSeries().getRowCount();i++)
                       {  System.err.println("Id_serie :: "+Id.getModelSeries().getValueAt(i,0).toString());
                          IdGuia IdFac=new IdGuia();     
                          IdFac.setOp( Integer.valueOf (Id.getModelSeries().getValueAt(i,7).toString()));
                          IdFac.setId_serieventa( Integer.valueOf (Id.getModelSeries().getValueAt(i,8).toString()));
                          IdFac.setId_sucursal(Integer.valueOf(Id_Sucursal));
                          // The series row is linked to the guide through setId_facturacion, using
                          // the same Id_mov returned by the header call.
                          IdFac.setId_facturacion( Integer.valueOf (Id_mov));
                          IdFac.setId_almacen(Integer.valueOf(Id.getModelSeries().getValueAt(i,6).toString()));
                          IdFac.setId_Almdestino(Id.getId_Almdestino());
                          IdFac.setId_serie(Integer.valueOf(Id.getModelSeries().getValueAt(i,0).toString()));
                          // Series-model columns: 0 series, 3 state, 6 warehouse, 7 op, 8
                          // series-sale id. Item is always 0, and the date, destination warehouse
                          // and user come from the guide header.
                          IdFac.setItem(0);
                          IdFac.setFecha_venta(Id.getFecha());
                          IdFac.setId_estado(Integer.valueOf (Id.getModelSeries().getValueAt(i,3).toString()));
                          IdFac.setId_usuario(Id.getId_usuario());
                          IdFac.setObservaciones("");
                          // A failing series row rolls back the whole guide, including its header
                          // and all detail and stock rows, because the commit below has not yet
                          // run.
                          obj=con.EjecutaFunctionPostgres("almacen.isp_serieguia",IdFac.SerieGuia());
                          if (obj!=null)
                              result=format.ConvertToArray(obj);
                          else
                              result=new String[]{"I-00"}; 
                          if (! result[0].equals("0")){
                              res=false;
                              con.rollback();
                              con.CerrarConexion();
                              break; 
                          }else{
                               res=true;}
                        }
                   
                   }
          }else{
              // Reached when the model has zero rows, so a header saved with no lines is undone.
              res=false;
              con.rollback();
              con.CerrarConexion();
          }
       }else{
           // The header call did not return "0"; result still holds its status array, which is
           // returned unchanged.
           res=false;
           con.rollback();
           con.CerrarConexion();
       }
       // res is true only if the header, every row and every series call returned "0", so the
       // single commit here saves the whole guide or nothing.
       if (res==true){
           con.commit();
           result=new String[]{"Ok",Id_mov,Id_Sucursal};        
       }     
    } catch (SQLException ex) {
        // The caller gets the driver's message as the only element, so result[0] is not "Ok" and
        // the caller can tell the save failed.
        result=new String[]{ex.getMessage()};
        con.rollback();
        con.CerrarConexion();
        Logger.getLogger(DataValeConsumo.class.getName()).log(Level.SEVERE, null, ex);
    }finally{
        // Runs on every path, including after the earlier CerrarConexion calls in the failure
        // branches.
        con.CerrarConexion();
    }    
    return result;  
}
// para la guia del transportista 
public Object[] GrabarGuiaRemtransportista(IdGuia Id) {
    // Saves a carrier guide. The header call and the per-row detail calls follow Grabargv, with
    // the same model columns, but there is no stock update and no series step. Success returns
    // {"Ok", guide id, branch id}.
    boolean res=true;
    String []result=null;
    Object obj=null;
    try { 
        // The header arguments come from Id.guiaTransportista(); the detail rows still go to
        // VENTAS.IPS_DETGUIAVENTAS through Grabardetalle().
        obj=con.EjecutaProcedurePostgre("ALMACEN.SPI_GUIA_TRANSPORTISTA",Id.guiaTransportista());
        if (obj!=null)
            result=format.ConvertToArray(obj);
        else
            result=new String[]{"I-00"};     
        if (result[0].equalsIgnoreCase("0")) {
            Id_mov=result[1];
            Id_Sucursal=result[2];  
            
            if (Id.getModelo().getRowCount()>0)
            {
                for (int i=0; i<Id.getModelo().getRowCount();i++)   {
                    IdGuia IdG=new IdGuia();
                    IdG.setOp( Integer.valueOf(Id.getModelo().getValueAt(i,15).toString()) );
                    IdG.setId_guia( Integer.valueOf( Id_mov));
                    IdG.setId_sucursal(Integer.valueOf(Id_Sucursal));
                    IdG.setCantidad( new BigDecimal ( format.QuitarFormatNumer(Id.getModelo().getValueAt(i,6).toString())));
                    IdG.setPrecio( new BigDecimal ( format.QuitarFormatNumer(Id.getModelo().getValueAt(i,8).toString())));
                    IdG.setTotal( new BigDecimal( format.QuitarFormatNumer(Id.getModelo().getValueAt(i,10).toString())) );
                    IdG.setDscto( new BigDecimal( Id.getModelo().getValueAt(i,9).toString()));
                    IdG.setImp_igv( new BigDecimal( "0.00"));
                    IdG.setPorcent_igv( new BigDecimal( "0.00"));
                    IdG.setPorcent_dscto( new BigDecimal( format.QuitarFormatNumer(Id.getModelo().getValueAt(i,9).toString())));
                    IdG.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i,14).toString()) );
                    IdG.setItem( Integer.valueOf( Id.getModelo().getValueAt(i,0).toString()));
                    IdG.setId_producto( Id.getModelo().getValueAt(i,2).toString());
                    IdG.setId_unidadventa( Integer.valueOf( Id.getModelo().getValueAt(i,12).toString()));
                    IdG.setId_listaprecio( Integer.valueOf( Id.getModelo().getValueAt(i,13).toString()));
                    IdG.setObservaciones( null);
                    IdG.setLp(Integer.valueOf( Id.getModelo().getValueAt(i,7).toString()));
                    IdG.setId_lote(null);
                    IdG.setPeso( new BigDecimal( format.QuitarFormatNumer("0.00")));
                    IdG.setDescripcion_linea(Id.getModelo().getValueAt(i,4).toString());
                    IdG.setModotexto(false);   
                    IdG.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i,3).toString()));
                    IdG.setId_inventario(Integer.valueOf(Id.getModelo().getValueAt(i,17).toString()));
                    IdG.setId_unimedventa(Integer.valueOf(Id.getModelo().getValueAt(i,18).toString()));
                    IdG.setVAL_UNIMEDVENTA(new BigDecimal(Id.getModelo().getValueAt(i,19).toString()));
                    IdG.setBase(new BigDecimal(Id.getModelo().getValueAt(i,20).toString()));
                    IdG.setHaltura(new BigDecimal(Id.getModelo().getValueAt(i,21).toString()));
                    obj=con.EjecutaProcedurePostgre("VENTAS.IPS_DETGUIAVENTAS",IdG.Grabardetalle());
                    if (obj!=null)
                        result=format.ConvertToArray(obj);
                    else
                        result=new String[]{"I-00"};  
                    if (! result[0].equals("0")){
                        res=false;
                        con.rollback();
                        con.CerrarConexion();
                        break; 
                    }else{
                        res=true;
                    }
                    
                }
            }else{
                // An empty model rolls back the saved header here as well, so a carrier guide
                // needs at least one row.
                res=false;
                con.rollback();
                con.CerrarConexion();
            }
        }else{
            res=false;
            con.rollback();
            con.CerrarConexion();
        }
        if (res==true){
            con.commit();
            // Returns the same ids that Grabargv returns, taken from the shared fields this call
            // just set.
            result=new String[]{"Ok",Id_mov,Id_Sucursal};    
        }     
    } catch (SQLException ex) {
        result=new String[]{ex.getMessage()};
        con.rollback();
        con.CerrarConexion();
        Logger.getLogger(DataValeConsumo.class.getName()).log(Level.SEVERE, null, ex);
    }finally{
        con.CerrarConexion();
    }    
    return result;  
}

/**
 * Saves a transfer guide. It writes the header and an audit record, then one transfer detail row
 * per model row. Success returns only {"Ok"}, with no ids.
 */
public Object[] Grabargt(IdGuia Id) {
    boolean res=true;
    String []result=null;
    Object obj=null;
    try { 
        obj=con.EjecutaProcedurePostgre("ALMACEN.SPI_GUIA_TRASLADOS",Id.guiaTraslado());
        if (obj!=null)
            result=format.ConvertToArray(obj);
        else
            result=new String[]{"I-00"};      
        if (result[0].equalsIgnoreCase("0")) {
            // setCodigo and setCadena_sql must run before toAuditoria() below builds its
            // arguments. The audit record then carries the new code and the SQL text that DataSet
            // holds after the header call.
            Id.setCodigo(result[1]);
            Id.setCadena_sql(con.getCadenaSql());
            // Local variables hide the fields of the same names, so a transfer save does not
            // change the ids the other save methods return.
            String Id_mov=result[1];
            String Id_Sucursal=result[2];
            // The audit insert runs inside the same transaction. If it fails, the header is rolled
            // back, and no detail rows are written.
            obj=con.EjecutaProcedurePostgre("common.spi_auditoria",Id.toAuditoria());
            if (obj!=null)
                result=format.ConvertToArray(obj);
            else
                result=new String[]{"I-00"};  
            if (result[0].equals("0")){ 
                if (Id.getModelo().getRowCount()>0)
                {
                    for (int i=0; i<Id.getModelo().getRowCount();i++)   {
                        IdGuia IdG=new IdGuia();
                        // Transfer-model columns sit one lower than in the sales layout: 0 item, 1
                        // product, 2 warehouse, 3 description, 5 quantity, 6 lp, 7 price, 8
                        // discount, 9 total, 11 unit, 12 price list, 13 state, 14 op.
                        IdG.setOp( Integer.valueOf(Id.getModelo().getValueAt(i,14).toString()) );
                        // The transfer header id is parsed with Long.valueOf and set as the
                        // stock-movement id, not as a guide id.
                        IdG.setId_MovAlmacen(Long.valueOf( Id_mov));
                        IdG.setId_sucursal(Integer.valueOf(Id_Sucursal));
                        IdG.setCantidad( new BigDecimal ( format.QuitarFormatNumer(Id.getModelo().getValueAt(i,5).toString())));
                        IdG.setPrecio( new BigDecimal ( format.QuitarFormatNumer(Id.getModelo().getValueAt(i,7).toString())));
                        IdG.setTotal( new BigDecimal( format.QuitarFormatNumer(Id.getModelo().getValueAt(i,9).toString())) );
                        IdG.setDscto( new BigDecimal( Id.getModelo().getValueAt(i,8).toString()));
                        IdG.setImp_igv( new BigDecimal( "0.00"));
                        IdG.setPorcent_igv( new BigDecimal( "0.00"));
                        IdG.setPorcent_dscto( new BigDecimal( format.QuitarFormatNumer(Id.getModelo().getValueAt(i,8).toString())));
                        IdG.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i,13).toString()) );
                        IdG.setItem( Integer.valueOf( Id.getModelo().getValueAt(i,0).toString()));
                        IdG.setId_producto( Id.getModelo().getValueAt(i,1).toString());
                        IdG.setId_unidadventa( Integer.valueOf( Id.getModelo().getValueAt(i,11).toString()));
                        IdG.setId_listaprecio( Integer.valueOf( Id.getModelo().getValueAt(i,12).toString()));
                        IdG.setObservaciones( null);
                        IdG.setLp(Integer.valueOf( Id.getModelo().getValueAt(i,6).toString()));
                        IdG.setId_lote(null);
                        IdG.setPeso( new BigDecimal( format.QuitarFormatNumer("0.00")));
                        IdG.setDescripcion_linea(Id.getModelo().getValueAt(i,3).toString());
                        IdG.setModotexto(false);   
                        IdG.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i,2).toString()));
                        // Each row is written through GrabardetalleTraslado() to the transfer
                        // detail procedure; the first non-"0" status stops the loop.
                        obj=con.EjecutaProcedurePostgre("ALMACEN.IPS_DETMOVALMTRASLADOS",IdG.GrabardetalleTraslado());
                        if (obj!=null)
                            result=format.ConvertToArray(obj);
                        else
                            result=new String[]{"I-00"};  
                        if (! result[0].equals("0")){
                            res=false;
                            con.rollback();
                            con.CerrarConexion();
                            break; 
                        }else{
                            res=true;
                        }
                        
                    }
                }else{
                    // With no rows, the header and audit record are both undone.
                    res=false;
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
        if (res==true){
            con.commit();
            // Unlike the sales and carrier saves, no generated ids are returned; they were stored
            // only on Id through setCodigo.
            result=new String[]{"Ok"};        
        }     
    } catch (SQLException ex) {
        result=new String[]{ex.getMessage()};
        con.rollback();
        con.CerrarConexion();
        Logger.getLogger(DataValeConsumo.class.getName()).log(Level.SEVERE, null, ex);
    }finally{
        con.CerrarConexion();
    }    
    return result;  
}

    /**
     * Voids a sales guide with one procedure call built from Id.Anular(): "0" commits and returns
     * {"Ok"}; any other status rolls back and is returned as is.
     */
    public Object[] Anular(IdGuia Id) {
     boolean res=true;
     String []result=null;
     Object obj=null;
        try { 
            obj=con.EjecutaProcedurePostgre("ventas.is_anularGuiaventa",Id.Anular());
            if (obj!=null) result=format.ConvertToArray(obj); else result=new String[]{"I-00"};      
           // A null result ({"I-00"}) also counts as failure and is rolled back.
           if (result[0].equals("0")) res=true; else {res=false; con.rollback();con.CerrarConexion();}   
           if (res==true){con.commit();result=new String[]{"Ok"};}     
        } catch (SQLException ex) {result=new String[]{ex.getMessage()};con.rollback();con.CerrarConexion();Logger.getLogger(DataValeConsumo.class.getName()).log(Level.SEVERE, null, ex);}finally{con.CerrarConexion();}    
        return result;  
    } 

    /**
     * Deletes a remnant (retazo) by its numeric id; the commit, rollback and return rules match
     * Anular.
     */
    public Object[] AnularRetazo(long Id) {
        boolean res=true;
        String []result=null;
        Object obj=null;
           try { 
               // The long id is boxed into a one-element argument array, which is the form every
               // procedure call here takes.
               obj=con.EjecutaProcedurePostgre("ALMACEN.FNDELETERETAZO",new Object[]{Id});
               if (obj!=null) result=format.ConvertToArray(obj); else result=new String[]{"I-00"};      
              if (result[0].equals("0")) res=true; else {res=false; con.rollback();con.CerrarConexion();}   
              if (res==true){con.commit();result=new String[]{"Ok"};}     
           } catch (SQLException ex) {result=new String[]{ex.getMessage()};con.rollback();con.CerrarConexion();Logger.getLogger(DataValeConsumo.class.getName()).log(Level.SEVERE, null, ex);}finally{con.CerrarConexion();}    
           return result;  
       } 
	   
 /**
  * Each view reader passes Id.getCondicion() as the only argument and returns the rows as a
  * ListTableModel, or null after logging an SQLException. Callers must therefore handle null.
  */
 public ListTableModel v_guiaremventa(IdSistema Id){
  try {
    return con.EjecutaModelView("almacen.v_guiaremventa", new Object[]{Id.getCondicion()});
   } catch (SQLException ex) {   
    Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
    return null;
   } finally{  
    // Closes the connection after the model has been returned, so the next call on this instance
    // runs after CerrarConexion.
    con.CerrarConexion();
   }     
 }
 
 /**
  * Lists transfer guides through the almacen.v_guiaremtraslado view, using the same null-on-error
  * rule.
  */
 public ListTableModel v_guiaremtraslado(IdSistema Id){
        try {    
            return con.EjecutaModelView("almacen.v_guiaremtraslado", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {   
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally{  con.CerrarConexion();}       
    }
 
 /**
  * Reads warehouse-movement detail rows filtered by the caller's condition.
  */
 public ListTableModel V_DETMOVALMACEN(IdSistema Id){
        try {    
            return con.EjecutaModelView("almacen.V_DETMOVALMACEN", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {   
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally{  con.CerrarConexion();}       
    } 

 
/**
 * Lists sales delivery guides from the ventas schema view.
 */
public ListTableModel v_guiaremisionventa(IdSistema Id){
        try {    
            return con.EjecutaModelView("ventas.v_guiaremisionventa", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {   
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally{  con.CerrarConexion();}       
    }

/**
 * Lists carrier guides, the records that GrabarGuiaRemtransportista writes.
 */
public ListTableModel v_guiaremisionTransportista(IdSistema Id){
        try {
         return con.EjecutaModelView("ventas.v_guiaremisionTransportista", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {   
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally{  con.CerrarConexion();}       
    }
/**
 * Reads the view named ventas.v__vales__Carga with the caller's condition.
 */
public ListTableModel v__vales__Carga(IdSistema Id){
        try {    
            return con.EjecutaModelView("ventas.v__vales__Carga", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {   
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally{  con.CerrarConexion();}       
    }


/**
 * Unlike the other readers, this returns a raw ResultSet from ListarData for the view
 * ventas.v_impguiaremisionventa, whose name differs from the method's. The finally block still
 * calls CerrarConexion before the caller receives it.
 */
public ResultSet v_guiaremisionventa_r(IdSistema Id){
        try {    
            return con.ListarData("ventas.v_impguiaremisionventa", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {   
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally{  con.CerrarConexion();}       
    }
/**
 * Reads the detail rows of sales guides, the rows that Grabargv writes through
 * VENTAS.IPS_DETGUIAVENTAS.
 */
public ListTableModel V_DETGUIAVENTA(IdSistema Id){
        try {    
            return con.EjecutaModelView("ventas.V_DETGUIAVENTA", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {   
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally{  con.CerrarConexion();}       
    }

/**
 * Lists remnants; an id taken from these rows is what AnularRetazo expects.
 */
public ListTableModel V_LISTAR_RETAZOS(IdSistema Id){
        try {    
            return con.EjecutaModelView("ALMACEN.V_LISTAR_RETAZOS", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {   
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally{  con.CerrarConexion();}       
    }	
	
	
/**
 * Reads receipt-note detail rows tied to delivery guides, filtered by the caller's condition.
 */
public ListTableModel V_DETNOTAINGRESO_GUIA_REMISION(IdSistema Id){
        try {    
            return con.EjecutaModelView("ALMACEN.V_DETNOTAINGRESO_GUIA_REMISION", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {   
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally{  con.CerrarConexion();}       
    }

/**
 * Reads guide series rows, which Grabargv records through almacen.isp_serieguia.
 */
public ListTableModel v_serie_guia(IdSistema Id){
    try {    
        return con.EjecutaModelView("ventas.v_serie_guia", new Object[]{Id.getCondicion()});
    } catch (SQLException ex) {   
        Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
        return null;
    } finally{  con.CerrarConexion();}       
}	
}
