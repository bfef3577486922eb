/*
 * Saves production plans and production orders, finishes and cancels orders, and reads production
 * views, all through PostgreSQL stored procedures and views on one DataSet connection. Each write
 * method first calls a header procedure, turns its reply into a string array with Gutil, and
 * treats a first element of "0" as success. Detail procedures then run once per row of the
 * TableModels carried by IdProduccion. The whole unit is committed only if every call succeeds and
 * is rolled back at the first failure. GRABARORDENPRODUCCION and AnularOP keep the header reply's
 * order id in the Id_ordenproduccion field. Every method closes the connection in finally.
 */
package Produccion;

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

import syronor.data.almacen.DataAlmacen;
import syronor.ident.inevntarios.IdInventarios;
import syronor.ident.ventas.IdCotizacion;

public class DataProduccion {

    public String Msg = null;
    DataSet con;
    /**
     * Turns procedure replies into String arrays and strips number formatting from grid cells
     * before they are parsed as BigDecimal.
     */
    Gutil format = new Gutil();

    public DataProduccion(DatabaseEntity parameters) {
        con = new DataSet(parameters);
        con.Conectarse();
    }

    /**
     * Takes user, password, URL and driver from the static settings in Conexion instead of from a
     * DatabaseEntity.
     */
    public DataProduccion() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Saves a production plan in one procedure call. It returns {"Ok"} after a commit when the
     * reply starts with "0"; otherwise it rolls back and returns the reply or the exception
     * message.
     */
    public Object[] PROGRAMAINVENTARIO(IdProduccion Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("PRODUCCION.ISP_PLANPRODUCCION", Id.GrabarPlan());

            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                // A null reply is replaced by {"I-00"}, which fails the "0" check and forces a
                // rollback.
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            if (res == true) {
                con.commit();
                result = new String[]{"Ok"};
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataProduccion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Closes an order and records its collaborators: after the header procedure succeeds, each
     * grid row becomes one ISP_COLABORADORORDE call. Success returns {"Ok", order id}.
     */
    public Object[] FINALIZARPRODUCCION(IdProduccion Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("PRODUCCION.ISP_finalizarordenproduccion", Id.FinalizarOrden());

            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                // Detalle nomina
                if (Id.getModelo().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                        IdProduccion IdOp = new IdProduccion();
                        // Collaborator grid columns: 7 op, 0 item, 6 id_persona, 3 quantity, 4
                        // remarks, 8 status, 1 number; the date is sent as null. Quantity is
                        // parsed without QuitarFormatNumer, so it must be plain decimal text such
                        // as "12.50".
                        IdOp.setOp(Integer.valueOf(Id.getModelo().getValueAt(i, 7).toString()));

                        IdOp.setId_ordeproduccion(Id.getId_ordeproduccion());
                        IdOp.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                        IdOp.setId_persona(Id.getModelo().getValueAt(i, 6).toString());
                        IdOp.setFecha(null);
                        IdOp.setCantidad(new BigDecimal(Id.getModelo().getValueAt(i, 3).toString()));
                        IdOp.setObservaciones(Id.getModelo().getValueAt(i, 4).toString());
                        IdOp.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 8).toString()));
                        IdOp.setNumero(Id.getModelo().getValueAt(i, 1).toString());
                        obj = con.EjecutaProcedurePostgre("PRODUCCION.ISP_COLABORADORORDE", IdOp.GrabarColaboradorOrden());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        // The first failing row stops the loop, and the rollback also undoes the
                        // earlier rows and the header, since nothing has been committed yet.
                        if (!result[0].equalsIgnoreCase("0")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        } else {
                            res = true;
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

            if (res == true) {
                con.commit();
                // The order id is appended as text through string concatenation.
                result = new String[]{"Ok", Id.getId_ordeproduccion() + ""};
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataProduccion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Order id from the latest header reply of GRABARORDENPRODUCCION or AnularOP; it is instance
     * state, overwritten by each of those calls.
     */
    private String Id_ordenproduccion;

    /**
     * Saves a production order in one transaction: the header, then a detail line and a stock
     * update for each product row, then the measure rows, then the copy rows. It returns {"Ok"}
     * after a commit, or the failing reply or exception message after a rollback.
     */
    public Object[] GRABARORDENPRODUCCION(IdProduccion Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("PRODUCCION.ISP_ORDENPRODUCCION", Id.GrabarOrden());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                // Element 1 of the header reply carries the new order id. For example, {"0","125"}
                // makes 125 the id passed to every detail, measure and copy call below;
                // Long.valueOf must be able to parse it.
                this.Id_ordenproduccion = result[1];
                // Prints the id to standard error on every successful header call.
                System.err.println("Orde de produccion :" + Id_ordenproduccion);

                // An order without product rows is rolled back, and its measures and copies are
                // skipped.
                if (Id.getModelo().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                        IdProduccion IdProd = new IdProduccion();
                        // Product grid columns: 26 op, 14 price list, 2 product, 13 kardex unit,
                        // 28 production unit, 0 item, 3 warehouse, 1 mode text, 4 line
                        // description, 7 quantity, 8 unit cost, 9 unit sale price, 10 cost total,
                        // 11 sale total, 21 status.
                        IdProd.setOp(Integer.valueOf(Id.getModelo().getValueAt(i, 26).toString()));
                        IdProd.setId_ordeproduccion(Long.valueOf(this.Id_ordenproduccion));
                        IdProd.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 14).toString()));
                        IdProd.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                        IdProd.setId_unidadkardex(Integer.valueOf(Id.getModelo().getValueAt(i, 13).toString()));
                        IdProd.setId_unidadproduccion(Integer.valueOf(Id.getModelo().getValueAt(i, 28).toString()));
                        IdProd.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                        IdProd.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 3).toString()));
                        IdProd.setModo_text(Id.getModelo().getValueAt(i, 1).toString());
                        IdProd.setDescripcion_linea(Id.getModelo().getValueAt(i, 4).toString());
                        // Amounts go through QuitarFormatNumer before BigDecimal so display
                        // formatting is removed first. A cell that still isn't a number throws
                        // NumberFormatException, which the SQLException handler does not catch.
                        IdProd.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                        IdProd.setCosto_unitario(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 8).toString())));
                        IdProd.setPrecio_pvunitario(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                        IdProd.setImp_totalcosto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                        IdProd.setImp_totpv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 11).toString())));
                        IdProd.setLista(1);
                        IdProd.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 21).toString()));
                        obj = con.EjecutaProcedurePostgre("PRODUCCION.ISP_DETORDENPRODUCCION", IdProd.DetOrdenProduccion());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        if (!result[0].equalsIgnoreCase("0")) {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }

                        // Each saved line also updates stock with op 1, using the same warehouse,
                        // product, kardex unit and quantity and a previous quantity of 0.00.
                        IdInventarios IdInv = new IdInventarios();
                        IdInv.setOp(1);
                        IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 3).toString()));
                        IdInv.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                        IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 13).toString()));
                        IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                        IdInv.setCantidad_old(new BigDecimal("0.00"));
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

                    }
                    //Medidas
                    if (res == true) {
                        if (Id.getModelMedidas().getRowCount() > 0) {
                            for (int j = 0; j < Id.getModelMedidas().getRowCount(); j++) {
                                IdCotizacion IdM = new IdCotizacion();
                                // Measure grid columns: 12 op, 8 product, 7 and then 10 sale unit,
                                // 9 price list, 14 item, 13 item id, 1 quantity, 5 price, 2 width,
                                // 3 length, 4 area, 11 status. The order id goes into
                                // id_cotizapreventa and the category is 0.
                                IdM.setOp(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 12).toString()));
                                IdM.setId_cotizapreventa(Long.valueOf(Id_ordenproduccion));
                                IdM.setId_producto(Id.getModelMedidas().getValueAt(j, 8).toString());
                                IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 7).toString()));
                                IdM.setId_listaprecios(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 9).toString()));
                                IdM.setItem(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 14).toString()));
                                IdM.setId_items(Long.valueOf(Id.getModelMedidas().getValueAt(j, 13).toString()));
                                IdM.setId_cateintem(0);
                                // These cells are parsed without QuitarFormatNumer, so they must
                                // already be plain decimal text such as "2.50".
                                IdM.setCantidad(new BigDecimal(Id.getModelMedidas().getValueAt(j, 1).toString()));
                                IdM.setPrecio(new BigDecimal(Id.getModelMedidas().getValueAt(j, 5).toString()));
                                IdM.setAncho(new BigDecimal(Id.getModelMedidas().getValueAt(j, 2).toString()));
                                IdM.setLargo(new BigDecimal(Id.getModelMedidas().getValueAt(j, 3).toString()));
                                IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 10).toString()));
                                IdM.setArea(new BigDecimal(Id.getModelMedidas().getValueAt(j, 4).toString()));
                                IdM.setId_estado(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 11).toString()));
                                obj = con.EjecutaProcedurePostgre("VENTAS.ISP_UNIDADESITESPRODUCCION", IdM.Medidas());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (!result[0].equalsIgnoreCase("0")) {
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    break;
                                } else {
                                    res = true;
                                }
                            }
                        } else {
                            res = true;
                        }
                    }

                } else {
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
                // Copies are saved only when every earlier step succeeded, the last procedure's
                // raw reply was not null and the copy grid has rows. An empty copy grid is not an
                // error.
                if (res == true && obj != null && Id.getCopias().getRowCount() > 0) {
                    for (int i = 0; i < Id.getCopias().getRowCount(); i++) {
                        IdProduccion IdProd = new IdProduccion();
                        // Copy grid columns: 7 op, 3 exchange id, 4 color, 8 copy id, 6 status, 5
                        // copy number; the user and date come from the order itself.
                        IdProd.setOp(Integer.valueOf(Id.getCopias().getValueAt(i, 7).toString()));
                        IdProd.setId_cambio(Integer.valueOf(Id.getCopias().getValueAt(i, 3).toString()));
                        IdProd.setId_ordeproduccion(Long.valueOf(this.Id_ordenproduccion));
                        IdProd.setId_color(Integer.valueOf(Id.getCopias().getValueAt(i, 4).toString()));
                        IdProd.setId_copias(Integer.valueOf(Id.getCopias().getValueAt(i, 8).toString()));
                        IdProd.setId_usuario(Id.getId_usuario());
                        IdProd.setFecha(Id.getFecha());
                        IdProd.setId_estado(Integer.valueOf(Id.getCopias().getValueAt(i, 6).toString()));
                        IdProd.setNro_copia(Integer.valueOf(Id.getCopias().getValueAt(i, 5).toString()));
                        obj = con.EjecutaProcedurePostgre("PRODUCCION.SIP_COPIAS", IdProd.grabarCopias());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        if (!result[0].equalsIgnoreCase("0")) {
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
            // res is still true here only if no step rolled back, because every failure branch
            // sets it to false.
            if (res == true) {
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            // The exception message becomes the only element, so callers see it where "Ok" would
            // be.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataProduccion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Cancels an order: after the header procedure succeeds, each grid row updates stock through
     * ALMACEN.spi__actualizar__existencias with op 7. An empty grid or any failing row rolls
     * everything back.
     */
    public Object[] AnularOP(IdProduccion Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("PRODUCCION.ISP_ANULARORDENPRODUCCION", Id.AnularOP());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                // Element 1 of the reply is kept in Id_ordenproduccion and logged; the stock calls
                // below do not use it.
                this.Id_ordenproduccion = result[1];
                System.err.println("Orde de produccion :" + Id_ordenproduccion);

                if (Id.getModelo().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelo().getRowCount(); i++) {

                        IdInventarios IdInv = new IdInventarios();
                        IdInv.setOp(7);
                        // Cancel grid columns: 1 warehouse, 0 product, 6 unit, 3 sale unit, 2
                        // quantity with formatting stripped; the previous quantity is 0.00.
                        IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 1).toString()));
                        IdInv.setId_producto(Id.getModelo().getValueAt(i, 0).toString());
                        IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 6).toString()));
                        IdInv.setId_unidadventa(Integer.valueOf(Id.getModelo().getValueAt(i, 3).toString()));
                        IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 2).toString())));
                        IdInv.setCantidad_old(new BigDecimal("0.00"));
                        obj = con.EjecutaProcedurePostgre("ALMACEN.spi__actualizar__existencias", IdInv.UpdateSaldos());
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
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }

            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res == true) {
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataProduccion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Each view method passes Id.getCondicion() as the single parameter, returns null on
     * SQLException and closes the connection either way.
     */
    public ListTableModel v_planproducciom(IdProduccion Id) {
        try {
            return con.EjecutaModelView("produccion.v_planproducciom", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_ordenproduccion(IdProduccion Id) {
        try {
            return con.EjecutaModelView("produccion.v_ordenproduccion", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel V_DETPRODUCCION(IdProduccion Id) {
        try {
            return con.EjecutaModelView("produccion.V_DETPRODUCCION", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Returns the raw ResultSet from ListarData for the same view that v_ordenproduccion reads
     * into a model.
     */
    public ResultSet v_ordenproduccion_r(IdProduccion Id) {
        try {
            return con.ListarData("produccion.v_ordenproduccion", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_cambiosunat(IdProduccion Id) {
        try {
            return con.EjecutaModelView("produccion.v_cambiosunat", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_copias(IdProduccion Id) {
        try {
            return con.EjecutaModelView("produccion.v_copias", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_colaboradororden(IdProduccion Id) {
        try {
            return con.EjecutaModelView("produccion.v_colaboradororden", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

}
