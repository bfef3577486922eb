/*
 * Saves, cancels and queries purchase-side documents through one DataSet connection that the
 * constructor opens and that every public method closes again in its finally block. The read
 * methods pass a condition string or a parameter array to a named view, function or cursor and
 * return the rows as a ListTableModel, ResultSet or ModelClass, or null after logging an
 * SQLException. The write methods chain stored-procedure calls: a header, then an audit row, then
 * grid-driven detail, stock, series, credit, document and instalment rows. Each call's result is
 * turned into a String[] whose first element must be "0" before the next step runs. Commit happens
 * only when every step of that chain succeeded, and any failure rolls back and stops. Id_credito
 * and Id_sucursal_credito carry the credit created in one save into the document and instalment
 * rows that follow it.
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

import sistema.ModelClass;

import syronor.data.ventas.DataCotizacion;
import syronor.data.ventas.DataFacturacion;
import syronor.ident.compras.IdCompra;
import syronor.ident.creditos.IdCreditos;
import syronor.ident.inevntarios.IdInventarios;

/**
 * Each write method follows one protocol: call a procedure, turn its result into a String[], test
 * element 0 against "0", and on anything else call rollback and CerrarConexion and stop. The view
 * methods only read, so they never call commit or rollback.
 */
public class DataCompra {

    public String Msg = null;
    /**
     * Shared by every method of the instance. Both constructors call Conectarse on it before any
     * method can run, and each method's finally block calls CerrarConexion on it, even after a
     * successful commit.
     */
    DataSet con;
    /**
     * Used in two ways. ConvertToArray turns a procedure's return object into the String[] whose
     * element 0 is the status, and QuitarFormatNumer is applied to every numeric grid cell before
     * it is handed to new BigDecimal.
     */
    Gutil format = new Gutil();
    /**
     * Set from element 1 of the CREDITOS.SPI_CREDITO result in Grabar, GrabarEgresos,
     * GrabarRboHonorarios and GrabarCanje, then copied into every document link and instalment row
     * written during the same save. Because it is instance state, the next credit save on this
     * object overwrites it.
     */
    private Integer Id_credito;
    /**
     * Set from element 2 of the same SPI_CREDITO result as Id_credito, and written beside it into
     * each document link and instalment row, so the two always describe the credit created by the
     * latest save.
     */
    private Integer Id_sucursal_credito;

    /**
     * Builds the DataSet from the supplied connection entity and connects at once, so the object
     * is ready for any query or save as soon as the constructor returns.
     */
    public DataCompra(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }

