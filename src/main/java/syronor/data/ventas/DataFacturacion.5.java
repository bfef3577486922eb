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

public class DataFacturacion {

    /**
     * conexion: es la variable miembro de la conexion de base de datos
     */
    DataSet con;
    /**
     * format: Instaciamos el objeto de la clse Gutil
     */
    Gutil format = new Gutil();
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
                                                            AMERRE_CUOTA = true;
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

                                        if (res && AMERRE_CUOTA == true) {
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

    private Integer Id_credito;
    private Integer Id_sucursal_credito;
    private String Id_Cuota;
    private boolean AMERRE_CUOTA;
    private String Id_Movcaja;
    private String Id_Sucursalcaja;

}
