/*
 * Sends warehouse exit-note data to PostgreSQL stored procedures and functions through one DataSet
 * connection, and reads several almacen views back as table models or a ResultSet. Each write
 * method first calls a header procedure, reads its reply through format.ConvertToArray, takes
 * element 0 equal to "0" as success and element 1 as the movement id, and then loops over the
 * Swing table-model rows of the IdNotaSalida argument to write detail lines, stock updates and
 * related rows. The first failed step sets res to false, rolls back and stops the loop, and commit
 * runs once at the end only while res is still true. Only GrabarNotaSalidadDirecto calls
 * con.Begin() before its first procedure, and every public method runs CerrarConexion in its
 * finally block.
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

import javax.swing.JOptionPane;

import syronor.data.ventas.DataCotizacion;
import syronor.data.ventas.DataFacturacion;
import syronor.ident.almacen.IdNotaSalida;
import syronor.ident.creditos.IdCreditos;
import syronor.ident.inevntarios.IdInventarios;
import syronor.ident.ventas.IdCotizacion;
import syronor.ident.ventas.IdFacturacion;

/**
 * Fields on the instance are shared by all calls, so one object keeps its credit fields from one
 * GrabarNotaSalidadDirecto call to the next.
 */
public class DNotaSalida {

    public String Msg = null;
    /**
     * Single connection used by every method, opened by either constructor; all writes in one
     * method call run on it, so one rollback or commit covers them together.
     */
    DataSet con;
    /**
     * Helper used to turn procedure replies into String arrays and to strip display formatting
     * from numeric cells before they are parsed as BigDecimal.
     */
    Gutil format = new Gutil();
    /**
     * Filled from elements 1 and 2 of the CREDITOS.SPI_CREDITO reply and then copied into every
     * installment row written for that credit.
     */
    private Integer Id_credito, Id_sucursal_credito;
    /**
     * Set to true, together with Id_Cuota, when an installment insert replies with 0 in its fifth
     * element; no code here sets it back to false.
     */
    private boolean   AMORTIZA_CUOTA;
    private String Id_Cuota;

    /**
     * Builds the DataSet from the given connection parameters and connects at once, so the object
     * is ready for one call as soon as it exists.
     */
    public DNotaSalida(DatabaseEntity params) {
        this.con = new DataSet(params);
        this.con.Conectarse();

    }

    /**
     * Takes user, password, URL and driver from the static Conexion values instead of a
     * DatabaseEntity, then connects.
     */
    public DNotaSalida() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL,
                Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Calls almacen.ISP_ANULARNOTAINGRESO with the parameters from Id.Anular(), then for each
     * detail row calls ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS with op 6. Returns {"Ok", movementId}
     * after a commit, the reply array of the failing procedure when one does not return "0", or a
     * one-element array with the exception message.
     */
    public Object[] Anular(IdNotaSalida Id) {

        boolean res = true;
        String[] result = null;
        Object obj = null;
        String Id_Movimiento = null;

        try {
            // The reply is an array whose element 0 is the status ("0" means success) and whose
            // element 1 is the movement id.
            obj = con.EjecutaProcedurePostgre("almacen.ISP_ANULARNOTAINGRESO", Id.Anular());

            if (obj != null) {
                result = format.ConvertToArray(obj);

            } else {
                // A null reply becomes a one-element array that fails the "0" test, so result[0]
                // can always be read without a NullPointerException.
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {

                Id_Movimiento = result[1];

                // Actualizacion de las existencias
                if (Id.getModelo().getRowCount() > 0) {

                    for (int i = 0; i < Id.getModelo().getRowCount(); i++) {

                        // Stock quantity is the row quantity (column 6, passed through
                        // QuitarFormatNumer) times the factor in column 27; for example 12 times
                        // 2.5 gives 30.0. Column 27 is parsed as it stands, so it must already be
                        // a plain decimal string or a NumberFormatException is raised.
                        BigDecimal cantidad = new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString()));
                        cantidad = cantidad.multiply(new BigDecimal(Id.getModelo().getValueAt(i, 27).toString()));

                        // Actualiza Existencias

                        IdInventarios IdInv = new IdInventarios();

                        // Op 6 is the code this method passes to the stock procedure, where the
                        // save methods pass op 1; the procedure uses it to choose its action.
                        IdInv.setOp(6);
                        IdInv.setId_almacen(Id.getId_almacen());
                        IdInv.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                        IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 15).toString()));
                        IdInv.setCantidad(cantidad);
                        // Column 18 is parsed without QuitarFormatNumer and is passed as the
                        // previous quantity.
                        IdInv.setCantidad_old(new BigDecimal(Id.getModelo().getValueAt(i, 18).toString()));

                        obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());

