/*
 * Writes and reads sales quotations and pre-sale orders through one DataSet connection opened in a
 * constructor. The write methods call stored routines and treat a first reply value of "0" as
 * success. On success they commit and return {"Ok"}; otherwise they roll back and return the
 * routine's reply or the exception message. GrabarCotizacion chains its calls: the header's reply
 * supplies the quotation and branch ids that each detail, material and measure row then carries.
 * The other methods pass a getCondicion() filter, or date and id values, to named views and
 * functions and return a ListTableModel or ResultSet, or null on SQLException. Only the
 * constructors call Conectarse, while all methods except the two fn_despacho readers close con
 * when done, so a new instance is needed per operation.
 */
package syronor.data.ventas;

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

import javax.swing.JOptionPane;

import sistema.IdSistema;

import syronor.data.almacen.DataAlmacen;
import syronor.ident.ventas.IdCotizacion;

public class DataCotizacion {        
    /**
     * Connection used by every method. It is opened once in a constructor, and most methods close
     * it in their finally blocks, so an instance should not be reused after such a call.
     */
    DataSet con;
    /**
     * Helper that converts a routine's raw reply into a String array (ConvertToArray). It also
     * runs QuitarFormatNumer on the main grid's numeric cells before BigDecimal parsing.
     */
    Gutil format = new Gutil();

    /**
     * Builds the DataSet from the given DatabaseEntity settings and connects at once.
     */
    public DataCotizacion(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }

