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
    
    DataSet con;
    Gutil format =new Gutil();
    
    //cargamos estas variables globales para luego utilizarlas en el registro de creditos
    private Integer Id_credito, Id_sucursal_credito;
   private String Id_Cuota, Id_Movcaja, Id_Sucursalcaja;
    
    private boolean AMERRE_CUOTA=false;
    
    
       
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
                                                if (result[0].equalsIgnoreCase(""+0))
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
                                    IdCred.setOp(Integer.valueOf(1));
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
                                           IdCred.setId_estado(Integer.valueOf(1));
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
                                                           IdCredit.setId_estado(Integer.valueOf(1));
                                                           obj=con.EjecutaFunctionPostgres("CREDITOS.SPI_CUOTA", IdCredit.grabarcuota());
                                                           if (obj != null){ result = format.ConvertToArray(obj); }
                                                           else{ result = new String[]{"I-00"};}
                                                           if (result[0].equals("0"))
                                                               {
                                                               System.err.println("Nro Cuota :"+result[4]);
                                                               System.err.println("Id Cuota :"+result[1]);
                                                               //la cuota 0 es la inicial, se paga luego con el movimiento de caja
                                                               if (Integer.valueOf(result[4]).intValue()==0){
                                                                   AMERRE_CUOTA=true;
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
                                        if(res && AMERRE_CUOTA){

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
}
