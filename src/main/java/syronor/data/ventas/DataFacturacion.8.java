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
                                            BigDecimal cantidad = new BigDecimal(Id.getModelo().getValueAt(i, 6).toString());                                            
                                            IdInv.setCantidad(cantidad);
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
                                                                AMERRE_CUOTA=true;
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
                                    if(res==true && AMERRE_CUOTA==true){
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

}