    /**
     * Takes user, password, URL and driver from the static Conexion fields instead of a passed
     * entity, then connects.
     */
    public DataCotizacion() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }           
    
    /**
     * Calls ventas.ISP_SEGIMCOTIZACION with the argument array from Id.GrabarSeguimiento().
     * Returns {"Ok"} after a commit. If the first reply element is not "0", it returns the
     * routine's converted reply. On SQLException it returns {message}.
     */
    public Object[] GrabarSeguimiento(IdCotizacion Id) {
        boolean res = true;
        String result[] = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("ventas.ISP_SEGIMCOTIZACION", Id.GrabarSeguimiento());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            }
            else {                
                // A null reply becomes {"I-00"}, which fails the "0" test below, so the caller
                // receives I-00 and the work is rolled back.
                result = new String[]{"I-00"};
            }
            // Only the text "0" in the first element counts as success. Any other reply, such as
            // {"1", text}, goes back to the caller as it is, after the rollback.
            if (result[0].equalsIgnoreCase("0")) {
                res = true;
            }
            else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            // The commit happens only on success. The routine's reply is then discarded, so
            // callers see "Ok" and not any values the routine returned.
            if (res) {
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {            
            // A database failure comes back as a one-element array holding the exception message,
            // after rollback.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);            
        } finally {
            // Closes the connection on every path, including those that already closed it above.
            con.CerrarConexion();
        }
        return result;
    }
    
    /**
     * Passes date, quotation id, carrier, branch, user and dispatch id to
     * ventas.FN_FACTURAR_PEDIDOS_REPARTO in that order, which must match the routine's parameter
     * order. Result handling is the same as in GrabarSeguimiento.
     */
    public Object[] FacturarPedidos(IdCotizacion Id) {
        boolean res = true;
        String result[] = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("ventas.FN_FACTURAR_PEDIDOS_REPARTO", new Object[]{Id.getFecha(),Id.getId_cotizapreventa(),
                Id.getId_Transportista(), Id.getId_sucursal(), Id.getId_usuario(), Id.getIdDespacho()});
            
            if (obj != null) {
                result = format.ConvertToArray(obj);
            }
            else {                
                // The same I-00 fallback as the other writers; it reaches the caller as a failure.
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                res = true;
            }
            else {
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
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);            
        } finally {
            con.CerrarConexion();
        }
        return result;
    }
    
    /**
     * Saves a quotation header, then one detail row per row of getModelo(). For each detail row it
     * also saves the matching rows of getModelMateriales() and getModelMedidas(). All writes share
     * the connection, and one commit at the end covers them all.
     */
    public Object[] GrabarCotizacion(IdCotizacion Id) {
        boolean res = true;
        String result[] = null;
        Object obj = null;        
        try {
            // The header is written first because every later step needs the ids in its reply.
            obj = con.EjecutaProcedurePostgre("ventas.ISP_GRABARCOTIZACION", Id.GrabarCotizacion());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            }
            else {                
                result = new String[]{"I-00"};
            }
            // On success the reply needs at least three elements: index 1 is the quotation id and
            // index 2 the branch id. For example, {"0","15","3"} gives Id_cotizacion 15 and
            // Id_sucursal 3. A shorter reply throws ArrayIndexOutOfBoundsException, which this
            // method does not catch.
            if (result[0].equalsIgnoreCase("0")) {                
                String Id_sucursal = result[2];
                String Id_cotizacion = result[1];                
                // An empty grid skips all detail work, so only the header is committed.
                if (Id.getModelo().getRowCount() > 0) {                    
                    // Cell positions are fixed column indices of the grid model. Reordering that
                    // model's columns changes which value each setter receives.
                    for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                        IdCotizacion IdC = new IdCotizacion();
                        // Integer.valueOf on the cell text throws NumberFormatException for empty
                        // or non-numeric cells, and this method does not catch it.
                        IdC.setOp( Integer.valueOf(Id.getModelo().getValueAt(i, 24).toString()) );
                        IdC.setId_cotizapreventa(Integer.valueOf(Id_cotizacion));
                        IdC.setId_sucursal(Integer.valueOf(Id_sucursal));
                        // Amount and quantity cells of this grid go through QuitarFormatNumer
                        // before BigDecimal parsing. The materials and measures cells below are
                        // parsed as they are.
                        IdC.setCantidad( new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 5).toString())) );
                        IdC.setPrecio( new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())) );
                        IdC.setImp_dscto( new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 8).toString())) );
                        IdC.setImp_igv( new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 22).toString())) );
                        IdC.setImp_total( new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())) );                                                                        
                        IdC.setDescripcion_linea(Id.getModelo().getValueAt(i, 3).toString());
                        IdC.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 19).toString()));
                        IdC.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                        IdC.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 11).toString()));
                        IdC.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));                        
                        IdC.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 6).toString()));
                        IdC.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                        IdC.setId_unimedventa(Integer.valueOf(Id.getModelo().getValueAt(i, 26).toString()));
                        // A type cell of "02", in any case, sets Modotexto true and tipo "02".
                        // Every other value, including blank, maps to tipo "01".
                        if ( Id.getModelo().getValueAt(i, 1).toString().equalsIgnoreCase("02") ) {                            
                            IdC.setModotexto( true);
                            IdC.setTipo("02");
                        }
                        else {                            
                            IdC.setModotexto( false);
                            IdC.setTipo("01");
                        }                                                
                        IdC.setObservaciones("Iten por cotización");                        
                        // Each detail row is sent to ventas.ISP_DETPREVENTACOTIZA with the
                        // arguments from IdC.DetalleCotizacion().
                        obj = con.EjecutaProcedurePostgre("ventas.ISP_DETPREVENTACOTIZA", IdC.DetalleCotizacion());                        
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        }
                        else {                
                            result = new String[]{"I-00"};
                        }         
                        // A failed detail rolls back, closes the connection and leaves the row
                        // loop with res false. Nothing is committed, and the failing reply is
                        // returned.
                        if (!result[0].equalsIgnoreCase("0")) {                            
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }                        
                        // Material rows are matched by product code, not by row index. A material
                        // row is written when its column 11 equals this grid row's column 2,
                        // ignoring case, so "P01" in the grid matches "p01" here. Two grid rows
                        // with the same code would each write the same material rows.
                        if (Id.getModelMateriales().getRowCount() > 0) {                            
                            for (int y = 0; y < Id.getModelMateriales().getRowCount(); y++) {                                
                                if (Id.getModelo().getValueAt(i, 2).toString().equalsIgnoreCase( Id.getModelMateriales().getValueAt(y, 11).toString() )) {                                    
                                    IdCotizacion IdCp = new IdCotizacion();
                                    IdCp.setOp( Integer.valueOf(Id.getModelMateriales().getValueAt(y, 10).toString()) );
                                    IdCp.setId_composicion(Long.valueOf(Id.getModelMateriales().getValueAt(y, 14).toString()));
                                    IdCp.setDescripcion_linea( Id.getModelMateriales().getValueAt(y, 2).toString() );
                                    IdCp.setCantidad( new BigDecimal(Id.getModelMateriales().getValueAt(y, 3).toString()) );
                                    IdCp.setId_estado( Integer.valueOf(Id.getModelMateriales().getValueAt(y, 9).toString()) );
                                    IdCp.setId_productocp( Id.getModelMateriales().getValueAt(y, 11).toString() );
                                    IdCp.setId_unidadcp( Integer.valueOf(Id.getModelMateriales().getValueAt(y, 12).toString()) );
                                    IdCp.setId_listacp( Integer.valueOf(Id.getModelMateriales().getValueAt(y, 13).toString()) );
                                    IdCp.setId_producto( Id.getModelMateriales().getValueAt(y, 6).toString() );
                                    IdCp.setId_unidadventa( Integer.valueOf(Id.getModelMateriales().getValueAt(y, 7).toString()) );
                                    IdCp.setId_listaprecios( Integer.valueOf(Id.getModelMateriales().getValueAt(y, 8).toString()) );
                                    IdCp.setPrecio( new BigDecimal(Id.getModelMateriales().getValueAt(y, 4).toString()) );
                                    // The quotation id comes from the header reply.
                                    IdCp.setId_cotizapreventa(Long.valueOf(Id_cotizacion));
                                    IdCp.setItem(Integer.valueOf(Id.getModelMateriales().getValueAt(y, 0).toString()));
                                    // Each matching material row is sent to VENTAS.ISP_COMPOSICION
                                    // with the arguments from IdCp.Materiales().
                                    obj = con.EjecutaProcedurePostgre("VENTAS.ISP_COMPOSICION", IdCp.Materiales());                        
                                    if (obj != null) {
                                        result = format.ConvertToArray(obj);
                                    }
                                    else {                
                                        result = new String[]{"I-00"};
                                    }         
                                    // This break leaves only the materials loop. With res false,
                                    // the measures block for this row is skipped.
                                    if (!result[0].equalsIgnoreCase("0")) {                            
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        break;
                                    }
                                    // Set back to true after each material that succeeds, so the
                                    // measures step can run for this row.
                                    res = true;
                                }                                
                            }
                        }
                        else {                            
                            // With no materials at all, res is set to true so the measures step
                            // still runs.
                            res = true;                            
                        }
                        if (res) {
                            // Measure rows match this grid row when their column 8 equals its
                            // product code, ignoring case, in the same way as materials.
                            if (Id.getModelMedidas().getRowCount() > 0) {
                                for (int j = 0; j < Id.getModelMedidas().getRowCount(); j++) {                            
                                    if (Id.getModelo().getValueAt(i, 2).toString().equalsIgnoreCase(Id.getModelMedidas().getValueAt(j, 8).toString())) {
                                        IdCotizacion IdM = new IdCotizacion();
                                        IdM.setOp( Integer.valueOf(Id.getModelMedidas().getValueAt(j, 12).toString()) );
                                        IdM.setId_cotizapreventa(Long.valueOf(Id_cotizacion));                                    
                                        IdM.setId_producto(Id.getModelMedidas().getValueAt(j, 8).toString());
                                        IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 9).toString()));
                                        IdM.setId_listaprecios(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 10).toString()));
                                        IdM.setItem(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 0).toString()));
                                        IdM.setId_items(Long.valueOf(Id.getModelMedidas().getValueAt(j, 13).toString()));
                                        IdM.setId_cateintem(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 7).toString()));
                                        IdM.setCantidad( new BigDecimal(Id.getModelMedidas().getValueAt(j, 1).toString()) );
                                        IdM.setPrecio( new BigDecimal(Id.getModelMedidas().getValueAt(j, 3).toString()) );
                                        IdM.setAncho( new BigDecimal(Id.getModelMedidas().getValueAt(j, 5).toString()) );
                                        IdM.setLargo( new BigDecimal(Id.getModelMedidas().getValueAt(j, 6).toString()) );
                                        // The sale unit read from column 9 above is replaced by 1
                                        // here, so VENTAS.ISP_UNIDADESITEMS always receives 1.
                                        IdM.setId_unidadventa(1);
                                        obj = con.EjecutaProcedurePostgre("VENTAS.ISP_UNIDADESITEMS", IdM.Medidas());
                                        if (obj != null) {
                                            result = format.ConvertToArray(obj);
                                        }
                                        else {                
                                            result = new String[]{"I-00"};
                                        }         
                                        // Same failure handling as materials: roll back, close,
                                        // and leave the measures loop with res false.
                                        if (!result[0].equalsIgnoreCase("0")) {
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                            break;
                                        }
                                        res = true;
                                    }
                                }
                            }
                            else {                            
                                res = true;                            
                            }
                        }                                                                        
                    }                    
                }
            }
            else {
                // The header failed and nothing below ran, so the reply goes back to the caller
                // after rollback.
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            // Whether to commit depends on the last value assigned to res. This single commit
            // covers the header, details, materials and measures written above.
            if (res) {
                con.commit();                
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {            
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);            
        } finally {
            con.CerrarConexion();
        }
        return result;
    }
    
    /**
     * Calls ventas.fn_anularpreventas with the quotation id and branch id. Unlike the other
     * writers, it calls con.Begin() before the routine and catches several unchecked exceptions.
     * Each catch rolls back, closes the connection and returns {message}.
     */
    public Object[] AnularCotizacion(IdCotizacion Id) {    
        boolean res = true;
        String result[] = null;
        Object obj = null;        
        String Id_cotizacion = "";
        String Id_sucursal = "";
        try {            
            con.Begin();
            obj = con.EjecutaProcedurePostgre("ventas.fn_anularpreventas", new Object[]{Id.getId_cotizapreventa(),Id.getId_sucursal()});            
            if (obj != null) {
                result = format.ConvertToArray(obj);
            }
            else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                res = true;
            }
            else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();                
                // The trailing comma adds no element, so the result is {"Ok"}.
                result = new String[]{"Ok", };
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
            // Returning from a catch still runs the finally block, so the connection is closed
            // again.
            return result;
        } 
        catch (NumberFormatException ex) {
                result = new String[]{ex.getMessage()};                
                con.rollback();
                con.CerrarConexion();
                // The number and null cases also open a modal Swing error dialog, which blocks the
                // calling thread until the user closes it. The SQL and index cases only log.
                JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);            
                Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);            
            return result;
        } 
        catch (NullPointerException ex) {
                result = new String[]{ex.getMessage()};                
                con.rollback();
                con.CerrarConexion();
                JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);            
                Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);            
            return result;
        }
        catch (ArrayIndexOutOfBoundsException ex) {                
                result = new String[]{ex.getMessage()};
                con.rollback();
                con.CerrarConexion();
                Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);            
            return result;
        }
        finally {            
            con.CerrarConexion();
        }
        return result;
    }
    
    /**
     * Fills a ListTableModel from ventas.V_VALIDESCOTIZA, filtered by Id.getCondicion(). It
     * returns null on SQLException, so callers must check for null. The model is built before the
     * finally block closes con.
     */
    public ListTableModel V_VALIDESCOTIZA(IdSistema Id) {
        try {
            return con.EjecutaModelView("ventas.V_VALIDESCOTIZA", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }    

    
    /**
     * ResultSet form of the same view, returned straight from ListarData. Con is closed in finally
     * once that call has returned.
     */
    public ResultSet V_VALIDESCOTIZA_R(IdSistema Id) {
        try {
            return con.ListarData("ventas.V_VALIDESCOTIZA", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }
                       
    /**
     * Model form of ventas.V_TIEMPOENTREGA with the caller's condition. It returns null on
     * SQLException and closes con afterward.
     */
    public ListTableModel V_TIEMPOENTREGA(IdSistema Id) {
        try {
            return con.EjecutaModelView("ventas.V_TIEMPOENTREGA", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }    

    /**
     * ResultSet form of ventas.V_TIEMPOENTREGA with the same condition argument and the same close
     * in finally.
     */
    public ResultSet V_TIEMPOENTREGA_R(IdSistema Id) {
        try {
            return con.ListarData("ventas.V_TIEMPOENTREGA", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }    
    
    /**
     * Reads ventas.v_pre_orden_carga as a ResultSet, filtered by the IdSistema condition.
     */
    public ResultSet v_pre_orden_carga(IdSistema Id) {
        try {
            return con.ListarData("ventas.v_pre_orden_carga", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }            

    /**
     * Header list from ventas.V_CABCOTIZACION as a table model, driven by an IdSistema condition.
     */
    public ListTableModel V_CABCOTIZACION(IdSistema Id) {
        try {
            return con.EjecutaModelView("ventas.V_CABCOTIZACION", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }    

    /**
     * Same view as V_CABCOTIZACION, but it takes an IdCotizacion and returns a ResultSet. Both
     * pass only getCondicion().
     */
    public ResultSet V_CABCOTIZACION_R(IdCotizacion Id) {
        try {
            return con.ListarData("ventas.V_CABCOTIZACION", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }
    
    /**
     * Reads ventas.V_CABCOTIZACIONPNL as a ResultSet, using the IdCotizacion condition as its only
     * argument.
     */
    public ResultSet V_CABCOTIZACIONPNL_R(IdCotizacion Id) {
        try {
            return con.ListarData("ventas.V_CABCOTIZACIONPNL", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }
    
       
    /**
     * Reads ventas.V_PREVENTAPNL as a ResultSet. It returns null on SQLException and closes con in
     * finally.
     */
    public ResultSet V_PREVENTAPNL(IdCotizacion Id) {
        try {
            return con.ListarData("ventas.V_PREVENTAPNL", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }
        
    /**
     * Loads ventas.v_detcotizaprevente into a table model, filtered by the IdCotizacion condition.
     */
    public ListTableModel v_detcotizaprevente(IdCotizacion Id) {
        try {
            return con.EjecutaModelView("ventas.v_detcotizaprevente", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }
    
    /**
     * Loads ventas.v_detallecomanda into a table model with the same single condition argument.
     */
    public ListTableModel v_detallecomanda(IdCotizacion Id) {
        try {
            return con.EjecutaModelView("ventas.v_detallecomanda", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }
    
    /**
     * Table model from ventas.v_detcotizaprevente_imp. It has the same null-on-error and
     * close-in-finally behaviour as the other model readers.
     */
    public ListTableModel v_detcotizaprevente_imp(IdCotizacion Id) {
        try {
            return con.EjecutaModelView("ventas.v_detcotizaprevente_imp", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }
    
    /**
     * Table model from ventas.v_detcotizaprevente_solicitud_credito, filtered by the IdCotizacion
     * condition.
     */
    public ListTableModel v_detcotizaprevente_solicitud_credito(IdCotizacion Id) {
        try {
            return con.EjecutaModelView("ventas.v_detcotizaprevente_solicitud_credito", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }
    
    /**
     * Table model from ventas.v_detpreventefacturacion, filtered by the IdCotizacion condition.
     */
    public ListTableModel v_detpreventefacturacion(IdCotizacion Id) {
        try {
            return con.EjecutaModelView("ventas.v_detpreventefacturacion", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }

    /**
     * Table model from ventas.V_CABPREVENTA, using an IdSistema condition.
     */
    public ListTableModel V_CABPREVENTA(IdSistema Id) {
        try {
            return con.EjecutaModelView("ventas.V_CABPREVENTA", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }    

    /**
     * Table model from ventas.V_CABCHECKIN, using an IdSistema condition.
     */
    public ListTableModel V_CABCHECKIN(IdSistema Id) {
        try {
            return con.EjecutaModelView("ventas.V_CABCHECKIN", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }    

    /**
     * Table model from ventas.V_PEDIDOSPENDIENTESFACTURACION, using an IdSistema condition.
     */
    public ListTableModel V_PEDIDOSPENDIENTESFACTURACION(IdSistema Id) {
        try {
            return con.EjecutaModelView("ventas.V_PEDIDOSPENDIENTESFACTURACION", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }    

    /**
     * Table model from ventas.v_seguimientocotizacion, using an IdSistema condition. It returns
     * null on SQLException.
     */
    public ListTableModel v_seguimientocotizacion(IdSistema Id) {
        try {
            return con.EjecutaModelView("ventas.v_seguimientocotizacion", new Object[]{Id.getCondicion()});            
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {            
            con.CerrarConexion();
        }
    }    
    
    /**
     * Calls ventas.fn_despacho_almacen_definitivo through EjecutaFunctionSelectResult with start
     * date, end date, branch and seller, in that order. There is no finally block, so con stays
     * open after return, unlike in the view readers.
     */
    public ResultSet fn_despacho_almacen_definitivo(IdCotizacion Id) { // Despacho para almacen
        try {
            return con.EjecutaFunctionSelectResult("ventas.fn_despacho_almacen_definitivo", new Object[]{Id.getFecha_ini(), Id.getFecha_fin(),Id.getId_sucursal(),Id.getId_vendedor() });
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    
    /**
     * Same function name, but it passes only the dispatch id, so the database receives one
     * argument instead of four. It returns null on SQLException, and con is also left open.
     */
    public ResultSet fn_despacho_almacen_definitivo_r(IdCotizacion Id) { // Despacho para almacen
        try {
            return con.EjecutaFunctionSelectResult("ventas.fn_despacho_almacen_definitivo", new Object[]{Id.getIdDespacho() });
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
}
