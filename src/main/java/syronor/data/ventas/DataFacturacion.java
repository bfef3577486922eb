package syronor.data.ventas;

import TableModel.Gutil;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import syronor.ident.caja.IdCaja;
import syronor.ident.inevntarios.IdInventarios;
import syronor.ident.ventas.IdFacturacion;
import syronor.ident.ventas.IdValeConsumo;

public class DataFacturacion {


    public String Msg = null;
    DataSet con;
    Gutil format = new Gutil();
    private Integer Id_credito;
    private Integer Id_sucursal_credito;
    private String Id_Movimiento;
    private String Id_cuota;
    private String Id_Sucmov;
    private String Id_Cuota;
    private boolean AMERRE_CUOTA;
    private String Id_Movcaja;
    private String Id_Sucursalcaja;

    public DataFacturacion(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }

    public DataFacturacion() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    public Object[] GrabarVentaConVale(IdFacturacion Id, IdCaja IdC) {
        boolean res = true;
        String[] result = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVCAJAVALES", IdC.toMovimientos());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                Id_Movimiento = result[1];
                id_sucursal = result[2];
                IdC.setId_movcaja(Integer.valueOf(Id_Movimiento));
                IdC.setId_sucursal_mov(Integer.valueOf(id_sucursal));

                obj = con.EjecutaProcedurePostgre("ventas.ISP_PUNTOS", Id.toPuntos());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {


                    obj = con.EjecutaProcedurePostgre("CAJA.SPI_DETMOVCAJA", IdC.toDetmov());
                    if (obj != null) {
                        result = format.ConvertToArray(obj);
                    } else {
                        result = new String[]{"I-00"};
                    }
                    if (result[0].equals("0")) {
                        if (IdC.getOp_Vale() == 1) {
                            obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVVALECONSUMO", IdC.GrabarValeMov());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (result[0].equals("0")) {
                                if (Id.getModelo().getRowCount() > 0) {
                                    for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                                        IdValeConsumo IdFac = new IdValeConsumo();
                                        IdFac.setOp(Id.getOp());
                                        IdFac.setId_vale(IdC.getId_vale());
                                        IdFac.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                                        IdFac.setCantidad(new BigDecimal(Id.getModelo().getValueAt(i, 5).toString()));
                                        IdFac.setLista(Integer.valueOf(Id.getModelo().getValueAt(i, 6).toString()));
                                        IdFac.setPrecio(new BigDecimal(Id.getModelo().getValueAt(i, 7).toString()));
                                        IdFac.setImp_dscto(new BigDecimal(Id.getModelo().getValueAt(i, 8).toString()));
                                        IdFac.setImp_total(new BigDecimal(Id.getModelo().getValueAt(i, 9).toString()));
                                        IdFac.setId_producto(Id.getModelo().getValueAt(i, 1).toString());
                                        IdFac.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 11).toString()));
                                        IdFac.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));
                                        IdFac.setItem(IdC.getItem_vale());
                                        IdFac.setIdEstado(1);
                                        IdFac.setId_sucursal(Integer.valueOf(IdC.getId_sucursalvale()));
                                        IdFac.setId_mangera(Id.getModelo().getValueAt(i, 24).toString());
                                        IdFac.setId_isla(Integer.valueOf(Id.getModelo().getValueAt(i, 23).toString()));
                                        IdFac.setId_lado(Integer.valueOf(Id.getModelo().getValueAt(i, 25).toString()));

