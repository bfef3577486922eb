/*
 * Data access for warehouse inventory: each public method sends one or more calls to database
 * procedures, functions or views through the DataSet held in con, and returns a status array, a
 * table model, a result set or a message. Write methods share one pattern. They call a procedure
 * and turn its reply into a string array with Gutil.ConvertToArray, treating a first element of
 * "0" as success. They then chain the next call, often common.spi_auditoria with the SQL text just
 * run, and commit only when every step succeeded, rolling back otherwise. Read methods pass Id's
 * condition or a parameter list to a view or function and return null after logging an
 * SQLException. Most methods close the connection in a finally block.
 */
package syronor.data.almacen;

import Almacen.EConversionUnidades;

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

import syronor.data.ventas.DataFacturacion;
import syronor.ident.almacen.IdAlmacen;
import syronor.ident.compras.IdCompra;
import syronor.ident.mantenimiento.IdProducto;

/**
 * Each instance owns one DataSet connection that all its methods share. Callers check the first
 * element of a returned array: "Ok" after a commit, "0"-free failure codes or "I-00" when a step
 * failed, or an exception message.
 */
public class DataAlmacen {

    /**
     * Public status text written only by USP_ACTUALIZAR_SALDOS_ALMACEN and USP_ACTUALIZAR_STOCK,
     * on a non-zero status or an SQLException. It is never reset here, so it keeps its last value
     * across calls on the same instance.
     */
    public String Msg=null;
    /**
     * Connection wrapper used by every method; rollback, commit and CerrarConexion are all issued
     * on this one object.
     */
    DataSet con;
    /**
     * Converts the Object returned by a procedure call into a String array whose element 0 is the
     * status code and whose later elements carry returned keys.
     */
    Gutil format = new Gutil();

    /**
     * Builds the connection from the given entity and connects at once, so the object is ready for
     * a call as soon as it is constructed.
     */
    public DataAlmacen(DatabaseEntity params) {

        con = new DataSet(params);
        con.Conectarse();
    }

