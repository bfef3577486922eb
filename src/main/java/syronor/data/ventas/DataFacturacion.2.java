package syronor.data.ventas;

import TableModel.Gutil;
import database.DataSet;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import syronor.ident.caja.IdCaja;
import syronor.ident.creditos.IdCreditos;
import syronor.ident.inevntarios.IdInventarios;
import syronor.ident.ventas.IdFacturacion;

public class DataFacturacion {

    DataSet con;
    Gutil format = new Gutil();
    private Integer Id_credito;
    private Integer Id_sucursal_credito;
    private String Id_Cuota;
    private boolean AMERRE_CUOTA;
    private String Id_Movcaja;
    private String Id_Sucursalcaja;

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
                                                            AMERRE_CUOTA = true;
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
                                            IdCaj.setNumero(IdC.getModelMov().getValueAt(i, i).toString());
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
                                            if ((AMERRE_CUOTA == true) || ((IdCred.getId_credito() != 0) && (IdCred.getId_sucursal_credito() != 0))) {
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

}