                                        obj = con.EjecutaProcedurePostgre("VENTAS.ISP_FACTURAR_VALE", IdFac.toDetalleValeConsumofac());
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
                        } else {
                            res = true;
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
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                result = new String[]{"Ok", Id_Movimiento, id_sucursal};
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    public Object[] GrabarObejtivo(IdFacturacion Id) {
        boolean res = true;
        String[] result = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("ventas.ISP__FIJAROBJETIVOSVENTAS", Id.GrabarObjetivo());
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
                result = new String[]{"Ok", Id_facturacion, id_sucursal};
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    public Object[] GrabarReglasDescuentos(IdFacturacion Id) {
        boolean res = true;
        String[] result = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("ventas.isp_regla_descuento", Id.ReglasCatagodscto());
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
                result = new String[]{"Ok", Id_facturacion, id_sucursal};
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return result;

        } catch (NullPointerException ex) {

            con.rollback();
            con.CerrarConexion();

            JOptionPane.showInternalMessageDialog(null, ex.getCause(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return result;

        } catch (NumberFormatException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();

            JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    public Object[] GenerarDespacho(IdFacturacion Id) {
        boolean res = true;
        String[] result = null;
        String IdDespacho = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("almacen.usp_despacho",
                    new Object[]{
                        Id.getOp(),
                        Id.getIdDespacho(),
                        Id.getFechaDespacho(),
                        Id.getId_vendedor(),
                        Id.getId_usuario(),
                        Id.getId_sucursal()
                    });

            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                IdDespacho = result[1];
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            if (res) {
                con.commit();
                result = new String[]{"Ok", IdDespacho};
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    public Object[] GrabarCambioItem(IdFacturacion Id) {
        boolean res = true;
        String[] result = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("ventas.isp_cambiar_item_ventas", Id.CambiarItemVenta());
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

            if (Id.isActualiza_compra()) {

                obj = con.EjecutaProcedurePostgre("compras.isp_cambiar_item_compras", Id.CambiarItemVenta());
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
                result = new String[]{"Ok",};
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    public Object[] GrabarMetaVentas(IdFacturacion Id) {
        boolean res = true;
        String[] result = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();


            if (Id.getModelo().getRowCount() > 0) {
                for (int i = 0; i < Id.getModelo().getRowCount(); i++) {

                    IdFacturacion IdFac = new IdFacturacion();
                    IdFac.setOp(Id.getOp());
                    IdFac.setId_objetivo(Long.valueOf(0));
                    IdFac.setImporte_obj(new BigDecimal(Id.getModelo().getValueAt(i, 4).toString()));
                    IdFac.setPorcent_part_anterior(new BigDecimal(Id.getModelo().getValueAt(i, 3).toString()));
                    IdFac.setCant_anterior(new BigDecimal(Id.getModelo().getValueAt(i, 2).toString()));
                    IdFac.setId_periodo(Id.getId_periodo());
                    IdFac.setId_tipoobjetivo(Id.getId_tipoobjetivo());
                    IdFac.setId_mes(Id.getId_mes());
                    IdFac.setId_estado(1);
                    IdFac.setId_vendedor(Id.getModelo().getValueAt(i, 0).toString());
                    IdFac.setId_usuario(Id.getId_usuario());
                    IdFac.setId_mesinicial(Id.getId_mesinicial());
                    IdFac.setId_mesfinal(Id.getId_mesfinal());

                    obj = con.EjecutaProcedurePostgre("ventas.ISP__METASVENTAS", IdFac.GrabarMetas());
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

            if (res) {
                con.commit();
                result = new String[]{"Ok", Id_facturacion, id_sucursal};
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    public Object[] Grabar(IdFacturacion Id, IdCaja IdC) {

        boolean res = true;
        String[] result = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("ventas.spi_facturacion", Id.toGrabar());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {

                Id.setCadena_sql(con.getCadenaSql());
                Id.setCodigo(result[1]);

                Id_facturacion = result[1];
                id_sucursal = result[2];
                obj = con.EjecutaProcedurePostgre("ventas.ISP_PUNTOS", Id.toPuntos());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {


                    obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                    if (obj != null) {
                        result = format.ConvertToArray(obj);
                    } else {
                        result = new String[]{"I-00"};
                    }
                    if (result[0].equals("0")) {
                        if (Id.getModelo().getRowCount() > 0) {

                            for (int i = 0; i < Id.getModelo().getRowCount(); i++) {

                                IdFacturacion IdFac = new IdFacturacion();
                                IdFac.setOp(Id.getOp());

                                IdFac.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                                IdFac.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 5).toString())));

                                IdFac.setId_facturacion(Integer.valueOf(Id_facturacion));

                                IdFac.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                                IdFac.setId_producto(Id.getModelo().getValueAt(i, 1).toString());
                                IdFac.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 11).toString()));
                                IdFac.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));

                                IdFac.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                                IdFac.setImporte(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                                IdFac.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 8).toString())));

                                IdFac.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 22).toString())));
                                IdFac.setPuntos(new BigDecimal("0.00"));
                                IdFac.setId_mangera(Id.getModelo().getValueAt(i, 24).toString());
                                IdFac.setId_isla(Integer.valueOf(Id.getModelo().getValueAt(i, 23).toString()));
                                IdFac.setId_lado(Integer.valueOf(Id.getModelo().getValueAt(i, 25).toString()));

                                IdFac.setId_sucursal(Integer.valueOf(id_sucursal));
                                IdFac.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 6).toString()));

                                obj = con.EjecutaProcedurePostgre("VENTAS.SPI_DETFACTURACION", IdFac.toDetalle());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {

                                    // stock is reduced by the quantity sold on this line
                                    IdInventarios IdInv = new IdInventarios();
                                    IdInv.setOp(1);
                                    IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                                    IdInv.setId_producto(Id.getModelo().getValueAt(i, 1).toString());
                                    IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 11).toString()));
                                    IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 5).toString())));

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
                        }

                        if (res) {
                            IdC.setId_facturacion(Integer.valueOf(Id_facturacion));
                            IdC.setId_sucursal(Integer.valueOf(id_sucursal));

                            obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVCAJA", IdC.toMovimientos());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (result[0].equals("0")) {
                                IdC.setId_movcaja(Integer.valueOf(result[1]));
                                IdC.setId_sucursal_mov(Integer.valueOf(result[2]));

                                obj = con.EjecutaProcedurePostgre("CAJA.SPI_DETMOVCAJA", IdC.toDetmov());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {

                                    if (IdC.getOp_Vale() == 1) {
                                        obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVVALECONSUMO", IdC.GrabarValeMov());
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
                                        res = true;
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
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                result = new String[]{"Ok", Id_facturacion, id_sucursal};
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

}
