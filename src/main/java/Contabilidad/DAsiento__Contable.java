/*
 * Saves accounting entries (asientos) and reads accounting reports through a DataSet connection
 * that calls stored database functions, mostly in the contabilidad schema. Grabar saves one
 * header, takes the new id from the reply, then sends each row of the entity's table model as a
 * detail line under that id. It commits only when every call replies with code "0". The other save
 * methods apply the same reply-code rule to a single call. The list and view methods pass getter
 * values positionally to one function and return its rows as a ListTableModel, or null after
 * logging an SQLException. Only the constructors call Conectarse, and every method closes con in
 * its finally block.
 */
package Contabilidad;

import TableModel.Gutil;
import TableModel.ListTableModel;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import sistema.IdSistema;

import syronor.data.almacen.DataAlmacen;
import syronor.data.mantenimiento.DataProducto;

public class DAsiento__Contable {

  /**
   * Shared by every method. It is connected once in a constructor and closed in each method's
   * finally block, and nothing in this class reconnects it, so any later call on the same instance
   * runs after a close.
   */
  DataSet con;
  /**
   * Turns procedure replies into string arrays and strips number formatting from table cells
   * before they are parsed as BigDecimal.
   */
  Gutil format = new Gutil();

  /**
   * Builds the connection from the given parameters and connects at once.
   */
  public DAsiento__Contable(DatabaseEntity params) {
    this.con = new DataSet(params);
    this.con.Conectarse();
  }

  /**
   * Connects with the static credentials held in Conexion.
   */
  public DAsiento__Contable() {
    this.con = new DataSet();
    this.con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
    this.con.Conectarse();
  }

