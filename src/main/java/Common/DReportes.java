/*
 * Manages report types and the products listed under them. AddTipoReporte saves a header with
 * COMMON.fn_TipoReporte and takes the id it returns. It then sends each row of the entity's table
 * model to almacen.fn_ProductosReporte, and commits only if the header and every row report "0".
 * RemoveItemReporte calls a procedure with the entity id, and two view methods return table models
 * filtered by the IdSistema condition. Every method calls CerrarConexion in finally.
 */
package Common;

import TableModel.Gutil;
import TableModel.ListTableModel;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import sistema.IdSistema;

public class DReportes {
    DataSet con;
    Gutil format = new Gutil();

    public DReportes(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }

    public DReportes() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    public Object[] AddTipoReporte(EReporteProducto e) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {

            // The header call takes op, id, name, user and state from the entity, in that order.
            obj = con.EjecutaProcedurePostgre( "COMMON.fn_TipoReporte",new Object[]{
                e.getOp(),e.getId(), e.getNombre(), e.getIdUsuario(), e.getIdEstado()});

            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            if (result[0].equals("0")) {

                // The new type id is read from the third element, so a successful reply must hold
                // at least three elements with a number there; for example, {"0", text, "15"}
                // gives IdTipo 15.
                long IdTipo = Long.valueOf(result[2]);

                // An empty model skips the loop, so the header is committed alone.
                if (e.getModelo().getRowCount() > 0) {
                    for (int i = 0; i < e.getModelo().getRowCount(); i++) {

                        EReporteProducto IdF = new EReporteProducto();
                        IdF.setIdProducto(e.getModelo().getValueAt(i, 0).toString());

                        // Each row sends column 1 and column 0 as strings, the new IdTipo, and the
                        // header's user and state; the two leading 1s are the same for every row.
                        obj = con.EjecutaProcedurePostgre("almacen.fn_ProductosReporte",new Object[]{
                            1, 1, e.getModelo().getValueAt(i, 1).toString(),e.getModelo().getValueAt(i, 0).toString(), IdTipo, e.getIdUsuario(), e.getIdEstado()});

                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        if (result[0].equals("0")) {
                            res = true;
                           
                        } else {
                            // The first row whose reply is not "0" triggers a rollback and stops
                            // the loop, so later rows are not sent and that row's reply is what
                            // the method returns.
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }
                    }
                } else {
                    res = true;
                }
            } else {
                // If the header fails, no rows are sent.
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            // res stays true only when the header and every row reported "0".
            if (res) {
                con.commit();
                result = new String[]{"Ok"};
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DReportes.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        
        return result;
    }

    /**
     * Calls almacen.fn_removeItemReporteProducto with only the entity id, using the same status
     * check and commit or rollback as AddTipoReporte.
     */
    public Object[] RemoveItemReporte(EReporteProducto e) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {

            obj = con.EjecutaProcedurePostgre("almacen.fn_removeItemReporteProducto", new Object[]{e.getId()});

            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                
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
            Logger.getLogger(DReportes.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }

        return result;
    }
    
    
    /**
     * Returns common.v_tiporeporte as a table model filtered by the condition string, or null on
     * SQLException.
     */
    public ListTableModel v_tiporeporte(IdSistema Id) {
        try {
            return con.EjecutaModelView( "common.v_tiporeporte", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DReportes.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        
        return null;
    }
    
    /**
     * Returns almacen.v_ProductosReporte as a table model filtered by the condition string, or
     * null on SQLException.
     */
    public ListTableModel v_ProductosReporte(IdSistema Id) {
        try {
            return con.EjecutaModelView( "almacen.v_ProductosReporte", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DReportes.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        
        return null;
    }
    
    
}