    /**
     * Builds the connection from the fixed values in Conexion and connects immediately; the
     * argument order to setDatos is user, password, URL, driver.
     */
    public DataAlmacen() {

        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Registers an inventory programming and audits it in one transaction. Returns {"Ok"} after
     * commit, the failing call's array when a status is not "0", or {message} on SQLException. For
     * example, a procedure reply of {"0","15"} sets the code to "15", audits it and then commits.
     */
    public Object[] PROGRAMAINVENTARIO(IdAlmacen Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {

            // The argument list comes from Id.programarinventario(); the procedure must answer
            // with a status plus the new code in element 1.
            obj = con.EjecutaProcedurePostgre("ALMACEN.ISP_PROGRAMAINVENTARIO", Id.programarinventario());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                // A null reply is mapped to "I-00" so the status check below has an element to
                // read and fails instead of throwing.
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {

                // The new key is stored on Id and the SQL text of the call just made is captured
                // now, before the audit call, so the audit row describes the programming insert
                // and not itself.
                Id.setCodigo(result[1]);
                Id.setCadena_sql(con.getCadenaSql());
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    res = false;
                    // Audit failure undoes the programming insert too, because nothing has been
                    // committed yet.
                    con.rollback();
                    con.CerrarConexion();

                }

            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();

            }
            // res stays true only when both calls answered "0"; only then is the work committed
            // and the result replaced by {"Ok"}.
            if (res) {
                con.commit();
                result = new String[]{"Ok"};
            }

        } catch (SQLException ex) {
            // On an SQL error the caller receives the exception text as the single element, so an
            // "Ok" check fails.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Runs on every exit, including after the rollback branches above, so the connection
            // is closed whatever the outcome.
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Saves an inventory document header, audits it, then records the product families taken from
     * Id's table model, all committed together. The first element of the result is "Ok" only when
     * all three calls answer "0"; otherwise the array from the failing call or the exception
     * message is returned.
     */
    public Object[] GrabarDcocumentoinventario(IdAlmacen Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {

            // The header procedure must return at least six elements: status, then five key parts
            // that are read by position below.
            obj = con.EjecutaProcedurePostgre("ALMACEN.ISP_CABINVENTARIO", Id.DocumentoInventario());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                String id_inventario = result[1];
                String serie = result[2];
                String numero = result[3];
                String id_almacen = result[4];
                String id_comprobante = result[5];
                // The five key parts are joined with no separator, e.g. "12","F001","45","3","7"
                // gives "12F0014537"; this is the code recorded by the audit.
                Id.setCodigo(result[1] + "" + result[2] + "" + result[3] + "" + result[4] + "" + result[5]);
                Id.setCadena_sql(con.getCadenaSql());
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    // Column 0 of each model row is joined with "','" between values, e.g. rows A,
                    // B, C give "A','B','C"; a single row gives just its value and an empty model
                    // gives "".
                    String cadenaFamilias = "";
                    int totalItem = Id.getModelo().getRowCount();
                    for (int i = 0; i < totalItem; i++) {
                        // The separator is added after every value except the last, which avoids a
                        // trailing separator.
                        if (i < ((totalItem) - 1)) //Asigno la cadena a todo que le antecodn una , como simbolo separador
                        {
                            cadenaFamilias += Id.getModelo().getValueAt(i, 0).toString() + "','";
                        } else //Aqui ultima variable no agrego una coma para indicar el fin de la cadena
                        {
                            cadenaFamilias += Id.getModelo().getValueAt(i, 0).toString() + "";
                        }
                    }
                    // Codigo is reused to carry the family list; the audit above has already
                    // consumed the header key, so overwriting it here is safe for that call.
                    Id.setCodigo(cadenaFamilias);
                    // Any status other than "0" from the family procedure rolls back the header
                    // and the audit as well.
                    obj = con.EjecutaProcedurePostgre("ALMACEN.isp_FAMILIAINVENTARIO", Id.FamiliaDocInventario());
                    if (obj != null) {
                        result = format.ConvertToArray(obj);
                    } else {
                        result = new String[]{"I-00"};
                    }
                    if (result[0].equalsIgnoreCase("0")) {
                        res = true;

                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();

                    }

                } else {
                    res = false;
                    con.rollback();
                    con.CerrarConexion();

                }

            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();

            }
            // Commit happens once, after all three steps, so a partial document is never left
            // behind by a non-zero status.
            if (res) {
                con.commit();
                result = new String[]{"Ok"};
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Writes one stock and average-cost balance per row of Id's kardex model, committing only if
     * every row succeeds. Returns Msg rather than an array, so success is shown by Msg left
     * unchanged and failure by the status code or exception text placed in it.
     */
    public String USP_ACTUALIZAR_SALDOS_ALMACEN(IdAlmacen Id) {
        // Starts false, so an empty kardex model issues no procedure call and no commit.
        boolean res = false;
        Object obj = null;
        String[] result = null;
        try {

            // Rows are processed in order and all share the open transaction, so a failure on row
            // n also discards rows 0 to n-1.
            for (int i = 0; i < Id.getModelKdx().getRowCount(); i++) {

                // A fresh IdAlmacen per row keeps values from one row from leaking into the next
                // call's argument list.
                IdAlmacen IdAlm = new IdAlmacen();
                // Column layout of the kardex model: 0 product, 17 stock, 18 average cost, 22 unit
                // of measure, 23 warehouse. A non-numeric cell throws NumberFormatException, which
                // the SQLException handler does not catch, though finally still runs.
                IdAlm.setId_almacen(Integer.valueOf(Id.getModelKdx().getValueAt(i, 23).toString()));
                IdAlm.setId_producto(Id.getModelKdx().getValueAt(i, 0).toString());
                // The unit cell is trimmed before parsing, so a value such as " 4 " parses as 4.
                IdAlm.setId_unimed(Integer.valueOf(Id.getModelKdx().getValueAt(i, 22).toString().trim()));
                // Stock and cost are parsed from the cell text with BigDecimal, keeping their
                // decimals exactly, e.g. "12.50" stays 12.50.
                IdAlm.setStock(new BigDecimal(Id.getModelKdx().getValueAt(i, 17).toString()));
                IdAlm.setCostoPromedio(new BigDecimal(Id.getModelKdx().getValueAt(i, 18).toString()));

                // Argument values for the procedure come from generarKardex on the per-row object.
                obj = con.EjecutaProcedurePostgre("ALMACEN.USP_ACTUALIZAR_SALDOS_ALMACEN", IdAlm.generarKardex());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    // The failing status is shown in a modal dialog, which blocks this thread
                    // until dismissed, then the transaction is undone and the loop stops.
                    Msg = result[0];
                    JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada \nCodigo : " + Msg);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    break;
                }
            }

            // Reached with res true only if the last row, and so every row before it (any failure
            // breaks out), returned "0".
            if (res) {
                con.commit();
                result = new String[]{"Ok"};
            }

        } catch (SQLException ex) {
            // An SQL error stores its message in Msg, which is what the caller receives.
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;

    }

    /**
     * Same per-row balance update as USP_ACTUALIZAR_SALDOS_ALMACEN, but rows come from getModelo
     * and the warehouse and company come from Id for every row instead of from a column.
     */
    public String USP_ACTUALIZAR_STOCK(IdAlmacen Id) {
        boolean res = false;
        Object obj = null;
        String[] result = null;
        try {

            for (int i = 0; i < Id.getModelo().getRowCount(); i++) {

                IdAlmacen IdAlm = new IdAlmacen();
                // One warehouse for all rows; the warehouse column used by the kardex variant is
                // not read here.
                IdAlm.setId_almacen(Id.getId_almacen());
                IdAlm.setId_producto(Id.getModelo().getValueAt(i, 0).toString());
                // Columns match the kardex layout: 0 product, 17 stock, 18 average cost, 22 unit
                // (trimmed).
                IdAlm.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 22).toString().trim()));
                IdAlm.setStock(new BigDecimal(Id.getModelo().getValueAt(i, 17).toString()));
                IdAlm.setCostoPromedio(new BigDecimal(Id.getModelo().getValueAt(i, 18).toString()));
                // The company is set here but not in USP_ACTUALIZAR_SALDOS_ALMACEN, so
                // generarKardex sees a company only on this path.
                IdAlm.setId_empresa(Id.getId_empresa());

                // Calls the same balance procedure as the kardex variant; only the source of the
                // row values differs.
                obj = con.EjecutaProcedurePostgre("ALMACEN.USP_ACTUALIZAR_SALDOS_ALMACEN", IdAlm.generarKardex());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    Msg = result[0];
                    JOptionPane.showMessageDialog(null, "Inconsistencia Inesperada \nCodigo : " + Msg);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    break;
                }
            }

            if (res) {
                con.commit();
                result = new String[]{"Ok"};
            }

        } catch (SQLException ex) {
            Msg = ex.getMessage();
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Msg;

    }

