/*
 * Saves and reads product data by calling database procedures and views through one DataSet
 * connection, which the constructor opens. Write methods run one or more procedures in order. Each
 * raw answer becomes a String array through Gutil.ConvertToArray, and a first element of "0"
 * counts as success. Commit runs only after every step succeeds; any other answer triggers
 * rollback and closes the connection. Grabar chains product, audit, unit-and-price, warehouse,
 * account and attribute rows, and passes the product code returned by the first procedure into the
 * later steps. Read methods pass a single condition to a view and return its rows as a
 * ListTableModel or a ResultSet. Every public method calls CerrarConexion in its finally block,
 * and only the constructors call Conectarse.
 */
package syronor.data.mantenimiento;

import Contabilidad.EConfiguracion_Cuenta;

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

import syronor.ident.almacen.IdAlmacen;
import syronor.ident.almacen.IdNotaIngreso;
import syronor.ident.mantenimiento.IdProducto;

/**
 * Write methods return {"Ok", code} on success. If a step is rejected, they return the failing
 * procedure's converted array. On SQLException they return a one-element array with the exception
 * message. Callers should test the first element for "Ok" rather than for "0".
 */
public class DataProducto {

    public String Msg = null;
    /**
     * Shared by every method. Its commit, rollback and CerrarConexion calls bracket each write
     * operation, so the calls on one instance all work on this single connection.
     */
    DataSet con;
    /**
     * Converts procedure answers into String arrays. It also strips number formatting from grid
     * cells through QuitarFormatNumer before they are parsed.
     */
    Gutil format = new Gutil();

    /**
     * Connects at once from the given settings. None of the methods below call Conectarse again.
     */
    public DataProducto(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }

