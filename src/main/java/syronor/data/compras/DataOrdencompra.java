/*
 * Saves purchase orders with their line items through stored procedures, changes an order's state
 * with a log entry, updates warehouse stock for one state, and runs read-only queries on order
 * views. Each procedure call returns an object that Gutil turns into a String array, where element
 * 0 equal to "0" means success and a null return becomes the code "I-00". Both constructors
 * connect at once, and every public method calls CerrarConexion in its finally block. The write
 * methods commit only when every procedure in the sequence reported "0"; otherwise they roll back.
 */
package syronor.data.compras;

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

import syronor.data.common.DataCommon;
import syronor.ident.common.IdCommon;
import syronor.ident.compras.IdCompra;
import syronor.ident.compras.IdOrdenCompra;
import syronor.ident.inevntarios.IdInventarios;

public class DataOrdencompra {

    /**
     * Shared database handle, opened by the constructor and used by every method below.
     */
    DataSet con; //Conexion
    /**
     * Gutil converts procedure results to String arrays and strips display formatting from grid
     * cells before they are parsed as BigDecimal.
     */
    Gutil format = new Gutil();

    /**
     * Takes its connection settings from the given DatabaseEntity.
     */
    public DataOrdencompra(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }

    /**
     * Takes its credentials, URL and driver from the Conexion constants.
     */
    public DataOrdencompra() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Inserts the order header, then one detail per row of Id.getModelo(), all in one transaction.
     * Returns {"Ok", orderId} on success. On failure it returns the failing procedure's array, or
     * the exception message as the only element.
     */
    public Object[] GrabarOrdenCompra(IdOrdenCompra Id) {

        boolean res = true;
        String[] result = null;
        Object obj = null;
        String Id_ordencotiza = null;

        try {
            // Begin opens the transaction, so the header and all details are committed or rolled
            // back together.
            con.Begin();
            obj = con.EjecutaProcedurePostgre("COMPRAS.ISP_ORDENCOMPRA", Id.OrdenCompra());   //Ejecuto el procedimiento
            if (obj != null) {
                result = format.ConvertToArray(obj); //Convierto el Objeto enun Arreglo de Strin [0]=Error código [1]=Mensaje
            } else {
                // "I-00" fails the "0" test below, so a null procedure result is handled like an
                // error code.
                result = new String[]{"I-00"};
            }

            //Procedure Ejecutado      
            if (result[0].equalsIgnoreCase("0")) {
                // Element 1 holds the new order id as text. Long.valueOf parses it for each
                // detail, so non-numeric text raises NumberFormatException, which is caught below.
                Id_ordencotiza = result[1]; //Obteniendo el Id de orden de compra
                // With an empty grid, res stays true and the header alone is committed.
                if (Id.getModelo().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                        IdOrdenCompra IdOc = new IdOrdenCompra();
                        // Grid columns used: 25 op, 0 item, 2 product, 16 unit, 17 price list, 3
                        // description, 5 to 15 weight, quantity and amounts, 18 IGV percent, 22
                        // state, 1 row mode and 12 dollar total. A null cell throws
                        // NullPointerException at toString.
                        IdOc.setOp(Integer.valueOf(Id.getModelo().getValueAt(i, 25).toString()));
                        IdOc.setId_cotizaorden(Long.valueOf(Id_ordencotiza));
                        IdOc.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                        IdOc.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                        IdOc.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 16).toString()));
                        IdOc.setId_unidadpedido(Integer.valueOf(Id.getModelo().getValueAt(i, 16).toString()));
                        IdOc.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 17).toString()));
                        IdOc.setDescripcion_linea(Id.getModelo().getValueAt(i, 3).toString());
                        // The cell text goes through QuitarFormatNumer before BigDecimal parses
                        // it, so grid values shown with display formatting can still be parsed.
                        IdOc.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                        IdOc.setCosto_unitario(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                        IdOc.setPorcent_dcsto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 8).toString())));
                        IdOc.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                        IdOc.setValor_venta(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                        IdOc.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 11).toString())));
                        IdOc.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 14).toString())));
                        IdOc.setImp_bruto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 15).toString())));
                        IdOc.setPorcent_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 18).toString())));
                        IdOc.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 22).toString()));
                        IdOc.setPeso(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 5).toString())));
                        IdOc.setId_usuario(Id.getId_usuario());
                        IdOc.setFecha(Id.getFecha());
                        // Row mode "02", in any letter case, marks the line as text-only.
                        if (Id.getModelo().getValueAt(i, 1).toString().equalsIgnoreCase("02")) {
                            IdOc.setModo_texto(true);
                        } else {
                            IdOc.setModo_texto(false);
                        }
                        // Every detail gets the same fixed observation text.
                        IdOc.setObservaciones("Iten por cotización");
                        IdOc.setTotal_dolares(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 12).toString())));
                        // The detail is linked to the header through the id read from the header
                        // procedure's result.
                        obj = con.EjecutaProcedurePostgre("COMPRAS.ISP_DETORDENCOTIZACOMPRA", IdOc.DetOrdenCompra());   //Ejecuto el procedimiento

                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        //Procedure Ejecutado      
                        if (!result[0].equalsIgnoreCase("0")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        } else {
                            // Because the loop breaks on failure, res is true after the loop only
                            // when every detail succeeded.
                            res = true;
                        }
                    }
                }
            } else {
                // The header was rejected, so no details are sent, and the result holds the header
                // procedure's error.
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            if (res) {
                //Realizar un Commit()
                con.commit();
                // The success shape is "Ok" followed by the new order id.
                result = new String[]{"Ok", Id_ordencotiza};
            }

        } catch (SQLException ex) {
            // Every catch block replaces the result with the exception message as the only
            // element, so callers cannot tell it apart from a procedure error by its length.
            result = new String[]{ex.getMessage()};

            //Realizar un RollBack
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataOrdencompra.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NumberFormatException ex) {
            result = new String[]{ex.getMessage()};

            //Realizar un RollBack
            con.rollback();
            con.CerrarConexion();
            // Numeric-format and null errors also open a modal dialog, which blocks the calling
            // thread until the user closes it.
            JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataOrdencompra.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            result = new String[]{ex.getMessage()};

            //Realizar un RollBack
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Campo nullo\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataOrdencompra.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ArrayIndexOutOfBoundsException ex) {
            result = new String[]{ex.getMessage()};

            //Realizar un RollBack
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataOrdencompra.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Runs on every path, including after the explicit closes above.
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Registra el log de estado, cambia el estado de la orden de compra y,
     * con estado 28, actualiza las existencias del almacén
     *
     * @param Id
     * @param IdC
     * @return
     */
    public Object[] LogEstado(IdCommon Id, IdOrdenCompra IdC) {

        // res starts true and is cleared by any failing step. The commit at the end runs only when
        // the log entry, the state change and, for state 28, every stock update all returned "0".
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            // The state log is written first from IdCommon. The same IdCommon's grid later
            // supplies the stock rows.
            obj = con.EjecutaProcedurePostgre("common.ISP_LOGESTADO", Id.LogEstado()); //Ejecuto el procedimiento
            if (obj != null) {
                result = format.ConvertToArray(obj); //Convierto el Objeto enun Arreglo de Strin [0]=Error código [1]=Mensaje
            } else {
                result = new String[]{"I-00"};
            }

            //Procedure Ejecutado      
            if (result[0].equals("0")) {
                obj = con.EjecutaProcedurePostgre("COMPRAS.ISP_ESTADOORDENCOMPRA", IdC.LogEstado()); //Ejecuto el procedimiento
                if (obj != null) {
                    result = format.ConvertToArray(obj); //Convierto el Objeto enun Arreglo de Strin [0]=Error código [1]=Mensaje
                } else {
                    result = new String[]{"I-00"};
                }
                //Procedure Ejecutado      
                if (result[0].equals("0")) {
                    // Only state 28 updates inventory. Any other state finishes after the order
                    // state update.
                    if (IdC.getId_estado() == 28) {
                        //Insertando existencias
                        for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                            IdInventarios IdInv = new IdInventarios();
                            // Uses op 3 and warehouse 1 for every row. Columns 2, 14 and 5 give
                            // the product, unit and quantity, and the previous quantity is sent as
                            // 0.00.
                            IdInv.setOp(3);
                            IdInv.setId_almacen(1);
                            IdInv.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                            IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 14).toString()));
                            // The quantity text goes to BigDecimal without QuitarFormatNumer, so
                            // the cell must hold plain numeric text.
                            IdInv.setCantidad(new BigDecimal(Id.getModelo().getValueAt(i, 5).toString()));
                            IdInv.setCantidad_old(new BigDecimal("0.00"));
                            obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
                            if (obj != null) {
                                result = format.ConvertToArray(obj); //Convierto el Objeto enun Arreglo de Strin [0]=Error código [1]=Mensaje
                            } else {
                                result = new String[]{"I-00"};
                            }
                            //Procedure Ejecutado      
                            if (!result[0].equals("0")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            } else {
                                res = true; //Si se actualizo existencia
                            }
                        }
                    } else {
                        res = true; //Se actualizo el estado de orden
                    }
                } else { //Si no se actualizo
                    // Prints the failing code to standard error before rolling back.
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            if (res) //Se actualizo todo
            {
                //Realizar un Commit()
                con.commit();
                // The success result is the single element "Ok", with no id.
                result = new String[]{"Ok"};
            }

        } catch (SQLException ex) {
            // Only SQLException is caught here. Parse errors from the stock loop propagate to the
            // caller after the finally block runs.
            result = new String[]{ex.getMessage()};

            //Realizar un RollBack
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result; //Retorno el Resultado.
    }

    /**
     * Runs the compras.V_ORDENCOMPRA view, passing IdCompra's condition as its only argument, and
     * returns the rows as a table model. Returns null on SQLException.
     */
    public ListTableModel V_ORDENCOMPRA(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.V_ORDENCOMPRA", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same pattern for the order search view, returning null on SQLException.
     */
    public ListTableModel V_SEARCHORDENCOMPRA(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.V_SEARCHORDENCOMPRA", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Returns the V_ORDENCOMPRA rows as a raw ResultSet instead of a table model. The finally
     * block still calls CerrarConexion before the caller receives the ResultSet.
     */
    public ResultSet V_ORDENCOMPRA_R(IdCompra Id) {
        try {
            return con.ListarData("compras.V_ORDENCOMPRA", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Order-detail view as a table model, filtered by the same condition string.
     */
    public ListTableModel V_DETORDENCOMPRA(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.V_DETORDENCOMPRA", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Order-detail search view, returning null on SQLException.
     */
    public ListTableModel V_SEARCHDETORDENCOMPRA(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.V_SEARCHDETORDENCOMPRA", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Report view as a raw ResultSet; CerrarConexion runs before the method returns.
     */
    public ResultSet V_ORDENCOMPRARPT(IdCompra Id) {
        try {
            return con.ListarData("compras.V_ORDENCOMPRARPT", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same report view as V_ORDENCOMPRARPT, but returned as a table model.
     */
    public ListTableModel V_ORDENCOMPRARPT_TBL(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.V_ORDENCOMPRARPT", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel list_pedidos_proveedores(IdCompra Id) {
        try {
            // Calls a database function with the arguments from ParamReporte, then applies
            // IdCompra's condition as the where filter.
            return con.EjecutaFunctionSelectwhere("compras.list_pedidos_proveedores", Id.ParamReporte(), new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataOrdencompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
}
