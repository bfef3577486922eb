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
import sistema.ModelClass;
import syronor.data.almacen.DataAlmacen;
import syronor.data.common.DataCommon;
import syronor.ident.almacen.IdNotaIngreso;
import syronor.ident.caja.IdCaja;
import syronor.ident.creditos.IdCreditos;
import syronor.ident.inevntarios.IdInventarios;
import syronor.ident.mantenimiento.IdTransportista;
import syronor.ident.ventas.EPesaje;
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
    private boolean AMORTIZA_CUOTA;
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
                Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                Id.setId_sucursal(Integer.valueOf(id_sucursal));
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

    public Object[] GrabarFacturacion(IdFacturacion Id, IdCaja IdC, IdCreditos IdCred) {
        boolean res = true;
        String[] result = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();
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

                //////////////////////////INSERTAMOS AUDITORIA /////////////////////////////7
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    ///////////////GRABAMOS EL DETALLE DE LA VENTA /////////////////////////////////////////////
                    if (Id.getModelo().getRowCount() > 0) {
                        for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                            IdFacturacion IdFac = new IdFacturacion();
                            IdFac.setOp(Integer.valueOf(Id.getModelo().getValueAt(i, 25).toString()));
                            IdFac.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                            IdFac.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                            IdFac.setId_facturacion(Integer.valueOf(Id_facturacion));
                            IdFac.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 3).toString()));
                            IdFac.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                            IdFac.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 13).toString()));
                            IdFac.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 14).toString()));
                            IdFac.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                            IdFac.setImporte(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 11).toString())));
                            IdFac.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                            IdFac.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 24).toString())));
                            IdFac.setPuntos(new BigDecimal("0.00"));
                            IdFac.setId_sucursal(Integer.valueOf(id_sucursal));
                            IdFac.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 21).toString()));
                            IdFac.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 8).toString()));
                            IdFac.setId_unidadventa(Integer.valueOf(Id.getModelo().getValueAt(i, 27).toString()));
                            IdFac.setDescripcion_linea(Id.getModelo().getValueAt(i, 4).toString());
                            IdFac.setAncho(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 29).toString())));
                            IdFac.setLargo(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 30).toString())));
                            IdFac.setTipo_documento(Id.getTipo_documento());
                            IdFac.setImp_percepcion(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 32).toString())));
                            IdFac.setPorcent_percep(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 33).toString())));
                            IdFac.setTg(Boolean.valueOf(Id.getModelo().getValueAt(i, 38).toString()));
                            IdFac.setCostoPromedio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 20).toString())));
                            IdFac.setValUnidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 22).toString())));
                            obj = con.EjecutaProcedurePostgre("VENTAS.SPI_DETFACTURACION", IdFac.toDetallefactura());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (result[0].equals("0")) {
                                if (Id.isPendiente()) {
                                    res = true;
                                } else {
                                    if (Id.getModelGuias().getRowCount() != 0) {
                                        res = true;
                                    } else {
                                        /////////////////////GRABAMOS ACTUALIZAMOS LAS EXISTENCIAS EN LOS ALMACENES ///////////////////////////////////////
                                        IdInventarios IdInv = new IdInventarios();
                                        if (IdFac.getId_cotizapreventa() != 0) {
                                            if (Integer.valueOf(Id.getModelo().getValueAt(i, 21).toString()) == 1) {
                                                IdInv.setOp(1);
                                            }
                                            if (Integer.valueOf(Id.getModelo().getValueAt(i, 21).toString()) == 3) {
                                                IdInv.setOp(2);
                                            }
                                        } else {
                                            if (Integer.valueOf(Id.getModelo().getValueAt(i, 21).toString()) == 1) {
                                                IdInv.setOp(9);
                                            }
                                            if (Integer.valueOf(Id.getModelo().getValueAt(i, 21).toString()) == 3) {
                                                IdInv.setOp(3);
                                            }
                                        }
                                        IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 3).toString()));
                                        IdInv.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                                        IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 13).toString()));

                                        IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                                        IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 18).toString())));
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
                                }
                            } else {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            }
                        }
                        ////////////////////////////FIN GRABACION DETALLE VENTA/////////////////////////////
                        ////grabamos detalle de medidas (produccion) //////////
                        if (res == true) {
                            if (Id.getModelMedidas().getRowCount() > 0) {
                                for (int j = 0; j < Id.getModelMedidas().getRowCount(); j++) {
                                    IdFacturacion IdM = new IdFacturacion();
                                    IdM.setOp(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 12).toString()));
                                    IdM.setId_facturacion(Integer.valueOf(Id_facturacion));
                                    IdM.setId_sucursal(Integer.valueOf(id_sucursal));
                                    IdM.setId_producto(Id.getModelMedidas().getValueAt(j, 8).toString());
                                    IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 7).toString()));
                                    IdM.setId_listaprecios(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 9).toString()));
                                    IdM.setItem(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 14).toString()));
                                    IdM.setId_items(Long.valueOf(Id.getModelMedidas().getValueAt(j, 13).toString()));
                                    IdM.setId_cateintem(0);
                                    IdM.setCantidad(new BigDecimal(Id.getModelMedidas().getValueAt(j, 1).toString()));
                                    IdM.setPrecio(new BigDecimal(Id.getModelMedidas().getValueAt(j, 5).toString()));
                                    IdM.setAncho(new BigDecimal(Id.getModelMedidas().getValueAt(j, 2).toString()));
                                    IdM.setLargo(new BigDecimal(Id.getModelMedidas().getValueAt(j, 3).toString()));
                                    IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 10).toString()));
                                    IdM.setArea(new BigDecimal(Id.getModelMedidas().getValueAt(j, 4).toString()));
                                    IdM.setId_estado(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 11).toString()));
                                    IdM.setId_sucursalpreventa(0);
                                    obj = con.EjecutaFunctionPostgres("VENTAS.ISP_UNIDADESITEMSFAC", IdM.Medidas());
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
                            }
                        }
                        //////// fin occedimiento ///////////////////////
                        ////////////////// SI LA FACTURA DEPENDE DE UNA NOTA DE SALIDA ////////////////
                        if (Id.getOp_notasalida() == 1) {
                            if (res == true) {
                                /////actualzamos el moviento de alamcen de nota de salida///////
                                IdFacturacion IdF = new IdFacturacion();
                                IdF.setId_sucursal(Integer.valueOf(id_sucursal));
                                IdF.setId_facturacion(Integer.parseInt(Id_facturacion));
                                IdF.setTabla("tbl_facturacion");
                                IdF.setSchema("ventas");
                                IdF.setId_movimientoNs(Id.getId_movimientoNs());
                                obj = con.EjecutaProcedurePostgre("ventas.isp_actualizamov_facturacion", IdF.FacturaNotaSalida());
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
                        }
                    }
                    ////////////******** CREDITO ***************///////////////
                    if (IdCred.getOp_cred() == 1) {
                        ///Grabamos el credito/////
                        if (res == true) {
                            if (con != null) {
                                obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CREDITO", IdCred.grabar());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {
                                    Id_credito = Integer.valueOf(result[1].toString());
                                    Id_sucursal_credito = Integer.valueOf(result[2].toString());
                                    IdCred.setId_facturacion(Integer.valueOf(Id_facturacion));
                                    IdCred.setId_sucursal(Integer.valueOf(id_sucursal));
                                    IdCred.setId_sucursal_credito(Integer.valueOf(result[2].toString()));
                                    IdCred.setId_credito(Integer.valueOf(result[1].toString()));
                                    IdCred.setId_estado(1);
                                    IdCred.setId_usuario("0001");
                                    obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_ventacredito", IdCred.grabarventacredito());
                                    if (obj != null) {
                                        result = format.ConvertToArray(obj);
                                    } else {
                                        result = new String[]{"I-00"};
                                    }
                                    if (result[0].equals("0")) {
                                        if (res == true) {
                                            if (IdCred.getCreditos().getRowCount() > 0) {
                                                for (int i = 0; i < IdCred.getCreditos().getRowCount(); i++) {
                                                    IdCreditos IdCredit = new IdCreditos();
                                                    IdCredit.setOp(1);
                                                    IdCredit.setId_cuotas(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 9).toString()));
                                                    IdCredit.setId_credito(Id_credito);
                                                    IdCredit.setId_sucursal_credito(Id_sucursal_credito);
                                                    IdCredit.setNro_letra("");
                                                    IdCredit.setNro_cuota(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 0).toString()));
                                                    IdCredit.setFec_vencimiento(IdCred.getCreditos().getValueAt(i, 1).toString());
                                                    IdCredit.setImp_capital(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 2).toString())));
                                                    IdCredit.setImp_interes(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 3).toString())));
                                                    IdCredit.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                    IdCredit.setImp_adicional(new BigDecimal("0.00"));
                                                    IdCredit.setImp_mora(new BigDecimal("0.00"));
                                                    IdCredit.setIntervalo_dias(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 7).toString()));
                                                    IdCredit.setDias_gracia(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 10).toString()));
                                                    IdCredit.setImp_total(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                    IdCredit.setFec_registro(Id.getFecha_venta());
                                                    IdCredit.setGenera_mora(true);
                                                    IdCredit.setId_estado(1);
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
                                                        if (Integer.valueOf(result[4]) == 0) {
                                                            AMORTIZA_CUOTA = true;
                                                            Id_Cuota = result[1];
                                                            IdCred.setId_cuotas(Integer.valueOf(Id_Cuota));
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
                    }
                    ///////////////***************************/////////////////
                    /////////// si es documento al contado ///////////////
                    //////////***************************//////////////////
                    if (IdC.getOp_contado() == 1) {
                        if (IdC.isGenMov()) {
                            if (res == true) {
                                IdC.setId_facturacion(Integer.valueOf(Id_facturacion));
                                IdC.setId_sucursal(Integer.valueOf(id_sucursal));
                                System.err.println("   Sucursal de facturacion : " + id_sucursal);
                                IdC.setFecha_venta(Id.getFecha_venta());
                                obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVCAJA", IdC.toMovimientos());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {
                                    Id_Movcaja = result[1];
                                    Id_Sucursalcaja = result[2];
                                    ////////////////***************************///////////
                                    //////// Grabamos detalle movimiento ////////////////
                                    //////////////////**************************////////////
                                    if (IdC.getModelMov().getRowCount() > 0) {
                                        for (int i = 0; i < IdC.getModelMov().getRowCount(); i++) {
                                            System.err.println("Index" + IdC.getModelMov().getValueAt(i, 14).toString());
                                            IdCaja IdCaj = new IdCaja();
                                            IdCaj.setId_movcaja(Integer.valueOf(result[1]));
                                            IdCaj.setId_sucursal_mov(Integer.valueOf(result[2]));
                                            IdCaj.setOp(Integer.valueOf(IdC.getModelMov().getValueAt(i, 14).toString()));
                                            IdCaj.setId_detmovpago(Integer.valueOf(IdC.getModelMov().getValueAt(i, 13).toString()));
                                            IdCaj.setId_banco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 11).toString()));
                                            IdCaj.setId_formapago(IdC.getModelMov().getValueAt(i, 10).toString());
                                            IdCaj.setId_tarjeta(Integer.valueOf(IdC.getModelMov().getValueAt(i, 12).toString()));
                                            IdCaj.setId_tipocambio(IdC.getId_tipocambio());
                                            IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 5).toString())));
                                            IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 6).toString())));
                                            IdCaj.setImp_vuelto(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 8).toString())));
                                            IdCaj.setNumero(IdC.getModelMov().getValueAt(i, 0).toString());
                                            IdCaj.setFecha_venta(Id.getFecha_venta());
                                            IdCaj.setId_estado(1);
                                            IdCaj.setGlosa(Id.getGlosa());
                                            IdCaj.setId_moneda(Integer.valueOf(IdC.getModelMov().getValueAt(i, 9).toString()));
                                            obj = con.EjecutaProcedurePostgre("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmov());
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
                                        if (res == true) {
                                            ///////////*************************///////////////
                                            ////////////***** MOVIMIENTO CUOTA *****///////////
                                            /////////// //************************//////////////
                                            if ((AMORTIZA_CUOTA == true) || ((IdCred.getId_credito() != 0) && (IdCred.getId_sucursal_credito() != 0))) {
                                                IdCaja IdCmov = new IdCaja();
                                                IdCmov.setOp(1);
                                                System.err.println("IdCred.getId_credito() :" + IdCred.getId_credito());
                                                System.err.println("IdCred.getId_sucursal_credito() : " + IdCred.getId_sucursal_credito());
                                                IdCmov.setId_movcaja(Integer.valueOf(Id_Movcaja));
                                                if ((IdCred.getId_credito() != 0) && (IdCred.getId_sucursal_credito() != 0)) {
                                                    IdCmov.setId_cuota(IdCred.getId_cuotas());
                                                    IdCmov.setId_credito(IdCred.getId_credito());
                                                    IdCmov.setId_sucursal(IdCred.getId_sucursal_credito());
                                                } else {
                                                    IdCmov.setId_cuota(Integer.valueOf(Id_Cuota));
                                                    IdCmov.setId_credito(Id_credito);
                                                    IdCmov.setId_sucursal(Id_sucursal_credito);
                                                }
                                                IdCmov.setFecha_venta(IdC.getFecha_venta());
                                                IdCmov.setId_estado(1);
                                                IdCmov.setImp_moviento(IdC.getImp_moviento());
                                                IdCmov.setId_sucursal_mov(Integer.valueOf(Id_Sucursalcaja));
                                                IdCmov.setId_usuario(IdC.getId_usuario());
                                                IdCmov.setGlosa("Amortizacion");
                                                IdCmov.setOperaciones("");
                                                obj = con.EjecutaProcedurePostgre("CAJA.SPI_detpagocuota", IdCmov.GrabarCuotaMov());
                                                if (obj != null) {
                                                    result = format.ConvertToArray(obj);
                                                } else {
                                                    result = new String[]{"I-00"};
                                                }
                                                System.err.println("__________________________________________________________________________________");
                                                if (result[0].equals("0")) {
                                                    res = true;
                                                } else {
                                                    res = false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                }
                            }
                        }
                    }
                    ///////////////////*******************///////////////////
                    ////////////FACTURA UN VALE ////////////////////////////
                    ////////////////////*********************/////////////// 
                    if (Id.getOp_vale() == 5) {
                        if (res == true) {
                            Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                            Id.setId_sucursal(Integer.valueOf(id_sucursal));
                            obj = con.EjecutaProcedurePostgre("VENTAS.ISP_FACTURARVALE", Id.Facturarvale());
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
                    }
                    ///////////////*************************/////////////////////////
                    //////////////FACTURAR ORDEN DE PRODUCCION/////////
                    /////////////*************************////////////////////////////
                    if (Id.getOp_ordenproduccion() == 1) {
                        if (res == true && obj != null) {
                            Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                            Id.setId_sucursal(Integer.valueOf(id_sucursal));
                            Id.setId_estado(27);
                            obj = con.EjecutaProcedurePostgre("PRODUCCION.ISP_FACORDENPRODUCCION", Id.FacturarProduccion());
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
                    }
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }

//////////////////////////ACTUALIZAMOS PRESUPUESTOS POR HACER FACTURA /////////////////////
                if (Id.getOp_canjedocumentos() == 6) {
                    if (res == true) {
                        Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                        Id.setId_sucursal(Integer.valueOf(id_sucursal));
                        obj = con.EjecutaProcedurePostgre("VENTAS.ISP_ACTUALIZACANJEDOCS", Id.CanjeDocumentos());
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
                }
                /////////////////RELACION FACTURA Y GUIA REMISION ///////////
                if (Id.getModelGuias().getRowCount() > 0) {
                    if (res == true) {
                        for (int i = 0; i < Id.getModelGuias().getRowCount(); i++) {
                            Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                            Id.setId_sucursal(Integer.valueOf(id_sucursal));
                            obj = con.EjecutaProcedurePostgre("VENTAS.Fn_Actualizar_relacion_guia_factura",
                                    new Object[]{Id.getModelGuias().getValueAt(i, 0),
                                        Integer.valueOf(Id_facturacion), Integer.valueOf(id_sucursal)});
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
                    }
                }
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res == true) {
                con.commit();
                result = new String[]{"Ok", Id_facturacion, id_sucursal};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    public Object[] GrabarFacturacionImportacion(IdFacturacion Id) {
        boolean res = true;
        String[] result = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;

        try {
            con.Begin();

            // Every row of the imported model is saved in one transaction; the first failure rolls back all.
            if (Id.getModelo().getRowCount() > 0) {
                for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                    IdFacturacion IdF = new IdFacturacion();
                    IdF.setOp(1);
                    IdF.setId_facturacion(0);
                    IdF.setNumdoc_facturacion(Id.getModelo().getValueAt(i, 1).toString());
                    IdF.setId_detatencion(null);
                    IdF.setId_tipoventa(1);
                    IdF.setId_tipocambio(1);
                    IdF.setId_igv(1);
                    IdF.setId_direccion(0L);
                    IdF.setId_pedido(null);
                    IdF.setId_comprobante(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));

                    IdF.setId_tranzaccion("20");
                    IdF.setSerie_facturacion(Id.getModelo().getValueAt(i, 3).toString());

                    IdF.setFecha_venta(Id.getModelo().getValueAt(i, 1).toString());
                    IdF.setImp_bruto(new BigDecimal(Id.getModelo().getValueAt(i, 10).toString()));
                    IdF.setImp_dscto(new BigDecimal("0.00"));
                    IdF.setImp_neto(new BigDecimal(Id.getModelo().getValueAt(i, 10).toString()));
                    IdF.setImp_igv(new BigDecimal(Id.getModelo().getValueAt(i, 8).toString()));
                    IdF.setImp_redondeo(new BigDecimal("0.00"));
                    IdF.setImp_total(new BigDecimal(Id.getModelo().getValueAt(i, 10).toString()));
                    IdF.setTasa_persepcion(new BigDecimal("0.00"));
                    IdF.setValor_venta(new BigDecimal(Id.getModelo().getValueAt(i, 7).toString()));
                    IdF.setId_moneda(1);
                    IdF.setId_estado(1);
                    IdF.setId_cliente("000");
                    IdF.setId_operacion(1);
                    IdF.setId_sucursal(1);
                    IdF.setId_cotizapreventa(0L);
                    IdF.setId_sucursalpreventa(1);
                    IdF.setId_vendedor("1");
                    IdF.setDNI_CLIENTE(Id.getModelo().getValueAt(i, 1).toString());
                    IdF.setNOMAPE_CLIENTE(Id.getModelo().getValueAt(i, 1).toString());
                    IdF.setDIRECCION_CLIENTE(Id.getModelo().getValueAt(i, 1).toString());
                    IdF.setImp_percepcion(new BigDecimal(Id.getModelo().getValueAt(i, 9).toString()));
                    obj = con.EjecutaProcedurePostgre("ventas.spi_facturacion", IdF.toGrabar());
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
            if (res) {
                con.commit();
                result = new String[]{"Ok", Id_facturacion, id_sucursal};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;

    }

    public Object[] GrabarFacturacionDirecta(IdFacturacion Id, IdCaja IdC, IdCreditos IdCred) {
        boolean res = true;
        String Reg[] = null, Id_facturacion = null, id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
            obj = con.EjecutaFunctionPostgres("ventas.spi_facturacion", Id.toGrabar());
            if (obj != null) {
                Reg = format.ConvertToArray(obj);
            } else {
                Reg = new String[]{"I-00"};
            }
            if (Reg[0].equals("0")) {
                Id.setCadena_sql(con.getCadenaSql());
                Id.setCodigo(Reg[1]);
                Id_facturacion = Reg[1];
                id_sucursal = Reg[2];
                obj = con.EjecutaFunctionPostgres("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    Reg = format.ConvertToArray(obj);
                } else {
                    Reg = new String[]{"I-00"};
                }
                if (Reg[0].equals("0")) {
                    if (Id.getModelo().getRowCount() > 0) {
                        for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                            IdFacturacion IdFac = new IdFacturacion();
                            IdFac.setOp(Integer.valueOf(Id.getModelo().getValueAt(i, 24).toString()));
                            IdFac.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                            IdFac.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                            IdFac.setId_facturacion(Integer.valueOf(Id_facturacion));
                            IdFac.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                            IdFac.setId_producto(Id.getModelo().getValueAt(i, 28).toString());
                            IdFac.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 11).toString()));
                            IdFac.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));
                            IdFac.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 8).toString())));
                            IdFac.setImporte(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                            IdFac.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                            IdFac.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 22).toString())));
                            IdFac.setPuntos(new BigDecimal("0.00"));
                            IdFac.setId_sucursal(Integer.valueOf(id_sucursal));
                            IdFac.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 19).toString()));
                            IdFac.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 7).toString()));
                            IdFac.setId_unidadventa(Integer.valueOf(Id.getModelo().getValueAt(i, 26).toString()));
                            IdFac.setDescripcion_linea(Id.getModelo().getValueAt(i, 3).toString());
                            IdFac.setAncho(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 29).toString())));
                            IdFac.setLargo(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 30).toString())));
                            IdFac.setSujeto_percepcion(Boolean.valueOf(Id.getModelo().getValueAt(i, 32).toString()));
                            IdFac.setTipo_documento(Id.getTipo_documento());
                            IdFac.setImp_percepcion(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 33).toString())));
                            IdFac.setPorcent_percep(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 34).toString())));
                            IdFac.setTg(Boolean.valueOf(Id.getModelo().getValueAt(i, 40).toString()));
                            IdFac.setIcbper(Boolean.valueOf(Id.getModelo().getValueAt(i, 41).toString()));
                            IdFac.setImp_icper(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 42).toString())));
                            IdFac.setAnticipo(Boolean.valueOf(Id.getModelo().getValueAt(i, 43).toString()));
                            IdFac.setCostoPromedio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 18).toString())));
                            IdFac.setValUnidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 21).toString())));
                            obj = con.EjecutaFunctionPostgres("VENTAS.SPI_DETFACTURACION", IdFac.toDetallefactura());
                            if (obj != null) {
                                Reg = format.ConvertToArray(obj);
                            } else {
                                Reg = new String[]{"I-00"};
                            }
                            if (Reg[0].equals("0")) {
                                if (Id.isPendiente()) {
                                    res = true;
                                } else {
                                    IdInventarios IdInv = new IdInventarios();
                                    if (IdFac.getId_cotizapreventa() != 0) {
                                        if (Integer.valueOf(Id.getModelo().getValueAt(i, 19).toString()) == 1) {
                                            IdInv.setOp(1);
                                        }
                                        if (Integer.valueOf(Id.getModelo().getValueAt(i, 19).toString()) == 7) {
                                            IdInv.setOp(2);
                                        }
                                    } else {
                                        if (Integer.valueOf(Id.getModelo().getValueAt(i, 19).toString()) == 1) {
                                            IdInv.setOp(9);
                                        }
                                        if (Integer.valueOf(Id.getModelo().getValueAt(i, 19).toString()) == 7) {
                                            IdInv.setOp(3);
                                        }
                                    }

                                    if (Id.isFlagNoDsctaStock()) {
                                        continue;
                                    }

                                    IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                                    IdInv.setId_producto(Id.getModelo().getValueAt(i, 28).toString());
                                    IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 11).toString()));
                                    IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                                    IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 16).toString())));
                                    obj = con.EjecutaFunctionPostgres("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
                                    if (obj != null) {
                                        Reg = format.ConvertToArray(obj);
                                    } else {
                                        Reg = new String[]{"I-00"};
                                    }
                                    if (Reg[0].equals("0")) {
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
                                break;
                            }
                        }
                        if (res) {
                            if (Id.getModelMedidas().getRowCount() > 0) {
                                for (int j = 0; j < Id.getModelMedidas().getRowCount(); j++) {
                                    IdFacturacion IdM = new IdFacturacion();
                                    IdM.setOp(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 12).toString()));
                                    IdM.setId_facturacion(Integer.valueOf(Id_facturacion));
                                    IdM.setId_sucursal(Integer.valueOf(id_sucursal));
                                    IdM.setId_producto(Id.getModelMedidas().getValueAt(j, 8).toString());
                                    IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 7).toString()));
                                    IdM.setId_listaprecios(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 9).toString()));
                                    IdM.setItem(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 14).toString()));
                                    IdM.setId_items(Long.valueOf(Id.getModelMedidas().getValueAt(j, 13).toString()));
                                    IdM.setId_cateintem(0);
                                    IdM.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 1).toString())));
                                    IdM.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 5).toString())));
                                    IdM.setAncho(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 2).toString())));
                                    IdM.setLargo(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 3).toString())));
                                    IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 10).toString()));
                                    IdM.setArea(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 4).toString())));
                                    IdM.setId_estado(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 11).toString()));
                                    IdM.setId_sucursalpreventa(0);
                                    obj = con.EjecutaFunctionPostgres("VENTAS.ISP_UNIDADESITEMSFAC", IdM.Medidas());
                                    if (obj != null) {
                                        Reg = format.ConvertToArray(obj);
                                    } else {
                                        Reg = new String[]{"I-00"};
                                    }
                                    if (Reg[0].equalsIgnoreCase("0")) {
                                        res = true;
                                    } else {
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                        break;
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
                    if (IdCred.getOp_cred() == 1 && res) {
                        if (con != null) {
                            IdCred.setOp(1);//Operaciones de insercion de credito
                            obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_CREDITO", IdCred.grabar());
                            if (obj != null) {
                                Reg = format.ConvertToArray(obj);
                            } else {
                                Reg = new String[]{"I-00"};
                            }
                            if (Reg[0].equals("0")) {
                                this.Id_credito = Integer.valueOf(Reg[1].toString());
                                this.Id_sucursal_credito = Integer.valueOf(Reg[2].toString());
                                IdCred.setId_facturacion(Integer.valueOf(Id_facturacion));
                                IdCred.setId_sucursal(Integer.valueOf(id_sucursal));
                                IdCred.setId_sucursal_credito(Integer.valueOf(Reg[2].toString()));
                                IdCred.setId_credito(Integer.valueOf(Reg[1].toString()));
                                IdCred.setId_estado(1);
                                IdCred.setId_usuario("0001");
                                obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_ventacredito", IdCred.grabarventacredito());
                                if (obj != null) {
                                    Reg = format.ConvertToArray(obj);
                                } else {
                                    Reg = new String[]{"I-00"};
                                }
                                if (Reg[0].equals("0")) {
                                    if (res) {
                                        if (IdCred.getCreditos().getRowCount() > 0) {
                                            for (int i = 0; i < IdCred.getCreditos().getRowCount(); i++) {
                                                IdCreditos IdCredit = new IdCreditos();
                                                IdCredit.setOp(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 11).toString()));
                                                IdCredit.setId_cuotas(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 9).toString()));
                                                IdCredit.setId_credito(this.Id_credito);
                                                IdCredit.setId_sucursal_credito(this.Id_sucursal_credito);
                                                IdCredit.setNro_letra("");
                                                IdCredit.setNro_cuota(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 0).toString()));
                                                IdCredit.setFec_vencimiento(IdCred.getCreditos().getValueAt(i, 1).toString());
                                                IdCredit.setImp_capital(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 2).toString())));
                                                IdCredit.setImp_interes(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 3).toString())));
                                                IdCredit.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                IdCredit.setImp_adicional(new BigDecimal("0.00"));
                                                IdCredit.setImp_mora(new BigDecimal("0.00"));
                                                IdCredit.setIntervalo_dias(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 7).toString()));
                                                IdCredit.setDias_gracia(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 10).toString().length() == 0 ? "0" : IdCred.getCreditos().getValueAt(i, 10).toString()));
                                                IdCredit.setImp_total(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                IdCredit.setFec_registro(Id.getFecha_venta());
                                                IdCredit.setGenera_mora(true);
                                                IdCredit.setId_estado(1);
                                                obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_CUOTA", IdCredit.grabarcuota());
                                                if (obj != null) {
                                                    Reg = format.ConvertToArray(obj);
                                                } else {
                                                    Reg = new String[]{"I-00"};
                                                }
                                                if (Reg[0].equals("0")) {
                                                    System.err.println("Nro Cuota :" + Reg[4]);
                                                    System.err.println("Id Cuota :" + Reg[1]);
                                                    if (Integer.valueOf(Reg[4]) == 0) {//Cuota 0: se guarda para la amortizacion en caja
                                                        this.AMORTIZA_CUOTA = true;
                                                        this.Id_Cuota = Reg[1];
                                                        IdCred.setId_cuotas(Integer.valueOf(this.Id_Cuota));
                                                    }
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
                                    }
                                } else {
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
                    if (IdC.getOp_contado() == 1 && IdC.isGenMov() && res) {
                        //Generamos el movimiento de caja
                        IdC.setId_facturacion(Integer.valueOf(Id_facturacion));
                        IdC.setId_sucursal(Integer.valueOf(id_sucursal));
                        obj = con.EjecutaFunctionPostgres("CAJA.SPI_MOVCAJA", IdC.toMovimientos());//Devuelve Id_movcaja y Id_Sucursal
                        if (obj != null) {
                            Reg = format.ConvertToArray(obj);
                        } else {
                            Reg = new String[]{"I-00"};
                        }
                        if (Reg[0].equals("0")) {
                            this.Id_Movcaja = Reg[1];
                            this.Id_Sucursalcaja = Reg[2];
                            //Aki insertar detalle de ingreso
                            if (IdC.getModelMov().getRowCount() > 0) {
                                for (int i = 0; i < IdC.getModelMov().getRowCount(); i++) {
                                    System.err.println("Index" + IdC.getModelMov().getValueAt(i, 14).toString());
                                    IdCaja IdCaj = new IdCaja();
                                    IdCaj.setId_movcaja(Integer.valueOf(Reg[1]));
                                    IdCaj.setId_sucursal_mov(Integer.valueOf(Reg[2]));
                                    IdCaj.setOp(Integer.valueOf(IdC.getModelMov().getValueAt(i, 14).toString()));
                                    IdCaj.setId_detmovpago(Integer.valueOf(IdC.getModelMov().getValueAt(i, 13).toString()));
                                    IdCaj.setId_banco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 11).toString()));
                                    IdCaj.setId_formapago(IdC.getModelMov().getValueAt(i, 10).toString());
                                    IdCaj.setId_tarjeta(Integer.valueOf(IdC.getModelMov().getValueAt(i, 12).toString()));
                                    IdCaj.setId_tipocambio(IdC.getId_tipocambio());
                                    IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 5).toString())));
                                    IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 6).toString())));
                                    IdCaj.setImp_vuelto(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 8).toString())));
                                    IdCaj.setNro_Operacion(IdC.getModelMov().getValueAt(i, 3).toString());
                                    IdCaj.setFecha_venta(Id.getFecha_venta());
                                    IdCaj.setId_estado(1);
                                    IdCaj.setGlosa(Id.getGlosa());
                                    IdCaj.setId_moneda(Integer.valueOf(IdC.getModelMov().getValueAt(i, 9).toString()));
                                    IdCaj.setId_cuentabanco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 15).toString()));
                                    obj = con.EjecutaFunctionPostgres("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmov());
                                    if (obj != null) {
                                        Reg = format.ConvertToArray(obj);
                                    } else {
                                        Reg = new String[]{"I-00"};
                                    }
                                    if (Reg[0].equals("0")) {
                                        res = true;
                                    } else {
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                    }
                                }
                                if (res && (this.AMORTIZA_CUOTA || (IdCred.getId_credito() != 0 && IdCred.getId_sucursal_credito() != 0))) {//Solo si hay cuota por amortizar o credito registrado
                                    //Insertamos los datos para la relacion del Movimiento de caja con la Amortizacion de Credito
                                    IdCaja IdCmov = new IdCaja();
                                    IdCmov.setOp(1);

                                    System.err.println("IdCred.getId_credito() :" + IdCred.getId_credito());
                                    System.err.println("IdCred.getId_sucursal_credito() : " + IdCred.getId_sucursal_credito());
                                    IdCmov.setId_movcaja(Integer.valueOf(this.Id_Movcaja));
                                    if (IdCred.getId_credito() != 0 && IdCred.getId_sucursal_credito() != 0) {
                                        IdCmov.setId_cuota(IdCred.getId_cuotas());
                                        IdCmov.setId_credito(IdCred.getId_credito());
                                        IdCmov.setId_sucursal(IdCred.getId_sucursal_credito());
                                    } else {
                                        IdCmov.setId_cuota(Integer.valueOf(this.Id_Cuota));
                                        IdCmov.setId_credito(this.Id_credito);
                                        IdCmov.setId_sucursal(this.Id_sucursal_credito);
                                    }
                                    IdCmov.setFecha_venta(IdC.getFecha_venta());
                                    IdCmov.setId_estado(1);
                                    IdCmov.setImp_moviento(IdC.getImp_moviento());
                                    IdCmov.setId_sucursal_mov(Integer.valueOf(this.Id_Sucursalcaja));
                                    IdCmov.setId_usuario(IdC.getId_usuario());
                                    IdCmov.setGlosa("Amortizacion");
                                    IdCmov.setOperaciones("");
                                    obj = con.EjecutaProcedurePostgre("CAJA.SPI_detpagocuota", IdCmov.GrabarCuotaMov());// Operacion de insercion
                                    if (obj != null) {
                                        Reg = format.ConvertToArray(obj);
                                    } else {
                                        Reg = new String[]{"I-00"};
                                    }
                                    System.err.println("__________________________________________________________________________________");
                                    if (Reg[0].equals("0")) {
                                        res = true;
                                    } else {
                                        res = false;
                                        con.rollback();
                                        con.CerrarConexion();
                                    }
                                }
                                if (res && IdCred.getId_credito() != 0 && IdCred.getId_sucursal_credito() != 0) {
                                }
                            }
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }
                    if (Id.getOp_vale() == 5 && res) {
                        Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                        Id.setId_sucursal(Integer.valueOf(id_sucursal));
                        obj = con.EjecutaFunctionPostgres("VENTAS.ISP_FACTURARVALE", Id.Facturarvale());
                        if (obj != null) {
                            Reg = format.ConvertToArray(obj);
                        } else {
                            Reg = new String[]{"I-00"};
                        }
                        if (Reg[0].equals("0")) {
                            res = true;
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }
                    if (Id.getOp_ordenproduccion() == 1 && obj != null && res) {//Facturar orden de Produccion
                        Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                        Id.setId_sucursal(Integer.valueOf(id_sucursal));
                        Id.setId_estado(27);
                        obj = con.EjecutaFunctionPostgres("PRODUCCION.ISP_FACORDENPRODUCCION", Id.FacturarProduccion());
                        if (obj != null) {
                            Reg = format.ConvertToArray(obj);
                        } else {
                            Reg = new String[]{"I-00"};
                        }
                        if (Reg[0].equals("0")) {
                            res = true;
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }
                } else {
                    System.err.println("Reg [0]" + Reg[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
                if (Id.getOp_canjedocumentos() == 6 && res) {
                    Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                    Id.setId_sucursal(Integer.valueOf(id_sucursal));
                    obj = con.EjecutaFunctionPostgres("VENTAS.ISP_ACTUALIZACANJEDOCS", Id.CanjeDocumentos());
                    if (obj != null) {
                        Reg = format.ConvertToArray(obj);
                    } else {
                        Reg = new String[]{"I-00"};
                    }
                    if (Reg[0].equals("0")) {
                        res = true;
                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                    }
                }
                if (Id.getModelSeries().getRowCount() > 0 && res) {
                    for (int i = 0; i < Id.getModelSeries().getRowCount(); i++) {
                        System.err.println("Id_serie :: " + Id.getModelSeries().getValueAt(i, 0).toString());
                        IdFacturacion IdFac = new IdFacturacion();
                        IdFac.setOp(Integer.valueOf(Id.getModelSeries().getValueAt(i, 7).toString()));
                        IdFac.setId_serieventa(Integer.valueOf(Id.getModelSeries().getValueAt(i, 8).toString()));
                        IdFac.setId_sucursal(Integer.valueOf(id_sucursal));
                        IdFac.setId_facturacion(Integer.valueOf(Id_facturacion));
                        IdFac.setId_almacen(Integer.valueOf(Id.getModelSeries().getValueAt(i, 6).toString()));
                        IdFac.setId_serie(Integer.valueOf(Id.getModelSeries().getValueAt(i, 0).toString()));
                        IdFac.setItem(0);
                        IdFac.setFecha_venta(Id.getFecha_venta());
                        IdFac.setId_estado(Integer.valueOf(Id.getModelSeries().getValueAt(i, 3).toString()));
                        IdFac.setId_usuario(Id.getId_usuario());
                        IdFac.setObservaciones("");
                        obj = con.EjecutaFunctionPostgres("almacen.isp_serieventa", IdFac.SerieVenta());
                        if (obj != null) {
                            Reg = format.ConvertToArray(obj);
                        } else {
                            Reg = new String[]{"I-00"};
                        }
                        if (Reg[0].equals("0")) {
                            res = true;
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }
                    }
                }
                if (Id.getModelAnticipo().getRowCount() > 0 && res) {
                    for (int i = 0; i < Id.getModelAnticipo().getRowCount(); i++) {
                        obj = con.EjecutaFunctionPostgres("ventas.spi_facturacionanticipo", new Object[]{
                            Id.getOp(),
                            0,
                            Integer.valueOf(Id_facturacion),
                            Integer.valueOf(id_sucursal),
                            Integer.valueOf(Id.getModelAnticipo().getValueAt(i, 6).toString()),
                            Integer.valueOf(Id.getModelAnticipo().getValueAt(i, 7).toString()),
                            1,
                            Id.getId_usuario(),
                            new BigDecimal(Id.getModelAnticipo().getValueAt(i, 5).toString())
                        });
                        if (obj != null) {
                            Reg = format.ConvertToArray(obj);
                        } else {
                            Reg = new String[]{"I-00"};
                        }
                        if (Reg[0].equals("0")) {
                            res = true;
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }
                    }
                }
                if (Id.getModelDatosAdicionales().getRowCount() > 0 && res) {
                    for (int i = 0; i < Id.getModelDatosAdicionales().getRowCount(); i++) {
                        obj = con.EjecutaFunctionPostgres("almacen.tbl_datos_adicionales_producto_venta", new Object[]{
                            0,
                            Integer.valueOf(Id.getModelDatosAdicionales().getValueAt(i, 2).toString()),
                            String.valueOf(Id.getModelDatosAdicionales().getValueAt(i, 3).toString()),
                            String.valueOf(Id.getModelDatosAdicionales().getValueAt(i, 4).toString()),
                            String.valueOf(Id.getModelDatosAdicionales().getValueAt(i, 0).toString()),
                            Integer.valueOf(Id.getModelDatosAdicionales().getValueAt(i, 1).toString()),
                            Integer.valueOf(Id_facturacion),
                            Integer.valueOf(id_sucursal),
                            Integer.valueOf(Id.getModelDatosAdicionales().getValueAt(i, 5).toString())
                        });
                        if (obj != null) {
                            Reg = format.ConvertToArray(obj);
                        } else {
                            Reg = new String[]{"I-00"};
                        }
                        if (Reg[0].equals("0")) {
                            res = true;
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }
                    }
                }
            } else {
                System.err.println("Reg [0]" + Reg[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                Reg = new String[]{"Ok", Id_facturacion, id_sucursal};
            }
        } catch (SQLException ex) {
            Reg = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NumberFormatException ex) {
            Reg = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            Reg = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Campo nullo\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ArrayIndexOutOfBoundsException ex) {
            Reg = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Reg;
    }
    /**
     * Graba en una sola transacción la venta: cabecera, detalle, medidas,
     * crédito, movimientos de caja y series; hace rollback si algo falla.
     *
     * @param Id Parametros de la base de datos de tipo Identidad persistente en
     * base de datos
     * @param IdC Parametros de la base de datos de tipo Identidad persistente
     * en la base de datos sobre los mov de caja
     * @param IdCred Parametros del crédito y sus cuotas
     * @return Retorna el cod y sucursal de la comprabde realizada
     */
    public Object[] GrabarFacturacionDirectaBloque(IdFacturacion Id, IdCaja IdC, IdCreditos IdCred) {

        /**
         * res: variable de control de flujo de transacciones en la tabla de
         * facturaciones
         */
        boolean res = true;
        /**
         * Los resultados de la consulta son asiganadads a un veptor de cadenas
         * las cuales el primer indce del vector indica si se ejecuto de forma
         * correcta [0]:indica una operación correcta
         * [1]:Indica el codigo de la factura [2]:indica la sucursal
         */
        String[] result = null;
        /**
         * Id_facturacion: es el codigo de la venta generada
         */
        String Id_facturacion = null;
        /**
         * id_sucursal: código de la sucursal
         */
        String id_sucursal = null;
        Object obj = null;
        try {
            /*Inicio de una transacciones*/
            con.Begin();
            /*Ejecutar la grabación*/
            obj = con.EjecutaFunctionPostgres("ventas.spi_facturacion_bloque", Id.toGrabarBloque());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            if (result[0].equals("0")) {/*Si se ejecuto de forma correcta devuleve el códio y la sucursal*/
                Id.setCadena_sql(con.getCadenaSql());
                Id.setCodigo(result[1]);/*Cod de venta */
                Id_facturacion = result[1];
                id_sucursal = result[2];/*Sucursal*/

                /*Ejecutar la grabación de la tabla de auditoria*/

                obj = con.EjecutaFunctionPostgres("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }

                if (result[0].equals("0")) {

                    /*Grabamos los items del detalle de la factura*/
                    if (Id.getModelo().getRowCount() > 0) {
                        for (int i = 0; i < Id.getModelo().getRowCount(); i++) {

                            IdFacturacion IdFac = new IdFacturacion();
                            IdFac.setOp(Integer.valueOf(Id.getModelo().getValueAt(i, 25).toString()));
                            IdFac.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                            IdFac.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                            IdFac.setId_facturacion(Integer.valueOf(Id_facturacion));
                            IdFac.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                            IdFac.setId_producto(Id.getModelo().getValueAt(i, 29).toString());
                            IdFac.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));
                            IdFac.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 13).toString()));
                            IdFac.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 8).toString())));
                            IdFac.setImporte(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                            IdFac.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                            IdFac.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 23).toString())));
                            IdFac.setPuntos(new BigDecimal("0.00"));
                            IdFac.setId_sucursal(Integer.valueOf(id_sucursal));
                            IdFac.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 20).toString()));
                            IdFac.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 7).toString()));
                            IdFac.setId_unidadventa(Integer.valueOf(Id.getModelo().getValueAt(i, 27).toString()));
                            IdFac.setDescripcion_linea(Id.getModelo().getValueAt(i, 3).toString());
                            IdFac.setAncho(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 30).toString())));
                            IdFac.setLargo(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 31).toString())));
                            IdFac.setSujeto_percepcion(Boolean.valueOf(Id.getModelo().getValueAt(i, 33).toString()));
                            IdFac.setTipo_documento(Id.getTipo_documento());
                            IdFac.setImp_percepcion(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 34).toString())));
                            IdFac.setPorcent_percep(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 35).toString())));
                            obj = con.EjecutaFunctionPostgres("VENTAS.SPI_DETFACTURACION", IdFac.toDetallefactura());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }

                            if (result[0].equals("0")) {
                                //Actualizar Existencia
                                if (Id.isPendiente() == true) {
                                    //Cuando se genera un venta pendiente se habilita esta condicion
                                    res = true;
                                } else {
                                    IdInventarios IdInv = new IdInventarios();
                                    IdInv.setOp(1);
                                    IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                                    IdInv.setId_producto(Id.getModelo().getValueAt(i, 29).toString());
                                    IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));
                                    IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                                    IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 17).toString())));
                                    obj = con.EjecutaFunctionPostgres("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
                                    if (obj != null) {
                                        result = format.ConvertToArray(obj);
                                    } else {
                                        result = new String[]{"I-00"};
                                    }

                                    if (result[0].equals("0")) {
                                        res = true;
                                    } else {
                                        res = false;
                                        con.rollback();/*Rollbackea si existe algun error*/
                                        con.CerrarConexion();/*Cerrar la Conexión*/
                                        break;
                                    }
                                }

                            } else {
                                res = false;
                                con.rollback();/*Rollbackea si existe algun error*/
                                con.CerrarConexion();/*Cerrar la Conexión*/
                                break;
                            }

                        }

                        //Grabamos las medidas
                        if (res) {
                            if (Id.getModelMedidas().getRowCount() > 0) {
                                for (int j = 0; j < Id.getModelMedidas().getRowCount(); j++) {
                                    IdFacturacion IdM = new IdFacturacion();
                                    IdM.setOp(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 12).toString()));
                                    IdM.setId_facturacion(Integer.valueOf(Id_facturacion));
                                    IdM.setId_sucursal(Integer.valueOf(id_sucursal));
                                    IdM.setId_producto(Id.getModelMedidas().getValueAt(j, 8).toString());
                                    IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 7).toString()));
                                    IdM.setId_listaprecios(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 9).toString()));
                                    IdM.setItem(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 14).toString()));
                                    IdM.setId_items(Long.valueOf(Id.getModelMedidas().getValueAt(j, 13).toString()));
                                    IdM.setId_cateintem(0);
                                    IdM.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 1).toString())));
                                    IdM.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 5).toString())));
                                    IdM.setAncho(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 2).toString())));
                                    IdM.setLargo(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 3).toString())));
                                    IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 10).toString()));
                                    IdM.setArea(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 4).toString())));
                                    IdM.setId_estado(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 11).toString()));
                                    IdM.setId_sucursalpreventa(0);
                                    obj = con.EjecutaFunctionPostgres("VENTAS.ISP_UNIDADESITEMSFAC", IdM.Medidas());
                                    if (obj != null) {
                                        result = format.ConvertToArray(obj);
                                    } else {
                                        result = new String[]{"I-00"};
                                    }

                                    if (result[0].equalsIgnoreCase("0")) {
                                        res = true;
                                    } else {
                                        res = false;
                                        con.rollback();/*Rollbackea si existe algun error*/
                                        con.CerrarConexion();/*Cerrar la Conexión*/
                                        break;
                                    }

                                }
                            } else {
                                res = true;
                            }
                        }
                    }
                    /*Credito*/
                    if (IdCred.getOp_cred() == 1) {/*Si la venta es a credito*/
                        if (res) {

                            if (con != null) {

                                /*Insertar en la tabla de credito*/
                                IdCred.setOp(1);
                                obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_CREDITO", IdCred.grabar());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }

                                if (result[0].equals("0")) {
                                    Id_credito = Integer.valueOf(result[1].toString());/*Capturamos el id de credito*/
                                    Id_sucursal_credito = Integer.valueOf(result[2].toString());
                                    /*Grabar Venta a Credito*/
                                    IdCred.setId_facturacion(Integer.valueOf(Id_facturacion));
                                    IdCred.setId_sucursal(Integer.valueOf(id_sucursal));
                                    IdCred.setId_sucursal_credito(Integer.valueOf(result[2].toString()));
                                    IdCred.setId_credito(Integer.valueOf(result[1].toString()));
                                    IdCred.setId_estado(1);
                                    IdCred.setId_usuario("0001");
                                    /*spi_ventacredito*/
                                    obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_ventacredito", IdCred.grabarventacredito());
                                    if (obj != null) {
                                        result = format.ConvertToArray(obj);
                                    } else {
                                        result = new String[]{"I-00"};
                                    }

                                    if (result[0].equals("0")) {
                                        if (res) {

                                            /*Grabar Cuotas*/
                                            if (IdCred.getCreditos().getRowCount() > 0) {
                                                for (int i = 0; i < IdCred.getCreditos().getRowCount(); i++) {
                                                    IdCreditos IdCredit = new IdCreditos();
                                                    IdCredit.setOp(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 11).toString()));
                                                    IdCredit.setId_cuotas(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 9).toString()));
                                                    IdCredit.setId_credito(Id_credito);
                                                    IdCredit.setId_sucursal_credito(Id_sucursal_credito);
                                                    IdCredit.setNro_letra("");
                                                    IdCredit.setNro_cuota(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 0).toString()));
                                                    IdCredit.setFec_vencimiento(IdCred.getCreditos().getValueAt(i, 1).toString());
                                                    IdCredit.setImp_capital(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 2).toString())));
                                                    IdCredit.setImp_interes(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 3).toString())));
                                                    IdCredit.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                    IdCredit.setImp_adicional(new BigDecimal("0.00"));
                                                    IdCredit.setImp_mora(new BigDecimal("0.00"));
                                                    IdCredit.setIntervalo_dias(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 7).toString()));
                                                    IdCredit.setDias_gracia(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 10).toString().length() == 0 ? "0" : IdCred.getCreditos().getValueAt(i, 10).toString()));
                                                    IdCredit.setImp_total(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                    IdCredit.setFec_registro(Id.getFecha_venta());
                                                    IdCredit.setGenera_mora(true);
                                                    IdCredit.setId_estado(1);
                                                    obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_CUOTA", IdCredit.grabarcuota());
                                                    if (obj != null) {
                                                        result = format.ConvertToArray(obj);
                                                    } else {
                                                        result = new String[]{"I-00"};
                                                    }

                                                    if (result[0].equals("0")) {

                                                        System.err.println("Nro Cuota :" + result[4]);
                                                        System.err.println("Id Cuota :" + result[1]);
                                                        if (Integer.valueOf(result[4]) == 0) {
                                                            AMORTIZA_CUOTA = true;
                                                            Id_Cuota = result[1];
                                                        }


                                                        res = true;

                                                    } else {
                                                        res = false;
                                                        con.rollback();/*Rollbackea si existe algun error*/
                                                        con.CerrarConexion();/*Cerrar la Conexión*/
                                                        break;
                                                    }

                                                }
                                            } else {
                                                res = false;
                                                con.rollback();/*Rollbackea si existe algun error*/
                                                con.CerrarConexion();/*Cerrar la Conexión*/
                                            }
                                        }
                                    } else {
                                        res = false;
                                        con.rollback();

                                    }

                                } else {
                                    res = false;
                                    con.rollback();/*Rollbackea si existe algun error*/
                                    con.CerrarConexion();/*Cerrar la Conexión*/
                                }
                            } else {
                                res = false;
                                con.rollback();/*Rollbackea si existe algun error*/
                                con.CerrarConexion();/*Cerrar la Conexión*/
                            }
                        }
                    }

                    /*              
                     Grabar los detalles del pago
                     */
                    if (IdC.getOp_contado() == 1) {/*SI ES AL CONTADO*/
                        if (IdC.isGenMov() == true) {
                            if (res) {

                                //Antes de grabar los detalles del movimiento grabaremos el movimiento
                                IdC.setId_facturacion(Integer.valueOf(Id_facturacion));
                                IdC.setId_sucursal(Integer.valueOf(id_sucursal));
                                obj = con.EjecutaFunctionPostgres("CAJA.SPI_MOVCAJA", IdC.toMovimientos());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }

                                if (result[0].equals("0")) {
                                    Id_Movcaja = result[1];//*Movimiento de caja */
                                    Id_Sucursalcaja = result[2];//*Sucursal*/

                                    if (IdC.getModelMov().getRowCount() > 0) {
                                        for (int i = 0; i < IdC.getModelMov().getRowCount(); i++) {
                                            System.err.println("Index" + IdC.getModelMov().getValueAt(i, 14).toString());
                                            IdCaja IdCaj = new IdCaja();
                                            IdCaj.setId_movcaja(Integer.valueOf(result[1]));
                                            IdCaj.setId_sucursal_mov(Integer.valueOf(result[2]));
                                            IdCaj.setOp(Integer.valueOf(IdC.getModelMov().getValueAt(i, 14).toString()));
                                            IdCaj.setId_detmovpago(Integer.valueOf(IdC.getModelMov().getValueAt(i, 13).toString()));//*Id_detalle movicmiento de caja */
                                            IdCaj.setId_banco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 11).toString()));//*Banco*/
                                            IdCaj.setId_formapago(IdC.getModelMov().getValueAt(i, 10).toString());//*Formas de pago*/
                                            IdCaj.setId_tarjeta(Integer.valueOf(IdC.getModelMov().getValueAt(i, 12).toString()));//*id Tarjeta*/
                                            IdCaj.setId_tipocambio(IdC.getId_tipocambio());//*Id Tipocambio*/
                                            IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 5).toString())));//importe
                                            IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 6).toString())));//Importe recibido
                                            IdCaj.setImp_vuelto(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 8).toString())));//Importe vuelto
                                            IdCaj.setNro_Operacion(IdC.getModelMov().getValueAt(i, 3).toString());//Nro Operacion
                                            IdCaj.setFecha_venta(Id.getFecha_venta());//*Fecha del detalle*/
                                            IdCaj.setId_estado(1);//Estado del detalle
                                            IdCaj.setGlosa(Id.getGlosa());//*Glosa del detalle*/
                                            IdCaj.setId_moneda(Integer.valueOf(IdC.getModelMov().getValueAt(i, 9).toString()));//*Id Moneda*/
                                            IdCaj.setId_cuentabanco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 15).toString()));//*Id Cuenta banco*/
                                            obj = con.EjecutaFunctionPostgres("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmov());
                                            if (obj != null) {
                                                result = format.ConvertToArray(obj);
                                            } else {
                                                result = new String[]{"I-00"};
                                            }

                                            if (result[0].equals("0")) {


                                                res = true;
                                            } else {
                                                res = false;
                                                con.rollback();/*Rollbackea si existe algun error*/
                                                con.CerrarConexion();/*Cerrar la Conexión*/
                                            }


                                        }

                                        if (res && AMORTIZA_CUOTA == true) {
                                            //Activar mov
                                            IdCaja IdCmov = new IdCaja();

                                            IdCmov.setOp(1);
                                            IdCmov.setId_cuota(Integer.valueOf(Id_Cuota));
                                            IdCmov.setId_movcaja(Integer.valueOf(Id_Movcaja));
                                            IdCmov.setId_credito(Id_credito);
                                            IdCmov.setId_sucursal(Id_sucursal_credito);
                                            IdCmov.setFecha_venta(IdC.getFecha_venta());
                                            IdCmov.setId_estado(1);
                                            IdCmov.setImp_moviento(IdC.getImp_moviento());
                                            IdCmov.setId_sucursal_mov(Integer.valueOf(Id_Sucursalcaja));
                                            IdCmov.setId_usuario(IdC.getId_usuario());
                                            IdCmov.setGlosa("Inicial");
                                            IdCmov.setOperaciones("");

                                            obj = con.EjecutaProcedurePostgre("CAJA.SPI_detpagocuota", IdCmov.GrabarCuotaMov());
                                            if (obj != null) {
                                                result = format.ConvertToArray(obj);
                                            } else {
                                                result = new String[]{"I-00"};
                                            }
                                            System.err.println("__________________________________________________________________________________");

                                            if (result[0].equals("0")) {
                                                res = true;
                                            } else {
                                                res = false;
                                                con.rollback();/*Rollbackea si existe algun error*/
                                                con.CerrarConexion();/*Cerrar la Conexión*/
                                            }
                                        }

                                    }
                                } else {
                                    res = false;
                                    con.rollback();/*Rollbackea si existe algun error*/
                                    con.CerrarConexion();/*Cerrar la Conexión*/
                                }
                            }
                        }
                    }

                    /*Actualizar val vale*/
                    if (Id.getOp_vale() == 5) {
                        if (res) {
                            Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                            Id.setId_sucursal(Integer.valueOf(id_sucursal));
                            obj = con.EjecutaFunctionPostgres("VENTAS.ISP_FACTURARVALE", Id.Facturarvale());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }

                            if (result[0].equals("0")) {
                                res = true;
                            } else {
                                res = false;
                                con.rollback();/*Rollbackea si existe algun error*/
                                con.CerrarConexion();/*Cerrar la Conexión*/
                            }
                        }


                    }

                    /*Actualizar Orden de Produccion*/


                    if (Id.getOp_ordenproduccion() == 1 && obj != null) {
                        if (res) {
                            Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                            Id.setId_sucursal(Integer.valueOf(id_sucursal));
                            Id.setId_estado(27);
                            obj = con.EjecutaFunctionPostgres("PRODUCCION.ISP_FACORDENPRODUCCION", Id.FacturarProduccion());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }

                            if (result[0].equals("0")) {
                                res = true;
                            } else {
                                res = false;
                                con.rollback();/*Rollbackea si existe algun error*/
                                con.CerrarConexion();/*Cerrar la Conexión*/
                            }
                        }


                    }
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();/*Rollbackea si existe algun error*/
                    con.CerrarConexion();/*Cerrar la Conexión*/
                }

                /*Canje de documentos*/
                if (Id.getOp_canjedocumentos() == 6) {
                    if (res) {
                        Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                        Id.setId_sucursal(Integer.valueOf(id_sucursal));
                        obj = con.EjecutaFunctionPostgres("VENTAS.ISP_ACTUALIZACANJEDOCS", Id.CanjeDocumentos());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }

                        if (result[0].equals("0")) {
                            res = true;
                        } else {
                            res = false;
                            con.rollback();/*Rollbackea si existe algun error*/
                            con.CerrarConexion();/*Cerrar la Conexión*/
                        }
                    }


                }

                /*Grabar series*/
                if (Id.getModelSeries().getRowCount() > 0) {
                    if (res) {
                        for (int i = 0; i < Id.getModelSeries().getRowCount(); i++) {
                            System.err.println("Id_serie :: " + Id.getModelSeries().getValueAt(i, 0).toString());
                            IdFacturacion IdFac = new IdFacturacion();
                            IdFac.setOp(Integer.valueOf(Id.getModelSeries().getValueAt(i, 7).toString()));
                            IdFac.setId_serieventa(Integer.valueOf(Id.getModelSeries().getValueAt(i, 8).toString()));
                            IdFac.setId_sucursal(Integer.valueOf(id_sucursal));
                            IdFac.setId_facturacion(Integer.valueOf(Id_facturacion));
                            IdFac.setId_almacen(Integer.valueOf(Id.getModelSeries().getValueAt(i, 6).toString()));
                            IdFac.setId_serie(Integer.valueOf(Id.getModelSeries().getValueAt(i, 0).toString()));
                            IdFac.setItem(0);
                            IdFac.setFecha_venta(Id.getFecha_venta());
                            IdFac.setId_estado(Integer.valueOf(Id.getModelSeries().getValueAt(i, 3).toString()));
                            IdFac.setId_usuario(Id.getId_usuario());
                            IdFac.setObservaciones("");
                            obj = con.EjecutaFunctionPostgres("almacen.isp_serieventa", IdFac.SerieVenta());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }

                            if (result[0].equals("0")) {
                                res = true;
                            } else {
                                res = false;
                                con.rollback();/*Rollbackea si existe algun error*/
                                con.CerrarConexion();/*Cerrar la Conexión*/
                                break;
                            }
                        }
                    }
                }

            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();/*Rollbackea si existe algun error*/
                con.CerrarConexion();/*Cerrar la Conexión*/
            }

            if (res == true) {
                /*Comit de la operación*/
                con.commit();
                result = new String[]{"Ok", Id_facturacion, id_sucursal};
            }



        } catch (java.sql.SQLException ex) {

            result = new String[]{ex.getMessage()};
            con.rollback();/*Rollbackea si existe algun error*/
            con.CerrarConexion();/*Cerrar la Conexión*/
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NumberFormatException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();/*Rollbackea si existe algun error*/
            con.CerrarConexion();/*Cerrar la Conexión*/
            JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();/*Rollbackea si existe algun error*/
            con.CerrarConexion();/*Cerrar la Conexión*/
            JOptionPane.showMessageDialog(null, "Campo nullo\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (java.lang.ArrayIndexOutOfBoundsException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();/*Rollbackea si existe algun error*/
            con.CerrarConexion();/*Cerrar la Conexión*/
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();/*Cerrar la Conexión*/
        }

        return result;

    }
    
    
       
    /**
     * Graba una factura directa agro con sus items, medidas, stock, credito,
     * movimientos de caja y operaciones relacionadas en una sola transaccion.
     */