    /**
     * Takes the user, password, URL and driver from the static values in Conexion instead of a
     * DatabaseEntity, then connects.
     */
    public DataProducto() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Saves a product and all its dependent rows as one transaction. Steps run strictly in this
     * order: SPI_PRODUCTO, then spi_auditoria, then one det_producto and one precio call per
     * getModelo row. After those come existencias per getModelAlmacen row, account configuration
     * per getModelCuenta row, and two attribute calls per getModelAttributes row. The first
     * failing step rolls back, and commit happens only when res is still true at the end.
     */
    public Object[] Grabar(IdProducto Id) {
        boolean res = true;
        String[] result = null;
        String codProd = null;
        Object obj = null;
        try {
            //Grabar producto
            obj = con.EjecutaProcedurePostgre("almacen.SPI_PRODUCTO", Id.toGrabar());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                // A null answer is mapped to {"I-00"}, which fails the "0" test below and so
                // counts as an error. The same mapping follows every procedure call in this class.
                result = new String[]{"I-00"};
            }
            // Example: if the answer converts to {"0", "123"}, codProd becomes "123". If all later
            // steps also answer "0", the caller receives {"Ok", "123"}.
            if (result[0].equals("0")) {
                // Both setters run before Id.toAuditoria below, so the audit arguments are built
                // from an Id that already carries the sent SQL text and the new code.
                Id.setCadena_sql(con.getCadenaSql());
                Id.setCodigo(result[1]);
                codProd = result[1];
                //Grabar data del auditor
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    // An empty unit/price grid takes the else branch, which rolls back. A product
                    // therefore cannot be saved through this method without at least one row here.
                    if (Id.getModelo().getRowCount() > 0) {
                        for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                            IdProducto IdP = new IdProducto();
                            //op=1 Nuevo op=2 Actualizar
                            if (Id.getOp() == 1) {
                                IdP.setId_producto(codProd);
                            } else {
                                IdP.setId_producto(Id.getId_producto());
                            }
                            // Detail columns read from the grid row: 1 unit, 26 status, 3 unit
                            // value, 4 minimum sale value, 25 inventory-unit flag, 22 default
                            // purchase unit, 29 sale type, 30 stock control, 31 barcode. A null or
                            // non-numeric cell throws an unchecked exception, which the
                            // SQLException catch does not handle.
                            IdP.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 1).toString()));
                            IdP.setIdEstado(Integer.valueOf(Id.getModelo().getValueAt(i, 26).toString()));
                            IdP.setVal_unidad(Double.valueOf(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 3).toString())));
                            // Column 4 is parsed without QuitarFormatNumer, so it must already be
                            // plain numeric text. The same applies in the price row below.
                            IdP.setVal_minimo_venta(Double.valueOf(Id.getModelo().getValueAt(i, 4).toString()));
                            // Boolean.valueOf yields true only for the text "true" in any letter
                            // case. Any other cell text, including "1", becomes false.
                            IdP.setUnidad_inventario(Boolean.valueOf(Id.getModelo().getValueAt(i, 25).toString()));
                            IdP.setUndpred_compra(Boolean.valueOf(Id.getModelo().getValueAt(i, 22).toString()));
                            IdP.setTipo_venta(Integer.valueOf(Id.getModelo().getValueAt(i, 29).toString()));
                            IdP.setCtrlStock(Boolean.valueOf(Id.getModelo().getValueAt(i, 30).toString()));
                            IdP.setCod_barra(Id.getModelo().getValueAt(i, 31).toString());
                            //Grabar tabla det_producto
                            obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_DETPRODUCTO", IdP.toDETPRODUCTO());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (result[0].equals("0")) {
                                //Grabar tabla precio
                                IdProducto IdPre = new IdProducto();
                                IdPre.setOp(Id.getOp());
                                IdPre.setId_listaprecio(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                                if (Id.getOp() == 1) {
                                    IdPre.setId_producto(codProd);
                                } else {
                                    IdPre.setId_producto(Id.getId_producto());
                                }
                                IdPre.setIdEstado(Integer.valueOf(Id.getModelo().getValueAt(i, 26).toString()));
                                IdPre.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 1).toString()));
                                // The barcode here comes from the product-level Id, while the
                                // detail row above took it from grid column 31.
                                IdPre.setCod_barra(Id.getCod_barra());
                                IdPre.setCosto(Double.valueOf(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 5).toString())));
                                IdPre.setFlete(Double.valueOf(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                                // Other costs are always sent as zero, whatever the grid holds.
                                IdPre.setOtroscostos(0.00);
                                IdPre.setCoste(Double.valueOf(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                                IdPre.setPrecio1(Double.valueOf(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 13).toString())));
                                IdPre.setPrecio2(Double.valueOf(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 14).toString())));
                                IdPre.setPrecio3(Double.valueOf(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 15).toString())));
                                IdPre.setPrecio4(Double.valueOf(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 16).toString())));
                                IdPre.setPrecio5(Double.valueOf(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 17).toString())));
                                IdPre.setVal_unidad(Double.valueOf(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 3).toString())));
                                IdPre.setVal_minimo_venta(Double.valueOf(Id.getModelo().getValueAt(i, 4).toString()));
                                IdPre.setPredeterminado(Boolean.valueOf(Id.getModelo().getValueAt(i, 23).toString()));
                                IdPre.setUndpred_compra(Boolean.valueOf(Id.getModelo().getValueAt(i, 28).toString()));
                                IdPre.setTipo_venta(Integer.valueOf(Id.getModelo().getValueAt(i, 29).toString()));
                                // Weight and percents are built as BigDecimal from the stripped
                                // text, so that text must be a plain decimal number.
                                IdPre.setPeso(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 32).toString())));
                                IdPre.setPorcent1(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 8).toString())));
                                IdPre.setPorcent2(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                                IdPre.setPorcent3(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                                IdPre.setPorcent4(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 11).toString())));
                                IdPre.setPorcent5(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 12).toString())));
                                obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_PRECIO", IdPre.toPRECIOS());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {
                                    res = true;
                                } else {
                                    // A rejected price ends the loop. res is then false, so the
                                    // warehouse, account and attribute blocks are skipped and
                                    // commit is never reached.
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    break;
                                }
                            } else {
                                // A rejected detail row stops the loop before its price row is
                                // sent.
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            }
                        }

                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                    }
                    // Each block below runs only while res is still true, so a failure in one
                    // table skips all later tables.
                    if (res) {
                        if (Id.getModelAlmacen().getRowCount() > 0) {
                            for (int i = 0; i < Id.getModelAlmacen().getRowCount(); i++) {
                                IdProducto IdProd = new IdProducto();
                                // Warehouse grid columns: 7 warehouse, 8 unit, 0 inventory, 9
                                // status, 12 inventory-unit flag, 5 and 6 stock min and max, 11
                                // stock control. The product id is always codProd here, whatever
                                // op is.
                                IdProd.setId_almacen(Integer.valueOf(Id.getModelAlmacen().getValueAt(i, 7).toString()));
                                IdProd.setId_producto(codProd);
                                IdProd.setId_unimed(Integer.valueOf(Id.getModelAlmacen().getValueAt(i, 8).toString()));
                                IdProd.setId_inventario(Integer.valueOf(Id.getModelAlmacen().getValueAt(i, 0).toString()));
                                IdProd.setId_estado(Integer.valueOf(Id.getModelAlmacen().getValueAt(i, 9).toString()));
                                // Every existence row written from this method carries the same
                                // fixed observation text.
                                IdProd.setObservaciones("Registro por productos");
                                IdProd.setUnd_inventario(Boolean.valueOf(Id.getModelAlmacen().getValueAt(i, 12).toString()));
                                // Stock limits go straight into new BigDecimal without
                                // QuitarFormatNumer, so these cells must hold unformatted numeric
                                // text.
                                IdProd.setStockMin(new BigDecimal(Id.getModelAlmacen().getValueAt(i, 5).toString()));
                                IdProd.setStockMax(new BigDecimal(Id.getModelAlmacen().getValueAt(i, 6).toString()));
                                IdProd.setCtrlStock(Boolean.valueOf(Id.getModelAlmacen().getValueAt(i, 11).toString()));
                                obj = con.EjecutaProcedurePostgre("ALMACEN.isp_grabarexistencias", IdProd.garbarEnInventario());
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
                            }

                        } else {
                            // An empty warehouse grid is allowed and lets the save continue to the
                            // account rows.
                            res = true;
                        }
                    }
                    if (res) {
                        if (Id.getModelCuenta().getRowCount() > 0) {
                            for (int i = 0; i < Id.getModelCuenta().getRowCount(); i++) {
                                EConfiguracion_Cuenta IdEc = new EConfiguracion_Cuenta();
                                // Account grid columns: 11 op, 8 configuration id, 6 debit
                                // account, 7 credit account, 12 SubdiarioId, 10 status. The
                                // company and the user come from Id, and the product from codProd.
                                IdEc.setOp(Integer.valueOf(Id.getModelCuenta().getValueAt(i, 11).toString()));
                                IdEc.setId_configuracicon(Long.valueOf(Id.getModelCuenta().getValueAt(i, 8).toString()));
                                IdEc.setId_cuentadebe(Long.valueOf(Id.getModelCuenta().getValueAt(i, 6).toString()));
                                IdEc.setId_cuentahaber(Long.valueOf(Id.getModelCuenta().getValueAt(i, 7).toString()));
                                IdEc.setId_producto(codProd);
                                IdEc.setSubdiarioId(Integer.valueOf(Id.getModelCuenta().getValueAt(i, 12).toString()));
                                IdEc.setId_empresa(Id.getId_empresa());
                                IdEc.setId_estado(Integer.valueOf(Id.getModelCuenta().getValueAt(i, 10).toString()));
                                IdEc.setId_usuario(Id.getId_usuario());
                                IdEc.setObservaciones("");
                                // The fixed text "PRODUCTO" is sent as the table name with each
                                // account configuration row.
                                IdEc.setTabla("PRODUCTO");
                                obj = con.EjecutaProcedurePostgre("contabilidad.isp_configuracioncuenta", IdEc.Grabar());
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
                            }

                        } else {
                            // An empty account grid is allowed and lets the save continue to the
                            // attribute rows.
                            res = true;
                        }
                    }
                    if (res) {
                        // There is no else branch here. An empty attribute grid leaves res true,
                        // so the save still commits.
                        if (Id.getModelAttributes().getRowCount() > 0) {
                            for (int i = 0; i < Id.getModelAttributes().getRowCount(); i++) {
                                // Arguments in order: column 8, column 6, empty text, column 3 as
                                // a boolean, false, column 4, then the product code.
                                obj = con.EjecutaProcedurePostgre("almacen.fn_attributes_products", new Object[]{
                                    Integer.valueOf(Id.getModelAttributes().getValueAt(i, 8).toString()),
                                    Long.valueOf(Id.getModelAttributes().getValueAt(i, 6).toString()),
                                    "",
                                    Boolean.valueOf(Id.getModelAttributes().getValueAt(i, 3).toString()),
                                    false,
                                    Long.valueOf(Id.getModelAttributes().getValueAt(i, 4).toString()),
                                    codProd,
                                });
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {
                                    res = true;
                                    // result[1] of this answer must parse as a long. It is passed
                                    // to the values call below, so the two calls cannot be
                                    // swapped.
                                    long product_atributte_id = Long.valueOf(result[1]);
                                    // Arguments in order: column 8, column 7, empty text, false,
                                    // empty text, column 9 flag, column 3 flag, false, the id from
                                    // the first call, then column 5.
                                    obj = con.EjecutaProcedurePostgre("almacen.FN_ATTRIBUTE_PRODUCT_VALUES", new Object[]{
                                        Integer.valueOf(Id.getModelAttributes().getValueAt(i, 8).toString()),
                                        Long.valueOf(Id.getModelAttributes().getValueAt(i, 7).toString()),
                                        "",
                                        false,
                                        "",
                                        Boolean.valueOf(Id.getModelAttributes().getValueAt(i, 9).toString()),
                                        Boolean.valueOf(Id.getModelAttributes().getValueAt(i, 3).toString()),
                                        false,
                                        product_atributte_id,
                                        Long.valueOf(Id.getModelAttributes().getValueAt(i, 5).toString())
                                    });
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

                        }
                    }
                } else {
                    // A rejected audit insert rolls back the product insert as well. The caller
                    // then gets the audit procedure's converted answer.
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            } else {
                // The rejected first element is printed to standard error before the rollback.
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            // Reached on every non-exception path. Commit runs only if no step set res to false,
            // and the success answer replaces the last procedure's array.
            if (res) {
                con.commit();
                result = new String[]{"Ok", codProd};
            }
        } catch (SQLException ex) {
            // The exception message becomes the single-element answer. Rollback and close run
            // here, and close runs again in finally.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Runs after success, rejection and exception alike, so the connection is closed when
            // any call returns.
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Runs one procedure with the product id, getNombreCorto and getStock, and commits if the
     * answer is "0". codProd is never assigned here, so a success returns {"Ok", null}.
     */
    public Object[] ActualizarStock(IdProducto IdP) {
        boolean res = true;
        String[] result = null;
        String codProd = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("ALMACEN.fn_update_stock_migra", new Object[]{
                IdP.getId_producto(),
                IdP.getNombreCorto(),
                IdP.getStock()
            });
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
     * Adds a unit to a product from fields already set on IdP. It writes the detail row, the price
     * row, then the warehouse existence, in that order, and commits only if all three answer "0".
     */
    public Object[] GrabarUnidadProducto(IdProducto IdP) {
        boolean res = true;
        String[] result = null;
        String codProd = null;
        Object obj = null;
        try {
            //          Grabar tabla det_producto
            obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_DETPRODUCTO", IdP.toDETPRODUCTO());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            // The price row is sent only after the detail row is accepted, the same order Grabar
            // uses for each grid row.
            if (result[0].equals("0")) {
                obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_PRECIO", IdP.toPRECIOS());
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

            // Skipped when either earlier step failed, since that step has already rolled back.
            if (res) {
                obj = con.EjecutaProcedurePostgre("ALMACEN.isp_grabarexistencias", IdP.garbarEnInventario());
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

            if (res) {
                con.commit();
                // codProd is never assigned in this method, so success returns {"Ok", null}.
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
     * Runs the same first two steps as Grabar: the product, then the audit. No unit, warehouse,
     * account or attribute rows are written. Commit follows only when the audit also answers "0",
     * and success returns the generated code.
     */
    public Object[] GrabarProductIndividual(IdProducto Id) {
        boolean res = true;
        String[] result = null;
        String codProd = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("almacen.SPI_PRODUCTO", Id.toGrabar());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                // The sent SQL text and the new code are set on Id before toAuditoria builds the
                // audit arguments.
                Id.setCadena_sql(con.getCadenaSql());
                Id.setCodigo(result[1]);
                codProd = result[1];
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
                System.err.println("Reg [0]" + result[0]);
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
     * Sends the argument set from garbarEnInventario, the same one used to save existences, to the
     * delete procedure. It commits on "0" and returns {"Ok", null}.
     */
    public Object[] EliminarInventario(IdProducto IdProd) {
        boolean res = true;
        String[] result = null;
        String codProd = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("ALMACEN.ISP_DETELETEUNIDADINVENTARIO", IdProd.garbarEnInventario());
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
     * Calls the barcode procedure with an empty argument array. On "0" it commits and returns
     * {"Ok", code}, where code is result[1] of the answer.
     */
    public Object[] GenerateBarCode(IdProducto IdProd) {
        boolean res = true;
        String[] result = null;
        String codeBar = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("ALMACEN.fn_generate_barrcode_products", new Object[]{
            });
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                res = true;
                codeBar = result[1];
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                result = new String[]{"Ok", codeBar};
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
     * Sends Id.ActualizarInventario to the procedure and commits on "0". Success returns the
     * one-element {"Ok"}, unlike the other writes, so callers must not read a second element.
     */
    public Object[] ActualizarInventario(IdProducto Id) {
        boolean res = true;
        String[] result = null;
        String codFamilia = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("almacen.ISP_SALDOINICIAL_EXISTENCIA", Id.ActualizarInventario());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                res = true;
            } else {
                System.err.println("Reg [0]" + result[0]);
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
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Returns the view's rows filtered by the single condition from Id.getCondicion. On
     * SQLException it logs and returns null, so callers must handle a null model. Every view
     * method below follows this pattern, differing only in view name and return type.
     */
    public ListTableModel v_producto(IdSistema Id) {
        try {
            return con.EjecutaModelView("ALMACEN.v_producto", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Reads a view in the contabilidad schema rather than almacen. Otherwise it works like
     * v_producto.
     */
    public ListTableModel v_conceptos(IdSistema Id) {
        try {
            return con.EjecutaModelView("contabilidad.v_conceptos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Returns a raw ResultSet. Because finally runs before the value reaches the caller,
     * CerrarConexion has already been called by the time the caller starts reading it.
     */
    public ResultSet v_producto_r(IdSistema Id) {
        try {
            return con.ListarData("ALMACEN.v_producto", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Same ResultSet handling as v_producto_r, against the V_PRODUCTOSTPVREST view.
     */
    public ResultSet V_PRODUCTOSTPVREST(IdSistema Id) {
        try {
            return con.ListarData("ALMACEN.V_PRODUCTOSTPVREST", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Price view as a table model. v_precios_r below reads the same view as a ResultSet.
     */
    public ListTableModel v_precios(IdSistema Id) {
        try {
            return con.EjecutaModelView("ALMACEN.v_precios", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Same view as v_precios, with the ResultSet timing described at v_producto_r.
     */
    public ResultSet v_precios_r(IdSistema Id) {
        try {
            return con.ListarData("ALMACEN.v_precios", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * This method and the two that follow read stock views that differ only by view name. Each
     * returns null on SQLException.
     */
    public ListTableModel v_producto_stock(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_producto_stock", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_producto_stock_unidad(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_producto_stock_unidad", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_producto_stock_detallado(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_producto_stock_detallado", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Reads the v_listar_stk_producto view; the method name does not match the view name.
     */
    public ListTableModel listarStock(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_listar_stk_producto", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Takes an IdAlmacen instead of an IdSistema. Only its getCondicion is read.
     */
    public ListTableModel v_almaceninventario(IdAlmacen Id) {
        try {
            return con.EjecutaModelView("almacen.v_almaceninventario", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_productoleccontometro(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_productoleccontometro", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_producto_varilla(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_producto_varilla", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_detproducto(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_detproducto", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_producto_serach(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_producto_serach", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_detproducto_inventario(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_detproducto_inventario", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_existencias_inventario_producto(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_existencias_inventario_producto", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_listproducto(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_listproducto", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_producto_inventario(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_producto_inventario", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Reads a view whose name differs from v_producto_serach above only by underscores. The two
     * are separate views.
     */
    public ListTableModel v__producto__search(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v__producto__search", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_unidad_vehiculares(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_unidad_vehiculares", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Report rows as a ResultSet, with the same timing as v_producto_r: the connection is closed
     * before the caller reads.
     */
    public ResultSet v_producto_report(IdSistema Id) {
        try {
            return con.ListarData("ALMACEN.v_producto_report", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Reads the same kardex view as v_kardex below, but as a ResultSet instead of a
     * ListTableModel.
     */
    public ResultSet v_kardex_r(IdSistema Id) {
        try {
            return con.ListarData("ALMACEN.v_kardex", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_kardex(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_kardex", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_producto_modelo(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_producto_modelo", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * The method name is upper case, but it reads the lower-case view name.
     */
    public ListTableModel V_DETALMACENPRODUCTO(IdSistema Id) {
        try {
            return con.EjecutaModelView("almacen.v_detalmacenproducto", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataProducto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Calls a function instead of a view, with product, unit, warehouse and quantity in that
     * order, and returns its rows through EjecutaFunctionSelect. Errors are logged under the
     * IdNotaIngreso logger name, not this class's, and yield null.
     */
    public ListTableModel stock(IdProducto Id) {
        try {
            return con.EjecutaFunctionSelect("ALMACEN.FN_STOCK", new Object[]{Id.getId_producto(), Id.getId_unimed(), Id.getId_almacen(), Id.getCantidad()});
        } catch (SQLException ex) {
            Logger.getLogger(IdNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    /**
     * Same argument order and error handling as stock, against FN_STOCK_PEDIDOS.
     */
    public ListTableModel stock_pedido(IdProducto Id) {
        try {
            return con.EjecutaFunctionSelect("ALMACEN.FN_STOCK_PEDIDOS", new Object[]{Id.getId_producto(), Id.getId_unimed(), Id.getId_almacen(), Id.getCantidad()});
        } catch (SQLException ex) {
            Logger.getLogger(IdNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

}