    /**
     * setDatos receives the user, password, URL and driver from Conexion's static fields, in that
     * order. It has to run before Conectarse, because the DataSet is created empty here.
     */
    public DataCompra() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Passes Id.getCondicion() as the only argument to EjecutaModelView for compras.v_compras. An
     * SQLException is logged and turned into a null return, so callers must check for null before
     * reading rows.
     */
    public ListTableModel v_compras(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v_compras", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads compras.v_compras_sin_canje with the same single condition argument and the same
     * null-on-error rule as v_compras. finally calls CerrarConexion whether the query succeeded or
     * not.
     */
    public ListTableModel v_compras_sin_canje(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v_compras_sin_canje", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }


    }

    /**
     * Lists the credit notes from compras.v__nota__credito__proveedores that match
     * Id.getCondicion(). It returns null after logging when the query raises SQLException.
     */
    public ListTableModel v__nota__credito__proveedores(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v__nota__credito__proveedores", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }
    
     /**
      * Debit-note counterpart of the credit-note list. It reads
      * compras.v__nota__debito__proveedores filtered by the same condition string and returns null
      * on SQLException.
      */
     public ListTableModel v__nota__debito__proveedores(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v__nota__debito__proveedores", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Returns the rows of compras.v_egresos matching Id.getCondicion(). This is the list side of
     * the documents that GrabarEgresos writes.
     */
    public ListTableModel v_egresos(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v_egresos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Returns the rows of compras.v_rbohonorarios for the condition. This is the list side of the
     * documents that GrabarRboHonorarios writes, and null on SQLException.
     */
    public ListTableModel v_rbohonorarios(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v_rbohonorarios", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads the detail lines of compras.v_detcompras for Id.getCondicion(). These are the lines
     * that Grabar and the note methods write through COMPRAS.SPIU_DETCOMPRAS.
     */
    public ListTableModel v_detcompras(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v_detcompras", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Unlike its neighbours, this query targets the almacen schema rather than compras. It follows
     * the same single-condition, null-on-error pattern.
     */
    public ListTableModel v_detalle_compra_apllica_nota_Credito(IdCompra Id) {
        try {
            return con.EjecutaModelView("almacen.v_detalle_compra_apllica_nota_Credito", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads compras.v_serie_compra for the condition. The series rows it lists are the ones Grabar
     * stores through almacen.isp_grabarseries.
     */
    public ListTableModel v_serie_compra(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v_serie_compra", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Saves a purchase in one transaction: header, audit, each detail line with optional stock
     * update, series rows, the link to a goods movement, then optionally a credit with its
     * documents and instalments. Each step runs only while res is still true, and a failure at any
     * step rolls back everything before it. Success returns {"Ok", id_compra}; a rejected step
     * returns that step's own result array; an SQLException or NullPointerException returns a
     * one-element array holding the exception message.
     */
    public Object[] Grabar(IdCompra Id, IdCreditos IdCred) {
        boolean res = true;
        String[] result = null;
        String id_compra = null;
        String id_sucursalcompra = null;
        String id_mes = null;
        String anio = null;
        String id__compra = null;
        Object obj = null;
        try {
            // The header procedure receives the arguments built by Id.toGrabarCompra(). Its result
            // array supplies every key that the later steps attach their rows to.
            obj = con.EjecutaProcedurePostgre("compras.SPIU_COMPRAS", Id.toGrabarCompra());
            // A null return is replaced by a one-element array whose first element is not "0".
            // That sends it down the same failure branch as a rejected call. The same substitution
            // follows every procedure call in this class.
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            // On success the header result is read as [0] status, [1] id__compra, [2] branch id,
            // [3] month, [4] year and [5] id_compra. For example, {"0","120","3","7",year,"45"}
            // makes 120 the Codigo and 45 the id later returned beside "Ok".
            if (result[0].equals("0")) {
                // Cadena_sql and Codigo are set on Id before Id.toAuditoria() is called on the
                // next line. Keep this order if the audit step is moved.
                Id.setCadena_sql(con.getCadenaSql());
                Id.setCodigo(result[1]);
                id__compra = result[1];
                id_compra = result[5];
                id_sucursalcompra = result[2];
                id_mes = result[3];
                anio = result[4];
                // The audit row is written after the header and before any detail. If it is
                // rejected, the else branch at the end rolls back the header too, so no purchase
                // is left without its audit row.
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    // Each grid row becomes a fresh IdCompra. Its quantities and prices are grid
                    // cells passed through QuitarFormatNumer, and its keys are the header ids from
                    // the result, so every line hangs off the purchase just saved.
                    if (Id.getModelo().getRowCount() > 0) {
                        for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                            IdCompra IdC = new IdCompra();
                            IdC.setActualizar_precios(Id.isActualizar_precios());
                            // Column 27 supplies the per-row op code and column 22 the item
                            // number. Both cells must hold plain integer text, because
                            // Integer.parseInt throws on anything else and this method does not
                            // catch NumberFormatException.
                            IdC.setOp(Integer.parseInt(Id.getModelo().getValueAt(i, 27).toString()));
                            IdC.setItem(Integer.parseInt(Id.getModelo().getValueAt(i, 22).toString()));
                            IdC.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                            IdC.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 15).toString())));
                            IdC.setId_producto(Id.getModelo().getValueAt(i, 0).toString());
                            IdC.setId_unimed(Integer.parseInt(Id.getModelo().getValueAt(i, 20).toString()));
                            IdC.setId_almacen(Integer.parseInt(Id.getModelo().getValueAt(i, 1).toString()));
                            // Branch, year, purchase ids and month come from the header result
                            // rather than from the grid. A row edited from an older purchase is
                            // therefore attached to the header that was just saved.
                            IdC.setId_sucursal(Integer.parseInt(id_sucursalcompra));
                            // Column 29 supplies the inventory id for this line. The note methods
                            // instead fix this value at 1.
                            IdC.setId_inventario(Integer.parseInt(Id.getModelo().getValueAt(i, 29).toString()));
                            IdC.setAnio(Integer.parseInt(anio));
                            IdC.setId_compra(Integer.parseInt(id_compra));
                            IdC.setId__compra(Integer.parseInt(id__compra));
                            IdC.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 11).toString())));
                            IdC.setIdEstado(Integer.parseInt(Id.getModelo().getValueAt(i, 26).toString()));
                            IdC.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 14).toString())));
                            IdC.setImp_incluido(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                            IdC.setValor_venta(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                            IdC.setImp_flete(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 16).toString())));
                            IdC.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 12).toString())));
                            IdC.setImp_costofinal(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 17).toString())));
                            IdC.setPorcent_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                            IdC.setPorcent_dcsto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 18).toString())));
                            IdC.setPeso(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 5).toString())));
                            IdC.setId_mes(Integer.parseInt(id_mes));
                            IdC.setLote(Id.getModelo().getValueAt(i, 2).toString());
                            IdC.setFecha(Id.getModelo().getValueAt(i, 30).toString());
                            IdC.setObservaciones(Id.getModelo().getValueAt(i, 31).toString());
                            // Column 32 gives the lot state. Columns 30 and 31 above supply the
                            // line's date and remarks as plain text.
                            IdC.setId__estado__lote(Integer.valueOf(Id.getModelo().getValueAt(i, 32).toString()));
                            IdC.setId_usuario(Id.getId_usuario());
                            // Column 33 is the quantity previously stored for the line. The same
                            // cell becomes Cantidad_old in the stock update below, so both
                            // procedures see the same prior value.
                            IdC.setCant_anterior(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 33).toString())));
                            // Column 34 holds the existing detail id, parsed as Long.
                            IdC.setId__detcompra(Long.valueOf(Id.getModelo().getValueAt(i, 34).toString()));
                            IdC.setDescripcion_linea((Id.getModelo().getValueAt(i, 3).toString()));
                            // Writes or updates one detail line. The op code from column 27 is
                            // part of toDetalleCompra's arguments.
                            obj = con.EjecutaProcedurePostgre("COMPRAS.SPIU_DETCOMPRAS", IdC.toDetalleCompra());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            // A rejected line rolls back and leaves the loop before that row's
                            // stock update is attempted. res stays false, so the series, movement
                            // and credit blocks below are all skipped.
                            if (!result[0].equals("0")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            }
                            // The stock update runs per line, right after that line's detail row,
                            // and only when the purchase is flagged Afecta_stock. When the flag is
                            // off, res keeps its earlier true value.
                            if (Id.isAfecta_stock()) {
                                IdInventarios IdInv = new IdInventarios();
                                // Purchases send op 5 to ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS, while
                                // the credit- and debit-note saves send op 1.
                                IdInv.setOp(5);
                                IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 1).toString()));
                                IdInv.setId_producto(Id.getModelo().getValueAt(i, 0).toString());
                                IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 20).toString()));
                                IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 33).toString())));
                                System.err.println("Id_estado : " + Id.getModelo().getValueAt(i, 26).toString());
                                // Integer == int unboxes, so this is a value comparison for any
                                // state. State 1 sends the line quantity from column 6, and every
                                // other state sends 0.00. For example, state 2 with an old
                                // quantity of 10 sends Cantidad 0.00 and Cantidad_old 10.
                                if (Integer.valueOf(Id.getModelo().getValueAt(i, 26).toString()) == 1) {
                                    System.err.println("Candidad diferente de 0");
                                    IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                                } else {
                                    System.err.println("Cantidad 0");
                                    IdInv.setCantidad(new BigDecimal("0.00"));
                                }
                                obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (!result[0].equals("0")) {
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    break;
                                } else {
                                    // Setting res back to true here keeps the flag true after a
                                    // successful stock call, so the blocks below still run.
                                    res = true;
                                }
                            }
                        }
                        // Series rows are written only when every line succeeded and the series
                        // grid has rows. Each row's op code comes from its column 10.
                        if (res && Id.getModelSeries().getRowCount() > 0) {
                            for (int i = 0; i < Id.getModelSeries().getRowCount(); i++) {
                                IdCompra IdC = new IdCompra();
                                IdC.setOp(Integer.valueOf(Id.getModelSeries().getValueAt(i, 10).toString()));
                                // Every series row is sent with op_movimiento 1, and the movement
                                // id is the header's id__compra set a few lines below.
                                IdC.setOp_movimiento(1);
                                IdC.setId_usuario(Id.getId_usuario());
                                IdC.setId_serie(Long.valueOf(Id.getModelSeries().getValueAt(i, 5).toString()));
                                IdC.setNRO_SERIE(Id.getModelSeries().getValueAt(i, 1).toString());
                                IdC.setNRO_CHASIS(Id.getModelSeries().getValueAt(i, 2).toString());
                                // The fabrication year comes from column 4 and the model year from
                                // column 3, the reverse of their setter order.
                                IdC.setANIO_FARICACION(Integer.valueOf(Id.getModelSeries().getValueAt(i, 4).toString()));
                                IdC.setANIO_MODELO(Integer.valueOf(Id.getModelSeries().getValueAt(i, 3).toString()));
                                IdC.setId_almacen(Integer.valueOf(Id.getModelSeries().getValueAt(i, 9).toString()));
                                IdC.setId_estado(Integer.valueOf(Id.getModelSeries().getValueAt(i, 8).toString()));
                                IdC.setId_producto(Id.getModelSeries().getValueAt(i, 6).toString());
                                IdC.setId_unidadventa(Integer.valueOf(Id.getModelSeries().getValueAt(i, 7).toString()));
                                IdC.setObservaciones("");
                                IdC.setId_sucursal(Integer.valueOf(id_sucursalcompra));
                                // Uses id__compra (header result element 1), not id_compra, as the
                                // series movement key.
                                IdC.setId_movimientoSerie(Long.valueOf(id__compra));
                                IdC.setItem(Integer.valueOf(Id.getModelSeries().getValueAt(i, 0).toString()));
                                // A failing series row rolls back the header, lines, stock and any
                                // series rows already written, and skips the movement and credit
                                // steps below.
                                obj = con.EjecutaProcedurePostgre("almacen.isp_grabarseries", IdC.SerieProducto());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (!result[0].equals("0")) {
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    break;
                                } else {
                                    res = true;
                                }
                            }
                        }
                        // Runs once per save, after lines and series. It links the header,
                        // identified by branch, month, year and id__compra in schema compras,
                        // table tbl_compra, to the movement id taken from Id.getId_movimientoNI().
                        if (res) {
                            IdCompra IdC = new IdCompra();
                            IdC.setId_sucursal(Integer.valueOf(id_sucursalcompra));
                            IdC.setId_mes(Integer.parseInt(id_mes));
                            IdC.setAnio(Integer.parseInt(anio));
                            IdC.setId__compra(Long.parseLong(id__compra));
                            IdC.setTabla("tbl_compra");
                            IdC.setSchema("compras");
                            IdC.setId_movimientoNi(Id.getId_movimientoNI());
                            obj = con.EjecutaProcedurePostgre("COMPRAS.ISP_ACTUALIZAMO_VALMACEN", IdC.ActualizarMovimiento());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            // Only this step's status decides res from here on. A rejection rolls
                            // back the whole purchase.
                            if (result[0].equals("0")) {
                                res = true;
                            } else {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                            }
                        }
                        if (res && Id.isAfecta_stock() && Id.getModelo().getRowCount() > 0) {
                        }
                    }
                    // The credit block sits inside the audit-success branch but outside the
                    // line-count check. A credit purchase with an empty line grid still creates
                    // its credit, while a failure in any earlier step skips it through res.
                    if (Id.isCredito() && res && con != null) {
                        // The credit header comes from IdCred, which the caller fills. Only the
                        // returned ids from elements 1 and 2 are read back.
                        obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CREDITO", IdCred.grabar());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        if (result[0].equals("0")) {
                            Id_credito = Integer.valueOf(result[1].toString());
                            Id_sucursal_credito = Integer.valueOf(result[2].toString());
                            // Each document row links the new credit to a purchase document.
                            // Column 7 is the op code, column 6 the existing link id and column 5
                            // the capital amount.
                            if (Id.getModelDoc().getRowCount() > 0) {
                                for (int i = 0; i < Id.getModelDoc().getRowCount(); i++) {
                                    IdCreditos IdC = new IdCreditos();
                                    IdC.setOp(Integer.valueOf(Id.getModelDoc().getValueAt(i, 7).toString()));
                                    IdC.setId_credito(Id_credito);
                                    IdC.setId_estado(1);
                                    IdC.setId_sucursal_credito(Id_sucursal_credito);
                                    // Column 4 equal to 0 marks a row tied to the purchase being
                                    // saved, so it takes this save's branch, year, month and id.
                                    // Any other value keeps the year, month, purchase id and
                                    // branch already stored in columns 0 to 3.
                                    if (Integer.valueOf(Id.getModelDoc().getValueAt(i, 4).toString()) == 0) {
                                        //Si guarda
                                        System.err.println("id_compra::" + id_compra);
                                        System.err.println("id_sucursalcompra::" + id_sucursalcompra);
                                        IdC.setId_sucursal(Integer.valueOf(id_sucursalcompra));
                                        IdC.setAnio(Integer.valueOf(anio));
                                        // The purchase id stored on a new link is id__compra,
                                        // which is header element 1, the same value set as Codigo.
                                        IdC.setId_compra(Integer.valueOf(id__compra));
                                        IdC.setId_mes(Integer.valueOf(id_mes));
                                    } else {
                                        //si actualiza
                                        IdC.setAnio(Integer.valueOf(Id.getModelDoc().getValueAt(i, 0).toString()));
                                        IdC.setId_mes(Integer.valueOf(Id.getModelDoc().getValueAt(i, 1).toString()));
                                        IdC.setId_compra(Integer.valueOf(Id.getModelDoc().getValueAt(i, 2).toString()));
                                        IdC.setId_sucursal(Integer.valueOf(Id.getModelDoc().getValueAt(i, 3).toString()));
                                    }
                                    // Document links take their registration date from
                                    // Fec_ingsistema, while instalments below use Fecha_venta.
                                    IdC.setId_usuario(Id.getId_usuario());
                                    IdC.setFec_registro(Id.getFec_ingsistema());
                                    IdC.setId_creditoscompra(Long.valueOf(Id.getModelDoc().getValueAt(i, 6).toString()));
                                    IdC.setImp_capital(new BigDecimal(format.QuitarFormatNumer(Id.getModelDoc().getValueAt(i, 5).toString())));
                                    obj = con.EjecutaProcedurePostgre("CREDITOS.ISP_CREDITOSCOMPRA", IdC.GrabarCompraCredito());
                                    if (obj != null) {
                                        result = format.ConvertToArray(obj);
                                    } else {
                                        result = new String[]{"I-00"};
                                    }
                                    if (!result[0].equals("0")) {
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        break;
                                    } else {
                                        res = true;
                                    }

                                }
                            }
                            // Instalments are written only when every document link succeeded.
                            // Each row keeps its own id_cuotas from column 9 and op code from
                            // column 11.
                            if (res && con != null && Id.getModelCuotas().getRowCount() > 0) {
                                for (int i = 0; i < Id.getModelCuotas().getRowCount(); i++) {
                                    IdCreditos IdCredit = new IdCreditos();
                                    IdCredit.setOp(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 11).toString()));
                                    IdCredit.setId_cuotas(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 9).toString()));
                                    IdCredit.setId_credito(Id_credito);
                                    IdCredit.setId_sucursal_credito(Id_sucursal_credito);
                                    // Column 1 supplies the bill number here. GrabarEgresos and
                                    // GrabarRboHonorarios send an empty string instead.
                                    IdCredit.setNro_letra((Id.getModelCuotas().getValueAt(i, 1)).toString());
                                    IdCredit.setNro_cuota(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 0).toString()));
                                    IdCredit.setFec_vencimiento((Id.getModelCuotas().getValueAt(i, 2)).toString());
                                    IdCredit.setImp_capital(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 3).toString())));
                                    IdCredit.setImp_interes(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 4).toString())));
                                    IdCredit.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 5).toString())));
                                    // Extra charges and late fees start at zero with no grace
                                    // days, so every new instalment's total comes from column 7 as
                                    // typed.
                                    IdCredit.setImp_adicional(new BigDecimal("0.00"));
                                    IdCredit.setImp_mora(new BigDecimal("0.00"));
                                    IdCredit.setIntervalo_dias(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 8).toString()));
                                    IdCredit.setDias_gracia(0);
                                    IdCredit.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 7).toString())));
                                    IdCredit.setFec_registro(Id.getFecha_venta());
                                    IdCredit.setGenera_mora(true); //Siempre True (Aplica Mora)
                                    IdCredit.setId_estado(1);//Pendiente
                                    // Purchases store instalments through CREDITOS.SPI_CUOTA,
                                    // while egresos, fee receipts and exchanges use
                                    // CREDITOS.SPI_CUOTACOMPRA.
                                    obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CUOTA", IdCredit.grabarcuota());
                                    if (obj != null) {
                                        result = format.ConvertToArray(obj);
                                    } else {
                                        result = new String[]{"I-00"};
                                    }
                                    if (!result[0].equals("0")) {
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        break;
                                    } else {
                                        res = true;
                                    }
                                }
                            }
                        } else {
                            // A rejected credit header rolls back the whole purchase, including
                            // lines and stock already written.
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }
                } else {
                    // Reached when the audit call fails. result still holds the audit's array, so
                    // the caller receives that status.
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            } else {
                // Reached when the header call fails. The header procedure's own array is returned
                // unchanged.
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            // res is true only if every attempted step returned "0". Commit then replaces result
            // with {"Ok", id_compra}, where id_compra is header element 5 (45 in the example
            // above), not the Codigo.
            if (res) {
                con.commit();
                result = new String[]{"Ok", id_compra};
            }
        } catch (SQLException ex) {
            // The caller gets only the exception text as a one-element array.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            // Besides returning the message, this shows a modal dialog with the exception's cause.
            // Parse errors such as NumberFormatException are not caught here and reach the caller
            // after finally runs.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, ex.getCause(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        // One of three shapes: {"Ok", id} after commit, a procedure's own array on rejection, or a
        // one-element exception message.
        return result;
    }

    /**
     * Runs COMPRAS.ISP_ACTUALIZAMO_VALMACEN alone, with arguments the caller prepared in IdC. This
     * is the same movement link that Grabar writes as its last non-credit step, and it is
     * committed on its own here.
     */
    public Object[] RelacionGuiaCompra(IdCompra IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("COMPRAS.ISP_ACTUALIZAMO_VALMACEN", IdC.ActualizarMovimiento());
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
                // Element 1 of the procedure result is read before result is replaced, so a
                // success array must carry at least two elements.
                result = new String[]{"Ok", result[1]};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, ex.getCause(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }
    

    /**
     * Updates purchase correlatives for each row of IdC's document grid, inside one transaction
     * that commits only if every row succeeds.
     */
    public Object[] CorregirCorrelativoGuia(IdCompra IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            // With an empty grid no procedure runs and nothing is committed, and the method
            // returns null because result is never assigned.
            if (IdC.getModelDoc().getRowCount()>0) {
                for (int i = 0; i < IdC.getModelDoc().getRowCount(); i++) {
                    // Each call receives column 6 as Long, then columns 7 and 0 as Integer, in
                    // that order.
                    obj = con.EjecutaProcedurePostgre("COMPRAS.fn_actualizar_correlativo_compra", new Object[]{Long.valueOf(IdC.getModelDoc().getValueAt(i, 6).toString()),Integer.valueOf(IdC.getModelDoc().getValueAt(i, 7).toString()),Integer.valueOf(IdC.getModelDoc().getValueAt(i, 0).toString())});
                    if (obj != null) {
                        result = format.ConvertToArray(obj);
                    } else {
                        result = new String[]{"I-00"};
                    }
                    // The first rejected row stops the loop, and rows already processed are rolled
                    // back with it.
                    if (!result[0].equals("0")) {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                        break;
                    } else {
                        res = true;
                    }
               }
                if (res) {
                    con.commit();
                    // Returns "Ok" with element 1 of the last row's result.
                    result = new String[]{"Ok", result[1]};
                }
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, ex.getCause(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Saves a supplier credit note: header, audit, detail lines with optional stock update, then
     * optionally applies amounts against credit instalments. Every step runs in one transaction
     * and commits only when all of them returned "0".
     */
    public Object[] GrabarNCrediro(IdCompra Id) {
        boolean res = true;
        String[] result = null;
        String id_compra = null;
        String id_sucursalcompra = null;
        String id_mes = null;
        String anio = null;
        String id__compra = null;
        Object obj = null;
        try {
            // Header arguments come from toGrabarNCredito. The result layout matches Grabar, with
            // element 1 as id__compra and element 5 as id_compra.
            obj = con.EjecutaProcedurePostgre("compras.spiu__nota__credito", Id.toGrabarNCredito());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                Id.setCadena_sql(con.getCadenaSql());
                Id.setCodigo(result[1]);
                id__compra = result[1];
                id_compra = result[5];
                id_sucursalcompra = result[2];
                id_mes = result[3];
                anio = result[4];
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    if (Id.getModelo().getRowCount() > 0) {
                        // The note grid has its own layout: op in column 23, item in 0, product in
                        // 2, warehouse in 3, description in 4, unit in 13, quantity in 6, price in
                        // 7 and state in 19.
                        for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                            IdCompra IdC = new IdCompra();
                            IdC.setOp(Integer.parseInt(Id.getModelo().getValueAt(i, 23).toString()));
                            IdC.setItem(Integer.parseInt(Id.getModelo().getValueAt(i, 0).toString()));
                            IdC.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                            IdC.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                            IdC.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                            IdC.setDescripcion_linea(Id.getModelo().getValueAt(i, 4).toString());
                            IdC.setId_unimed(Integer.parseInt(Id.getModelo().getValueAt(i, 13).toString()));
                            IdC.setId_almacen(Integer.parseInt(Id.getModelo().getValueAt(i, 3).toString()));
                            IdC.setId_sucursal(Integer.parseInt(id_sucursalcompra));
                            // Note lines always use inventory 1, zero freight, zero weight and an
                            // empty lot, because this grid has no cells for them.
                            IdC.setId_inventario(1);
                            IdC.setAnio(Integer.parseInt(anio));
                            IdC.setId_compra(Integer.parseInt(id_compra));
                            IdC.setId__compra(Integer.parseInt(id__compra));
                            IdC.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                            IdC.setIdEstado(Integer.parseInt(Id.getModelo().getValueAt(i, 19).toString()));
                            IdC.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 22).toString())));
                            // Column 11 feeds both the included-tax amount and the line total, so
                            // the two are always equal on note lines.
                            IdC.setImp_incluido(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 11).toString())));
                            IdC.setValor_venta(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                            IdC.setImp_flete(new BigDecimal("0.00"));
                            IdC.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 11).toString())));
                            IdC.setImp_costofinal(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 18).toString())));
                            IdC.setPorcent_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 14).toString())));
                            IdC.setPorcent_dcsto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 8).toString())));
                            IdC.setPeso(new BigDecimal("0.00"));
                            IdC.setId_mes(Integer.parseInt(id_mes));
                            IdC.setLote("");
                            obj = con.EjecutaProcedurePostgre("COMPRAS.SPIU_DETCOMPRAS", IdC.toDetalleCompra());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (!result[0].equals("0")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            }
                            if (Id.isAfecta_stock()) {
                                IdInventarios IdInv = new IdInventarios();
                                // Notes use op 1 and always send the line quantity from column 6,
                                // with no state check as in Grabar, and the old quantity from
                                // column 16.
                                IdInv.setOp(1);
                                IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 3).toString()));
                                IdInv.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                                IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 13).toString()));
                                IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                                IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 16).toString())));
                                obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (!result[0].equals("0")) {
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    break;
                                } else {
                                    res = true;
                                }
                            }
                        }
                    }
                    // Instalment applications run only when the caller set op_cred to 1, there are
                    // movement rows, and every line and stock step succeeded.
                    if (res && Id.getOp_cred() == 1 && Id.getModelMov().getRowCount() > 0) {
                        for (int i = 0; i < Id.getModelMov().getRowCount(); i++) {
                            IdCreditos IdCr = new IdCreditos();
                            IdCr.setOp(Integer.parseInt(Id.getModelMov().getValueAt(i, 5).toString()));
                            // The note is identified by id__compra (header element 1) and its
                            // branch.
                            IdCr.setID_NOTACREDITO(Integer.parseInt(id__compra));
                            IdCr.setID_SUCURSALNC(Integer.parseInt(id_sucursalcompra));
                            IdCr.setId_cuotas(Integer.parseInt(Id.getModelMov().getValueAt(i, 0).toString()));
                            IdCr.setId_credito(Integer.parseInt(Id.getModelMov().getValueAt(i, 1).toString()));
                            IdCr.setId_sucursal_credito(Integer.parseInt(Id.getModelMov().getValueAt(i, 2).toString()));
                            // Column 3 is passed straight to new BigDecimal without
                            // QuitarFormatNumer, so the cell must already hold plain decimal text
                            // such as 150.00. A grouped value would raise NumberFormatException.
                            IdCr.setImporte(new BigDecimal(Id.getModelMov().getValueAt(i, 3).toString()));
                            IdCr.setFecha(Id.getFecha_venta());
                            IdCr.setId_usuario(Id.getId_usuario());
                            IdCr.setId_estado(Integer.parseInt(Id.getModelMov().getValueAt(i, 4).toString()));
                            // The memo text comes from the note's own glosa. The date is
                            // Fecha_venta, the same one used as the instalment registration date
                            // elsewhere.
                            IdCr.setGlosa(Id.getGlosa());
                            obj = con.EjecutaProcedurePostgre("CREDITOS.isp__descuento_notacredito_compra", IdCr.CuotaNotaCredito());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (!result[0].equals("0")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            } else {
                                res = true;
                            }
                        }
                    }

                } else {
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
            // Commits header, lines, stock and instalment applications together, and returns
            // header element 5.
            if (res) {
                con.commit();
                result = new String[]{"Ok", id_compra};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, ex.getCause(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Saves a supplier debit note with the same header arguments builder as credit notes
     * (toGrabarNCredito) but through compras.spiu__nota__debito. Its lines and stock steps match
     * GrabarNCrediro, and no credit or instalment step follows.
     */
    public Object[] GrabarNDebito(IdCompra Id) {
        boolean res = true;
        String[] result = null;
        String id_compra = null;
        String id_sucursalcompra = null;
        String id_mes = null;
        String anio = null;
        String id__compra = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("compras.spiu__nota__debito", Id.toGrabarNCredito());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            // Same result layout as GrabarNCrediro: element 1 as id__compra, element 5 as
            // id_compra, and elements 2 to 4 as branch, month and year.
            if (result[0].equals("0")) {
                Id.setCadena_sql(con.getCadenaSql());
                Id.setCodigo(result[1]);
                id__compra = result[1];
                id_compra = result[5];
                id_sucursalcompra = result[2];
                id_mes = result[3];
                anio = result[4];
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    if (Id.getModelo().getRowCount() > 0) {
                        for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                            IdCompra IdC = new IdCompra();
                            IdC.setOp(Integer.parseInt(Id.getModelo().getValueAt(i, 23).toString()));
                            IdC.setItem(Integer.parseInt(Id.getModelo().getValueAt(i, 0).toString()));
                            IdC.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                            IdC.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                            IdC.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                            // Only here is the line description trimmed before it is stored.
                            IdC.setDescripcion_linea(Id.getModelo().getValueAt(i, 4).toString().trim());
                            IdC.setId_unimed(Integer.parseInt(Id.getModelo().getValueAt(i, 13).toString()));
                            IdC.setId_almacen(Integer.parseInt(Id.getModelo().getValueAt(i, 3).toString()));
                            IdC.setId_sucursal(Integer.parseInt(id_sucursalcompra));
                            IdC.setId_inventario(1);
                            IdC.setAnio(Integer.parseInt(anio));
                            IdC.setId_compra(Integer.parseInt(id_compra));
                            IdC.setId__compra(Integer.parseInt(id__compra));
                            IdC.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                            IdC.setIdEstado(Integer.parseInt(Id.getModelo().getValueAt(i, 19).toString()));
                            IdC.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 22).toString())));
                            IdC.setImp_incluido(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 11).toString())));
                            IdC.setValor_venta(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                            IdC.setImp_flete(new BigDecimal("0.00"));
                            IdC.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 11).toString())));
                            IdC.setImp_costofinal(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 18).toString())));
                            IdC.setPorcent_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 14).toString())));
                            IdC.setPorcent_dcsto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 8).toString())));
                            IdC.setPeso(new BigDecimal("0.00"));
                            IdC.setId_mes(Integer.parseInt(id_mes));
                            IdC.setLote("");
                            // A rejected line leaves the loop before its stock update, and res
                            // false makes the commit below skip.
                            obj = con.EjecutaProcedurePostgre("COMPRAS.SPIU_DETCOMPRAS", IdC.toDetalleCompra());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (!result[0].equals("0")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            }
                            // Same stock call as credit notes: op 1, new quantity from column 6,
                            // old quantity from column 16.
                            if (Id.isAfecta_stock()) {
                                IdInventarios IdInv = new IdInventarios();
                                IdInv.setOp(1);
                                IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 3).toString()));
                                IdInv.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                                IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 13).toString()));
                                IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                                IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 16).toString())));
                                obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (!result[0].equals("0")) {
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    break;
                                } else {
                                    res = true;
                                }
                            }
                        }
                    }
                } else {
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
            if (res) {
                // Returns header element 5 beside "Ok".
                con.commit();
                result = new String[]{"Ok", id_compra};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, ex.getCause(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Saves an expense document: header, audit, concept lines, then optionally a credit with
     * documents and instalments, all committed together. There are no stock or series steps.
     */
    public Object[] GrabarEgresos(IdCompra Id, IdCreditos IdCred) {
        boolean res = true;
        String[] result = null;
        String id_compra = null;
        String id_sucursalcompra = null;
        String id_mes = null;
        String anio = null;
        String id__compra = null;
        Object obj = null;
        try {
            // Header arguments come from toGrabarDocEgreso.
            obj = con.EjecutaProcedurePostgre("compras.spiu_egresos", Id.toGrabarDocEgreso());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                Id.setCadena_sql(con.getCadenaSql());
                Id.setCodigo(result[1]);
                // This header result is read differently from Grabar: element 1 becomes id_compra
                // and element 5 becomes id__compra. For {"0","88","3","7",year,"12"}, lines get
                // Id_compra 88 and Id__compra 12, and the method returns {"Ok","88"}.
                id_compra = result[1];
                id_sucursalcompra = result[2];
                id_mes = result[3];
                anio = result[4];
                id__compra = result[5];
                System.err.println("Año :" + anio + " Sucursal : " + id_sucursalcompra + " Id_compra :" + id_compra + " Id_mes" + id_mes);
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    // The expense grid layout is op in column 11, item in 0, concept in 1,
                    // quantity in 3, price in 4, total in 5, value in 8, tax in 9, tax rate in 10,
                    // state in 12 and existing detail id in 13.
                    if (Id.getModelo().getRowCount() > 0) {
                        for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                            IdCompra IdC = new IdCompra();
                            IdC.setOp(Integer.parseInt(Id.getModelo().getValueAt(i, 11).toString()));
                            IdC.setItem(Integer.parseInt(Id.getModelo().getValueAt(i, 0).toString()));
                            IdC.setId_concepto(Id.getModelo().getValueAt(i, 1).toString());
                            IdC.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 3).toString())));
                            IdC.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 4).toString())));
                            IdC.setId_sucursal(Integer.parseInt(id_sucursalcompra));
                            IdC.setAnio(Integer.parseInt(anio));
                            IdC.setId_compra(Integer.parseInt(id_compra));
                            // Expense lines carry no discount, so both the amount and the rate are
                            // fixed at zero.
                            IdC.setImp_dscto(new BigDecimal("0.00"));
                            IdC.setId_estado(Integer.parseInt(Id.getModelo().getValueAt(i, 12).toString()));
                            IdC.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                            IdC.setValor_venta(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 8).toString())));
                            IdC.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 5).toString())));
                            IdC.setPorcent_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                            IdC.setPorcent_dcsto(new BigDecimal("0.00"));
                            IdC.setId_mes(Integer.parseInt(id_mes));
                            IdC.setId_detegreso(Long.parseLong(Id.getModelo().getValueAt(i, 13).toString()));
                            IdC.setId__compra(Long.valueOf(id__compra));
                            // Lines are stored through COMPRAS.ISP_DETEGRESOS using
                            // toDetalleEgreso, which GrabarRboHonorarios also uses.
                            obj = con.EjecutaProcedurePostgre("COMPRAS.ISP_DETEGRESOS", IdC.toDetalleEgreso());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (!result[0].equals("0")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            } else {
                                res = true;
                            }
                        }

                    }
                    // As in Grabar, the credit is created even when the concept grid is empty,
                    // provided the audit and every line succeeded.
                    if (Id.isCredito() && res && con != null) {
                        obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CREDITO", IdCred.grabar());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        if (result[0].equals("0")) {
                            Id_credito = Integer.valueOf(result[1].toString());
                            Id_sucursal_credito = Integer.valueOf(result[2].toString());
                            if (Id.getModelDoc().getRowCount() > 0) {
                                for (int i = 0; i < Id.getModelDoc().getRowCount(); i++) {
                                    IdCreditos IdC = new IdCreditos();
                                    IdC.setOp(Integer.valueOf(Id.getModelDoc().getValueAt(i, 7).toString()));
                                    IdC.setId_credito(Id_credito);
                                    IdC.setId_estado(1);
                                    IdC.setId_sucursal_credito(Id_sucursal_credito);
                                    if (Integer.valueOf(Id.getModelDoc().getValueAt(i, 4).toString()) == 0) {
                                        //Si guarda
                                        IdC.setId_sucursal(Integer.valueOf(id_sucursalcompra));
                                        IdC.setAnio(Integer.valueOf(anio));
                                        // New links store id_compra, which here is header element
                                        // 1, the same element Grabar stores through id__compra.
                                        IdC.setId_compra(Integer.valueOf(id_compra));
                                        IdC.setId_mes(Integer.valueOf(id_mes));
                                    } else {
                                        //si actualiza
                                        IdC.setAnio(Integer.valueOf(Id.getModelDoc().getValueAt(i, 0).toString()));
                                        IdC.setId_mes(Integer.valueOf(Id.getModelDoc().getValueAt(i, 1).toString()));
                                        IdC.setId_compra(Integer.valueOf(Id.getModelDoc().getValueAt(i, 2).toString()));
                                        IdC.setId_sucursal(Integer.valueOf(Id.getModelDoc().getValueAt(i, 3).toString()));
                                    }
                                    IdC.setId_usuario(Id.getId_usuario());
                                    IdC.setFec_registro(Id.getFec_ingsistema());
                                    IdC.setId_creditoscompra(Long.valueOf(Id.getModelDoc().getValueAt(i, 6).toString()));
                                    IdC.setImp_capital(new BigDecimal(format.QuitarFormatNumer(Id.getModelDoc().getValueAt(i, 5).toString())));
                                    obj = con.EjecutaProcedurePostgre("CREDITOS.ISP_CREDITOSCOMPRA", IdC.GrabarCompraCredito());
                                    if (obj != null) {
                                        result = format.ConvertToArray(obj);
                                    } else {
                                        result = new String[]{"I-00"};
                                    }
                                    if (!result[0].equals("0")) {
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        break;
                                    } else {
                                        res = true;
                                    }

                                }
                            }
                            if (res && con != null && Id.getModelCuotas().getRowCount() > 0) {
                                for (int i = 0; i < Id.getModelCuotas().getRowCount(); i++) {
                                    IdCreditos IdCredit = new IdCreditos();
                                    IdCredit.setOp(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 11).toString()));
                                    IdCredit.setId_cuotas(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 9).toString()));
                                    IdCredit.setId_credito(Id_credito);
                                    IdCredit.setId_sucursal_credito(Id_sucursal_credito);
                                    // Expense instalments are sent with an empty bill number.
                                    IdCredit.setNro_letra("");
                                    IdCredit.setNro_cuota(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 0).toString()));
                                    IdCredit.setFec_vencimiento((Id.getModelCuotas().getValueAt(i, 2)).toString());
                                    IdCredit.setImp_capital(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 3).toString())));
                                    IdCredit.setImp_interes(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 4).toString())));
                                    IdCredit.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 5).toString())));
                                    IdCredit.setImp_adicional(new BigDecimal("0.00"));
                                    IdCredit.setImp_mora(new BigDecimal("0.00"));
                                    IdCredit.setIntervalo_dias(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 8).toString()));
                                    IdCredit.setDias_gracia(0);
                                    IdCredit.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 7).toString())));
                                    IdCredit.setFec_registro(Id.getFecha_venta());
                                    IdCredit.setGenera_mora(true); //Siempre True (Aplica Mora)
                                    IdCredit.setId_estado(1);//Pendiente

                                    // Expense instalments go through CREDITOS.SPI_CUOTACOMPRA with
                                    // the same column layout as Grabar's instalment grid.
                                    obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CUOTACOMPRA", IdCredit.grabarcuota());
                                    if (obj != null) {
                                        result = format.ConvertToArray(obj);
                                    } else {
                                        result = new String[]{"I-00"};
                                    }
                                    if (!result[0].equals("0")) {
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        break;
                                    } else {
                                        res = true;
                                    }
                                }
                            }
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }


                } else {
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
            if (res) {
                con.commit();
                result = new String[]{"Ok", id_compra};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NumberFormatException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Saves a fee receipt: header, audit, concept lines, then a credit with documents and
     * instalments when a credit is requested and document rows exist. All of it is committed
     * together.
     */
    public Object[] GrabarRboHonorarios(IdCompra Id, IdCreditos IdCred) {
        boolean res = true;
        String[] result = null;
        String id_compra = null;
        String id_sucursalcompra = null;
        // Month 1 and year 0 are fixed, because only elements 1 and 2 of the header result are
        // read. Every line and every new document link of a fee receipt carries these two values.
        String id_mes = "1";
        String anio = "0";
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("compras.spiu_recibohonorarios", Id.toGrabarHonorarios());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            if (result[0].equals("0")) {
                Id.setCadena_sql(con.getCadenaSql());
                Id.setCodigo(result[1]);
                // Element 1 is the receipt id returned beside "Ok" and stored on lines and links.
                // Element 2 is its branch.
                id_compra = result[1];
                id_sucursalcompra = result[2];
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    if (Id.getModelo().getRowCount() > 0) {
                        for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                            IdCompra IdC = new IdCompra();
                            // Uses the same grid layout as GrabarEgresos, from op in column 11 to
                            // the existing detail id in column 13.
                            IdC.setOp(Integer.parseInt(Id.getModelo().getValueAt(i, 11).toString()));
                            IdC.setItem(Integer.parseInt(Id.getModelo().getValueAt(i, 0).toString()));
                            IdC.setId_concepto(Id.getModelo().getValueAt(i, 1).toString());
                            IdC.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 3).toString())));
                            IdC.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 4).toString())));
                            IdC.setId_sucursal(Integer.parseInt(id_sucursalcompra));
                            IdC.setAnio(Integer.parseInt(anio));
                            IdC.setId_compra(Integer.parseInt(id_compra));
                            IdC.setImp_dscto(new BigDecimal("0.00"));
                            IdC.setId_estado(Integer.parseInt(Id.getModelo().getValueAt(i, 12).toString()));
                            IdC.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                            IdC.setValor_venta(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 8).toString())));
                            IdC.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 5).toString())));
                            IdC.setPorcent_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                            IdC.setPorcent_dcsto(new BigDecimal("0.00"));
                            IdC.setId_mes(Integer.parseInt(id_mes));
                            IdC.setId_detegreso(Long.parseLong(Id.getModelo().getValueAt(i, 13).toString()));
                            // Lines go through COMPRAS.ISP_DETERBOHONORARIOS. No id__compra is set
                            // on them, unlike expense lines.
                            obj = con.EjecutaProcedurePostgre("COMPRAS.ISP_DETERBOHONORARIOS", IdC.toDetalleEgreso());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (!result[0].equals("0")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            } else {
                                res = true;
                            }
                        }

                    }
                    // Unlike Grabar and GrabarEgresos, the credit is created only when the
                    // document grid has rows. A credit receipt with no document rows commits
                    // without any credit.
                    if (Id.isCredito() && Id.getModelDoc().getRowCount() > 0 && res && con != null) {
                        obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CREDITO", IdCred.grabar());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        if (result[0].equals("0")) {
                            Id_credito = Integer.valueOf(result[1].toString());
                            Id_sucursal_credito = Integer.valueOf(result[2].toString());
                            // No row-count guard is needed here, because the condition above
                            // already required at least one document row.
                            for (int i = 0; i < Id.getModelDoc().getRowCount(); i++) {
                                IdCreditos IdC = new IdCreditos();
                                IdC.setOp(Integer.valueOf(Id.getModelDoc().getValueAt(i, 7).toString()));
                                IdC.setId_credito(Id_credito);
                                IdC.setId_estado(1);
                                IdC.setId_sucursal_credito(Id_sucursal_credito);
                                if (Integer.valueOf(Id.getModelDoc().getValueAt(i, 4).toString()) == 0) {
                                    //Si guarda
                                    IdC.setId_sucursal(Integer.valueOf(id_sucursalcompra));
                                    IdC.setAnio(Integer.valueOf(anio));
                                    IdC.setId_compra(Integer.valueOf(id_compra));
                                    IdC.setId_mes(Integer.valueOf(id_mes));
                                } else {
                                    //si actualiza
                                    IdC.setAnio(Integer.valueOf(Id.getModelDoc().getValueAt(i, 0).toString()));
                                    IdC.setId_mes(Integer.valueOf(Id.getModelDoc().getValueAt(i, 1).toString()));
                                    IdC.setId_compra(Integer.valueOf(Id.getModelDoc().getValueAt(i, 2).toString()));
                                    IdC.setId_sucursal(Integer.valueOf(Id.getModelDoc().getValueAt(i, 3).toString()));
                                }
                                IdC.setId_usuario(Id.getId_usuario());
                                IdC.setFec_registro(Id.getFec_ingsistema());
                                IdC.setId_creditoscompra(Long.valueOf(Id.getModelDoc().getValueAt(i, 6).toString()));
                                IdC.setImp_capital(new BigDecimal(format.QuitarFormatNumer(Id.getModelDoc().getValueAt(i, 5).toString())));
                                obj = con.EjecutaProcedurePostgre("CREDITOS.ISP_CREDITOSCOMPRA", IdC.GrabarCompraCredito());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (!result[0].equals("0")) {
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    break;
                                } else {
                                    res = true;
                                }

                            }
                            if (res && con != null && Id.getModelCuotas().getRowCount() > 0) {
                                for (int i = 0; i < Id.getModelCuotas().getRowCount(); i++) {
                                    IdCreditos IdCredit = new IdCreditos();
                                    IdCredit.setOp(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 11).toString()));
                                    IdCredit.setId_cuotas(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 9).toString()));
                                    IdCredit.setId_credito(Id_credito);
                                    IdCredit.setId_sucursal_credito(Id_sucursal_credito);
                                    IdCredit.setNro_letra("");
                                    IdCredit.setNro_cuota(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 0).toString()));
                                    IdCredit.setFec_vencimiento((Id.getModelCuotas().getValueAt(i, 2)).toString());
                                    IdCredit.setImp_capital(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 3).toString())));
                                    IdCredit.setImp_interes(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 4).toString())));
                                    IdCredit.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 5).toString())));
                                    IdCredit.setImp_adicional(new BigDecimal("0.00"));
                                    IdCredit.setImp_mora(new BigDecimal("0.00"));
                                    IdCredit.setIntervalo_dias(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 8).toString()));
                                    IdCredit.setDias_gracia(0);
                                    IdCredit.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 7).toString())));
                                    IdCredit.setFec_registro(Id.getFecha_venta());
                                    IdCredit.setGenera_mora(true); //Siempre True (Aplica Mora)
                                    IdCredit.setId_estado(1);//Pendiente
                                    // Instalments use CREDITOS.SPI_CUOTACOMPRA with an empty bill
                                    // number, matching GrabarEgresos.
                                    obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CUOTACOMPRA", IdCredit.grabarcuota());
                                    if (obj != null) {
                                        result = format.ConvertToArray(obj);
                                    } else {
                                        result = new String[]{"I-00"};
                                    }
                                    if (!result[0].equals("0")) {
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        break;
                                    } else {
                                        res = true;
                                    }
                                }
                            }
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }

                } else {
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
            if (res) {
                con.commit();
                result = new String[]{"Ok", id_compra};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NumberFormatException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Creates a credit from existing purchase documents and its instalments, with no purchase
     * header or audit step. The credit, its document links and its instalments are committed
     * together.
     */
    public Object[] GrabarCanje(IdCompra Id, IdCreditos IdCred) {
        boolean res = true;
        String[] result = null;
        String id_compra = null;
        Object obj = null;
        try {
            // res is still its initial true here, so this block runs on every call.
            if (res) {
                obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CREDITO", IdCred.grabar());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    Id_credito = Integer.valueOf(result[1]);
                    Id_sucursal_credito = Integer.valueOf(result[2]);
                    // The exchange document grid differs from the others: op in column 7, purchase
                    // id in 5, branch in 4, link id in 8 and capital in 2. Year and month are
                    // always sent as 0.
                    for (int i = 0; i < Id.getModelDoc().getRowCount(); i++) {
                        IdCreditos IdC = new IdCreditos();
                        IdC.setOp(Integer.valueOf(Id.getModelDoc().getValueAt(i, 7).toString()));
                        IdC.setId_credito(Id_credito);
                        IdC.setId_estado(1); //Estado pendiente de pago
                        IdC.setId_sucursal_credito(Id_sucursal_credito);
                        IdC.setAnio(0);
                        IdC.setId_mes(0);
                        IdC.setId_compra(Integer.valueOf(Id.getModelDoc().getValueAt(i, 5).toString()));
                        IdC.setId_sucursal(Integer.valueOf(Id.getModelDoc().getValueAt(i, 4).toString()));
                        IdC.setId_usuario(Id.getId_usuario());
                        IdC.setFec_registro(Id.getFec_ingsistema());
                        IdC.setId_creditoscompra(Long.valueOf(Id.getModelDoc().getValueAt(i, 8).toString()));
                        IdC.setImp_capital(new BigDecimal(format.QuitarFormatNumer(Id.getModelDoc().getValueAt(i, 2).toString())));
                        // The first rejected document row stops the loop and rolls back the credit
                        // created above.
                        obj = con.EjecutaProcedurePostgre("CREDITOS.ISP_CREDITOSCOMPRA", IdC.GrabarCompraCredito());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        if (!result[0].equals("0")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        } else {
                            res = true;
                        }

                    }
                    if (res && con != null && Id.getModelCuotas().getRowCount() > 0) {
                        for (int i = 0; i < Id.getModelCuotas().getRowCount(); i++) {
                            IdCreditos IdCredit = new IdCreditos();
                            // The instalment grid is shifted one column right compared with
                            // Grabar's. Bill number is in column 1, the single payment number in
                            // 2, due date in 3, amounts in 4 to 6, total in 8, interval in 9, id
                            // in 10 and op in 12.
                            IdCredit.setOp(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 12).toString()));//op_cuotas
                            IdCredit.setId_cuotas(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 10).toString()));
                            IdCredit.setId_credito(Id_credito);
                            IdCredit.setId_sucursal_credito(Id_sucursal_credito);
                            IdCredit.setNro_letra(Id.getModelCuotas().getValueAt(i, 1).toString());
                            IdCredit.setNro_cuota(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 0).toString()));//nro_cuota
                            IdCredit.setFec_vencimiento((Id.getModelCuotas().getValueAt(i, 3)).toString());
                            IdCredit.setImp_capital(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 4).toString())));
                            IdCredit.setImp_interes(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 5).toString())));
                            IdCredit.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 6).toString())));
                            IdCredit.setImp_adicional(new BigDecimal("0.00"));
                            IdCredit.setImp_mora(new BigDecimal("0.00"));
                            IdCredit.setIntervalo_dias(Integer.valueOf(Id.getModelCuotas().getValueAt(i, 9).toString()));
                            IdCredit.setDias_gracia(0);
                            IdCredit.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelCuotas().getValueAt(i, 8).toString())));
                            IdCredit.setFec_registro(Id.getFecha_venta());
                            IdCredit.setGenera_mora(true); //Siempre True (Aplica Mora)
                            IdCredit.setId_estado(1); //Estado pendiente de pago
                            IdCredit.setNro_unico_pago(Id.getModelCuotas().getValueAt(i, 2).toString());
                            // Protest days are copied from IdCred onto each instalment. The
                            // arguments are built with grabarcuotaCompra instead of grabarcuota.
                            IdCredit.setDias_protesto(IdCred.getDias_protesto());
                            obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CUOTACOMPRA", IdCredit.grabarcuotaCompra());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (!result[0].equals("0")) {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            } else {
                                res = true;
                            }
                        }
                    }
                } else {
                    // A rejected SPI_CREDITO call rolls back before any document or instalment row
                    // is written.
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            }
            if (res) {
                con.commit();
                result = new String[]{"Ok", id_compra};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NumberFormatException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Cancels a purchase document through a single procedure call and commits when its status is
     * "0". Success returns {"Ok", element 1}.
     */
    public Object[] AnularCompra(IdCompra Id) {
        boolean res = true;
        String[] result = null;
        String id_compra = null;
        Object obj = null;
        try {

            // The arguments are built by Id.AnularCompra(). AnularNotaCredito and
            // AnularReciboHonorarios use the same builder.
            obj = con.EjecutaProcedurePostgre("compras.isp_anular_documento_compra", Id.AnularCompra());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            if (result[0].equals("0")) {
                // Element 1 of the result is what the caller receives beside "Ok".
                id_compra = result[1];
                res = true;
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                result = new String[]{"Ok", id_compra};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IndexOutOfBoundsException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Same flow and argument builder as AnularCompra, but the procedure is
     * compras.isp_anular_nota_credito.
     */
    public Object[] AnularNotaCredito(IdCompra Id) {
        boolean res = true;
        String[] result = null;
        String id_compra = null;
        Object obj = null;
        try {

            // A failure status returns the procedure's own array after rollback, as in
            // AnularCompra.
            obj = con.EjecutaProcedurePostgre("compras.isp_anular_nota_credito", Id.AnularCompra());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            if (result[0].equals("0")) {
                id_compra = result[1];
                res = true;
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                result = new String[]{"Ok", id_compra};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IndexOutOfBoundsException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Calls the same procedure with the same arguments as AnularCompra. The only difference is
     * that IndexOutOfBoundsException is not caught here.
     */
    public Object[] AnularReciboHonorarios(IdCompra Id) {
        boolean res = true;
        String[] result = null;
        String id_compra = null;
        Object obj = null;
        try {

            obj = con.EjecutaProcedurePostgre("compras.isp_anular_documento_compra", Id.AnularCompra());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                id_compra = result[1];
                res = true;
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                result = new String[]{"Ok", id_compra};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Asks compras.GEN_CORREL_COMPRA for a purchase correlative using Id.toGenCorrelCompra(), and
     * commits before returning {"Ok", element 1}.
     */
    public Object[] GenCorrelCompra(IdCompra Id) {
        boolean res = true;
        String[] result = null;
        String id_compra = null;
        Object obj = null;
        try {
            // Unlike the views, this call goes through the procedure path, so it needs the commit
            // below to persist its effects.
            obj = con.EjecutaProcedurePostgre("compras.GEN_CORREL_COMPRA", Id.toGenCorrelCompra());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                id_compra = result[1];
                res = true;
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                result = new String[]{"Ok", id_compra};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Reads compras.v_registrocompras as a table model. v_registrocompras_r reads the same view as
     * a ResultSet.
     */
    public ListTableModel v_registrocompras(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v_registrocompras", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * The finally block calls CerrarConexion after ListarData returns and before the caller
     * receives the ResultSet. Code that reads this result depends on it staying usable after that
     * call.
     */
    public ResultSet v_registrocompras_r(IdCompra Id) {
        try {
            return con.ListarData("compras.v_registrocompras", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads compras.v_exportar_compras_otros_sistemas filtered by the condition string, and
     * returns null on SQLException.
     */
    public ListTableModel v_exportar_compras_otros_sistemas(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v_exportar_compras_otros_sistemas", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Table-model form of compras.v_registroEgresos. The next method reads the same view as a
     * ResultSet.
     */
    public ListTableModel v_registroEgresos(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v_registroEgresos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet form of compras.v_registroEgresos. As with v_registrocompras_r, CerrarConexion
     * runs in finally before the caller gets the result.
     */
    public ResultSet v_registroEgresos_r(IdCompra Id) {
        try {
            return con.ListarData("compras.v_registroEgresos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Table-model form of compras.v_comprasxproducto. v_comprasxproducto_r further down reads the
     * same view through ListarData.
     */
    public ListTableModel v_comprasxproducto(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v_comprasxproducto", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads compras.v_compras_correlativos for the condition. These are the rows that
     * CorregirCorrelativoGuia and GenCorrelCompra update.
     */
    public ListTableModel v_compras_correlativos(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v_compras_correlativos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Table-model form of compras.V_RELACIONDOCCOMPRA_NOTACREDITO. It has the same
     * single-condition argument as the other views.
     */
    public ListTableModel V_RELACIONDOCCOMPRA_NOTACREDITO(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.V_RELACIONDOCCOMPRA_NOTACREDITO", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet form of the same relation view. Its finally block calls CerrarConexion just like
     * the table-model form.
     */
    public ResultSet V_RELACIONDOCCOMPRA_NOTACREDITO_R(IdCompra Id) {
        try {
            return con.ListarData("compras.V_RELACIONDOCCOMPRA_NOTACREDITO", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet form of compras.v_comprasxproducto, filtered by Id.getCondicion().
     */
    public ResultSet v_comprasxproducto_r(IdCompra Id) {
        try {
            return con.ListarData("compras.v_comprasxproducto", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Calls compras.rpt_comprasporproveedor through RefCursor with the full parameter array from
     * Id.getParams(), not a single condition. The cursor's rows come back as a ModelClass, or null
     * on SQLException.
     */
    public ModelClass rpt_comprasporproveedor_m(IdCompra Id) {
        try {
            return con.RefCursor("compras.rpt_comprasporproveedor", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads the expense detail lines in compras.V__DET__EGRESOS. These are the rows GrabarEgresos
     * writes through ISP_DETEGRESOS.
     */
    public ListTableModel V__DET__EGRESOS(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.V__DET__EGRESOS", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads the fee-receipt detail lines in compras.V__DET__RBOHONORARIOS. These are the rows
     * GrabarRboHonorarios writes.
     */
    public ListTableModel V__DET__RBOHONORARIOS(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.V__DET__RBOHONORARIOS", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads compras.v__registrocompras__ple with the condition string and returns the rows as a
     * table model.
     */
    public ListTableModel v__registrocompras__ple(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v__registrocompras__ple", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * View form of the simplified register. fn__registrocompras_simplificado__ple below produces
     * it from a function that takes a date and company.
     */
    public ListTableModel v__registrocompras__simplificado__ple(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v__registrocompras__simplificado__ple", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * EjecutaFunctionSelectwhere receives two arrays: the function's own arguments (Id's date,
     * then company id) and, separately, the condition string applied to its rows.
     */
    public ListTableModel fn__registrocompras_simplificado__ple(IdCompra Id) {
        try {
            return con.EjecutaFunctionSelectwhere("compras.fn__registrocompras_simplificado__ple", new Object[]{Id.getFecha(),Id.getId_empresa()}, new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    
    /**
     * The function takes the year and branch as arguments, in that order, and the row filter comes
     * separately from Id.getCondicion().
     */
    public ListTableModel fn_list_HistoricoPrecioscomprasProductomensual(IdCompra Id) {
        try {
            return con.EjecutaFunctionSelectwhere("compras.fn_list_HistoricoPrecioscomprasProductomensual", new Object[]{Id.getAnio(),Id.getId_sucursal()}, new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    /**
     * ResultSet read of compras.v_compras_por_familia_series, filtered by the condition string.
     */
    public ResultSet v_compras_por_familia_series_r(IdCompra Id) {
        try {
            return con.ListarData("compras.v_compras_por_familia_series", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Despite sitting in this purchase class, this query reads ventas.v_ventas_x_proveedor from
     * the ventas schema, as a ResultSet.
     */
    public ResultSet v_ventas_x_proveedor(IdCompra Id) {
        try {
            return con.ListarData("ventas.v_ventas_x_proveedor", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    
           /**
            * Table-model read of compras.v_n_precios_x_compras for the condition.
            */
           public ListTableModel v_n_precios_x_compras(IdCompra Id) {
        try {
            return con.EjecutaModelView("compras.v_n_precios_x_compras", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet read of compras.v_imprimircompras. As with the other ResultSet methods,
     * CerrarConexion runs in finally before the caller reads it.
     */
    public ResultSet v_imprimircompras(IdCompra Id) {
        try {
            return con.ListarData("compras.v_imprimircompras", new Object[]{Id.getCondicion()});
           
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
}
