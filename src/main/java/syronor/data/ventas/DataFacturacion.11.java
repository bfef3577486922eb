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
                                                            AMERRE_CUOTA = true;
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
}
