package syronor.data.ventas;
import TableModel.ListTableModel;
import database.DataSet;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import sistema.IdSistema;
import sistema.ModelClass;

import syronor.data.almacen.DataAlmacen;
import syronor.ident.ventas.IdFacturacion;

/**
 * Data-access methods that run sales and billing queries and return tables, result sets or models.
 */
public class DataFacturacion {

    DataSet con;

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

}
