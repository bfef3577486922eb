package syronor.data.ventas;

import TableModel.Gutil;
import database.DataSet;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import sistema.IdSistema;
import syronor.ident.caja.IdCaja;
import syronor.ident.inevntarios.IdInventarios;
import syronor.ident.ventas.IdFacturacion;

public class DataFacturacion {

    DataSet con;
    Gutil format = new Gutil();

    public Object[] GrabarPuntoVentaRapida(IdFacturacion Id, IdCaja IdC) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {
            con.Begin();
            obj = (Object) con.EjecutaProcedurePostgre("ventas.spi_facturacion", Id.toGrabar());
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
                obj = (Object) con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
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
                            obj = (Object) con.EjecutaProcedurePostgre("VENTAS.SPI_DETFACTURACION", IdFac.toDetallefactura());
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
                                    obj = (Object) con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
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
                        obj = (Object) con.EjecutaProcedurePostgre("CAJA.SPI_MOVCAJA", IdC.toMovimientos());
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
                                    obj = (Object) con.EjecutaProcedurePostgre("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmov());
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
            obj = (Object) con.EjecutaProcedurePostgre("ventas.FN_ACTUALIZA_SUNAT", Id.UpdateStatusfacElectronica());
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
            obj = (Object) con.EjecutaProcedurePostgre("ventas.fn_actualiza_sunat_status", new Object[]{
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
            obj = (Object) con.EjecutaProcedurePostgre("ventas.usp_status_resumen", new Object[]{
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
            obj = (Object) con.EjecutaProcedurePostgre("ventas.fn_actualiza_sunat_guia_remsion_status", new Object[]{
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
            obj = (Object) con.EjecutaProcedurePostgre("ventas.fn_actualiza_guia_rem_sunat", Id.UpdateStatusfacElectronica());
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
            obj = (Object) con.EjecutaProcedurePostgre("ventas.fn_cambiar_cliente_facturacion", new Object[]{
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
            obj = (Object) con.EjecutaProcedurePostgre("ventas.fn_chang_status_comprobante", new Object[]{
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
            obj = (Object) con.EjecutaProcedurePostgre("ventas.spi_resumen", new Object[]{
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
            obj = (Object) con.EjecutaProcedurePostgre("ventas.usp_solicitudcomprobante", new Object[]{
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
            obj = (Object) con.EjecutaProcedurePostgre("ventas.USP_AUTORIZASOLICITUD", new Object[]{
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
            obj = (Object) con.EjecutaProcedurePostgre("ventas.spu_validateSolicitudCodigo", new Object[]{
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

}