public Object[] GrabarFacturacionDirectaAgro(IdFacturacion Id, IdCaja IdC, IdCreditos IdCred)
    {
        boolean res=true;
        Object obj = null;
        String[] result =null;
        String Id_facturacion = null;
        String id_sucursal = null;
        
        try{
            con.Begin();
                obj=con.EjecutaFunctionPostgres("ventas.spi_facturacion", Id.toGrabar());
                if ( obj != null )
                    { result = format.ConvertToArray(obj); }
                else{
                result = new String[]{"I-00"}; }

                if (result[0].equals("0")){
                    /**REGISTRA EN AUDITORIA*/
                    Id.setCadena_sql(con.getCadenaSql());
                    Id.setCodigo(result[1]);
                    Id_facturacion=result[1];
                    id_sucursal=result[2];
                    obj=con.EjecutaFunctionPostgres("common.spi_auditoria", Id.toAuditoria());
                    if ( obj != null )
                        { result = format.ConvertToArray(obj); }
                    else{
                    result = new String[]{"I-00"}; }

                        if (result[0].equals("0")){

                            /**Registra los Items de la Factura*/
                            if (Id.getModelo().getRowCount()>0)
                                {
                                    for (int i = 0; i < Id.getModelo().getRowCount(); i++)
                                        {
                                            IdFacturacion IdFac=new IdFacturacion();
                                            IdFac.setOp(Integer.valueOf(Id.getModelo().getValueAt(i, 26).toString()));
                                            IdFac.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                                            IdFac.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                                            IdFac.setPeso(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));//PESO
                                            IdFac.setId_facturacion(Integer.valueOf(Id_facturacion));
                                            IdFac.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                                            IdFac.setId_producto(Id.getModelo().getValueAt(i, 30).toString());
                                            IdFac.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 13).toString()));
                                            IdFac.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 14).toString()));
                                            IdFac.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                                            IdFac.setImporte(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 11).toString())));
                                            IdFac.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                                            IdFac.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 24).toString())));
                                            IdFac.setPuntos(new BigDecimal("0.00"));
                                            IdFac.setId_sucursal(Integer.valueOf(id_sucursal));
                                            IdFac.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 21).toString()));
                                            IdFac.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 8).toString()));
                                            IdFac.setId_unidadventa(Integer.valueOf(Id.getModelo().getValueAt(i, 28).toString()));
                                            IdFac.setDescripcion_linea(Id.getModelo().getValueAt(i, 3).toString());
                                            IdFac.setAncho(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 31).toString())));
                                            IdFac.setLargo(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 32).toString())));

                                            /**
                                              * Los registros de la factura (Venta)
                                              * se graban mediante VENTAS.spi_detfacturacion_agro
                                              */
                                             IdFac.setSujeto_percepcion(Boolean.valueOf(Id.getModelo().getValueAt(i, 33).toString()));
                                             IdFac.setTipo_documento(Id.getTipo_documento());
                                             IdFac.setImp_percepcion(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 35).toString())));
                                             IdFac.setPorcent_percep(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 36).toString())));

                                            obj =  con.EjecutaFunctionPostgres( "VENTAS.spi_detfacturacion_agro", IdFac.toDetallefacturaAgro());
                                                  if (obj != null)
                                                      { result = format.ConvertToArray(obj); }
                                                else{
                                                result = new String[]{"I-00"}; }

                                                if (result[0].equals("0")){
                                                    if (Id.isPendiente()){res=true;}
                                                    else{
                                                        /*Gestionamos el Stock de nuestros Productos*/

                                                 IdInventarios IdInv=new IdInventarios();
                                                 IdInv.setOp(1);
                                                 IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                                                 IdInv.setId_producto(Id.getModelo().getValueAt(i, 30).toString());
                                                 IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 13).toString()));

                                                   /**ACTALIZAMOS EL STOCK TOTAL DEL PRODUCTO*/
                                                IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                                                IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 18).toString())));

                                                obj = con.EjecutaFunctionPostgres("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
                                                if (obj != null){ result = format.ConvertToArray(obj); }
                                                else{
                                                        result = new String[]{"I-00"};
                                                    }
                                                    if (result[0].equals("0")){ res=true;}
                                                    else{
                                                        res=false;
                                                        con.rollback();
                                                        con.CerrarConexion();
                                                        break;
                                                    }}
                                                }
                                                else{
                                                    res=false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    break;
                                                }
                                        }
                                    if (res){
                                        /**REGISTRAMOS LAS MEDIDAD SEGUN CANTIDAD DE CADA ITEM*/
                                        if (Id.getModelMedidas().getRowCount()>0){
                                            for (int j = 0; j < Id.getModelMedidas().getRowCount() ; j++)
                                                {
                                                IdFacturacion IdM= new IdFacturacion();
                                                IdM.setOp(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 12).toString()));
                                                IdM.setId_facturacion(Integer.valueOf(Id_facturacion));
                                                IdM.setId_sucursal(Integer.valueOf(id_sucursal));
                                                IdM.setId_producto(Id.getModelMedidas().getValueAt(j, 8).toString());
                                                IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 7).toString()));
                                                IdM.setId_listaprecios(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 9).toString()));
                                                IdM.setItem(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 14).toString()));
                                                IdM.setId_items(Long.valueOf(Id.getModelMedidas().getValueAt(j,13).toString()));
                                                IdM.setId_cateintem(0);
                                                IdM.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j,1).toString())));
                                                IdM.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 5).toString())));
                                                IdM.setAncho(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 2).toString())));
                                                IdM.setLargo(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 3).toString())));
                                                IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 10).toString()));
                                                IdM.setArea(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 4).toString())));
                                                IdM.setId_estado(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 11).toString()));
                                                IdM.setId_sucursalpreventa(0);

                                                obj=con.EjecutaFunctionPostgres("VENTAS.ISP_UNIDADESITEMSFAC", IdM.Medidas());
                                                 if (obj != null)
                                                    { result = format.ConvertToArray(obj); }
                                                 else{
                                                    result = new String[]{"I-00"};
                                                }
                                                if (result[0].equalsIgnoreCase("0"))
                                                    {
                                                        res=true;
                                                    }
                                                else{
                                                    res=false;
                                                    con.rollback();
                                                    con.CerrarConexion();
                                                    break;
                                                }
                                            }
                                        }else{res=true;}
                                    }
                                }
                            if (IdCred.getOp_cred()==1 && res){//si de venta es credito
                                if (con!=null){//si hay conexion con la BD
                                    IdCred.setOp(1);
                                    obj=con.EjecutaFunctionPostgres("CREDITOS.SPI_CREDITO", IdCred.grabar());
                                    if (obj != null){ result = format.ConvertToArray(obj); }
                                    else{ result = new String[]{"I-00"}; }
                                    if (result[0].equals( "0" ))
                                       {/**Registramos el pre-credito de la Venta*/
                                           Id_credito=Integer.valueOf(result[1].toString());
                                           Id_sucursal_credito=Integer.valueOf(result[2].toString());

                                           IdCred.setId_facturacion(Integer.valueOf(Id_facturacion));
                                           IdCred.setId_sucursal(Integer.valueOf(id_sucursal));
                                           IdCred.setId_sucursal_credito(Integer.valueOf(result[2].toString()));
                                           IdCred.setId_credito(Integer.valueOf(result[1].toString()));
                                           IdCred.setId_estado(1);
                                           IdCred.setId_usuario("0001");

                                           obj=con.EjecutaFunctionPostgres("CREDITOS.SPI_ventacredito", IdCred.grabarventacredito());
                                           if (obj != null){ result = format.ConvertToArray(obj); }
                                           else{ result = new String[]{"I-00"}; }
                                           if (result[0].equals("0")){//si se registra correctamente
                                             if (res){
                                                   if (IdCred.getCreditos().getRowCount()>0){
                                                       for(int i=0;i<IdCred.getCreditos().getRowCount(); i++)
                                                           {//registramos las cuotas del credito
                                                           IdCreditos IdCredit= new IdCreditos();
                                                           IdCredit.setOp(Integer.valueOf( IdCred.getCreditos().getValueAt(i,11) .toString()));
                                                           IdCredit.setId_cuotas(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 9).toString()));
                                                           IdCredit.setId_credito(Id_credito);
                                                           IdCredit.setId_sucursal_credito(Id_sucursal_credito);
                                                           IdCredit.setNro_letra("");
                                                           IdCredit.setNro_cuota(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 0).toString()));
                                                           IdCredit.setFec_vencimiento(IdCred.getCreditos().getValueAt(i, 1).toString());
                                                           IdCredit.setImp_capital(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 2).toString())));
                                                           IdCredit.setImp_interes(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 3).toString())));
                                                           IdCredit.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                           IdCredit.setImp_adicional(new BigDecimal("0.00"));//si aplica o no
                                                           IdCredit.setImp_mora(new BigDecimal("0.00"));//si aplica o no
                                                           IdCredit.setIntervalo_dias(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 7).toString()));
                                                           IdCredit.setDias_gracia(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 10).toString().length()==0?"0":IdCred.getCreditos().getValueAt(i, 10).toString()));
                                                           IdCredit.setImp_total(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                           IdCredit.setFec_registro(Id.getFecha_venta());
                                                           IdCredit.setGenera_mora(true);
                                                           IdCredit.setId_estado(1);
                                                           obj=con.EjecutaFunctionPostgres("CREDITOS.SPI_CUOTA", IdCredit.grabarcuota());
                                                           if (obj != null){ result = format.ConvertToArray(obj); }
                                                           else{ result = new String[]{"I-00"};}
                                                           if (result[0].equals("0"))
                                                               {
                                                               System.err.println("Nro Cuota :"+result[4]);
                                                               System.err.println("Id Cuota :"+result[1]);
                                                               //la cuota 0 es la inicial, se paga luego con el movimiento de caja
                                                               if (Integer.valueOf(result[4])==0){
                                                                   AMORTIZA_CUOTA=true;
                                                                   Id_Cuota=result[1];
                                                               }
                                                               res=true;
                                                               }
                                                           else
                                                               {
                                                               res=false;
                                                               con.rollback();
                                                               con.CerrarConexion();
                                                               break;
                                                               }
                                                       }
                                                   }
                                                else{
                                                   res=false;
                                                   con.rollback();
                                                   con.CerrarConexion();
                                               }
                                             }
                                         }else{
                                               res=false;
                                               con.rollback();
                                         }
                                       }else{
                                         res=false;
                                         con.rollback();
                                         con.CerrarConexion();
                                     }
                                }else{
                                        res=false;
                                        con.rollback();
                                        con.CerrarConexion();
                                     }
                            }
                           /***G*R*A*B*A*D*O* *M*O*V*I*M*I*E*N*T*OS* D*E* C*A*J*A***/
                         if (IdC.getOp_contado()==1 && IdC.isGenMov() && res) {//si de venta es contado. se actualiza caja

                            IdC.setId_facturacion(Integer.valueOf(Id_facturacion));
                            IdC.setId_sucursal(Integer.valueOf(id_sucursal));
                            /**grabamos el Movimiento de Caja*/
                            obj=con.EjecutaFunctionPostgres("CAJA.SPI_MOVCAJA", IdC.toMovimientos());
                            if (obj!=null)
                                { result = format.ConvertToArray(obj); }
                            else{
                                result = new String[]{"I-00"};
                            }
                            if (result[0].equals("0"))
                                {//si se registra se registra el detalles del movimiento
                                Id_Movcaja=result[1];
                                Id_Sucursalcaja=result[2];
                                if (IdC.getModelMov().getRowCount()>0)
                                    {
                                    for (int i = 0; i < IdC.getModelMov().getRowCount(); i++)
                                        {
                                            System.err.println("Index"+IdC.getModelMov().getValueAt(i, 14).toString());
                                            IdCaja IdCaj= new IdCaja();
                                            IdCaj.setId_movcaja(Integer.valueOf(result[1]));
                                            IdCaj.setId_sucursal_mov(Integer.valueOf(result[2]));
                                            IdCaj.setOp(Integer.valueOf(IdC.getModelMov().getValueAt(i, 14).toString()));
                                            IdCaj.setId_detmovpago(Integer.valueOf(IdC.getModelMov().getValueAt(i, 13).toString()));
                                            IdCaj.setId_banco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 11).toString()));
                                            IdCaj.setId_formapago(IdC.getModelMov().getValueAt(i, 10).toString());
                                            IdCaj.setId_tarjeta(Integer.valueOf(IdC.getModelMov().getValueAt(i, 12).toString()));
                                            IdCaj.setId_tipocambio(IdC.getId_tipocambio());
                                            IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 5).toString())));
                                            IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 6).toString())));
                                            IdCaj.setImp_vuelto(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 8).toString())));
                                            IdCaj.setNro_Operacion(IdC.getModelMov().getValueAt(i, 3).toString());
                                            IdCaj.setFecha_venta(Id.getFecha_venta());
                                            IdCaj.setId_estado(1);
                                            IdCaj.setGlosa(Id.getGlosa());
                                            IdCaj.setId_moneda(Integer.valueOf(IdC.getModelMov().getValueAt(i, 9).toString()));
                                            IdCaj.setId_cuentabanco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 15).toString()));
                                            /**GRABA LOS DETALLES DEL MOVIMIENTO DE CAJA*/
                                            obj= con.EjecutaFunctionPostgres("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmov());
                                            if (obj != null){ result = format.ConvertToArray(obj); }
                                             else{
                                                result = new String[]{"I-00"};
                                             }
                                            if (result[0].equals("0"))
                                                {res=true;}
                                            else{
                                                res=false;
                                                con.rollback();
                                                con.CerrarConexion();
                                                }
                                        }
                                        /**SI toda va bien ejecutamos estaopcion **************
                                         ***********************PAGOS DE CUOTAS*************/
                                        if(res && AMORTIZA_CUOTA){

                                            IdCaja IdCmov = new IdCaja();
                                            IdCmov.setOp(1);//opcion registar
                                            IdCmov.setId_cuota(Integer.valueOf(Id_Cuota));
                                            IdCmov.setId_movcaja(Integer.valueOf(Id_Movcaja));
                                            IdCmov.setId_credito(Id_credito);
                                            IdCmov.setId_sucursal(Id_sucursal_credito);
                                            IdCmov.setFecha_venta(IdC.getFecha_venta());
                                            IdCmov.setId_estado(1);
                                            IdCmov.setImp_moviento(IdC.getImp_moviento());
                                            IdCmov.setId_sucursal_mov(Integer.valueOf(Id_Sucursalcaja));
                                            IdCmov.setId_usuario(IdC.getId_usuario());
                                            IdCmov.setGlosa("Inicial");
                                            IdCmov.setOperaciones("");


                                             obj= con.EjecutaProcedurePostgre("CAJA.SPI_detpagocuota", IdCmov.GrabarCuotaMov());
                                             if (obj!=null)
                                                 { result = format.ConvertToArray(obj); }
                                             else
                                                 { result = new String[]{"I-00"}; }
                                                 System.err.println("__________________________________________________________________________________");

                                             if (result[0].toString().equals("0")){
                                                 res=true;
                                                 
                                             }else{ 
                                                 res=false;
                                                 con.rollback();
                                                 con.CerrarConexion();
                                                 }
                                        }
                                    }
                                }else{
                                    res=false;
                                    con.rollback();
                                    con.CerrarConexion();
                                }
                          }
                         /*
                         ***************************                        
                         *FACTURAR VALE*
                        ******************************
                        */ 
                        if (Id.getOp_vale()==5 && res){//editar el estado de los vales
                            Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                            Id.setId_sucursal(Integer.valueOf(id_sucursal));
                            obj= con.EjecutaFunctionPostgres("VENTAS.ISP_FACTURARVALE", Id.Facturarvale());
                            
                            if (obj != null){ result = format.ConvertToArray(obj); }
                             else{ result = new String[]{"I-00"}; }
                                if (result[0].equals("0"))
                                    { res=true; }
                                else{
                                    res=false;
                                    con.rollback();
                                    con.CerrarConexion();
                                }
                       
                        }
                          /*
                         ***************************                        
                         *FACTURAR ORDEN DE PRODUCCION*
                        ******************************
                        */ 
                        if (Id.getOp_ordenproduccion()==1&& obj!=null && res ){//editar el estado de la orden de produccion
                            Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                            Id.setId_sucursal(Integer.valueOf(id_sucursal));
                            Id.setId_estado(27);
                            obj= con.EjecutaFunctionPostgres("PRODUCCION.ISP_FACORDENPRODUCCION", Id.FacturarProduccion());
                            
                            if (obj != null){ result = format.ConvertToArray(obj); }
                             else{ result = new String[]{"I-00"}; }
                                if (result[0].equals("0"))
                                    { res=true; }
                                else{
                                    res=false;
                                    con.rollback();
                                    con.CerrarConexion();
                                }
                       
                        }
                        }else{
                            System.err.println("Reg [0]"+result[0]);
                            res=false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                        if (Id.getOp_canjedocumentos()==6 && res){//CANJE DE DOCUMENTOS
                            Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                            Id.setId_sucursal(Integer.valueOf(id_sucursal));
                            
                            obj= con.EjecutaFunctionPostgres("VENTAS.ISP_ACTUALIZACANJEDOCS", Id.CanjeDocumentos());
                            
                            if (obj != null){ result = format.ConvertToArray(obj); }
                             else{ result = new String[]{"I-00"}; }
                                if (result[0].equals("0"))
                                    { res=true; }
                                else{
                                    res=false;
                                    con.rollback();
                                    con.CerrarConexion();
                                }
                       
                        }
                        /**
                         * G R A B A M O S  
                         * las series de los items facturados
                         * isp_serieventa
                        */
                        if (Id.getModelSeries().getRowCount()>0 && res){
                            for (int i = 0; i < Id.getModelSeries().getRowCount(); i++){
                                System.err.println("Id_serie :: "+Id.getModelSeries().getValueAt(i, 0).toString());
                                IdFacturacion IdFac= new IdFacturacion();
                                IdFac.setOp(Integer.valueOf(Id.getModelSeries().getValueAt(i,7).toString()));
                                IdFac.setId_serieventa(Integer.valueOf(Id.getModelSeries().getValueAt(i,8).toString()));
                                IdFac.setId_sucursal(Integer.valueOf(id_sucursal));
                                IdFac.setId_facturacion(Integer.valueOf(Id_facturacion));
                                IdFac.setId_almacen(Integer.valueOf(Id.getModelSeries().getValueAt(i,6).toString()));
                                IdFac.setId_serie(Integer.valueOf(Id.getModelSeries().getValueAt(i,0).toString()));
                                IdFac.setItem(0);
                                IdFac.setFecha_venta(Id.getFecha_venta());
                                IdFac.setId_estado(Integer.valueOf(Id.getModelSeries().getValueAt(i,3).toString()));
                                IdFac.setId_usuario(Id.getId_usuario());
                                IdFac.setObservaciones("");
                          
                                
                                obj=con.EjecutaFunctionPostgres("almacen.isp_serieventa", IdFac.SerieVenta());
                                if (obj!=null){ result = format.ConvertToArray(obj); }
                                else
                                    {
                                    result = new String[]{"I-00"};
                                    }
                                if (result[0].equals( "0" )){
                                    res=true;
                                }else{
                                    res=false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    break;
                                }
                            }
                        }
                    }else{
                        System.err.println("Reg [0]"+result[0]);
                        res=false;
                        con.rollback();
                        con.CerrarConexion();
                       }
               if (res){
                   con.commit();
                   result=new String[]{"Ok",Id_facturacion, id_sucursal};
               }
         } catch( SQLException ex ) {
             result = new String[]{ex.getMessage() };
            con.rollback();
            con.CerrarConexion();
             Logger.getLogger(DataFacturacion.class.getName()).log( Level.SEVERE, null, ex );

         }catch (NumberFormatException ex) {
           result = new String[]{ex.getMessage() };
           con.rollback();
           con.CerrarConexion();
           JOptionPane.showMessageDialog(null, "Error de formato Num\u00e9rico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
           Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);

         } catch( NullPointerException ex ) {
           result = new String[]{ex.getMessage() };
           con.rollback();
           con.CerrarConexion();
           JOptionPane.showMessageDialog(null, "Campo nullo\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
           Logger.getLogger(DataCotizacion.class.getName()).log( Level.SEVERE, null, ex );

         } catch( ArrayIndexOutOfBoundsException ex ) {
           result = new String[]{ex.getMessage() };
           con.rollback();
           con.CerrarConexion();
           Logger.getLogger(DataCotizacion.class.getName()).log( Level.SEVERE, null, ex );

         }
        finally{
            con.CerrarConexion();
        }
        return result;
    }

    // Saves a direct, quick sale together with its detail lines, measurements, credit, cash movements,
    // series and related records in one transaction.
    public Object[] GrabarFacturacionDirectaRapida(IdFacturacion Id, IdCaja IdC, IdCreditos IdCred) {
        boolean res = true;
        String[] result = null;
        String Id_facturacion = null, id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
            obj = con.EjecutaFunctionPostgres("ventas.spi_facturacion", Id.toGrabar());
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
                obj = con.EjecutaFunctionPostgres("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    if (Id.getModelo().getRowCount() > 0) {
                        for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                            IdFacturacion IdFac = new IdFacturacion();
                            IdFac.setOp(Integer.valueOf(Id.getModelo().getValueAt(i, 24).toString()));
                            IdFac.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                            IdFac.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 5).toString())));
                            IdFac.setId_facturacion(Integer.valueOf(Id_facturacion));
                            IdFac.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                            IdFac.setId_producto(Id.getModelo().getValueAt(i, 28).toString());
                            IdFac.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 11).toString()));
                            IdFac.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));
                            IdFac.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                            IdFac.setImporte(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                            IdFac.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 23).toString())));
                            IdFac.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 22).toString())));
                            IdFac.setPuntos(new BigDecimal("0.00"));
                            IdFac.setId_sucursal(Integer.valueOf(id_sucursal));
                            IdFac.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 19).toString()));
                            IdFac.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 6).toString()));
                            IdFac.setId_unidadventa(Integer.valueOf(Id.getModelo().getValueAt(i, 26).toString()));
                            IdFac.setDescripcion_linea(Id.getModelo().getValueAt(i, 3).toString());
                            IdFac.setAncho(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 29).toString())));
                            IdFac.setLargo(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 30).toString())));
                            IdFac.setSujeto_percepcion(Boolean.valueOf(Id.getModelo().getValueAt(i, 33).toString()));
                            IdFac.setTipo_documento(Id.getTipo_documento());
                            IdFac.setImp_percepcion(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 34).toString())));
                            IdFac.setPorcent_percep(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 35).toString())));
                            IdFac.setTg(Boolean.valueOf(Id.getModelo().getValueAt(i, 43).toString()));
                            IdFac.setIcbper(Boolean.valueOf(Id.getModelo().getValueAt(i, 44).toString()));
                            IdFac.setImp_icper(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 45).toString())));
                            obj = con.EjecutaFunctionPostgres("VENTAS.SPI_DETFACTURACION", IdFac.toDetallefactura());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (result[0].equals("0")) {
                                if (Id.isPendiente()) {
                                    res = true;
                                } else {
                                    IdInventarios IdInv = new IdInventarios();
                                    IdInv.setOp(1);
                                    IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                                    IdInv.setId_producto(Id.getModelo().getValueAt(i, 28).toString());
                                    IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 11).toString()));
                                    IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 5).toString())));
                                    IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 16).toString())));
                                    obj = con.EjecutaFunctionPostgres("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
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
                                break;
                            }
                        }
                        if (res) {
                            if (Id.getModelMedidas().getRowCount() > 0) {
                                for (int j = 0; j < Id.getModelMedidas().getRowCount(); j++) {
                                    IdFacturacion IdM = new IdFacturacion();
                                    IdM.setOp(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 12).toString()));
                                    IdM.setId_facturacion(Integer.valueOf(Id_facturacion));
                                    IdM.setId_sucursal(Integer.valueOf(id_sucursal));
                                    IdM.setId_producto(Id.getModelMedidas().getValueAt(j, 8).toString());
                                    IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 7).toString()));
                                    IdM.setId_listaprecios(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 9).toString()));
                                    IdM.setItem(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 14).toString()));
                                    IdM.setId_items(Long.valueOf(Id.getModelMedidas().getValueAt(j, 13).toString()));
                                    IdM.setId_cateintem(0);
                                    IdM.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 1).toString())));
                                    IdM.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 5).toString())));
                                    IdM.setAncho(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 2).toString())));
                                    IdM.setLargo(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 3).toString())));
                                    IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 10).toString()));
                                    IdM.setArea(new BigDecimal(format.QuitarFormatNumer(Id.getModelMedidas().getValueAt(j, 4).toString())));
                                    IdM.setId_estado(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 11).toString()));
                                    IdM.setId_sucursalpreventa(0);
                                    obj = con.EjecutaFunctionPostgres("VENTAS.ISP_UNIDADESITEMSFAC", IdM.Medidas());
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
                                res = true;
                            }
                        }
                    }
                    if (IdCred.getOp_cred() == 1 && res) {
                        if (con != null) {
                            IdCred.setOp(1);
                            obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_CREDITO", IdCred.grabar());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (result[0].equals("0")) {
                                Id_credito = Integer.valueOf(result[1].toString());
                                Id_sucursal_credito = Integer.valueOf(result[2].toString());
                                IdCred.setId_facturacion(Integer.valueOf(Id_facturacion));
                                IdCred.setId_sucursal(Integer.valueOf(id_sucursal));
                                IdCred.setId_sucursal_credito(Integer.valueOf(result[2].toString()));
                                IdCred.setId_credito(Integer.valueOf(result[1].toString()));
                                IdCred.setId_estado(1);
                                IdCred.setId_usuario("0001");
                                obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_ventacredito", IdCred.grabarventacredito());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {
                                    if (res) {
                                        if (IdCred.getCreditos().getRowCount() > 0) {
                                            for (int i = 0; i < IdCred.getCreditos().getRowCount(); i++) {
                                                IdCreditos IdCredit = new IdCreditos();
                                                IdCredit.setOp(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 11).toString()));
                                                IdCredit.setId_cuotas(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 9).toString()));
                                                IdCredit.setId_credito(Id_credito);
                                                IdCredit.setId_sucursal_credito(Id_sucursal_credito);
                                                IdCredit.setNro_letra("");
                                                IdCredit.setNro_cuota(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 0).toString()));
                                                IdCredit.setFec_vencimiento(IdCred.getCreditos().getValueAt(i, 1).toString());
                                                IdCredit.setImp_capital(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 2).toString())));
                                                IdCredit.setImp_interes(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 3).toString())));
                                                IdCredit.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                IdCredit.setImp_adicional(new BigDecimal("0.00"));
                                                IdCredit.setImp_mora(new BigDecimal("0.00"));
                                                IdCredit.setIntervalo_dias(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 7).toString()));
                                                IdCredit.setDias_gracia(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 10).toString().length() == 0 ? "0" : IdCred.getCreditos().getValueAt(i, 10).toString()));
                                                IdCredit.setImp_total(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                IdCredit.setFec_registro(Id.getFecha_venta());
                                                IdCredit.setGenera_mora(true);
                                                IdCredit.setId_estado(1);
                                                obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_CUOTA", IdCredit.grabarcuota());
                                                if (obj != null) {
                                                    result = format.ConvertToArray(obj);
                                                } else {
                                                    result = new String[]{"I-00"};
                                                }
                                                if (result[0].equals("0")) {
                                                    System.err.println("Nro Cuota :" + result[4]);
                                                    System.err.println("Id Cuota :" + result[1]);
                                                    if (Integer.valueOf(result[4]) == 0) {
                                                        AMORTIZA_CUOTA = true;
                                                        Id_Cuota = result[1];

                                                    }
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
                                    }
                                } else {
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
                    if (IdC.getOp_contado() == 1 && IdC.isGenMov() && res) {
                        IdC.setId_facturacion(Integer.valueOf(Id_facturacion));
                        IdC.setId_sucursal(Integer.valueOf(id_sucursal));
                        obj = con.EjecutaFunctionPostgres("CAJA.SPI_MOVCAJA", IdC.toMovimientos());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        if (result[0].equals("0")) {
                            Id_Movcaja = result[1];
                            Id_Sucursalcaja = result[2];
                            if (IdC.getModelMov().getRowCount() > 0) {
                                for (int i = 0; i < IdC.getModelMov().getRowCount(); i++) {
                                    System.err.println("Index" + IdC.getModelMov().getValueAt(i, 14).toString());
                                    IdCaja IdCaj = new IdCaja();
                                    IdCaj.setId_movcaja(Integer.valueOf(result[1]));
                                    IdCaj.setId_sucursal_mov(Integer.valueOf(result[2]));
                                    IdCaj.setOp(Integer.valueOf(IdC.getModelMov().getValueAt(i, 14).toString()));
                                    IdCaj.setId_detmovpago(Integer.valueOf(IdC.getModelMov().getValueAt(i, 13).toString()));
                                    IdCaj.setId_banco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 11).toString()));
                                    IdCaj.setId_formapago(IdC.getModelMov().getValueAt(i, 10).toString());
                                    IdCaj.setId_tarjeta(Integer.valueOf(IdC.getModelMov().getValueAt(i, 12).toString()));
                                    IdCaj.setId_tipocambio(IdC.getId_tipocambio());
                                    IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 5).toString())));
                                    IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 6).toString())));
                                    IdCaj.setImp_vuelto(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 8).toString())));
                                    IdCaj.setNro_Operacion(IdC.getModelMov().getValueAt(i, 3).toString());
                                    IdCaj.setFecha_venta(Id.getFecha_venta());
                                    IdCaj.setId_estado(1);
                                    IdCaj.setGlosa(Id.getGlosa());
                                    IdCaj.setId_moneda(Integer.valueOf(IdC.getModelMov().getValueAt(i, 9).toString()));
                                    IdCaj.setId_cuentabanco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 15).toString()));
                                    obj = con.EjecutaFunctionPostgres("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmov());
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
                                    if (AMORTIZA_CUOTA) {
                                        IdCaja IdCmov = new IdCaja();
                                        IdCmov.setOp(IdC.getOp());
                                        IdCmov.setId_cuota(Integer.valueOf(Id_Cuota));
                                        IdCmov.setId_movcaja(Integer.valueOf(Id_Movcaja));
                                        IdCmov.setId_credito(Id_credito);
                                        IdCmov.setId_sucursal(Id_sucursal_credito);
                                        IdCmov.setFecha_venta(IdC.getFecha_venta());
                                        IdCmov.setId_estado(1);
                                        IdCmov.setImp_moviento(IdC.getImp_moviento());
                                        IdCmov.setId_sucursal_mov(Integer.valueOf(Id_Sucursalcaja));
                                        IdCmov.setId_usuario(IdC.getId_usuario());
                                        IdCmov.setGlosa("Inicial");
                                        IdCmov.setOperaciones("");
                                        obj = con.EjecutaProcedurePostgre("CAJA.SPI_detpagocuota", IdCmov.GrabarCuotaMov());
                                        if (obj != null) {
                                            result = format.ConvertToArray(obj);
                                        } else {
                                            result = new String[]{"I-00"};
                                        }
                                        System.err.println("__________________________________________________________________________________");
                                        if (result[0].equals("0")) {
                                            res = true;
                                        } else {
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                        }
                                    }
                                }
                            }
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }
                    if (Id.getOp_vale() == 5) {
                        if (res) {
                            Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                            Id.setId_sucursal(Integer.valueOf(id_sucursal));
                            obj = con.EjecutaFunctionPostgres("VENTAS.ISP_FACTURARVALE", Id.Facturarvale());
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
                    }
                    if (Id.getOp_ordenproduccion() == 1) {
                        if (obj != null) {
                            if (res) {
                                Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                                Id.setId_sucursal(Integer.valueOf(id_sucursal));
                                Id.setId_estado(27);
                                obj = con.EjecutaFunctionPostgres("PRODUCCION.ISP_FACORDENPRODUCCION", Id.FacturarProduccion());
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
                        }
                    }
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
                if (Id.getOp_canjedocumentos() == 6) {
                    if (res) {
                        Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                        Id.setId_sucursal(Integer.valueOf(id_sucursal));
                        obj = con.EjecutaFunctionPostgres("VENTAS.ISP_ACTUALIZACANJEDOCS", Id.CanjeDocumentos());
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
                }
                if (Id.getModelSeries().getRowCount() > 0 && res) {
                    for (int i = 0; i < Id.getModelSeries().getRowCount(); i++) {
                        System.err.println("Id_serie :: " + Id.getModelSeries().getValueAt(i, 0).toString());
                        IdFacturacion IdFac = new IdFacturacion();
                        IdFac.setOp(Integer.valueOf(Id.getModelSeries().getValueAt(i, 7).toString()));
                        IdFac.setId_serieventa(Integer.valueOf(Id.getModelSeries().getValueAt(i, 8).toString()));
                        IdFac.setId_sucursal(Integer.valueOf(id_sucursal));
                        IdFac.setId_facturacion(Integer.valueOf(Id_facturacion));
                        IdFac.setId_almacen(Integer.valueOf(Id.getModelSeries().getValueAt(i, 6).toString()));
                        IdFac.setId_serie(Integer.valueOf(Id.getModelSeries().getValueAt(i, 0).toString()));
                        IdFac.setItem(0);
                        IdFac.setFecha_venta(Id.getFecha_venta());
                        IdFac.setId_estado(Integer.valueOf(Id.getModelSeries().getValueAt(i, 3).toString()));
                        IdFac.setId_usuario(Id.getId_usuario());
                        IdFac.setObservaciones("");
                        obj = con.EjecutaFunctionPostgres("almacen.isp_serieventa", IdFac.SerieVenta());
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

        } catch (java.lang.NumberFormatException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);

        } catch (java.lang.NullPointerException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, "Campo nullo\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);

        } catch (java.lang.ArrayIndexOutOfBoundsException ex) {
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
     * Saves a sales invoice together with its detail lines, inventory updates,
     * credit records, cash movements, voucher and serial entries inside one transaction.
     */
    public Object[] GrabarFacturacionpreventa(IdFacturacion Id,IdCaja IdC, IdCreditos IdCred){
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
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {                    
                    if (Id.getModelo().getRowCount() > 0) {
                        for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                            IdFacturacion IdFac=new IdFacturacion();
                                IdFac.setOp(Id.getOp());
                                System.err.println("Item :"+Id.getModelo().getValueAt(i, 0).toString());
                                IdFac.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                                IdFac.setCantidad(new BigDecimal(Id.getModelo().getValueAt(i, 6).toString()));
                                IdFac.setId_facturacion(Integer.valueOf(Id_facturacion));
                                IdFac.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 3).toString()));
                                IdFac.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                                IdFac.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));
                                IdFac.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 13).toString()));
                                IdFac.setPrecio(new BigDecimal(Id.getModelo().getValueAt(i, 8).toString()));
                                IdFac.setImporte(new BigDecimal(Id.getModelo().getValueAt(i, 10).toString()));
                                IdFac.setImp_dscto(new BigDecimal(Id.getModelo().getValueAt(i, 9).toString()));
                                IdFac.setImp_igv(new BigDecimal(Id.getModelo().getValueAt(i, 23).toString()));
                                IdFac.setPuntos(new BigDecimal("0.00"));
                                IdFac.setId_sucursal(Integer.valueOf(id_sucursal));                            
                                IdFac.setId_unidadventa(Integer.valueOf(Id.getModelo().getValueAt(i, 27).toString()));
                                IdFac.setDescripcion_linea(Id.getModelo().getValueAt(i, 4).toString());
                                IdFac.setAncho(new BigDecimal(Id.getModelo().getValueAt(i, 29).toString()));                            
                                IdFac.setLargo(new BigDecimal(Id.getModelo().getValueAt(i, 30).toString()));
                                IdFac.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 20).toString()));
                                IdFac.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 7).toString()));
                                IdFac.setTipo_documento(Id.getTipo_documento());
                                IdFac.setSujeto_percepcion(Boolean.valueOf(Id.getModelo().getValueAt(i,31).toString()));
                                IdFac.setImp_percepcion(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i,32).toString())));
                                IdFac.setPorcent_percep(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i,33).toString())));                                
                                obj = con.EjecutaProcedurePostgre("VENTAS.SPI_DETFACTURACION", IdFac.toDetallefactura());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {
                                    //PROCEDIMIENTO PARA ACTUALIZAR EL STOCK
                                    if (!Id.isPendiente()) {
                                        IdInventarios IdInv = new IdInventarios();
                                            IdInv.setOp(1);
                                            IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 3).toString()));
                                            IdInv.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                                            IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));
                                            IdInv.setCantidad(new BigDecimal(Id.getModelo().getValueAt(i, 6).toString()));
                                            IdInv.setCantidad_old(new BigDecimal("0.00"));
                                        obj = con.EjecutaProcedurePostgre("ALMACEN.spi_actualizar_existencias", IdInv.Existencias());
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
                                        res = true;
                                    }
                                } else {
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    break;
                                }
                            }
                        
                    }
                    if (IdCred.getOp_cred() == 1) {
                        if (res) {
                            if (con != null) {
                                obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CREDITO", IdCred.grabar());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {
                                    //1.- Registrar el credito
                                    Id_credito = Integer.valueOf(result[1].toString());
                                    Id_sucursal_credito = Integer.valueOf(result[2].toString());
                                    IdCred.setId_facturacion(Integer.valueOf(Id_facturacion));
                                    IdCred.setId_sucursal(Integer.valueOf(id_sucursal));
                                    IdCred.setId_sucursal_credito(Integer.valueOf(result[2].toString()));
                                    IdCred.setId_credito(Integer.valueOf(result[1].toString()));
                                    IdCred.setId_estado(1);
                                    IdCred.setId_usuario("0001");
                                    obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_ventacredito", IdCred.grabarventacredito());
                                    if (obj != null) {
                                        result = format.ConvertToArray(obj);
                                    } else {
                                        result = new String[]{"I-00"};
                                    }
                                    if (result[0].equals("0")) {
                                        //2.- Registrar las cuotas
                                        if (res) {
                                                if (IdCred.getCreditos().getRowCount() > 0) {
                                                    for (int i = 0; i < IdCred.getCreditos().getRowCount(); i++) {
                                                        IdCreditos IdCredit = new IdCreditos();
                                                            IdCredit.setOp(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 11).toString()));
                                                            IdCredit.setId_cuotas(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 9).toString()));                                                            
                                                            IdCredit.setId_credito(Id_credito);
                                                            IdCredit.setId_sucursal_credito(Id_sucursal_credito);
                                                            IdCredit.setNro_letra("");
                                                            IdCredit.setNro_cuota(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 0).toString()));
                                                            IdCredit.setFec_vencimiento(IdCred.getCreditos().getValueAt(i, 1).toString());
                                                            IdCredit.setImp_capital(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 2).toString())));
                                                            IdCredit.setImp_interes(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 3).toString())));
                                                            IdCredit.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                            IdCredit.setImp_adicional(new BigDecimal("0.00"));
                                                            IdCredit.setImp_mora(new BigDecimal("0.00"));
                                                            IdCredit.setIntervalo_dias(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 7).toString()));
                                                            IdCredit.setDias_gracia(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 10).toString()));
                                                            IdCredit.setImp_total(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                            IdCredit.setFec_registro(Id.getFecha_venta());
                                                            IdCredit.setGenera_mora(true);
                                                            IdCredit.setId_estado(1);
                                                        obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CUOTA",IdCredit.grabarcuota());
                                                        if (obj != null) {
                                                            result = format.ConvertToArray(obj);
                                                        } else {
                                                            result = new String[]{"I-00"};
                                                        }
                                                        if (result[0].equals("0")) {
                                                            System.err.println("Nro Cuota :"+result[4]);
                                                            System.err.println("Id Cuota :"+result[1]);
                                                            if(Integer.valueOf(result[4])==0){
                                                                AMORTIZA_CUOTA=true;
                                                                Id_Cuota=result[1];
                                                            }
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
                                        }
                                    } else {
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
                    }
                    if (IdC.getOp_contado() == 1 && IdC.isGenMov()) {
                        if (res) {
                            IdC.setId_facturacion(Integer.valueOf(Id_facturacion));
                            IdC.setId_sucursal(Integer.valueOf(id_sucursal));
                            //Método para registrar los movientos de caja
                            obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVCAJA", IdC.toMovimientos());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (result[0].equals("0")) {
                                //Método para registrar el detalle de forma de pago.
                                Id_Movcaja=result[1];
                                Id_Sucursalcaja=result[2];
                                if (IdC.getModelMov().getRowCount() > 0) {
                                    for (int i = 0; i < IdC.getModelMov().getRowCount(); i++) {
                                        System.err.println("Index"+IdC.getModelMov().getValueAt(i, 14).toString());
                                        IdCaja IdCaj=new IdCaja();
                                        IdCaj.setId_movcaja(Integer.valueOf(result[1]));
                                        IdCaj.setId_sucursal_mov(Integer.valueOf(result[2]));                                            
                                        IdCaj.setOp(Integer.valueOf(IdC.getModelMov().getValueAt(i, 14).toString()));
                                        IdCaj.setId_detmovpago(Integer.valueOf(IdC.getModelMov().getValueAt(i, 13).toString()));
                                        IdCaj.setId_banco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 11).toString()));
                                        IdCaj.setId_formapago(IdC.getModelMov().getValueAt(i, 10).toString());                                            
                                        IdCaj.setId_tarjeta(Integer.valueOf(IdC.getModelMov().getValueAt(i, 12).toString()));
                                        IdCaj.setId_tipocambio(IdC.getId_tipocambio());
                                        IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 5).toString())));
                                        IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 6).toString())));
                                        IdCaj.setImp_vuelto(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 8).toString())));                                            
                                        IdCaj.setNumero(IdC.getModelMov().getValueAt(i, 0).toString());                                            
                                        IdCaj.setFecha_venta(Id.getFecha_venta());
                                        IdCaj.setId_estado(1);
                                        IdCaj.setGlosa(Id.getGlosa());                                            
                                        IdCaj.setId_moneda(Integer.valueOf(IdC.getModelMov().getValueAt(i, 9).toString()));
                                        obj = con.EjecutaProcedurePostgre("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmov());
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
                                    if(res==true && AMORTIZA_CUOTA==true){
                                        IdCaja IdCmov=new IdCaja();
                                        IdCmov.setOp(IdC.getOp());
                                        IdCmov.setId_cuota(Integer.valueOf(Id_Cuota));
                                        IdCmov.setId_movcaja(Integer.valueOf(Id_Movcaja));
                                        IdCmov.setId_credito(Id_credito);
                                        IdCmov.setId_sucursal(Id_sucursal_credito);
                                        IdCmov.setFecha_venta(IdC.getFecha_venta());
                                        IdCmov.setId_estado(1);
                                        IdCmov.setImp_moviento(IdC.getImp_moviento());
                                        IdCmov.setId_sucursal_mov(Integer.valueOf(Id_Sucursalcaja));
                                        IdCmov.setId_usuario(IdC.getId_usuario());
                                        IdCmov.setGlosa("Inicial");
                                        IdCmov.setOperaciones("");
                                        obj = con.EjecutaProcedurePostgre("CAJA.SPI_detpagocuota", IdCmov.GrabarCuotaMov());
                                        if (obj != null) {
                                            result = format.ConvertToArray(obj);
                                        } else {
                                            result = new String[]{"I-00"};
                                        }
                                        System.err.println("__________________________________________________________________________________");
                                        if (result[0].equals("0")) {
                                            res = true;
                                        } else {
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                        }
                                    }
                                }
                            } else {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                            }
                        }
                    }
                    //PROCEDIMIENTO PARA FACTURAR LOS TICKET
                    if (Id.getOp_vale() == 5) {
                        if (res) {
                            Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                            Id.setId_sucursal(Integer.valueOf(id_sucursal));
                            obj = con.EjecutaProcedurePostgre("VENTAS.ISP_FACTURARVALE", Id.Facturarvale());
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
                    }
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
                //PROCEDIMIENTO PARA GRABAR LAS SERIES.
                if (Id.getModelSeries() != null) {
                    if (Id.getModelSeries().getRowCount() > 0) {
                        if (res) {
                            for (int i = 0; i < Id.getModelSeries().getRowCount(); i++) {
                                System.err.println("Id_serie :: " + Id.getModelSeries().getValueAt(i, 0).toString());
                                IdFacturacion IdFac = new IdFacturacion();
                                IdFac.setOp(Integer.valueOf(Id.getModelSeries().getValueAt(i, 7).toString()));
                                IdFac.setId_serieventa(Integer.valueOf(Id.getModelSeries().getValueAt(i, 8).toString()));
                                IdFac.setId_sucursal(Integer.valueOf(id_sucursal));
                                IdFac.setId_facturacion(Integer.valueOf(Id_facturacion));
                                IdFac.setId_almacen(Integer.valueOf(Id.getModelSeries().getValueAt(i, 6).toString()));
                                IdFac.setId_serie(Integer.valueOf(Id.getModelSeries().getValueAt(i, 0).toString()));
                                IdFac.setItem(0);
                                IdFac.setFecha_venta(Id.getFecha_venta());
                                IdFac.setId_estado(Integer.valueOf(Id.getModelSeries().getValueAt(i, 3).toString()));
                                IdFac.setId_usuario(Id.getId_usuario());
                                IdFac.setObservaciones("");
                                obj = con.EjecutaFunctionPostgres("almacen.isp_serieventa", IdFac.SerieVenta());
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
                        }
                    }
                }
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                result = new String[]{"Ok", Id_facturacion,id_sucursal};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }
    /**
     * Metodo para grabar la habilitacion y venta.
     * @param Id - instancia de IdFacturacion.  
     * @param IdC - instancia de IdCaja.
     * @param IdCred - instancia de IdCreditos.
     * @return un vector de cadenas.
     */
    public Object[] GrabarHabalitacion(IdFacturacion Id, IdCaja IdC, IdCreditos IdCred) {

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

                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }

                if (result[0].equals("0")) {



                    if (Id.getModelo().getRowCount()> 0) {

                        for (int i = 0; i < Id.getModelo().getRowCount(); i++) {

                            IdFacturacion IdFac = new IdFacturacion();

                            IdFac.setOp(Id.getOp());
                            IdFac.setItem(1);

                            IdFac.setCantidad(new BigDecimal(Id.getModelo().getValueAt(i, 6).toString()));
                            IdFac.setId_facturacion(Integer.valueOf(Id_facturacion));
                            IdFac.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                            IdFac.setId_producto(Id.getModelo().getValueAt(i, 1).toString());
                            IdFac.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));
                            IdFac.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 13).toString()));
                            IdFac.setPrecio(new BigDecimal(Id.getModelo().getValueAt(i, 8).toString()));
                            IdFac.setImporte(new BigDecimal(Id.getModelo().getValueAt(i, 10).toString()));
                            IdFac.setImp_dscto(new BigDecimal(Id.getModelo().getValueAt(i, 9).toString()));
                            IdFac.setImp_igv(new BigDecimal(Id.getModelo().getValueAt(i, 23).toString()));
                            IdFac.setPuntos(new BigDecimal("0.00"));
                            IdFac.setId_sucursal(Integer.valueOf(id_sucursal));


                            obj = con.EjecutaProcedurePostgre("VENTAS.SPI_DETFACTURACION", IdFac.toDetallefactura());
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
                                if (!Id.isPendiente()) {

                                    IdInventarios IdInv = new IdInventarios();
                                    IdInv.setOp(1);

                                    IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                                    IdInv.setId_producto(Id.getModelo().getValueAt(i, 1).toString());
                                    IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));
                                    IdInv.setCantidad(new BigDecimal(Id.getModelo().getValueAt(i, 6).toString()));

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
                                } else {
                                    res = true;
                                }
                            }
                        }
                    }
                    

                    if (IdCred.getOp_cred() == 1 && res) {

                        if (con != null) {

                            obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CREDITO", IdCred.grabar());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }

                            if (result[0].equals("0")) {

                                Id_credito = Integer.valueOf(result[1].toString());
                                Id_sucursal_credito = Integer.valueOf(result[2].toString());

                                IdCred.setId_facturacion(Integer.valueOf(Id_facturacion));
                                IdCred.setId_sucursal(Integer.valueOf(id_sucursal));
                                IdCred.setId_sucursal_credito(Integer.valueOf(result[2].toString()));
                                IdCred.setId_credito(Integer.valueOf(result[1].toString()));
                                IdCred.setId_estado(1);
                                IdCred.setId_usuario("0001");

                                obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_ventacredito", IdCred.grabarventacredito());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {


                                    if (res) {


                                        if (IdCred.getCreditos().getRowCount() > 0) {

                                            for (int i = 0; i < IdCred.getCreditos().getRowCount(); i++) {
                                               
                                                IdCreditos IdCredit = new IdCreditos();
                                                
                                                IdCredit.setOp(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 11).toString()));
                                                IdCredit.setId_cuotas(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 9).toString()));
                                                IdCredit.setId_credito(Id_credito);
                                                IdCredit.setId_sucursal_credito(Id_sucursal_credito);
                                                IdCredit.setNro_letra("");
                                                IdCredit.setNro_cuota(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 0).toString()));
                                                IdCredit.setFec_vencimiento(IdCred.getCreditos().getValueAt(i, 1).toString());
                                                IdCredit.setImp_capital(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 2).toString())));
                                                IdCredit.setImp_interes(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 3).toString())));
                                                IdCredit.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                IdCredit.setImp_adicional(new BigDecimal("0.00"));
                                                IdCredit.setImp_mora(new BigDecimal("0.00"));
                                                IdCredit.setIntervalo_dias(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 7).toString()));
                                                IdCredit.setDias_gracia(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 10).toString()));
                                                IdCredit.setImp_total(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                IdCredit.setFec_registro(Id.getFecha_venta());

                                                //Seting el tipo de mora que se ra¡ecibida por cada cuota en el caso de activacion
                                                IdCredit.setGenera_mora(true);
                                             



                                                IdCredit.setId_estado(1);

                                                obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CUOTA", IdCredit.grabarcuota());
                                                
                                                if (obj != null) {
                                                    result = format.ConvertToArray(obj);
                                                } else {
                                                    result = new String[]{"I-00"};
                                                }
                                             
                                              if(!result[0].equals("0")){
                                              res = false;
                                              con.rollback();
                                              con.CerrarConexion();
                                              break;
                                              }else{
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

                    if (IdC.getOp_contado() == 1&&IdC.isGenMov()) {
                        
                        if (res) {

                            IdC.setId_facturacion(Integer.valueOf(Id_facturacion));
                            IdC.setId_sucursal(Integer.valueOf(id_sucursal));
                            
                            obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVCAJAHABILITACIONES", IdC.toMovimientosHabilitacion());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }

                            if (result[0].equals("0")) {

                                Id_Movimiento = result[1];
                                Id_Sucmov = result[2];
                                
                                if (IdC.getModelMov().getRowCount() > 0) {

                                    for (int i = 0; i < IdC.getModelMov().getRowCount(); i++) {
                                        
                                        System.err.println("Index" + IdC.getModelMov().getValueAt(i, 14).toString());
                                        
                                        IdCaja IdCaj = new IdCaja();

                                        IdCaj.setId_movcaja(Integer.valueOf(Id_Movimiento));
                                        IdCaj.setId_sucursal_mov(Integer.valueOf(Id_Sucmov));
                                        IdCaj.setOp(Integer.valueOf(IdC.getModelMov().getValueAt(i, 14).toString()));
                                        IdCaj.setId_detmovpago(Integer.valueOf(IdC.getModelMov().getValueAt(i, 13).toString()));
                                        IdCaj.setId_banco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 11).toString()));
                                        IdCaj.setId_formapago(IdC.getModelMov().getValueAt(i, 10).toString());
                                        IdCaj.setId_tarjeta(Integer.valueOf(IdC.getModelMov().getValueAt(i, 12).toString()));
                                        IdCaj.setId_tipocambio(IdC.getId_tipocambio());
                                        IdCaj.setImp_moviento( new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 5).toString())));
                                        IdCaj.setImp_recibido( new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 6).toString())));
                                        IdCaj.setImp_vuelto( new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 8).toString())));
                                        IdCaj.setNumero(IdC.getModelMov().getValueAt(i, 0).toString());
                                        IdCaj.setFecha_venta(Id.getFecha_venta());
                                        IdCaj.setId_estado(1);
                                        IdCaj.setGlosa(Id.getGlosa());
                                        IdCaj.setId_moneda(Integer.valueOf(IdC.getModelMov().getValueAt(i, 9).toString()));
                                        
                                        obj = con.EjecutaProcedurePostgre("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmov());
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

                                }



                            } else {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                            }
                        }

                        if (Id.getOpHabolitacion() == 1) {

                            obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CUOTA", IdCred.grabarcuota());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }

                            if (result[0].equals("0")) {

                                Id_cuota = result[1].toString();
                                Id_credito = Integer.valueOf(result[2].toString());
                                Id_sucursal_credito = Integer.valueOf(result[3].toString());

                                IdC.setOp(IdC.getOp());
                                IdC.setId_cuota(Integer.valueOf(Id_cuota));
                                IdC.setId_movcaja(Integer.valueOf(Id_Movimiento));
                                IdC.setId_credito(Id_credito);
                                IdC.setId_sucursal(Id_sucursal_credito);
                                IdC.setFecha_venta(IdC.getFecha_venta());
                                IdC.setId_estado(1);
                                IdC.setId_sucursal_mov(Integer.valueOf(Id_Sucmov));
                                IdC.setId_usuario("001");
                                IdC.setGlosa("");
                                IdC.setOperaciones("");

                                obj = con.EjecutaProcedurePostgre("CAJA.SPI_detpagocuota", IdC.GrabarCuotaMov());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }

                                if (result[0].equals("0")) //ok
                                {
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
                        }


                    }

                    if (Id.getOp_vale() == 5 && res) { //PARA FACTURAR VALES 

                        Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                        Id.setId_sucursal(Integer.valueOf(id_sucursal));

                        obj = con.EjecutaProcedurePostgre("VENTAS.ISP_FACTURARVALE", Id.Facturarvale());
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
                    System.err.println(IdC.getGlosa());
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
    
    /**
     * Metodo para anular un venta. 
     * @param Id - instancia de IdFacturacion.  
     * @return un vector de cadenas.
     */
    public Object[] AnularVenta(IdFacturacion Id) {

        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {

            obj = con.EjecutaProcedurePostgre("ventas.SPI_ANULARVENTA", Id.anularVenta());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                    IdInventarios IdInv = new IdInventarios();
                    IdInv.setOp(2);

                    IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                    IdInv.setId_producto(Id.getModelo().getValueAt(i, 1).toString());
                    IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 11).toString()));
                    IdInv.setCantidad(new BigDecimal(Id.getModelo().getValueAt(i, 5).toString()));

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
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Metodo para anular un venta ofic.
     * @param Id - instancia de IdFacturacion.
     * @return un vector de cadenas.
     */
   
    public Object[] AnularVentaofic(IdFacturacion Id) {

      boolean res = true;
        String[] result = null;
        Object  obj=null;
        try {

            obj = con.EjecutaProcedurePostgre("ventas.SPI_ANULARVENTA", Id.anularVenta());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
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
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

       /**
        * Metodo para anular vale.
        * @param Id - instancia de IdFacturacion. 
        * @return un vector de cadenas.
        */
    public Object[] AnularValeVenta(IdFacturacion Id) {

        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {

            obj = con.EjecutaProcedurePostgre("ventas.SPI_ANULAR_VALE_DOCVENTA", Id.anularValeVenta());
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
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;

    }
    
    /**
     * Metodo para Agregar un documento despacho.
     * @param Id - instancia de IdFacturacion. 
     * @return un vector de cadenas.
     */
    public Object[] AddDocumentoDespacho(IdFacturacion Id) {

        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {

            obj = con.EjecutaProcedurePostgre("almacen.usp_adddetdespacho", new Object[]{Id.getIdDetDespacho(), Id.getIdDespacho(), Id.getIdSucursalDespacho(), Id.getId_facturacion(), Id.getId_sucursal(), Id.getId_usuario()});
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }


            if (result[0].equalsIgnoreCase("0")) {
                Id.setCadena_sql(con.getCadenaSql());
                Id.setCodigo(result[1]);


                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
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
            if (res) {
                con.commit();
                result = new String[]{"Ok"};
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

    public Object[] QuitarDocumentoDespacho(IdFacturacion Id) {

        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {

            obj = con.EjecutaProcedurePostgre("almacen.usp_quitarDetalleDespacho", new Object[]{Id.getIdDetDespacho()});
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                Id.setCadena_sql(con.getCadenaSql());
                Id.setCodigo(result[1]);

                System.err.println("result[0]: " + result[0]);

                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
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
            if (res) {
                con.commit();
                result = new String[]{"Ok"};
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

    public Object[] AnularNotaCredito(IdFacturacion Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("ventas.SPI_ANULARNOTACREDITO", Id.anularVenta());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {                
                for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                    IdInventarios IdInv = new IdInventarios();
                    IdInv.setOp(4);
                    IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                    IdInv.setId_producto(Id.getModelo().getValueAt(i, 1).toString());
                    IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                    IdInv.setCantidad(new BigDecimal(Id.getModelo().getValueAt(i, 3).toString()));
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
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    public Object[] GrabarUnidadVehicular(IdFacturacion Id, IdCreditos IdCred) {
        boolean res = true;
        String[] result = null;
        String Id_facturacion = null, id_sucursal = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("ventas.spi_facunidadvehicular", Id.toGrabarUnidVehicular());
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
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    /* AQUI GRABA LAS CREDITOS */
                    if (IdCred.getOp_cred() == 1 && res) {
                        if (con != null) {
                            obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CREDITO", IdCred.grabar());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (result[0].equals("0")) {
                                Id_credito = Integer.valueOf(result[1].toString());
                                Id_sucursal_credito = Integer.valueOf(result[2].toString());

                                IdCred.setId_facturacion(Integer.valueOf(Id_facturacion));
                                IdCred.setId_sucursal(Integer.valueOf(id_sucursal));
                                IdCred.setId_sucursal_credito(Integer.valueOf(result[2].toString()));
                                IdCred.setId_credito(Integer.valueOf(result[1].toString()));
                                IdCred.setId_estado(1);                               
                                IdCred.setId_usuario("0001");
                                obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_ventacredito", IdCred.grabarventacredito());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {
                                    if (res) {
                                        if (IdCred.getCreditos().getRowCount() > 0) {
                                            for (int i = 0; i < IdCred.getCreditos().getRowCount(); i++) {
                                                IdCreditos IdCredit = new IdCreditos();
                                                IdCredit.setOp(1);

                                                IdCredit.setId_cuotas(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 9).toString()));

                                                IdCredit.setId_credito(Id_credito);
                                                IdCredit.setId_sucursal_credito(Id_sucursal_credito);
                                                IdCredit.setNro_letra("");
                                                IdCredit.setNro_cuota(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 0).toString()));
                                                IdCredit.setFec_vencimiento(IdCred.getCreditos().getValueAt(i, 1).toString());
                                                IdCredit.setImp_capital(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 2).toString())));
                                                IdCredit.setImp_interes(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 3).toString())));
                                                IdCredit.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                IdCredit.setImp_adicional(new BigDecimal("0.00"));
                                                IdCredit.setImp_mora(new BigDecimal("0.00"));
                                                IdCredit.setIntervalo_dias(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 7).toString()));
                                                IdCredit.setDias_gracia(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 10).toString()));
                                                IdCredit.setImp_total(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                IdCredit.setFec_registro(Id.getFecha_venta());
                                                IdCredit.setGenera_mora(true);
                                                IdCredit.setId_estado(1);
                                                obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CUOTA", IdCredit.grabarcuota());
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
                                    }
                                } else {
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
                    /*   FIN GRABAR CREDITOS */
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
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    public Object[] GrabarVentaTouch(IdFacturacion Id, IdCaja IdC, IdCreditos IdCred) {
        boolean res = true;
        String[] result = null;
        String Id_facturacion = null, id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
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
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    /*Resteaurant*/
                    Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                    Id.setId_sucursal(Integer.valueOf(id_sucursal));
                    obj = con.EjecutaProcedurePostgre("restaurant.usp_comprobantecomanda", Id.LiberarMesa());
                    if (obj != null) {
                        result = format.ConvertToArray(obj);
                    } else {
                        result = new String[]{"I-00"};
                    }
                    /*Fin restaurant*/

                    if (Id.getModelo().getRowCount() > 0) {
                        for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                            IdFacturacion IdFac = new IdFacturacion();
                            IdFac.setOp(Id.getOp() == 1 ? 1 : 2);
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
                            IdFac.setId_sucursal(Integer.valueOf(id_sucursal));
                            IdFac.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 19).toString()));
                            IdFac.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 6).toString()));
                            IdFac.setId_unidadventa(Integer.valueOf(Id.getModelo().getValueAt(i, 26).toString()));
                            IdFac.setDescripcion_linea(Id.getModelo().getValueAt(i, 3).toString());
                            IdFac.setAncho(new BigDecimal("0.0"));
                            IdFac.setLargo(new BigDecimal("0.0"));

                            IdFac.setTipo_documento(Id.getTipo_documento());
                            IdFac.setImp_percepcion(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 31).toString())));

                            IdFac.setPorcent_percep(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 32).toString())));
                            obj = con.EjecutaProcedurePostgre("VENTAS.SPI_DETFACTURACION", IdFac.toDetallefactura());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (result[0].equals("0")) {
                                if (!Id.isPendiente()) {
                                    IdInventarios IdInv = new IdInventarios();
                                    IdInv.setOp(1);
                                    IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                                    IdInv.setId_producto(Id.getModelo().getValueAt(i, 1).toString());
                                    IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 11).toString()));
                                    IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 5).toString())));
                                    IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 16).toString())));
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
                                    res = true;
                                }
                            } else {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            }
                        }
                    }
                    /*   GRABAR CREDITOS */
                    if (IdCred.getOp_cred() == 1 && res) {
                        if (con != null) {
                            IdCred.setOp(1);
                            obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_CREDITO", IdCred.grabar());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (result[0].equals("0")) {
                                Id_credito = Integer.valueOf(result[1].toString());
                                Id_sucursal_credito = Integer.valueOf(result[2].toString());

                                IdCred.setId_facturacion(Integer.valueOf(Id_facturacion));
                                IdCred.setId_sucursal(Integer.valueOf(id_sucursal));
                                IdCred.setId_sucursal_credito(Integer.valueOf(result[2].toString()));
                                IdCred.setId_credito(Integer.valueOf(result[1].toString()));
                                IdCred.setId_estado(1);
                                IdCred.setId_usuario("0001");
                                obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_ventacredito", IdCred.grabarventacredito());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {
                                    if (res) {
                                        if (IdCred.getCreditos().getRowCount() > 0) {
                                            for (int i = 0; i < IdCred.getCreditos().getRowCount(); i++) {
                                                IdCreditos IdCredit = new IdCreditos();
                                                IdCredit.setOp(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 11).toString()));

                                                IdCredit.setId_cuotas(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 9).toString()));

                                                IdCredit.setId_credito(Id_credito);
                                                IdCredit.setId_sucursal_credito(Id_sucursal_credito);
                                                IdCredit.setNro_letra("");
                                                IdCredit.setNro_cuota(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 0).toString()));
                                                IdCredit.setFec_vencimiento(IdCred.getCreditos().getValueAt(i, 1).toString());
                                                IdCredit.setImp_capital(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 2).toString())));
                                                IdCredit.setImp_interes(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 3).toString())));
                                                IdCredit.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                IdCredit.setImp_adicional(new BigDecimal("0.00"));
                                                IdCredit.setImp_mora(new BigDecimal("0.00"));
                                                IdCredit.setIntervalo_dias(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 7).toString()));
                                                IdCredit.setDias_gracia(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 10).toString().length() == 0 ? "0" : IdCred.getCreditos().getValueAt(i, 10).toString()));

                                                IdCredit.setImp_total(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));

                                                IdCredit.setFec_registro(Id.getFecha_venta());
                                                IdCredit.setGenera_mora(true);
                                                IdCredit.setId_estado(1);
                                                obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_CUOTA", IdCredit.grabarcuota());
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
                                                System.err.println("Nro Cuota :" + result[4]);
                                                System.err.println("Id Cuota :" + result[1]);

                                                if (Integer.valueOf(result[4]) == 0) {
                                                    AMORTIZA_CUOTA = true;
                                                    Id_Cuota = result[1];
                                                }

                                            }
                                        } else {
                                            res = false;
                                            con.rollback();
                                            con.CerrarConexion();
                                        }
                                    }
                                } else {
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
                    /*   FIN GRABAR CREDITOS */
                    /* GENERACION DE MOVIMIENTOS DE CAJA */
                    if (IdC.getOp_contado() == 1 && IdC.isGenMov() && res) {
                        IdC.setId_facturacion(Integer.valueOf(Id_facturacion));
                        IdC.setId_sucursal(Integer.valueOf(id_sucursal));
                        System.err.println("   Sucursal de facturacion : " + id_sucursal);
                        IdC.setFecha_venta(Id.getFecha_venta());
                        obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVCAJA", IdC.toMovimientos());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        if (result[0].equals("0")) {
                            if (IdC.getModelMov().getRowCount() > 0) {
                                for (int i = 0; i < IdC.getModelMov().getRowCount(); i++) {
                                    IdCaja IdCaj = new IdCaja();
                                    IdCaj.setId_movcaja(Integer.valueOf(result[1]));
                                    IdCaj.setId_sucursal_mov(Integer.valueOf(result[2]));
                                    IdCaj.setOp(Integer.valueOf(IdC.getModelMov().getValueAt(i, 6).toString()));
                                    IdCaj.setId_detmovpago(Integer.valueOf(IdC.getModelMov().getValueAt(i, 7).toString()));
                                    IdCaj.setId_banco(0);
                                    IdCaj.setId_formapago(IdC.getModelMov().getValueAt(i, 0).toString());
                                    IdCaj.setId_tarjeta(Integer.valueOf(IdC.getModelMov().getValueAt(i, 3).toString()));
                                    IdCaj.setId_tipocambio(IdC.getId_tipocambio());
                                    IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 2).toString())));
                                    IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 2).toString())));
                                    IdCaj.setImp_vuelto(new BigDecimal(format.QuitarFormatNumer("0")));
                                    IdCaj.setNro_Operacion(IdC.getModelMov().getValueAt(i, 5).toString());
                                    IdCaj.setFecha_venta(Id.getFecha_venta());
                                    IdCaj.setId_estado(1);
                                    IdCaj.setGlosa(Id.getGlosa());
                                    IdCaj.setId_moneda(Integer.valueOf(IdC.getModelMov().getValueAt(i, 4).toString()));
                                    obj = con.EjecutaProcedurePostgre("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmov());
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
                            }
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                        }
                    }
                    /* FIN GENERACION DE MOVIMIENTOS DE CAJA */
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
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Saves a sale: stores the invoice header and its detail lines, updates
     * stock, then records any credit schedule and cash movements, and commits
     * or rolls back the whole operation.
     */
    public Object[] GrabarVenta(IdFacturacion Id,IdCaja IdC,IdCreditos IdCred) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            /*  Iniciando transaccion de grabado de en venta   */
            con.Begin();
            /*  Guardar la factura venta y obtenga id_facturacion && id_sucursal  */
                obj = con.EjecutaProcedurePostgre("ventas.spi_facturacion", Id.toGrabar());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    /*  Guarda ID de Facturacion y Sucursal para garbado de DetalleFactura y Ecplicacion de identificadores del proceso  */
                    Id.setCadena_sql(con.getCadenaSql());
                    Id.setCodigo(result[1]);
                    Id_facturacion = result[1];
                    id_sucursal = result[2];
                    /*  Guardar AuditoriaMod para el grabado de VentaFactura */ 
                    obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                    if (obj != null) {
                        result = format.ConvertToArray(obj);
                    } else {
                        result = new String[]{"I-00"};
                    }
                    if (result[0].equals("0")) {
                        Id.setId_facturacion(Integer.valueOf(Id_facturacion));
                        Id.setId_sucursal(Integer.valueOf(id_sucursal));
                        /*  Guardar Detalle_Factura    */
                        if (Id.getModelo().getRowCount() > 0) {
                            for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                                IdFacturacion IdFac = new IdFacturacion();
                                    IdFac.setOp(Integer.valueOf(Id.getModelo().getValueAt(i, 24).toString()));
                                    IdFac.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                                    IdFac.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                                    IdFac.setId_facturacion(Integer.valueOf(Id_facturacion));
                                    IdFac.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                                    IdFac.setId_producto(Id.getModelo().getValueAt(i, 1).toString());
                                    IdFac.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));
                                    IdFac.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 13).toString()));
                                    IdFac.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 8).toString())));
                                    IdFac.setImporte(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                                    IdFac.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                                    IdFac.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 23).toString())));
                                    IdFac.setPuntos(new BigDecimal("0.00"));
                                    IdFac.setId_sucursal(Integer.valueOf(id_sucursal));
                                    IdFac.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 20).toString()));
                                    IdFac.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 7).toString()));
                                    IdFac.setId_unidadventa(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));
                                    IdFac.setDescripcion_linea(Id.getModelo().getValueAt(i, 3).toString());
                                    IdFac.setAncho(new BigDecimal("0.0"));
                                    IdFac.setLargo(new BigDecimal("0.0"));
                                    IdFac.setTipo_documento(Id.getTipo_documento());
                                    IdFac.setImp_percepcion(new BigDecimal(format.QuitarFormatNumer("0.00")));
                                    IdFac.setPorcent_percep(new BigDecimal(format.QuitarFormatNumer("0.00")));
                                obj = con.EjecutaProcedurePostgre("VENTAS.SPI_DETFACTURACION", IdFac.toDetallefactura());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {
                                    
                                    if (!Id.isPendiente()) {
                                        IdInventarios IdInv = new IdInventarios();
                                        IdInv.setOp(1);
                                        IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                                        IdInv.setId_producto(Id.getModelo().getValueAt(i, 1).toString());
                                        IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));
                                        IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                                        IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 17).toString())));
                                        /*  Existencias del producto para la actualizacion en Inventarios   */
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
                                    }else {
                                        res = true;
                                    }
                                } else {
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    break;
                                }
                            }
                        }
                        if (IdCred.getOp_cred() == 1 && res) {
                            /*  ************Guardar Movimiento Credito***************
                            /*  Movimiento del credito y Generar Cuotas para pago*/
                            if (con != null) {
                                IdCred.setOp(1);
                                obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_CREDITO", IdCred.grabar());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {
                                    Id_credito = Integer.valueOf(result[1].toString());
                                    Id_sucursal_credito = Integer.valueOf(result[2].toString());
                                    /*  Guarda Relacion Venta Via Credito a FActura Venta.*/
                                    IdCred.setId_facturacion(Integer.valueOf(Id_facturacion));
                                    IdCred.setId_sucursal(Integer.valueOf(id_sucursal));
                                    IdCred.setId_sucursal_credito(Integer.valueOf(result[2].toString()));
                                    IdCred.setId_credito(Integer.valueOf(result[1].toString()));
                                    IdCred.setId_estado(1);
                                    IdCred.setId_usuario("0001");
                                    obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_ventacredito", IdCred.grabarventacredito());
                                    if (obj != null) {
                                        result = format.ConvertToArray(obj);
                                    } else {
                                        result = new String[]{"I-00"};
                                    }
                                    if (result[0].equals("0")) {
                                        // Guardar Cuotas del Credito
                                        if (res) {
                                            if (IdCred.getCreditos().getRowCount() > 0) {
                                                for (int i = 0; i < IdCred.getCreditos().getRowCount(); i++) {
                                                    IdCreditos IdCredit = new IdCreditos();
                                                    IdCredit.setOp(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 11).toString()));
                                                    IdCredit.setId_cuotas(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 9).toString()));
                                                    IdCredit.setId_credito(Id_credito);
                                                    IdCredit.setId_sucursal_credito(Id_sucursal_credito);
                                                    IdCredit.setNro_letra("");
                                                    IdCredit.setNro_cuota(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 0).toString()));
                                                    IdCredit.setFec_vencimiento(IdCred.getCreditos().getValueAt(i, 1).toString());
                                                    IdCredit.setImp_capital(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 2).toString())));
                                                    IdCredit.setImp_interes(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 3).toString())));
                                                    IdCredit.setImp_cuota(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                    IdCredit.setImp_adicional(new BigDecimal("0.00"));
                                                    IdCredit.setImp_mora(new BigDecimal("0.00"));
                                                    IdCredit.setIntervalo_dias(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 7).toString()));
                                                    IdCredit.setDias_gracia(Integer.valueOf(IdCred.getCreditos().getValueAt(i, 10).toString().length() == 0 ? "0" : IdCred.getCreditos().getValueAt(i, 10).toString()));
                                                    IdCredit.setImp_total(new BigDecimal(format.QuitarFormatNumer(IdCred.getCreditos().getValueAt(i, 4).toString())));
                                                    IdCredit.setFec_registro(Id.getFecha_venta());
                                                    IdCredit.setGenera_mora(true);
                                                    IdCredit.setId_estado(1);
                                                    obj = con.EjecutaFunctionPostgres("CREDITOS.SPI_CUOTA", IdCredit.grabarcuota());
                                                    if (obj != null) {
                                                        result = format.ConvertToArray(obj);
                                                    } else {
                                                        result = new String[]{"I-00"};
                                                    }
                                                    if (result[0].equals("0")) {
                                                        System.err.println("Nro Cuota :" + result[4]);
                                                        System.err.println("Id Cuota :" + result[1]);
                                                        if (Integer.valueOf(result[4]) == 0) {
                                                            AMORTIZA_CUOTA = true;
                                                            Id_Cuota = result[1];
                                                        }
                                                        res = true;
                                                    } else {
                                                        /*  Si se produce un Error en la cadena se comienza hacer ROLLBAK regresando el propceso hacia tras */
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
                                        }
                                    } else {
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
                        /*  Generar movimientos de caja */
                        if (IdC.getOp_contado() == 1) {
                            if (IdC.isGenMov() && res) {
                                IdC.setId_facturacion(Integer.valueOf(Id_facturacion));
                                IdC.setId_sucursal(Integer.valueOf(id_sucursal));
                                System.err.println("   Sucursal de facturacion : " + id_sucursal);
                                IdC.setFecha_venta(Id.getFecha_venta());
                                //--  Guardar movimiento de caja para la operacion I/E

                                obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVCAJA", IdC.toMovimientos());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {
                                    //--  Guardarv detalle_mov caja de mantenimiento
                                    if (IdC.getModelMov().getRowCount() > 0) {
                                        for (int i = 0; i < IdC.getModelMov().getRowCount(); i++) {
                                            IdCaja IdCaj = new IdCaja();
                                            IdCaj.setId_movcaja(Integer.valueOf(result[1]));
                                            IdCaj.setId_sucursal_mov(Integer.valueOf(result[2]));
                                            IdCaj.setOp(Integer.valueOf(IdC.getModelMov().getValueAt(i, 6).toString()));
                                            IdCaj.setId_detmovpago(Integer.valueOf(IdC.getModelMov().getValueAt(i, 7).toString()));
                                            IdCaj.setId_banco(0);
                                            IdCaj.setId_formapago(IdC.getModelMov().getValueAt(i, 0).toString());
                                            IdCaj.setId_tarjeta(Integer.valueOf(IdC.getModelMov().getValueAt(i, 3).toString()));
                                            IdCaj.setId_tipocambio(IdC.getId_tipocambio());
                                            IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 2).toString())));
                                            IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 2).toString())));
                                            IdCaj.setImp_vuelto(new BigDecimal(format.QuitarFormatNumer("0")));
                                            IdCaj.setNro_Operacion(IdC.getModelMov().getValueAt(i, 5).toString());
                                            IdCaj.setFecha_venta(Id.getFecha_venta());
                                            IdCaj.setId_estado(1);
                                            IdCaj.setGlosa(Id.getGlosa());
                                            IdCaj.setId_moneda(Integer.valueOf(IdC.getModelMov().getValueAt(i, 4).toString()));
                                            obj = con.EjecutaProcedurePostgre("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmov());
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
                                    }
                                } else {
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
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
                //--  Si se guarda todo se hace un COMMIT
                con.commit();
                result = new String[]{"Ok", Id_facturacion, id_sucursal};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        }finally{
            con.CerrarConexion();
        }
        return result;
    }

    public Object[] GrabarPuntoVentaRapida(IdFacturacion Id, IdCaja IdC) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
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
                            IdFac.setOp((Id.getOp() == 1) ? 1 : 2);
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
                            IdFac.setPuntos(new BigDecimal("0.00"));                                                     //Puntaje
                            IdFac.setId_sucursal(Integer.valueOf(id_sucursal));
                            IdFac.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 19).toString()));
                            IdFac.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 6).toString()));            //lista Precio
                            IdFac.setId_unidadventa(Integer.valueOf(Id.getModelo().getValueAt(i, 26).toString()));         //Id_unidad Venta
                            IdFac.setDescripcion_linea(Id.getModelo().getValueAt(i, 3).toString());
                            IdFac.setAncho(new BigDecimal("0.0"));
                            IdFac.setLargo(new BigDecimal("0.0"));
                            IdFac.setTipo_documento(Id.getTipo_documento());
                            IdFac.setImp_percepcion(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 31).toString())));
                            IdFac.setPorcent_percep(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 32).toString())));
                            obj = con.EjecutaProcedurePostgre("VENTAS.SPI_DETFACTURACION", IdFac.toDetallefactura());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            if (result[0].equals("0")) {
                                if (!Id.isPendiente()) {
                                    IdInventarios IdInv = new IdInventarios();
                                    IdInv.setOp(1);
                                    IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                                    IdInv.setId_producto(Id.getModelo().getValueAt(i, 1).toString());
                                    IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 11).toString()));
                                    IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 5).toString())));
                                    IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 16).toString())));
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
                                    res = true;
                                }
                            } else {
                                res = false;
                                con.rollback();
                                con.CerrarConexion();
                                break;
                            }
                        }
                    }
                    if ((IdC.getOp_contado() == 1) && IdC.isGenMov() && res == true) {
                        IdC.setId_facturacion(Integer.valueOf(Id_facturacion));
                        IdC.setId_sucursal(Integer.valueOf(id_sucursal));
                        System.err.println("   Sucursal de facturacion : " + id_sucursal);
                        IdC.setFecha_venta(Id.getFecha_venta());
                        obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVCAJA", IdC.toMovimientos());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        if (result[0].equals("0")) {
                            if (IdC.getModelMov().getRowCount() > 0) {
                                for (int i = 0; i < IdC.getModelMov().getRowCount(); i++) {
                                    IdCaja IdCaj = new IdCaja();
                                    IdCaj.setId_movcaja(Integer.valueOf(result[1]));
                                    IdCaj.setId_sucursal_mov(Integer.valueOf(result[2]));
                                    IdCaj.setOp(Integer.valueOf(IdC.getModelMov().getValueAt(i, 6).toString()));
                                    IdCaj.setId_detmovpago(Integer.valueOf(IdC.getModelMov().getValueAt(i, 7).toString()));
                                    IdCaj.setId_banco(0);
                                    IdCaj.setId_formapago(IdC.getModelMov().getValueAt(i, 0).toString());
                                    IdCaj.setId_tarjeta(Integer.valueOf(IdC.getModelMov().getValueAt(i, 3).toString()));
                                    IdCaj.setId_tipocambio(IdC.getId_tipocambio());
                                    IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 2).toString())));
                                    IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 2).toString())));
                                    IdCaj.setImp_vuelto(new BigDecimal(format.QuitarFormatNumer("0")));
                                    IdCaj.setNro_Operacion(IdC.getModelMov().getValueAt(i, 5).toString());
                                    IdCaj.setFecha_venta(Id.getFecha_venta());
                                    IdCaj.setId_estado(1);
                                    IdCaj.setGlosa(Id.getGlosa());
                                    IdCaj.setId_moneda(Integer.valueOf(IdC.getModelMov().getValueAt(i, 4).toString()));
                                    obj = con.EjecutaProcedurePostgre("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmov());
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
            if (res == true) {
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

    // Update status facturacion electronica
    public Object[] UpdateStatusFacElectronica(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
            obj = con.EjecutaProcedurePostgre("ventas.FN_ACTUALIZA_SUNAT", Id.UpdateStatusfacElectronica());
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
            if (res == true) {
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

    //update status factura
    public Object[] UpdateStatusFacElectronicaStatus(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
            obj = con.EjecutaProcedurePostgre("ventas.fn_actualiza_sunat_status", new Object[]{
                        Id.getId_facturacion(),
                        Id.getId_sucursal(),
                        Id.isStatus(),
                        Id.getMessage(),
                        Id.getCodigo_sunat(),
                        Id.getEnviado_status(),
                        Id.getObservaciones_sunat()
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
            if (res == true) {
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

    public Object[] UpdateStatusResumenBoletas(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
            obj = con.EjecutaProcedurePostgre("ventas.usp_status_resumen", new Object[]{
                        Id.getResumen_id(),
                        Id.getResumen_ticket(),
                        Id.getResumen_enviado_status(),
                        Id.getResumen_enviado_archivo(),
                        Id.getMessage(),
                        Id.getCode()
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
            if (res == true) {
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

    //update status guia remision    
    public Object[] UpdateStatusGuiaRemisionStatus(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
            obj = con.EjecutaProcedurePostgre("ventas.fn_actualiza_sunat_guia_remsion_status", new Object[]{
                        Id.getId_facturacion(),
                        Id.getId_sucursal(),
                        Id.isStatus(),
                        Id.getMessage()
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
            if (res == true) {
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

    // Update status guia de remision  electronica
    public Object[] UpdateStatusGuiaRemision(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
            obj = con.EjecutaProcedurePostgre("ventas.fn_actualiza_guia_rem_sunat", Id.UpdateStatusfacElectronica());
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
            if (res == true) {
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

    public Object[] ActualizarClienteVenta(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
            obj = con.EjecutaProcedurePostgre("ventas.fn_cambiar_cliente_facturacion", new Object[]{
                        Id.getId_facturacion(),
                        Id.getId_sucursal(),
                        Id.getId_cliente(),
                        Id.getId_direccion(),
                        Id.getDNI_CLIENTE(),
                        Id.getNOMAPE_CLIENTE(),
                        Id.getDIRECCION_CLIENTE()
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
            if (res == true) {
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

    public Object[] ChangeStatusFacturacion(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
            obj = con.EjecutaProcedurePostgre("ventas.fn_chang_status_comprobante", new Object[]{
                        Id.getId_facturacion(),
                        Id.getId_sucursal(),
                        Id.getId_estado(),
                        Id.getGlosa()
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
            if (res == true) {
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

    public Object[] GenerarResumen(IdSistema Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
            obj = con.EjecutaProcedurePostgre("ventas.spi_resumen", new Object[]{
                        Id.getRuc(),
                        Id.getFecha_ini(),
                        Id.getFecha_fin()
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
            if (res == true) {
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

    public Object[] GenerarSolicitud(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
            obj = con.EjecutaProcedurePostgre("ventas.usp_solicitudcomprobante", new Object[]{
                        Id.getUsuario_solicita(),
                        Id.getId_facturacion(),
                        Id.getId_sucursal(),
                        Id.isAnulacion(),
                        Id.isModificacion(),
                        Id.getJustificacion()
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
            if (res == true) {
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

    public Object[] AurotizaSolicitudSolicitud(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
            obj = con.EjecutaProcedurePostgre("ventas.USP_AUTORIZASOLICITUD", new Object[]{
                        Id.getId(),
                        Id.getUsuario_solicita(),
                        Id.getCode(),
                        Id.getOp()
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
            if (res == true) {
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

    public Object[] ValidateAurotizadSolicitud(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
            obj = con.EjecutaProcedurePostgre("ventas.spu_validateSolicitudCodigo", new Object[]{
                        Id.getOp(),
                        Id.getId_facturacion(),
                        Id.getId_sucursal(),
                        Id.getCode()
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
            if (res == true) {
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

    public Object[] GrabarPremios(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("ventas.USP_PREMIO", new Object[]{Id.getOp(), Id.getId(),
                        Id.isGenera_cupon(), Id.isDescuenta_stock(), Id.getDescripcion_premio(), Id.getGlosa(),
                        Id.getId_producto(), Id.getId_unidadventa(), Id.getCantidad(),
                        Id.getPrecio(), Id.getPuntos()});
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            // the procedure returns "0" as its first value on success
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

    public Object[] GrabarPesaje(EPesaje Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("ventas.spi_pesaje", Id.Grabar());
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

    public Object[] verificacion_comprobantes_sunat(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("ventas.fn_verificacion_comprobantes_sunat", new Object[]{Id.getId_facturacion(), Id.getId_sucursal(), Id.getEstado_comprobante(), Id.getEstado_contribuyente(), Id.getCondicion_contribuyente(), Id.getObservaciones_sunat()});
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
                result = new String[]{"Ok", result[1]};
            }


        } catch (SQLException ex) {
            result = new String[]{"Error", ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return result;

        } finally {
            con.CerrarConexion();

        }

        return result;
    }

    public Object[] GrabarCanjePuntos(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("ventas.USP_CANJEPUNTOS", new Object[]{Id.getOp(), Id.getId(), Id.getSerie(), Id.getNumero(),
                        Id.getFecha(), Id.getId_comprobante(), Id.getId_cliente(), Id.getPuntos(), Id.getId_usuario(), Id.getPremio_id()});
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

    public Object[] AnularCanjePuntos(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("ventas.USP_ANULAR_CANJEPREMIOS", new Object[]{Id.getId()});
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

    public Object[] AnularResumen(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("ventas.fn_anular_resumen", new Object[]{Id.getId()});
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
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return result;

        } finally {
            con.CerrarConexion();

        }

        return result;
    }

    public ResultSet v_impdocventas_r(IdSistema Id) {

        try {
            return con.ListarData("ventas.v_impdocventas",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }


    }

    public ListTableModel v_imprimircomprobantes(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_imprimircomprobantes",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_imprimircomprobantes_r(IdSistema Id) {


        try {
            return con.ListarData("ventas.v_imprimircomprobantes",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_impnotascredito(IdSistema Id) {


        try {
            return con.ListarData("ventas.v_impnotascredito",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_impnotasdebito(IdSistema Id) {


        try {
            return con.ListarData("ventas.v_impnotasdebito",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_impnotascredito_tbl(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_impnotascredito",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_impnotasdebito_tbl(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_impnotasdebito",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_ventasxvendedor(IdSistema Id) {


        try {
            return con.ListarData("ventas.v_ventasxvendedor",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_impdocventas(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_impdocventas",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_detdocventas(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_detdocventas",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    public ListTableModel v_documentos_emitidos(IdSistema Id) {


        try {
            return con.EjecutaModelView("creditos.v_documentos_emitidos",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    //******* MODULO VENTAS *********//
    public ListTableModel v_cabfacturacion(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_cabfacturacion",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_facturacion_sin_notacredito(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_facturacion_sin_notacredito",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_pendiens_despacho(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_pendiens_despacho",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_listar_cabecera_facturacion(IdFacturacion idItem) {
        try {
            return con.EjecutaModelView("ventas.v_listar_cabecera_facturacion",
                    new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    public ListTableModel v_vales_x_factura(IdFacturacion idItem) {
        try {
            return con.EjecutaModelView("ventas.v_vales_x_factura",
                    new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    public ListTableModel v_listar_cabecera_unidadvehicular(IdFacturacion idItem) {
        try {
            return con.EjecutaModelView("ventas.v_listar_cabecera_unidadvehicular",
                    new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    public ResultSet v_listar_cabecera_unidadvehicular_R(IdFacturacion idItem) {
        try {
            return con.ListarData("ventas.v_listar_cabecera_unidadvehicular",
                    new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    public ResultSet v_listar_cabecera_facturacion_r(IdFacturacion Id) {


        try {
            return con.ListarData("ventas.v_listar_cabecera_facturacion", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_clienteszona_r(IdFacturacion Id) {

        try {
            return con.ListarData("ventas.v_clienteszona",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_clienteszona(IdFacturacion Id) {

        try {
            return con.EjecutaModelView("ventas.v_clienteszona",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_detfacturacion(IdFacturacion Id) {

        try {
            return con.EjecutaModelView("ventas.v_detfacturacion",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_fact_vales_consumo(IdFacturacion Id) {

        try {
            return con.EjecutaModelView("ventas.v_fact_vales_consumo",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel cur_facvales_ventas(IdFacturacion Id) {
        try {
            return con.EjecutaRefCursor("ventas.cur_facvales_ventas",
                    Id.getParams());

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel cur_canjedocumentosventa(IdFacturacion Id) {
        try {
            return con.EjecutaRefCursor("ventas.cur_canjedocumentosventa",
                    Id.getParams());

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel cur_canjedonotassalida(IdFacturacion Id) {
        try {
            return con.EjecutaRefCursor("ventas.cur_canjedonotassalida",
                    Id.getParams());

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_registroventas(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_registroventas",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_registroventas_admin(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_registroventas_admin",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_registroventas_detallado(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_registroventas_detallada",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_registroventas_exportar(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_registroventas_exportar",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_registroventasProductos(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_registroventas_productos",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_registroventas_grid(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_registroventas_grid",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel V__VENTAS_X_VENDEDOR_X_PRODUCTO(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.V__VENTAS_X_VENDEDOR_X_PRODUCTO",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel V__REGISTRO__PERCEPCION(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.V__REGISTRO__PERCEPCION",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_registroventas_r(IdFacturacion Id) {


        try {
            return con.ListarData("ventas.v_registroventas",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_detalledocventas(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_detalledocventas",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_detalle_pedido_ventas(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_detalle_pedido_ventas",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_listar_ventassinguia(IdFacturacion idItem) {
        try {
            return con.EjecutaModelView("ventas.v_listar_ventassinguia",
                    new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    public ListTableModel v_listar_pedidos_singuia(IdFacturacion idItem) {
        try {
            return con.EjecutaModelView("ventas.v_listar_pedidos_singuia",
                    new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    public ListTableModel ListarVentasMensules_anio(IdFacturacion Id) {
    	ListTableModel Lt=null;
        try {
            Lt= con.EjecutaRefCursor("ventas.func_ventas_mensuales_x_ano", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel isp_analisiventasxanio(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt=con.EjecutaRefCursor("ventas.isp_analisiventasxanio", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel isp_cantidadproductoxmesxanio(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaRefCursor("ventas.isp_cantidadproductoxmesxanio", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel isp_cantidadproductotrimestralxanio(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaRefCursor("ventas.isp_cantidadproductotrimestralxanio", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel v_editfacturacion(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("ventas.v_editfacturacion", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel v_det_facturacion_pendiente_despacho(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("ventas.v_det_facturacion_pendiente_despacho", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel rpt_ventasporcliente(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt=con.EjecutaRefCursor("ventas.rpt_ventasporcliente", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ResultSet rpt_ventasporcliente_r(IdFacturacion Id) {
        ResultSet Rs=null;
        try {
            Rs=con.EjecutaRefCursor_resulset("ventas.rpt_ventasporcliente", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Rs;
    }
    
    public ModelClass rpt_ventasporcliente_m(IdFacturacion Id) {
        ModelClass Lt=null;
        try {
            Lt = con.RefCursor("ventas.rpt_ventasporcliente", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }        
    
    public ListTableModel v_ventasxproducto(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("almacen.v_ventasxproducto", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel v_ventas_x_vendedor_resumido(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("ventas.v_ventas_x_vendedor_resumido", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ResultSet v_ventasxproducto_r(IdFacturacion Id) {
        ResultSet Rs=null;
        try {
            Rs=con.ListarData("almacen.v_ventasxproducto", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Rs;
    }

    public ResultSet V_PRECIOSPRODUCTO_r(IdFacturacion Id) {
        ResultSet Rs=null;
        try {
            Rs=con.ListarData("ALMACEN.V_PRECIOSPRODUCTO", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Rs;
    }

    public ListTableModel V_PRECIOSPRODUCTO(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("ALMACEN.V_PRECIOSPRODUCTO", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel cur_utiliadesproducto(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt = con.EjecutaRefCursor("ventas.cur_utiliadesproducto", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel fn_rentabilidad_x_producto(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt = con.EjecutaFunctionSelect("ventas.fn_rentabilidad_x_producto", new Object[]{Id.getOp(), Id.getId_empresa(), Id.getFecha_ini(), Id.getFecha_fin(), Id.getId_familia()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel fn_rentabilidad_x_cliente(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt = con.EjecutaFunctionSelect("ventas.fn_rentabilidad_x_cliente", new Object[]{Id.getOp(), Id.getId_empresa(), Id.getFecha_ini(), Id.getFecha_fin()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel fn_rentabilidad_x_vendedor(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt = con.EjecutaFunctionSelect("ventas.fn_rentabilidad_x_vendedor", new Object[]{Id.getOp(), Id.getId_empresa(), Id.getFecha_ini(), Id.getFecha_fin()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }


    public ResultSet cur_utiliadesproducto_r(IdFacturacion Id) {
        ResultSet Rs=null;
        try {
            Rs = con.EjecutaRefCursor_resulset("ventas.cur_utiliadesproducto", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Rs;
    }

    public ListTableModel CUR_VENTASXCATEGORIA(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaRefCursor("ventas.CUR_VENTASXCATEGORIA", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel cur_ventas_diarias(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaFunctionSelect("ventas.list_ventas_diarias", new Object[]{Id.getAnio(), Id.getId_mes(),Id.getId_empresa(), Id.getId_vendedor()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        return Lt;
    }
    
        public ListTableModel cur_cantidad_ventas_diarias(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaRefCursor("ventas.cur_cantidad_ventas_diarias", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        return Lt;
    }
        
        public ListTableModel cur_cantidad_clientes_diarias_x_vendedor(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaRefCursor("ventas.cur_cantidad_clientes_diarias_x_vendedor", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        return Lt;
    }  
           public ListTableModel cur_cantidad_productos_diarias(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaRefCursor("ventas.cur_cantidad_productos_diarias", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        return Lt;
    }  
        public ListTableModel cur_importes_diaris_x_producto_x_vendedor(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaRefCursor("ventas.cur_importes_diaris_x_producto_x_vendedor", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        }
        return Lt;
    }
    public ResultSet V__CLIENTES__X__VENDEDOR_R(IdFacturacion Id) {
        ResultSet RS=null;
        try {
            RS=con.ListarData("VENTAS.V__CLIENTES__X__VENDEDOR", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return RS;
    }  
    public ListTableModel V__PERCEPCION__X__VENTA(IdSistema Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("ventas.V__PERCEPCION__X__VENTA", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }
    public ListTableModel v_reporteventas(IdSistema Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("ventas.v_reporteventas", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel v_reporteventas_producto(IdSistema Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("ventas.v_reporteventas_producto", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }
    
    public ListTableModel v__cobrazas_diarias_vendor(IdSistema Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("creditos.v__cobrazas_diarias_vendor", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }
    public ListTableModel V__REGISTROVENTAS__PLE(IdSistema Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("ventas.V__REGISTROVENTAS__PLE", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel V__REGISTROVENTAS__SIMPLIFICADO__PLE(IdSistema Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("ventas.V__REGISTROVENTAS__SIMPLIFICADO__PLE", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel PIVOT_OBJETIVOS_VENTAS(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaFunctionSelectwhere("ventas.PIVOT_OBJETIVOS_VENTAS", new Object[]{Id.getId_tipoobjetivo(), Id.getAnio()}, new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    } 
    public ListTableModel REC_OBJETIVOS__VENTAS(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaRefCursor("ventas.REC_OBJETIVOS__VENTAS", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }
    
    public ListTableModel REC__COBRANZASVENDEDOR(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaRefCursor("ventas.REC__COBRANZASVENDEDOR", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }
    
        public ResultSet REC__COBRANZASVENDEDOR_R(IdFacturacion Id) {
        ResultSet Rs=null;
        try {
            Rs=con.EjecutaRefCursor_resulset("ventas.REC__COBRANZASVENDEDOR", Id.getParams());
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Rs;
    }
        public ResultSet v__clientes__x__vendedor_distribuidoras(IdFacturacion Id) {
        ResultSet Rs=null;
        try {
            Rs=con.ListarData("ventas.v__clientes__x__vendedor_distribuidoras", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Rs;
    }
    public ListTableModel lis_ventasdiariasproductovendedor(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt = con.EjecutaFunctionSelect("ventas.lis_ventasdiariasproductovendedor", new Object[]{Id.getAnio(), Id.getId_mes(),   Id.getId_sucursal()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }
    
    public ListTableModel lis_ventasdiariasproductovendedorComercial(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt = con.EjecutaFunctionSelect("ventas.lis_ventasdiariasproductovendedorComercial", new Object[]{Id.getAnio(), Id.getId_mes(),   Id.getId_sucursal()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }
    
    
    public ListTableModel list_importeventasdiariasMensual(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt = con.EjecutaFunctionSelect("ventas.list_importeventasdiariasMensual", new Object[]{Id.getAnio(),   Id.getId_sucursal()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }
    
        public ListTableModel list_cantidadproductotrimestralxanio(IdFacturacion Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaFunctionSelectwhere("ventas.list_cantidadproductotrimestralxanio", new Object[]{Id.getId_empresa(), Id.getId_producto(), Id.getOp()}, new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    } 
    
        public ListTableModel v_serie_venta(IdSistema Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("ventas.v_serie_venta", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }
    
        public ListTableModel v_serie_notasalida(IdSistema Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("almacen.v_serie_notasalida", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }
    
        public ListTableModel v_facturacionanticipo(IdSistema Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("ventas.v_facturacionanticipo", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }
    
    public ListTableModel v_serie_preventa(IdSistema Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("ventas.v_serie_preventa", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }
    
    public ListTableModel v_serie_notacredito(IdSistema Id) {
        ListTableModel Lt=null;
        try {
            Lt= con.EjecutaModelView("ventas.v_serie_notacredito", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }
        
        public ResultSet v_actaentrega(IdSistema Id) {
        ResultSet Rs=null;
        try {
            Rs=con.ListarData("ventas.v_actaentrega", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Rs;
    }
    
        public ResultSet v_clausulaadicional(IdSistema Id) {
        ResultSet Rs=null;
        try {
            Rs=con.ListarData("ventas.v_clausulaadicional", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Rs;
    }

            public ResultSet v_cartapoder(IdSistema Id) {
        ResultSet Rs=null;
        try {
            Rs=con.ListarData("ventas.v_cartapoder", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Rs;
    }
    
            public ResultSet v_documentoprivadoentrega(IdSistema Id) {
        ResultSet Rs=null;
        try {
            Rs=con.ListarData("ventas.v_documentoprivadoentrega", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Rs;
    }

                public ResultSet v_cartacompromiso(IdSistema Id) {
        ResultSet Rs=null;
        try {
            Rs=con.ListarData("ventas.v_cartacompromiso", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Rs;
    }
    
                    public ResultSet v_info_contrato(IdSistema Id) {
        ResultSet Rs=null;
        try {
            Rs=con.ListarData("ventas.v_info_contrato", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Rs;
    }

    public ListTableModel v_ventas_vendedor(IdSistema Id) {
        ListTableModel Lt=null;
        try {
            Lt = con.EjecutaModelView("estadisticos.v_ventas_vendedor", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return Lt;
    }

    public ListTableModel fn_productosGuiaRem(IdTransportista Id) {

        try {

            return con.EjecutaFunctionSelect("almacen.fn_productosGuiaRem", new Object[]{Id.getFecha(), Id.getId_sucursal(), Id.getId_transportista()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;
        } finally {
            con.CerrarConexion();

        }

    }

    public ResultSet FN_IMPDOCUMENVENTAS(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelectResult("ventas.FN_IMPDOCUMENVENTAS", new Object[]{Id.getId_facturacion(), Id.getId_sucursal()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;
        }

    }

    public ListTableModel FN_VENTAS_DIARIAS_VENDEDOR(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelect("VENTAS.FN_VENTAS_DIARIAS_VENDEDOR", new Object[]{Id.getFecha()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }

    public ListTableModel v_resumenboletas(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelect("VENTAS.v_resumenboletas", new Object[]{Id.getFecha(), Id.getId_empresa(), Id.getId_comprobante()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }

    public ListTableModel fn_conmunicacionBaja(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelect("VENTAS.fn_conmunicacionBaja", new Object[]{Id.getFecha()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }

    public ListTableModel v_resumenboletasv21(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelect("VENTAS.v_resumenboletasv21", new Object[]{Id.getFecha(), Id.getId_empresa(), Id.getId_comprobante()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }

    public ListTableModel v_resumen_envia_sunat(IdSistema Id) {

        try {

            return con.EjecutaModelView("ventas.v_resumen_envia_sunat", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }
    
    public ListTableModel v_resumen_consulta_stutus(IdSistema Id) {

        try {

            return con.EjecutaModelView("ventas.v_resumen_consulta_stutus", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }
    
    public ListTableModel FN_VENTAS_DIARIAS_FAMILIA(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelect("VENTAS.FN_VENTAS_DIARIAS_FAMILIA", new Object[]{Id.getFecha()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }
    public ListTableModel FN_VENTAS_DIARIAS_FAMILIA_PRODUCTO(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelect("VENTAS.FN_VENTAS_DIARIAS_FAMILIA_PRODUCTO", new Object[]{Id.getFecha()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }
    public ListTableModel FN_VENTAS_DIARIAS_FAMILIA_TV(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelect("VENTAS.FN_VENTAS_DIARIAS_FAMILIA_TV", new Object[]{Id.getFecha()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }
    
    
    public ListTableModel FN_RESUMEN_VENTAS_DIARIAS_VENDEDOR(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelect("VENTAS.FN_RESUMEN_VENTAS_DIARIAS_VENDEDOR", new Object[]{Id.getFecha()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {

            con.CerrarConexion();

        }
    }
    public ListTableModel FN_VENTAS_DIARIAS_ZONA(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelect("VENTAS.FN_VENTAS_DIARIAS_ZONA", new Object[]{Id.getFecha()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {

            con.CerrarConexion();

        }
    }
    
    public ListTableModel FN_MOVIMIENTOS_STOCK(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelect("VENTAS.FN_MOVIMIENTOS_STOCK", new Object[]{Id.getFecha_ini(), Id.getFecha_fin(), Id.getId_empresa()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {

            con.CerrarConexion();

        }
    }
    
    public ListTableModel fn_list_CantidadventasDiadriasProductos(IdSistema Id) {
        try {

            return con.EjecutaFunctionSelectwhere("ventas.fn_list_CantidadventasDiadriasProductos", new Object[]{Id.getOp(), Id.getAnio(), Id.getId_mes(), Id.getId_sucursal()}, new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(IdNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }
    
    
    public ResultSet fn_ranking_producto(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelectResult("restaurant.fn_ranking_producto", new Object[]{Id.getFecha_ini(), Id.getFecha_fin()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;
        }
    }

    public ResultSet fn_ventas_vendor(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelectResult("restaurant.fn_ventas_vendor", new Object[]{Id.getFecha_ini(), Id.getFecha_fin()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;
        }
    }

    public ResultSet FN_DOCUEMENTOS_POR_VENDEDOR(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelectResult("restaurant.FN_DOCUEMENTOS_POR_VENDEDOR", new Object[]{Id.getFecha_ini(), Id.getFecha_fin(), Id.getId_vendedor()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;
        }
    }

    public ResultSet FN_LIQUIDACION_X_MESA(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelectResult("restaurant.FN_LIQUIDACION_X_MESA", new Object[]{Id.getFecha_ini(), Id.getFecha_fin()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;
        }
    }

    public ListTableModel v_impguiaremisionventa(IdSistema Id) {

        try {

            return con.EjecutaModelView("ventas.v_impguiaremisionventa", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }

    public ListTableModel v_registro_ventas_detallado(IdSistema Id) {

        try {

            return con.EjecutaModelView("ventas.v_registro_ventas_detallado", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }

    }

    public ResultSet isp_reporte_comiciones(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelectResult("ventas.isp_reporte_comiciones", new Object[]{Id.getFecha_ini(), Id.getFecha_fin()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;
        }
    }
    
    public ListTableModel fn_det_facturar_guias(IdSistema Id) {

        try {

            return con.EjecutaFunctionSelect("ventas.fn_DET_FACTURAR_GUIAS", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(IdNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }

    public ListTableModel stock(IdSistema Id) {

        try {

            return con.EjecutaFunctionSelect("ALMACEN.FN_STOCK", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(IdNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }

    public ListTableModel v_n_precios_x_ventas(IdSistema Id) {

        try {

            return con.EjecutaModelView("ventas.v_n_precios_x_ventas", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }

    public ListTableModel V_LISTAR_VERICACION_COBRANSAS(IdSistema Id) {

        try {

            return con.EjecutaModelView("ventas.V_LISTAR_VERICACION_COBRANSAS", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }

    public ResultSet V_LISTAR_VERICACION_COBRANSAS_R(IdSistema Id) {

        try {

            return con.ListarData("ventas.V_LISTAR_VERICACION_COBRANSAS", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }

    public ListTableModel v_despacho_dsitribucion(IdSistema Id) {

        try {

            return con.EjecutaModelView("almacen.v_despacho_dsitribucion", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }

    public ListTableModel v_ventas_vendedor_distribucion(IdSistema Id) {

        try {

            return con.EjecutaModelView("ventas.v_ventas_vendedor_distribucion", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }

    public ListTableModel fn_list_estadistica_desenpenio_vendedor(IdSistema Id) {

        try {

            return con.EjecutaFunctionSelectwhere("ventas.fn_list_estadistica_desenpenio_vendedor", new Object[]{Id.getOp(), Id.getFecha_ini(), Id.getFecha_fin()}, new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(IdNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }

    public ListTableModel list_ventas_vendedor_resumen(IdSistema Id) {

        try {

            return con.EjecutaFunctionSelectwhere("ventas.list_ventas_vendedor_resumen", new Object[]{Id.getFecha_ini(), Id.getFecha_fin()}, new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(IdNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }

    }

    public ListTableModel list_ventas_diario_resumen(IdSistema Id) {

        try {

            return con.EjecutaFunctionSelectwhere("ventas.list_ventas_diario_resumen", new Object[]{Id.getFecha_ini(), Id.getFecha_fin()}, new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(IdNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }

    public ListTableModel list_ranking_ventas_producto(IdSistema Id) {

        try {

            return con.EjecutaFunctionSelectwhere("ventas.list_ranking_ventas_producto", new Object[]{Id.getFecha_ini(), Id.getFecha_fin()}, new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(IdNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    }
    
    public ListTableModel v_resumen(IdSistema Id) {

        try {

            return con.EjecutaModelView("ventas.v_resumen", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_detresumen(IdSistema Id) {

        try {

            return con.EjecutaModelView("ventas.v_detresumen", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();
        }
    }
    
    public ListTableModel v__solicitudcomprobante(IdSistema Id) {

        try {

            return con.EjecutaModelView("ventas.v__solicitudcomprobante", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();
        }
    }
    
    public ListTableModel v_anticipos_facturacion(IdSistema Id) {

        try {

            return con.EjecutaModelView("ventas.v_anticipos_facturacion", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();
        }
    }
    
    public ListTableModel v_premios(IdSistema Id) {

        try {

            return con.EjecutaModelView("ventas.v_premios", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {

            con.CerrarConexion();

        }
    }

    public ListTableModel v_premios_puntos(IdSistema Id) {

        try {

            return con.EjecutaModelView("ventas.v_premios_puntos", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();
        }

    }
    public ListTableModel list_kardex_puntos(IdSistema Id) {
        try {

            return con.EjecutaFunctionSelectwhere("ventas.list_kardex_puntos", new Object[]{Id.getFecha_ini(),Id.getFecha_fin(),Id.getId_cliente(),1}, new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(IdNotaIngreso.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();

        }
    
    }
    
    public ListTableModel fn_list_ventas_agrupadas(IdFacturacion Id) {
        try {

            return con.EjecutaFunctionSelectwhere("ventas.fn_list_ventas_agrupadas", new Object[]{Id.getOp(), Id.getFecha_ini(), Id.getFecha_fin()}, new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {

            con.CerrarConexion();

        }
    }
    
    public ResultSet v_consolidadoventasmensual_r(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelectResult("ventas.fn_consolidadoventas", new Object[]{Id.getOp(), Id.getFecha_ini(), Id.getFecha_fin()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;
        }
    }

    public ResultSet resumen_comprobantes_enviados(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelectResult("ventas.fn_resumen_comprobantes_enviados", new Object[]{Id.getFecha_ini(), Id.getFecha_fin(), Id.getId_estado()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;
        }

    }

    public ResultSet v_ventasdetallada_r(IdSistema Id) {

        try {

            return con.ListarData("ventas.v_ventasdetallada", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {

            con.CerrarConexion();

        }
    }

    public ListTableModel v_ventasdetallada(IdSistema Id) {

        try {

            return con.EjecutaModelView("ventas.v_ventasdetallada", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();
        }
    }
    
    public ListTableModel v_pesaje(IdSistema Id) {

        try {

            return con.EjecutaModelView("ventas.v_pesaje", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_ticket_pesaje_r(IdSistema Id) {

        try {

            return con.ListarData("ventas.v_ticket_pesaje", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();
        }
    }
    
    public ListTableModel fn_verificacion_ventas(IdFacturacion Id) {

        try {

            return con.EjecutaFunctionSelectwhere("ventas.fn_verificacion_ventas", new Object[]{Id.getFecha_ini()}, new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {

            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);

            return null;

        } finally {
            con.CerrarConexion();
        }
    }

}
