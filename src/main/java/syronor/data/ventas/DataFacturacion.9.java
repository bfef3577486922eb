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
    private String Id_Movimiento;
    private String Id_cuota;
    private String Id_Sucmov;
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
                                IdC.setId_credito(Integer.valueOf(Id_credito));
                                IdC.setId_sucursal(Integer.valueOf(Id_sucursal_credito));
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

}