  /**
   * Returns {"Ok"} only when the header call and every detail call reply with code "0". Otherwise
   * it returns the failing reply array, {"I-00"} for a null reply, or an exception message. Detail
   * rows are read from Id.getModelo() by fixed column index, so the table model's column layout
   * must match the indices used below.
   */
  public Object[] Grabar(EAsiento__Contable Id) {
    boolean res = true;
    String result[] = null;
    Object obj=null;
    long id_asiento=0;
    
    try {
      // The header reply is read as code first and new id second; for example, {"0","57"} makes 57
      // the id_movasientos of every detail row.
      obj = con.EjecutaProcedurePostgre("CONTABILIDAD.fn__asiento__contable", Id.AsientoContable());
      // A null reply becomes {"I-00"}, which fails the "0" check below and so leads to rollback.
      if(obj!=null)result=format.ConvertToArray(obj);
        else result=new String[]{"I-00"};

      if (result[0].equalsIgnoreCase("0")) {
        id_asiento= Long.valueOf(result[1]);
        // A header with no detail rows is rolled back, not committed, and the header's own reply
        // array is what the method returns.
        if(Id.getModelo().getRowCount()>0){
              for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                EAsiento__Contable IdA = new EAsiento__Contable();
                // Column 17 holds the operation code. parseInt throws NumberFormatException on a
                // blank or non-numeric cell; neither catch handles it, so it propagates to the
                // caller after finally closes the connection.
                IdA.setOp(Integer.parseInt(Id.getModelo().getValueAt(i, 17).toString()));//OP

                IdA.setId_detalleasiento(Integer.parseInt(Id.getModelo().getValueAt(i, 11).toString()));//iddetalleasiento
                IdA.setFechadoc_das(Id.getFechadoc_das()); //Fecha documento contable
                // Column 3 must hold "serie-numero". For example, "F001-123" gives serie F001 and
                // numero 123. "F001" alone makes doc[1] throw ArrayIndexOutOfBoundsException,
                // which is caught below and shown in a dialog. With extra dashes, only the first
                // two parts are kept.
                String doc[] = Id.getModelo().getValueAt(i, 3).toString().split("-");

                IdA.setSerie(doc[0]);//Serie
                IdA.setNumero(doc[1]);//Numero
                IdA.setDebe_das(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                IdA.setHaber_das(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                IdA.setResponsable(Id.getResponsable());

                IdA.setId_plancuenta(Integer.parseInt(Id.getModelo().getValueAt(i, 10).toString()));
                IdA.setId_centrocostos(Id.getId_centrocostos());

                IdA.setId_comprobante(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                // The detail keeps the entity's own asiento id, while the id returned by the
                // header call goes into id_movasientos further down.
                IdA.setId_asiento(Id.getId_asiento());

                IdA.setConcepto_das(Id.getModelo().getValueAt(i, 12).toString());                
                IdA.setDebehaber(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 13).toString())));   
                // Type is "D" only when column 6 (debe) is positive. For example, 150.00 gives
                // "D", while 0.00 or a negative amount gives "H"; column 7 plays no part in this
                // choice.
                String td=(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())).signum()>0)?"D":"H";                
                IdA.setTipo_das(td);
                IdA.setId_estado(Integer.parseInt(Id.getModelo().getValueAt(i, 15).toString()));
                IdA.setId_movasientos(id_asiento);
                IdA.setId_proceso(Id.getId_proceso());
                IdA.setSubddiarioId(Id.getSubddiarioId());
                IdA.setId_mes(Id.getId_mes());
                IdA.setId_sucursal(Id.getId_sucursal());
                IdA.setId_tablamov(Integer.parseInt(Id.getModelo().getValueAt(i, 18).toString()));
                IdA.setId_empresa(Id.getId_empresa());                
                IdA.setId_concepto(Id.getModelo().getValueAt(i, 21).toString());
                IdA.setId_tipocambio(Id.getId_tipocambio());
                IdA.setId_moneda(Id.getId_moneda());
                IdA.setId_cliente(Id.getModelo().getValueAt(i, 20).toString());
                IdA.setDNI_CLIENTE(Id.getModelo().getValueAt(i, 19).toString());
                IdA.setDebe_asi(Id.getDebe_asi());
                IdA.setHaber_asi(Id.getHaber_asi());
                IdA.setFecha_contable(Id.getFecha_contable());                
                IdA.setTipo_cambio(Id.getTipo_cambio());
                IdA.setAnio(Id.getAnio());
                IdA.setNro_Operacion(Id.getModelo().getValueAt(i, 22).toString());
                IdA.setGlosa(Id.getModelo().getValueAt(i, 23).toString());
                
                // Each row is its own call, and nothing is committed until after the last row has
                // succeeded.
                obj=con.EjecutaProcedurePostgre("CONTABILIDAD.fn__detalle__asiento__contable", IdA.Detalle__Asiento());
                if(obj!=null)result=format.ConvertToArray(obj);
                else result=new String[]{"I-00"};
                // At the first failing row, con.rollback() is called and the loop stops, so later
                // rows are never sent and result keeps that row's reply.
                if (!result[0].equalsIgnoreCase("0")) {
                  res = false;
                  con.rollback();
                  con.CerrarConexion();
                  break;
                }else res=true;
              }       
            
              
        }else{
            res = false;
            con.rollback();
            con.CerrarConexion();   
        }       
      }else{
          res = false;
          con.rollback();
          con.CerrarConexion();
      } if (res) {
        // Commit runs once, after the header and all detail rows have replied "0".
        con.commit();
        result = new String[]{"Ok"};
      }
    
    } catch (SQLException ex) {
      // An SQL error replaces the result with the exception message.
      result = new String[]{ex.getMessage()};
      con.rollback();
      con.CerrarConexion();
      Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
    }catch(ArrayIndexOutOfBoundsException e){
        // Reached by any reply array or split array read past its end, including a header reply
        // that has a code but no id. It shows a modal error dialog with no parent component.
        result = new String[]{e.getMessage()};
        con.rollback();
        con.CerrarConexion();
        JOptionPane.showMessageDialog(null, e.getMessage()+"  : Ingrese Correctamente Nro de documento en el detalle del asiento ", "Aviso", JOptionPane.ERROR_MESSAGE);
        Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, e);        
    } finally {
        // Runs on every path, so the connection ends closed even when a branch above already
        // closed it.
        con.CerrarConexion();      
      
      
    }
  
   return result; 
  }
  
  /**
   * Passes Id.getCondicion() as the only argument. A null return means the call failed and the
   * error was logged.
   */
  public ListTableModel v__diario__general(IdSistema Id){
     try {
            return con.EjecutaModelView("contabilidad.v__diario__general", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
           
        }
     return null;
  
  }
  
  /**
   * The array order must match the parameter order of contabilidad.list_diario: op, nivel,
   * empresa, proceso, auxiliar, first month, last month.
   */
  public ListTableModel list_diario(EConfiguracion_Cuenta Id){
     try {
            return con.EjecutaFunctionSelect("contabilidad.list_diario", new Object[]{Id.getOp(),Id.getNivel(),Id.getId_empresa(),Id.getId_proceso(),Id.getId_auxillar(),Id.getId_mesinicial(),Id.getId_mesfinal()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
            
        }
     return null;
  
  }
  
  /**
   * Returns PLE journal rows for one proceso and month, or null on an SQL error, like the other
   * list methods.
   */
  public ListTableModel list__ple__librodiario(EConfiguracion_Cuenta Id){
     try {
            return con.EjecutaFunctionSelect("contabilidad.list__ple__librodiario", new Object[]{Id.getId_proceso(),Id.getId_mes()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
            
        }
     return null;
  
  }
  
  
  
/**
 * Same two arguments (proceso, month) as the PLE journal call, sent to the PLE chart-of-accounts
 * function.
 */
public ListTableModel list__ple__plancontable(EConfiguracion_Cuenta Id){
     try {

            return con.EjecutaFunctionSelect("contabilidad.list__ple__plancontable", new Object[]{Id.getId_proceso(),Id.getId_mes()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();
            
        }
     return null;
  
  }
 /**
  * Same two arguments (proceso, month), sent to the PLE ledger function.
  */
 public ListTableModel list__ple__libromayor(EConfiguracion_Cuenta Id){
     try {

            return con.EjecutaFunctionSelect("contabilidad.list__ple__libromayor", new Object[]{Id.getId_proceso(),Id.getId_mes()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
     return null;

  }  

 
  /**
   * Takes the same arguments as list_diario without op, and a single month instead of a month
   * range.
   */
  public ListTableModel list__libromayor(EConfiguracion_Cuenta Id){
     try {

            return con.EjecutaFunctionSelect("contabilidad.list__libromayor", new Object[]{Id.getNivel(),Id.getId_empresa(),Id.getId_proceso(),Id.getId_auxillar(),Id.getId_mes()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
     return null;

  }  
  
  
  
  /**
   * Tipo_das goes first here, ahead of proceso and nivel.
   */
  public ListTableModel list_balancecomprobancion(EConfiguracion_Cuenta Id){
     try {

            return con.EjecutaFunctionSelect("contabilidad.list_balancecomprobancion", new Object[]{Id.getTipo_das(),Id.getId_proceso(),Id.getNivel(),Id.getId_empresa(),Id.getId_mesinicial(),Id.getId_mesfinal()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
     return null;

  }  
  
  /**
   * Both the month range and the date range are always sent, together with op, proceso, empresa
   * and plan cuenta.
   */
  public ListTableModel list_analisis_cuenta(EConfiguracion_Cuenta Id){
     try {

            return con.EjecutaFunctionSelect("contabilidad.list_analisis_cuenta", new Object[]{Id.getOp(),Id.getId_proceso(),Id.getId_empresa(),Id.getId_mesinicial(),Id.getId_mesfinal(),Id.getId_plancuenta(),Id.getFec_desde(),Id.getFec_hasta()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
     return null;

  } 
  
  
    /**
     * The free condition from getCondicion is sent as the last positional argument.
     */
    public ListTableModel list__busqueda__x__cuenta(EConfiguracion_Cuenta Id){
     try {

            return con.EjecutaFunctionSelect("contabilidad.list__busqueda__x__cuenta", new Object[]{Id.getOp(),Id.getId_proceso(),Id.getId_empresa(),Id.getId_auxillar(),Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
     return null;

  } 
  
    /**
     * The arguments are op, empresa, auxiliar and condition, in that order.
     */
    public ListTableModel list_configuracioncuentas(EConfiguracion_Cuenta Id){
     try {

            return con.EjecutaFunctionSelect("contabilidad.list_configuracioncuentas", new Object[]{Id.getOp(),Id.getId_empresa(),Id.getId_auxillar(),Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
     return null;

  } 
  
    /**
     * Takes op, auxiliar and proceso, in that order.
     */
    public ListTableModel list_consultarAsientos(EConfiguracion_Cuenta Id){
     try {

            return con.EjecutaFunctionSelect("contabilidad.list_consultarAsientos", new Object[]{Id.getOp(),Id.getId_auxillar(),Id.getId_proceso()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
     return null;

  } 
    
    
  /**
   * Sends the same three arguments as list_consultarAsientos and differs only in the function
   * called.
   */
  public ListTableModel list_consultarasientos_detallado(EConfiguracion_Cuenta Id){
     try {

            return con.EjecutaFunctionSelect("contabilidad.list_consultarasientos_detallado", new Object[]{Id.getOp(),Id.getId_auxillar(),Id.getId_proceso()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
     return null;

  } 
  
  /**
   * Looks up one asiento by Id.getId_asiento(); list_detalle_asiento below takes the same single
   * argument.
   */
  public ListTableModel fn_get_asiento_contable(EConfiguracion_Cuenta Id){
     try {

            return con.EjecutaFunctionSelect("contabilidad.fn_get_asiento_contable", new Object[]{Id.getId_asiento()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
     return null;

  } 
  
    public ListTableModel list_detalle_asiento(EConfiguracion_Cuenta Id){
     try {

            return con.EjecutaFunctionSelect("contabilidad.list_detalle_asiento", new Object[]{Id.getId_asiento()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();

        }
     return null;

  } 
  
  /**
   * Uses the where variant: the first array holds the positional function arguments, and the
   * second carries Id.getCondicion() apart from them.
   */
  public ListTableModel list_ConsultarLibroVenta(EConfiguracion_Cuenta Id){
     try {

            return con.EjecutaFunctionSelectwhere("contabilidad.list_ConsultarLibroVenta", 
                    new Object[]{Id.getOp(),Id.getId_mes(),Id.getFecha_ini(),Id.getFecha_fin(),Id.getId_empresa(),Id.getAnio()},
                    new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            con.CerrarConexion();
                    
        }
     return null;

  } 
  
  
  /**
   * Same argument arrays as list_ConsultarLibroVenta, sent to the purchases function.
   */
  public ListTableModel list_ConsultarLibroCompras(EConfiguracion_Cuenta Id){
     try {
            return con.EjecutaFunctionSelectwhere("contabilidad.list_ConsultarLibroCompras", 
                    new Object[]{Id.getOp(),Id.getId_mes(),Id.getFecha_ini(),Id.getFecha_fin(),Id.getId_empresa(),Id.getAnio()},
                    new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();          
            
        }
     return null;
  
  } 
  
  
   /**
    * Unlike the two purchase registers below, anio is not sent, and the dates come after empresa.
    */
   public ListTableModel v__registrocontableventas__ple(EConfiguracion_Cuenta Id){
     try {
            return con.EjecutaFunctionSelectwhere("contabilidad.v__registrocontableventas__ple", 
                    new Object[]{Id.getOp(),Id.getId_mes(),Id.getId_empresa(),Id.getFecha_ini(),Id.getFecha_fin()},
                    new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();          
            
        }
     return null;
  
  } 
   
    /**
     * The arguments are op, month, empresa, start and end dates, and anio, with the condition in
     * the second array.
     */
    public ListTableModel v__registrocontableCompras__ple(EConfiguracion_Cuenta Id){
     try {
            return con.EjecutaFunctionSelectwhere("contabilidad.v__registrocontableCompras__ple", 
                    new Object[]{Id.getOp(),Id.getId_mes(),Id.getId_empresa(),Id.getFecha_ini(),Id.getFecha_fin(),Id.getAnio()},
                    new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();          
            
        }
     return null;
  
  } 
   
    /**
     * Sends exactly the arguments of v__registrocontableCompras__ple to the simplified register
     * function.
     */
    public ListTableModel v__registrocontableCompras__simplificado__ple(EConfiguracion_Cuenta Id){
     try {
            return con.EjecutaFunctionSelectwhere("contabilidad.v__registrocontableCompras__simplificado__ple", 
                    new Object[]{Id.getOp(),Id.getId_mes(),Id.getId_empresa(),Id.getFecha_ini(),Id.getFecha_fin(),Id.getAnio()},
                    new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();          
            
        }
     return null;
  
  } 
  
    /**
     * Sends op and the movement id from getId_movasientos.
     */
    public ListTableModel  list_detalle_op(EConfiguracion_Cuenta Id){
     try {
            return con.EjecutaFunctionSelect("contabilidad.list_detalle_op", 
                    new Object[]{Id.getOp(),Id.getId_movasientos()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();          
            
        }
     return null;
  
  } 
    
   /**
    * Calls contabilidad.list_ConsultarBalanceGeneral, with start and end dates taken from
    * getF_inicio and getF_fin.
    */
   public ListTableModel list__balance__general(EConfiguracion_Cuenta Id){
     try {
            return con.EjecutaFunctionSelect("contabilidad.list_ConsultarBalanceGeneral", 
                    new Object[]{Id.getId_proceso(),Id.getNivel(),Id.getId_empresa(),Id.getF_inicio(),Id.getF_fin()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();          
            
        }
     return null;
  
  } 
    
    
  /**
   * A single-call save. It commits and returns an array starting with "Ok" when the reply code is
   * "0". Otherwise it calls con.rollback() and returns the reply array, {"I-00"} for a null reply,
   * or the SQL error message.
   */
  public Object[] GrabarConfiguracion(EConfiguracion_Cuenta IdEc) {
    boolean res = true;
    String result[] = null;   
    String codProd = null;
    Object obj=null;
    try {
        obj = con.EjecutaProcedurePostgre("contabilidad.isp_configuracioncuenta", IdEc.Grabar());
        if(obj!=null)result=format.ConvertToArray(obj);
            else result=new String[]{"I-00"};
            if (result[0].equals("0")) {
                    res = true;
                     } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                    }


       if (res) {
            con.commit();
            result = new String[]{"Ok", codProd};
        }
    } catch (SQLException ex) {
        result = new String[]{ex.getMessage()};
        con.rollback();
        con.CerrarConexion();
        Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
        con.CerrarConexion();        
    }
    return result;
  }   
  
  
  /**
   * Follows the same reply-code and commit rule as GrabarConfiguracion, sending
   * IdEc.AnularAsiento() to contabilidad.fn_anularAsiento.
   */
  public Object[] fn_anularAsiento(EConfiguracion_Cuenta IdEc) {
    boolean res = true;
    String result[] = null;   
    String codProd = null;
    Object obj=null;
    try {
        obj = con.EjecutaProcedurePostgre("contabilidad.fn_anularAsiento", IdEc.AnularAsiento());
        if(obj!=null)result=format.ConvertToArray(obj);
            else result=new String[]{"I-00"};
            if (result[0].equals("0")) {
                    res = true;
                     } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                    }
    
 
       if (res) {
            con.commit();
            result = new String[]{"Ok", codProd};
        }
    } catch (SQLException ex) {
        result = new String[]{ex.getMessage()};
        con.rollback();
        con.CerrarConexion();
        Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
        con.CerrarConexion();

    }
    return result;
  }  
  
  /**
   * Finds asientos by proceso, auxiliar, comprobante, serie and numero, with Id.getCondicion()
   * sent in the second array.
   */
  public ListTableModel list_asientocontable(EConfiguracion_Cuenta Id){
     try {
            return con.EjecutaFunctionSelectwhere("contabilidad.list_asientocontable", 
                    new Object[]{Id.getId_proceso(),Id.getId_auxillar(),Id.getId_comprobante(),Id.getSerie(),Id.getNumero()}
                    ,new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();          
            
        }
     return null;
  
  } 
  
  
  
  
  


}