                        if (obj != null) {
                            result = format.ConvertToArray(obj);

                        } else {
                            result = new String[]{"I-00"};
                        }

                        // On the first row whose stock update fails, the transaction is rolled
                        // back and the loop ends, so later rows are never sent and res stays
                        // false, which stops the commit.
                        if (!result[0].equals("0")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        } else {
                            // res is set back to true after each successful row; because the loop
                            // breaks on the first failure, a true value at the end means every row
                            // succeeded.
                            res = true;
                        }

                    }
                }

            } else {
                // Header failure: result still holds the procedure's reply, which is what the
                // caller receives.
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            // Commit runs only when the header and every stock update succeeded, or when the
            // header succeeded and the model has no rows.
            if (res == true) {
                con.commit();
                result = new String[]{"Ok", Id_Movimiento};
            }

        } catch (SQLException | NumberFormatException e) {
            // A NumberFormatException here comes from a table cell or a reply value that cannot be
            // parsed; the caller gets only the message.
            result = new String[]{e.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            // Runs on every path, after a commit as well as after the rollbacks above.
            con.CerrarConexion();
        }

        return result;
    }

    /**
     * Writes a note header through almacen.ISP_NOTASALIDAALMACEN, then for each detail row inserts
     * the line through almacen.isp_detnotaingresoalm and updates stock with op 1, then writes each
     * serial-number row through almacen.isp_serienotasalida. All rows take the header's warehouse,
     * and the result format matches Anular.
     */
    public Object[] GrabarNotaIngreso(IdNotaSalida Id) {

        boolean res = true;
        String[] result = null;
        Object obj = null;
        String Id_Movimiento = null;

        try {

            obj = con.EjecutaProcedurePostgre("almacen.ISP_NOTASALIDAALMACEN", Id.NotaSalida());

            if (obj != null) {
                result = format.ConvertToArray(obj);

            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {

                // Prints the movement id to standard error before it is used.
                System.err.println("result[1]::" + result[1]);

                // Every detail, stock and series row below is keyed to this id, so a non-numeric
                // value makes Long.valueOf throw and the catch rolls back.
                Id_Movimiento = result[1];

                // Grabacion de Detalle de Inventario y Actualizacion de las existencias
                if (Id.getModelo().getRowCount() > 0) {

                    for (int i = 0; i < Id.getModelo().getRowCount(); i++) {

                        // A fresh IdNotaSalida for each row carries that line's values into
                        // Detalle(); user and warehouse are copied from the header object.
                        IdNotaSalida IdOc = new IdNotaSalida();

                        // The per-row op code comes from hidden column 24.
                        IdOc.setOp(Integer.valueOf(Id.getModelo().getValueAt(i, 24).toString()));
                        IdOc.setId_movimientoMov(Long.valueOf(Id_Movimiento));
                        // Amount and percentage cells go through QuitarFormatNumer before parsing,
                        // so formatted display text in the grid is accepted.
                        IdOc.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                        IdOc.setCosto_unitario(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));

                        IdOc.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 11).toString())));
                        IdOc.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 13).toString())));
                        IdOc.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                       
                        IdOc.setPorcent_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 17).toString())));
                        IdOc.setPorcent_dcsto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 8).toString())));
                        IdOc.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 21).toString()));
                        IdOc.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                        // Observations and lot are blank, price list is 1 and weight is 0.00 on
                        // every line this method writes.
                        IdOc.setObservaciones("");
                        IdOc.setListaPrecio(1);
                        IdOc.setLote("");
                        IdOc.setPeso(new BigDecimal("0.00"));
                        IdOc.setDescripcion_linea(Id.getModelo().getValueAt(i, 3).toString());

                        // A value of "02" in column 1, in any letter case, sets text mode for the
                        // line; any other value clears it.
                        if (Id.getModelo().getValueAt(i, 1).toString().equalsIgnoreCase("02")) {
                            IdOc.setModo_texto(true);
                        } else {
                            IdOc.setModo_texto(false);
                        }

                        // Product comes from column 2 here, whereas GrabarNotaSalidadDirecto reads
                        // column 28 because its column 2 holds a warehouse id.
                        IdOc.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                        IdOc.setId_unidadkardex(Integer.valueOf(Id.getModelo().getValueAt(i, 15).toString()));
                        IdOc.setId_unidadingreso(Integer.valueOf(Id.getModelo().getValueAt(i, 26).toString()));
                        // The inventory id is always 1 for these lines.
                        IdOc.setId_inventario(1);
                        IdOc.setId_almacen(Id.getId_almacen());
                        IdOc.setValor_venta(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i,10).toString())));
                        IdOc.setImp_bruto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 14).toString())));
                        IdOc.setId_usuario(Id.getId_usuario());

                        obj = con.EjecutaProcedurePostgre("almacen.isp_detnotaingresoalm", IdOc.Detalle());

                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }

                        // Stock is updated only after the line insert succeeds, so a failed insert
                        // never changes stock for that row.
                        if (result[0].equalsIgnoreCase("0")) {

                            BigDecimal cantidad = new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString()));
                            // Same quantity rule as Anular: column 6 times the factor in column
                            // 27.
                            cantidad = cantidad.multiply(new BigDecimal(Id.getModelo().getValueAt(i, 27).toString()));

                            // Actualiza Existencias

                            IdInventarios IdInv = new IdInventarios();

                            IdInv.setOp(1);
                            IdInv.setId_almacen(Id.getId_almacen());
                            IdInv.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                            IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 15).toString()));
                            IdInv.setCantidad(cantidad);
                            IdInv.setCantidad_old(new BigDecimal(Id.getModelo().getValueAt(i, 18).toString()));

                            // Runs on the same connection, so the stock change is undone along
                            // with the line if a later row fails.
                            obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());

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
                                break;
                            }

                        } else {
                            // A failed line insert ends the loop before its stock update, and the
                            // rollback also removes the lines written earlier.
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }
                    }
                }

                // Series rows are written only if every detail row succeeded. Because res starts
                // true, they are still written when the detail model is empty.
                if (Id.getModelSeries().getRowCount() > 0 && res == true) {

                    for (int i = 0; i < Id.getModelSeries().getRowCount(); i++) {

                        System.err.println("Id_serie :: " + Id.getModelSeries().getValueAt(i, 0).toString());

                        // Each series row is sent as an IdFacturacion: op from column 7, sale
                        // series from column 8, warehouse from column 6 (taken per row, not from
                        // the header), series id from column 0 and state from column 3.
                        IdFacturacion IdFac = new IdFacturacion();

                        IdFac.setOp(Integer.valueOf(Id.getModelSeries().getValueAt(i, 7).toString()));
                        IdFac.setId_serieventa(Integer.valueOf(Id.getModelSeries().getValueAt(i, 8).toString()));
                        IdFac.setId_sucursal(Id.getId_sucursal());
                        IdFac.setId_Movimiento(Long.valueOf(Id_Movimiento));
                        IdFac.setId_almacen(Integer.valueOf(Id.getModelSeries().getValueAt(i, 6).toString()));
                        IdFac.setId_serie(Integer.valueOf(Id.getModelSeries().getValueAt(i, 0).toString()));
                        // Item is always 0 for series rows.
                        IdFac.setItem(0);
                        IdFac.setFecha_venta(Id.getFecha_venta());
                        IdFac.setId_estado(Integer.valueOf(Id.getModelSeries().getValueAt(i, 3).toString()));
                        IdFac.setId_usuario(Id.getId_usuario());
                        IdFac.setObservaciones("");

                        // Called through EjecutaFunctionPostgres rather than
                        // EjecutaProcedurePostgre, but its reply is tested in the same way.
                        obj = con.EjecutaFunctionPostgres("almacen.isp_serienotasalida", IdFac.SerieNotaSalida());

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
                // Header rejected: nothing below ran, and the header reply is returned.
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            if (res == true) {
                con.commit();
                result = new String[]{"Ok", Id_Movimiento};
            }

        } catch (SQLException ex) {
            // SQL errors are only logged, while the three catches below also show a modal Swing
            // error dialog, which blocks the calling thread until the user closes it.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NumberFormatException ex) {

            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {

            // A NullPointerException most likely comes from a null cell, because every cell is
            // read with toString().
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Campo nullo\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ArrayIndexOutOfBoundsException ex) {

            // Raised when a reply array is shorter than the index read, for example a header reply
            // with no element 1.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Campo retornado fuera de indece \n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return result;
    }

    /**
     * Opens a transaction, writes a note header through almacen.isp_notasalidaalmacenObras, and
     * then, when the detail model has rows, writes each line with its own warehouse and updates
     * that warehouse's stock. It can then record a credit with its installments and finally the
     * measurement rows, and commits once. When the detail model is empty, the credit and
     * measurement steps are skipped and only the header is committed.
     */
    public Object[] GrabarNotaSalidadDirecto(IdNotaSalida Id,IdCreditos IdCred) {

        boolean res = true;
        String[] result = null;
        Object obj = null;
        String Id_Movimiento = null;
        String id_sucursal = null;

        
        try {

            // Starts the transaction explicitly before the header call, so the header and every
            // later write are committed or rolled back together.
            con.Begin();
            obj = con.EjecutaProcedurePostgre("almacen.isp_notasalidaalmacenObras", Id.NotaSalidaObras());

            if (obj != null) {
                result = format.ConvertToArray(obj);

            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                Id_Movimiento = result[1];
                // The header reply also carries a branch id in element 2, which is later stored on
                // the credit.
                id_sucursal=result[2];

                if (Id.getModelo().getRowCount() > 0) {

                    for (int i = 0; i < Id.getModelo().getRowCount(); i++) {

                        IdNotaSalida IdOc = new IdNotaSalida();

                        IdOc.setOp(Integer.valueOf(Id.getModelo().getValueAt(i, 24).toString()));
                        IdOc.setId_movimientoMov(Long.valueOf(Id_Movimiento));
                        IdOc.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                        IdOc.setCosto_unitario(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));

                        IdOc.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 11).toString())));
                        IdOc.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 13).toString())));
                        IdOc.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                        IdOc.setPorcent_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 17).toString())));
                        IdOc.setPorcent_dcsto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 8).toString())));
                        IdOc.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 21).toString()));
                        IdOc.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                        IdOc.setObservaciones("");
                        IdOc.setListaPrecio(1);
                        IdOc.setLote("");
                        IdOc.setPeso(new BigDecimal("0.00"));
                        IdOc.setDescripcion_linea(Id.getModelo().getValueAt(i, 3).toString());

                        if (Id.getModelo().getValueAt(i, 1).toString().equalsIgnoreCase("02")) {
                            IdOc.setModo_texto(true);
                        } else {
                            IdOc.setModo_texto(false);
                        }

                        // This grid stores the product in column 28 and a per-row warehouse id in
                        // column 2.
                        IdOc.setId_producto(Id.getModelo().getValueAt(i, 28).toString());
                        IdOc.setId_unidadkardex(Integer.valueOf(Id.getModelo().getValueAt(i, 15).toString()));
                        IdOc.setId_unidadingreso(Integer.valueOf(Id.getModelo().getValueAt(i, 26).toString()));
                        IdOc.setId_inventario(1);
                        IdOc.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                        IdOc.setValor_venta(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                        IdOc.setImp_bruto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 14).toString())));
                        IdOc.setId_usuario(Id.getId_usuario());

                        obj = con.EjecutaProcedurePostgre("almacen.isp_detnotaingresoalm", IdOc.Detalle());

                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }

                        if (result[0].equalsIgnoreCase("0")) {

                            // Actualiza Existencias
                            BigDecimal cantidad = new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString()));
                            cantidad = cantidad.multiply(new BigDecimal(Id.getModelo().getValueAt(i, 27).toString()));
                            IdInventarios IdInv = new IdInventarios();

                            IdInv.setOp(1);
                            // Stock is updated in the row's own warehouse, read back from the line
                            // object, so one note can draw from several warehouses.
                            IdInv.setId_almacen(IdOc.getId_almacen());
                            IdInv.setId_producto(Id.getModelo().getValueAt(i, 28).toString());
                            IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 15).toString()));
                            IdInv.setCantidad(cantidad);
                            IdInv.setCantidad_old(new BigDecimal(Id.getModelo().getValueAt(i, 18).toString()));

                            obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());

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
                                break;
                            }

                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }
                    }

                    // credito
                    if( res==true && IdCred.getOp_cred()==1 && res==true )
                      {

                    // A null connection is treated as a failure and handled in the else branch
                    // below.
                    if (con != null) {
                            IdCred.setOp(1);
                            // SPI_CREDITO replies with the new credit id in element 1 and its
                            // branch in element 2; both are kept in fields for the installment
                            // loop.
                            obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_CREDITO", IdCred.grabar());

                            if (obj != null) {
                                result = format.ConvertToArray(obj);

                            } else {
                                result = new String[]{"I-00"};
                            }

                            if (result[0].equals("0")) {
                                Id_credito = Integer.valueOf(result[1]);
                                Id_sucursal_credito = Integer.valueOf(result[2]);

                                // Numero de Creditos
                                IdCred.setId_MovAlmacen(Long.valueOf(Id_Movimiento));
                                IdCred.setId_sucursal(Integer.valueOf(id_sucursal));
                                IdCred.setId_sucursal_credito(Integer.valueOf(result[2]));
                                IdCred.setId_credito(Integer.valueOf(result[1]));
                                IdCred.setId_estado(1);
                                IdCred.setId_usuario(Id.getId_usuario());

                                obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_NScredito", IdCred.grabarNScredito());

                                if (obj != null) {
                                    result = format.ConvertToArray(obj);

                                } else {
                                    result = new String[]{"I-00"};
                                }

                                if (result[0].equals("0")) {
                                    // Detalle del Credito
                                    if (res == true) {
                                        // A credit with no installment rows counts as a failure
                                        // and rolls back the whole note.
                                        if (IdCred.getCreditos().getRowCount() > 0) {

                                            for (int i = 0; i < IdCred.getCreditos().getRowCount(); i++) {

                                                IdCreditos IdCredit = new IdCreditos();

                                                // Installment grid columns: 11 op, 9 installment id,
                                                // 0 number, 1 due date, 2 capital, 3 interest, 4
                                                // installment amount, 7 day interval, 10 grace days.
                                                IdCredit.setOp(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 11).toString()));
                                                IdCredit.setId_cuotas(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 9).toString()));
                                                IdCredit.setId_credito(Id_credito);
                                                IdCredit.setId_sucursal_credito(Id_sucursal_credito);
                                                // Letter number is blank, extra and late-fee amounts
                                                // start at 0.00, late fees are enabled and the state
                                                // is 1 for every installment.
                                                IdCredit.setNro_letra("");
                                                IdCredit.setNro_cuota(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 0).toString()));
                                                IdCredit.setFec_vencimiento(IdCred.getCreditos().getValueAt(i, 1).toString());
                                                IdCredit.setImp_capital(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 2).toString())));
                                                IdCredit.setImp_interes(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 3).toString())));
                                                IdCredit.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                IdCredit.setImp_adicional(new BigDecimal("0.00"));
                                                IdCredit.setImp_mora(new BigDecimal("0.00"));
                                                IdCredit.setIntervalo_dias(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 7).toString()));
                                                // A blank grace-days cell is read as "0", so ""
                                                // gives 0 and "5" gives 5; any other non-numeric
                                                // text throws NumberFormatException.
                                                IdCredit.setDias_gracia(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 10).toString().length() == 0 ? "0" : IdCred.getCreditos().getValueAt(i, 10).toString()));
                                                // The total is the same column 4 value as the
                                                // installment amount.
                                                IdCredit.setImp_total(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                // The registration date is the note's sale date.
                                                IdCredit.setFec_registro(Id.getFecha_venta());
                                                IdCredit.setGenera_mora(true);
                                                IdCredit.setId_estado(1);

                                                obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_CUOTA", IdCredit.grabarcuota());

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

                                                    System.err.println("Nro Cuota :" + result[4]);
                                                    System.err.println("Id Cuota :" + result[1]);

                                                    // Element 4 of the reply must be numeric and
                                                    // present, or the NumberFormatException or
                                                    // ArrayIndexOutOfBoundsException catch rolls back; a
                                                    // value of 0 marks this installment for the two
                                                    // instance fields.
                                                    if (Integer.valueOf(result[4]) == 0) {

                                                        AMORTIZA_CUOTA = true;
                                                        Id_Cuota = result[1];

                                                    }

                                                    res = true;
                                                }

                                            }
                                        } else {
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                        }
                                    }
                                   
                                } else {
                                    // This branch rolls back without closing the connection here;
                                    // the finally block still closes it.
                                    res = false;
                                    con.rollback();
                                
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

              }
                    // fin credito

                    // Grabacion de Medidas
                    if (res == true) {

                        if (Id.getModelMedidas().getRowCount() > 0) {

                            for (int j = 0; j < Id.getModelMedidas().getRowCount(); j++) {

                                // Each measurement row is sent as an IdCotizacion whose preventa
                                // id field holds this movement id.
                                IdCotizacion IdM = new IdCotizacion();

                                IdM.setOp(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 12).toString()));
                                IdM.setId_cotizapreventa(Long.valueOf(Id_Movimiento));
                                IdM.setId_producto(Id.getModelMedidas().getValueAt(j, 8).toString());
                                IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 7).toString()));
                                IdM.setId_listaprecios(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 9).toString()));
                                IdM.setItem(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 14).toString()));
                                IdM.setId_items(Long.valueOf(Id.getModelMedidas().getValueAt(j, 13).toString()));
                                // Category item is always 0 for these rows.
                                IdM.setId_cateintem(0);
                                // Quantity, price, width, length and area cells are parsed without
                                // QuitarFormatNumer, so they must be plain decimal strings such as
                                // "2.50".
                                IdM.setCantidad(new BigDecimal(Id.getModelMedidas().getValueAt(j, 1).toString()));
                                IdM.setPrecio(new BigDecimal(Id.getModelMedidas().getValueAt(j, 5).toString()));
                                IdM.setAncho(new BigDecimal(Id.getModelMedidas().getValueAt(j, 2).toString()));
                                IdM.setLargo(new BigDecimal(Id.getModelMedidas().getValueAt(j, 3).toString()));
                                IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 10).toString()));
                                 IdM.setArea(new BigDecimal(Id.getModelMedidas().getValueAt(j, 4).toString())); 
                                IdM.setId_estado(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 11).toString()));
                                // Column 15 must hold a whole number, because Long.valueOf rejects
                                // blanks and decimals.
                                IdM.setId_retazo(Long.valueOf(Id.getModelMedidas().getValueAt(j, 15).toString()));

                                obj = con.EjecutaProcedurePostgre("ALMACEN.isp_unidadesitesMovAlmacen", IdM.Medidas());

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
                                    break;
                                }
                            }
                        } else {
                            // Having no measurement rows is treated as success.
                            res = true;
                        }

                    }

                }

            } else {
                // Header rejected: nothing else ran, and its reply is returned to the caller.
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            // Single commit for header, lines, stock, credit, installments and measurements.
            if (res == true) {
                con.commit();
                result = new String[]{"Ok", Id_Movimiento};
            }

        } catch (SQLException ex) {
            // Same error handling as GrabarNotaIngreso: SQL errors are logged, and parse, null and
            // index errors also open a modal dialog.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NumberFormatException ex) {

            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {

            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Campo nullo\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ArrayIndexOutOfBoundsException ex) {

            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Campo retornado fuera de indece \n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return result;

    }

    /**
     * Runs the almacen.V_NOTASALIDA view with the argument's condition as its only parameter;
     * returns null on SQLException. The finally block closes the connection after the model is
     * built.
     */
    public ListTableModel V_NOTASALIDA(IdNotaSalida Id) {

        try {
            return con.EjecutaModelView("almacen.V_NOTASALIDA", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Same pattern as V_NOTASALIDA, on almacen.V_NOTA_SALIDA_FACTURACION.
     */
    public ListTableModel V_NOTA_SALIDA_FACTURACION(IdNotaSalida Id) {
        try {
            return con.EjecutaModelView("almacen.V_NOTA_SALIDA_FACTURACION", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same pattern, on almacen.V_DETNOTAINGRESO.
     */
    public ListTableModel V_DETNOTAINGRESO(IdNotaSalida Id) {
        try {
            return con.EjecutaModelView("almacen.V_DETNOTAINGRESO", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Returns the raw ResultSet from almacen.V_NOTASALIDADET, or null on SQLException;
     * CerrarConexion in the finally block runs before the caller reads the rows.
     */
    public ResultSet V_NOTASALIDADET_R(IdNotaSalida Id) {

        try {

            return con.ListarData("almacen.V_NOTASALIDADET", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads almacen.V_NOTAINGRESO_LIST with the argument's condition, and returns null on
     * SQLException.
     */
    public ListTableModel V_NOTASALIDA_REFNOTAINGRESO(IdNotaSalida Id) {

        try {
            return con.EjecutaModelView("almacen.V_NOTAINGRESO_LIST", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    /**
     * Same pattern, on almacen.V_NOTASALIDA_LIST.
     */
    public ListTableModel V_NOTASALIDA_LIST(IdNotaSalida Id) {
        try {
            return con.EjecutaModelView("almacen.V_NOTASALIDA_LIST", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same pattern, on almacen.v_salidas_almacen.
     */
    public ListTableModel v_salidas_almacen(IdNotaSalida Id) {
        try {
            return con.EjecutaModelView("almacen.v_salidas_almacen", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

}