    /**
     * Updates one inventory detail line, audits it, records any serial-numbered units from Id's
     * series model, then records lots, all in one transaction. The result is {"Ok"} only when
     * every call answers "0".
     */
    public Object[] ActualizarItemsInventario(IdAlmacen Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        String id_detinventario = "";

        try {

            // The detail procedure must return at least ten elements; element 9 is the detail id
            // that the series rows are linked to.
            obj = con.EjecutaProcedurePostgre("ALMACEN.ISP_ACTILIZADETINVENTARIO", Id.ActualizaItemsInventario());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                // The audit code is elements 1 and 2 joined with no separator, e.g. "8" and "2"
                // give "82".
                Id.setCodigo(result[1] + "" + result[2]);
                Id.setCadena_sql(con.getCadenaSql());
                String Id_mov = result[1];
                String Id_Sucursal = result[2];
                // Kept as text and parsed per series row with Long.valueOf, so a non-numeric value
                // throws NumberFormatException there.
                id_detinventario = result[9];
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    // With no series rows the loop is skipped and res stays true, so the flow goes
                    // straight to the lot step.
                    if (Id.getModelSeries().getRowCount() > 0) {
                        for (int i = 0; i < Id.getModelSeries().getRowCount(); i++) {
                            IdCompra IdC = new IdCompra();
                            // Series model layout: 0 item, 1 serial number, 2 chassis, 3 model
                            // year, 4 fabrication year, 5 serial id, 6 product, 7 sale unit, 8
                            // state, 9 warehouse, 10 operation.
                            IdC.setOp(Integer.valueOf(Id.getModelSeries().getValueAt(i, 10).toString()));
                            // The movement type is fixed at 3 for every series row saved from this
                            // method.
                            IdC.setOp_movimiento(3);
                            IdC.setId_usuario(Id.getId_usuario());
                            IdC.setId_serie(Long.valueOf(Id.getModelSeries().getValueAt(i, 5).toString()));
                            IdC.setNRO_SERIE(Id.getModelSeries().getValueAt(i, 1).toString());
                            IdC.setNRO_CHASIS(Id.getModelSeries().getValueAt(i, 2).toString());
                            // Column 4 feeds the fabrication year and column 3 the model year;
                            // keep this order if the table's columns change.
                            IdC.setANIO_FARICACION(Integer.valueOf(Id.getModelSeries().getValueAt(i, 4).toString()));
                            IdC.setANIO_MODELO(Integer.valueOf(Id.getModelSeries().getValueAt(i, 3).toString()));
                            IdC.setId_almacen(Integer.valueOf(Id.getModelSeries().getValueAt(i, 9).toString()));
                            IdC.setId_estado(Integer.valueOf(Id.getModelSeries().getValueAt(i, 8).toString()));
                            IdC.setId_producto(Id.getModelSeries().getValueAt(i, 6).toString());
                            IdC.setId_unidadventa(Integer.valueOf(Id.getModelSeries().getValueAt(i, 7).toString()));
                            IdC.setObservaciones("");
                            IdC.setId_sucursal(Id.getId_sucursal());
                            // Links every series row to the detail line returned by the first
                            // call.
                            IdC.setId_movimientoSerie(Long.valueOf(id_detinventario));
                            IdC.setItem(Integer.valueOf(Id.getModelSeries().getValueAt(i, 0).toString()));
                            // Each series row is a separate procedure call inside the same
                            // transaction.
                            obj = con.EjecutaProcedurePostgre("almacen.isp_grabarseries", IdC.SerieProducto());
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
                                // The first failing series row stops the loop after rolling back;
                                // res false then skips the lot step and the commit.
                                break;

                            }
                        }
                    }
                    // Lots are recorded only after the detail, the audit and every series row have
                    // succeeded.
                    if (res) {
                        // Argument values come from Id.toIngresarLotes(); a status other than "0"
                        // rolls back the whole update.
                        obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_LOTES", Id.toIngresarLotes());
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
                    }

                } else {
                    res = false;
                    con.rollback();
                    con.CerrarConexion();

                }

            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();

            }
            // A single commit covers the detail, audit, series and lot calls.
            if (res) {
                con.commit();
                result = new String[]{"Ok"};
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Saves a unit-conversion record through almacen.isp_retaceo and audits it in one transaction;
     * the audit code joins elements 1 and 2 of the reply with no separator.
     */
    public Object[] GrabarRetazeo(EConversionUnidades Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {

            // The procedure must answer with at least three elements: status plus two key parts.
            obj = con.EjecutaProcedurePostgre("almacen.isp_retaceo", Id.GrabarRetazo());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                // The code is stored on Id before the SQL text is captured, so the audit gets both
                // the key and the statement that produced it.
                Id.setCodigo(result[1] + "" + result[2]);
                Id.setCadena_sql(con.getCadenaSql());
                String Id_mov = result[1];
                String Id_Sucursal = result[2];
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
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
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Resets stock, then loads every row of Id's model as an inventory detail with its own audit
     * call, committing once at the end. The first failing row rolls back the stock reset and all
     * earlier rows.
     */
    public Object[] ImportarItemsInventario(IdAlmacen Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            // Unlike the other write methods, this one opens the transaction explicitly before the
            // first call.
            con.Begin();
            //inicilia el stock 
            obj = con.EjecutaProcedurePostgre("ALMACEN.ISP_INICIALIZAR_STOCK", Id.InicializarStock());
            // The reply to the stock reset decides whether any rows are loaded; a non-zero status
            // rolls back and loads nothing.
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                // With an empty model, only the stock reset is committed.
                if (Id.getModelo().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelo().getRowCount(); i++) {

                        // Each row gets its own IdAlmacen; document fields such as inventory id,
                        // series, number, warehouse and voucher are copied from Id so all rows
                        // belong to the same document.
                        IdAlmacen IdAlm = new IdAlmacen();
                        // Op 1 is passed to the detail procedure for every imported row.
                        IdAlm.setOp(1);
                        // Import model layout: 0 product, 3 quantity, 4 average cost, 5 amount, 8
                        // unit of measure.
                        IdAlm.setId_producto(Id.getModelo().getValueAt(i, 0).toString());
                        IdAlm.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 8).toString()));
                        // Item numbers start at 0, e.g. the third model row is item 2.
                        IdAlm.setItem(i);
                        IdAlm.setCantidad(new BigDecimal(Id.getModelo().getValueAt(i, 3).toString()));
                        IdAlm.setCostoPromedio(new BigDecimal(Id.getModelo().getValueAt(i, 4).toString()));
                        IdAlm.setImporte(new BigDecimal(Id.getModelo().getValueAt(i, 5).toString()));
                        // Imported rows are marked as affecting stock, state 1, not initial
                        // inventory, with a system quantity of 0.00, so the counted quantity is
                        // the only quantity loaded.
                        IdAlm.setCantfectastock(true);
                        IdAlm.setId_estado(1);
                        IdAlm.setId_usuario(Id.getId_usuario());
                        IdAlm.setCantidad_sistema(new BigDecimal("0.00"));
                        IdAlm.setId_inventario(Id.getId_inventario());
                        IdAlm.setSerie(Id.getSerie());
                        IdAlm.setNumero(Id.getNumero());
                        IdAlm.setId_almacen(Id.getId_almacen());
                        IdAlm.setId_comprobante(Id.getId_comprobante());
                        IdAlm.setInv_inicial(false);
                        // Uses the same detail procedure as ActualizarItemsInventario, but without
                        // the series and lot steps.
                        obj = con.EjecutaProcedurePostgre("ALMACEN.ISP_ACTILIZADETINVENTARIO", IdAlm.ActualizaItemsInventario());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        if (result[0].equalsIgnoreCase("0")) {
                            // Codigo and the SQL text are overwritten on each row, so each audit
                            // call records only the row just written.
                            Id.setCodigo(result[1] + "" + result[2]);
                            Id.setCadena_sql(con.getCadenaSql());
                            String Id_mov = result[1];
                            String Id_Sucursal = result[2];
                            obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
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
                                // A failed audit stops the import; the rollback also removes the
                                // stock reset.
                                break;

                            }

                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            // A failed detail call also stops the import without reaching the
                            // audit call for that row.
                            break;

                        }

                    }

                }

            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();

            }
            // res is still true only when the stock reset, every row and every audit answered "0".
            if (res) {
                con.commit();
                result = new String[]{"Ok"};
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Deletes one inventory detail line and audits the deletion in one transaction; the audit code
     * joins elements 1 and 2 of the delete reply.
     */
    public Object[] EliminarItemsInventario(IdAlmacen Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("ALMACEN.ISP_ELIMINARITEMDETINVENTARIO", Id.EliminarItem());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            // The delete procedure must return at least three elements when its status is "0".
            if (result[0].equalsIgnoreCase("0")) {
                Id.setCodigo(result[1] + "" + result[2]);
                Id.setCadena_sql(con.getCadenaSql());

                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                // An audit failure rolls back the delete too, so a line is never removed without
                // its audit record.
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    res = false;
                    con.rollback();
                    con.CerrarConexion();

                }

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
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }
    ////GRABAR PROGRAMACION DE INVENTARIO

    public Object[] GrabarProgramacioninventario(IdAlmacen Id) {
        // Creates a new inventory programming and audits it in one transaction; same flow as
        // PROGRAMAINVENTARIO, but the audit code joins elements 1 and 2 of the reply.
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {

            // Argument values come from Id.NuevaProgramacionInvt(); the reply must carry status
            // plus two key parts.
            obj = con.EjecutaProcedurePostgre("ALMACEN.ISP_NEWPROGRAMAINVTARIO", Id.NuevaProgramacionInvt());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                Id.setCodigo(result[1] + "" + result[2]);
                Id.setCadena_sql(con.getCadenaSql());
                String Id_mov = result[1];
                String Id_Sucursal = result[2];
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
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
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Closes the inventory for a single product and sale unit in one warehouse. One procedure
     * call, committed only when its status is "0", with no audit step.
     */
    public Object[] CerraInventarioProducto(IdAlmacen Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            // Argument order is fixed: warehouse, inventory, product, sale unit.
            obj = con.EjecutaProcedurePostgre("ALMACEN.isp_closeinventario_producto", new Object[]{Id.getId_almacen(), Id.getId_inventario()
                , Id.getId_producto(), Id.getId_unidadventa()});
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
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
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Reads almacen.V_ALMACEN with Id's condition as the only argument and returns the rows as a
     * table model, or null after logging an SQLException.
     */
    public ListTableModel V_ALMACEN(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.V_ALMACEN", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Same view as V_ALMACEN, returned as a ResultSet instead of a table model; the connection is
     * still closed in finally before the caller reads it.
     */
    public ResultSet V_ALMACEN_R(IdSistema Id) {
        try {
            return this.con.ListarData("almacen.V_ALMACEN", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Runs the valued-kardex procedure at average cost with the argument list taken from
     * Iditem.getParams(); null signals an SQL error.
     */
    public ListTableModel ISP_kardex_valorado_COSTO_PROMEDIO(IdAlmacen Iditem) {

        try {
            return this.con.EjecutaKardex("almacen.ISP_kardex_valorado_COSTO_PROMEDIO", Iditem.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    
    /**
     * Same call shape as the other kardex readers, on almacen.KARDEX.
     */
    public ListTableModel KARDEX(IdAlmacen Iditem) {
        
        
        
        try {
            return this.con.EjecutaKardex("almacen.KARDEX", Iditem.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    
    /**
     * Kardex at average cost, run through the procedure whose name marks the with-IGV variant;
     * arguments come from getParams.
     */
    public ListTableModel isp_kardex_valorado_costo_promedio_con_igv(IdAlmacen Iditem) {

        try {
            return this.con.EjecutaKardex("almacen.isp_kardex_valorado_costo_promedio_con_igv", Iditem.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }
    
    
    
    /**
     * Counterpart of the with-IGV kardex reader, using the same arguments from getParams.
     */
    public ListTableModel isp_kardex_valorado_costo_promedio_sin_igv(IdAlmacen Iditem) {

        try {
            return this.con.EjecutaKardex("almacen.isp_kardex_valorado_costo_promedio_sin_igv", Iditem.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Table-model reader of almacen.v_inventario; v_inventario_r reads the same view as a
     * ResultSet.
     */
    public ListTableModel v_inventario(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.v_inventario", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    public ResultSet v_inventario_r(IdSistema Id) {
        try {
            return this.con.ListarData("almacen.v_inventario", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Reads inventory documents through almacen.V_DOCUMENTOINVENTARIO, filtered by Id's condition.
     */
    public ListTableModel V_DOCUMENTOINVENTARIO(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.V_DOCUMENTOINVENTARIO", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads inventory detail lines; null is returned on SQL error and must be handled by the
     * caller.
     */
    public ListTableModel v_detinventario(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.v_detinventario", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();

        }
    }
    
    

    /**
     * Consolidated inventory as a table model; v_consolidadoinv_r returns the same view as a
     * ResultSet.
     */
    public ListTableModel v_consolidadoinv(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.v_consolidadoinv", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    
     public ResultSet v_consolidadoinv_r(IdSistema Id) {
        try {
            return this.con.ListarData("almacen.v_consolidadoinv", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lists saved inventory programmings through almacen.v_progrmacionesinventario.
     */
    public ListTableModel v_progrmacionesinventario(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.v_progrmacionesinventario", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Closes a whole warehouse inventory with one procedure call; commits on status "0", rolls
     * back otherwise, with no audit step.
     */
    public Object[] CloseInventarioAlmacen(IdAlmacen Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;

        try {
            obj = con.EjecutaProcedurePostgre("ALMACEN.ISP_CLOSEINVENTARIO", Id.CerraInventarioAlmacen());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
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
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Sends a product's initial stock and unit cost to ALMACEN.FN_CORREGIR_INVENTARIO_INICIAL and
     * commits if it answers "0".
     */
    public Object[] VerificarInventarioInicial(IdProducto Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;

        try {
            // Argument order: product, unit, warehouse, stock, unit cost, then the inventory-unit
            // flag.
            obj = con.EjecutaProcedurePostgre("ALMACEN.FN_CORREGIR_INVENTARIO_INICIAL", new Object[]{Id.getId_producto()
                , Id.getId_unimed(), Id.getId_almacen(), Id.getStock(), Id.getCostoUnitario(), Id.isUnidad_inventario()});
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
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
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Current inventory view read with Id's condition; null on SQL error.
     */
    public ListTableModel v_inventario_actual(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.v_inventario_actual", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Inventory per warehouse through almacen.v_inven_almacen.
     */
    public ListTableModel v_inven_almacen(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.v_inven_almacen", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Products per warehouse through almacen.V_PRODUCTOSALMACEN.
     */
    public ListTableModel V_PRODUCTOSALMACEN(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.V_PRODUCTOSALMACEN", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Inventory history headers; v_itemshistorico below reads the matching history items.
     */
    public ListTableModel v_historicoinventario(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.v_historicoinventario", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_itemshistorico(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.v_itemshistorico", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Initial valued inventory as a ResultSet; V_INVENTARIOVALORCIADOINICIAL_ reads the same view
     * as a table model.
     */
    public ResultSet V_INVENTARIOVALORCIADOINICIAL(IdSistema Id) {
        try {
            return con.ListarData("almacen.V_INVENTARIOVALORCIADOINICIAL", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel V_INVENTARIOVALORCIADOINICIAL_(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.V_INVENTARIOVALORCIADOINICIAL", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Unlike the view readers, shows the SQL error text in a modal dialog before returning null,
     * so the user sees the failure directly.
     */
    public ListTableModel list_inventario_valorizado(IdSistema Id) {
        try {
            // Arguments are positional: operation, company, warehouse, condition, currency,
            // include-negative-stock, include-zero-stock, include-IGV flag, date.
            return this.con.EjecutaFunctionSelect("almacen.list_inventario_valorizado",
                    new Object[]{Id.getOp(), Id.getId_empresa(), Id.getId_almacen(), Id.getCondicion()
                        , Id.getId_moneda(), Id.isStock_menor_cero(), Id.isStock_cero(), Id.isInc_igv(), Id.getFecha()});
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Runs almacen.FN_STOK_REAL with the product id as the function argument and Id's condition
     * passed separately through EjecutaFunctionSelectwhere.
     */
    public ListTableModel FN_STOK_REAL(IdSistema Id) {
        try {
            return this.con.EjecutaFunctionSelectwhere("almacen.FN_STOK_REAL", new Object[]{Id.getId_producto()}, new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Kardex listing from almacen.list_kardex over a date range; an SQL error is shown in a dialog
     * and null is returned.
     */
    public ListTableModel KardexSunat(IdSistema Id) {
        try {
            // The warehouse id is converted to text before being passed, unlike KardexSunatBatch,
            // which passes it unconverted.
            return this.con.EjecutaFunctionSelect("almacen.list_kardex", new Object[]{Id.getFecha_ini(), Id.getFecha_fin(),
                Id.getCodigo(), String.valueOf(Id.getId_almacen()), Id.getCondicion(), Id.getOp()});
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    /**
     * Runs ALMACEN.fn_view_kardex with no arguments inside an explicit transaction and returns
     * nothing; failures are only logged after a rollback. There is no finally block, so the
     * connection is closed in both the try and catch branches.
     */
    public void  MigrarData(){
     try {
            this.con.Begin();
            this.con.EjecutaProcedurePostgre("ALMACEN.fn_view_kardex", new Object[]{ });
            this.con.commit();
            con.CerrarConexion();
            System.err.println("Cerrrar conexion ALMACEN.fn_view_kardex");
             } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        }
    
    }
    /**
     * Runs ALMACEN.fn_kardex_update_saldos for Id's warehouse in its own transaction; the caller
     * gets no status, and an SQL error is logged after rollback.
     */
    public void UpdateKardex(IdProducto Id) {
        try {
            this.con.Begin();
            this.con.EjecutaProcedurePostgre("ALMACEN.fn_kardex_update_saldos", new Object[]{Id.getId_almacen()});
            this.con.commit();
            con.CerrarConexion();
        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    
    /**
     * Batch kardex listing for a date range, warehouse and operation. A transaction is begun
     * before the select and no commit follows; the finally block closes the connection after the
     * rows are returned.
     */
    public ListTableModel KardexSunatBatch(IdSistema Id) {
        try {
            System.err.println("Iniciar proceso list_kardex_batch");
            this.con.Begin();
            return this.con.EjecutaFunctionSelect("almacen.list_kardex_batch", new Object[]{Id.getFecha_ini(), Id.getFecha_fin(),
                 Id.getId_almacen(), Id.getOp()});
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    /**
     * Pending transfers read through almacen.v_TrasladosPendientes with Id's condition.
     */
    public ListTableModel v_TrasladosPendientes(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.v_TrasladosPendientes", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    
    /**
     * Initial inventory rows through almacen.V_INVENTARIO_INICIAL.
     */
    public ListTableModel V_INVENTARIO_INICIAL(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.V_INVENTARIO_INICIAL", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    /**
     * Products listed for kardex and inventory through almacen.V_LISTAR_PRODUCTO_KARDEX_INV.
     */
    public ListTableModel V_LISTAR_PRODUCTO_KARDEX_INV(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.V_LISTAR_PRODUCTO_KARDEX_INV", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    
    /**
     * Products per warehouse from a function with arguments in this order: branch, condition,
     * operation.
     */
    public ListTableModel FN_PRODUCTOS_ALMACEN(IdSistema Id) {
     
        try {
        return    this.con.EjecutaFunctionSelect("ALMACEN.FN_PRODUCTOS_ALMACEN", new Object[]{Id.getId_sucursal(), Id.getCondicion(), Id.getOp() });
        
        } catch (SQLException ex) {
            // Errors here are logged under DataFacturacion's logger name, so they appear in that
            // category and not under DataAlmacen.
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    
    }
    
    
     /**
      * Initial-inventory check rows through almacen.v_verificacion_inventario_inicial.
      */
     public ListTableModel v_verificacion_inventario_inicial(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("almacen.v_verificacion_inventario_inicial", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
     
      /**
       * Initial valued inventory as a ResultSet, with its error logged under the DataFacturacion
       * logger name.
       */
      public ResultSet v_inventario_inicial_valorizado_r(IdSistema Id) {
        try {
         return    this.con.ListarData("almacen.v_inventario_inicial_valorizado", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    
    }
    
      /**
       * Table-model form of almacen.v_inventario_inicial_valorizado.
       */
      public ListTableModel v_inventario_inicial_valorizado(IdSistema Id) {
        try {
         return    this.con.EjecutaModelView("almacen.v_inventario_inicial_valorizado", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    
    }
      
      
      /**
       * Valued inventory view read with Id's condition; null on SQL error.
       */
      public ListTableModel v_inventario_valorizado(IdSistema Id) {
        try {
         return    this.con.EjecutaModelView("almacen.v_inventario_valorizado", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    
    }
      
      /**
       * Kardex movements from the almacen.v_kardex view, unlike KARDEX, which calls a procedure.
       */
      public ListTableModel v_kardex(IdSistema Id){
          try {
         return    this.con.EjecutaModelView("almacen.v_kardex", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
          
      }
      
      
      /**
       * Products that have kardex movements, read from almacen.v_producto_kardex.
       */
      public ListTableModel v_producto_kardex(IdSistema Id){
          try {
         return    this.con.EjecutaModelView("almacen.v_producto_kardex", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
          
      }
      
    
      
      /**
       * Permanent valued inventory for a warehouse and date range as a ResultSet. No finally block
       * closes the connection here, so it is left as the call returned it.
       */
      public ResultSet inventario_permanente_valorizado_r(IdSistema Id){
        try {
        return this.con.EjecutaFunctionSelectResultWhere("almacen.fn_inventario_permanente_valorizado", new Object[]{Id.getId_almacen(), Id.getFecha_ini(), Id.getFecha_fin() },  new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
        
    }
      
      /**
       * Table-model form of the permanent valued inventory; same function and arguments as the
       * ResultSet version, but the connection is closed in finally.
       */
      public ListTableModel inventario_permanente_valorizado(IdSistema Id) {
        try {
        return    this.con.EjecutaFunctionSelectwhere("almacen.fn_inventario_permanente_valorizado", new Object[]{Id.getId_almacen(),  Id.getFecha_ini(), Id.getFecha_fin()},new Object[]{Id.getCondicion()});
        
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    
    }
      
    /**
     * Reads mobile stock through almacen.fn_get_stock_mobil with the operation and order id as
     * arguments and Id's condition passed separately.
     */
    public ListTableModel update_Stock_mobil(IdSistema Id) {
        try {
        return    this.con.EjecutaFunctionSelectwhere("almacen.fn_get_stock_mobil", new Object[]{Id.getOp(), Id.getOrderId() },  new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    
    }
      
      

}
