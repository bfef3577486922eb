package syronor.data.ventas;
import TableModel.ListTableModel;
import database.DataSet;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import sistema.IdSistema;

import syronor.data.almacen.DataAlmacen;
import syronor.ident.almacen.IdNotaIngreso;
import syronor.ident.mantenimiento.IdTransportista;
import syronor.ident.ventas.IdFacturacion;

public class DataFacturacion {

    DataSet con;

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
