package syronor.data.ventas;

import TableModel.Gutil;
import database.DataSet;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import syronor.ident.caja.IdCaja;
import syronor.ident.creditos.IdCreditos;
import syronor.ident.inevntarios.IdInventarios;
import syronor.ident.ventas.IdFacturacion;

/**
 * Direct invoicing: saves the sale, its lines, stock movements, credit, cash
 * and related records inside one database transaction.
 */
public class DataFacturacion {

    DataSet con;
    Gutil format = new Gutil();
    private Integer Id_credito, Id_sucursal_credito;
    private String Id_Cuota, Id_Movcaja, Id_Sucursalcaja;
    private boolean AMERRE_CUOTA;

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
                                                        this.AMERRE_CUOTA = true;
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
                                if (res && (this.AMERRE_CUOTA || (IdCred.getId_credito() != 0 && IdCred.getId_sucursal_credito() != 0))) {//Solo si hay cuota por amortizar o credito registrado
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

}
