package syronor.data.ventas;

import TableModel.Gutil;
import TableModel.ListTableModel;
import database.DataSet;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import sistema.IdSistema;
import syronor.data.common.DataCommon;
import syronor.ident.ventas.EPesaje;
import syronor.ident.ventas.IdFacturacion;

public class DataFacturacion {

    DataSet con;
    Gutil format = new Gutil();

    public Object[] GrabarPremios(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("ventas.USP_PREMIO", new Object[]{Id.getOp(), Id.getId(),
                        Id.isGenera_cupon(), Id.isDescuenta_stock(), Id.getDescripcion_premio(), Id.getGlosa(),
                        Id.getId_producto(), Id.getId_unidadventa(), Id.getCantidad(),
                        Id.getPrecio(), Id.getPuntos()});
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            // the procedure returns "0" as its first value on success
            if (result[0].equals("0")) {
                res = true;
            } else {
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

    public Object[] GrabarPesaje(EPesaje Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("ventas.spi_pesaje", Id.Grabar());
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

    public Object[] verificacion_comprobantes_sunat(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("ventas.fn_verificacion_comprobantes_sunat", new Object[]{Id.getId_facturacion(), Id.getId_sucursal(), Id.getEstado_comprobante(), Id.getEstado_contribuyente(), Id.getCondicion_contribuyente(), Id.getObservaciones_sunat()});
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

            if (res) {
                con.commit();
                result = new String[]{"Ok", result[1]};
            }


        } catch (SQLException ex) {
            result = new String[]{"Error", ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return result;

        } finally {
            con.CerrarConexion();

        }

        return result;
    }

    public Object[] GrabarCanjePuntos(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("ventas.USP_CANJEPUNTOS", new Object[]{Id.getOp(), Id.getId(), Id.getSerie(), Id.getNumero(),
                        Id.getFecha(), Id.getId_comprobante(), Id.getId_cliente(), Id.getPuntos(), Id.getId_usuario(), Id.getPremio_id()});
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

    public Object[] AnularCanjePuntos(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("ventas.USP_ANULAR_CANJEPREMIOS", new Object[]{Id.getId()});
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

    public Object[] AnularResumen(IdFacturacion Id) {
        boolean res = true;
        String result[] = null;
        Object obj = null;
        try {

            con.Begin();

            obj = con.EjecutaProcedurePostgre("ventas.fn_anular_resumen", new Object[]{Id.getId()});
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

    public ResultSet v_impdocventas_r(IdSistema Id) {

        try {
            return con.ListarData("ventas.v_impdocventas",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }


    }

    public ListTableModel v_imprimircomprobantes(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_imprimircomprobantes",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_imprimircomprobantes_r(IdSistema Id) {


        try {
            return con.ListarData("ventas.v_imprimircomprobantes",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_impnotascredito(IdSistema Id) {


        try {
            return con.ListarData("ventas.v_impnotascredito",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_impnotasdebito(IdSistema Id) {


        try {
            return con.ListarData("ventas.v_impnotasdebito",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_impnotascredito_tbl(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_impnotascredito",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_impnotasdebito_tbl(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_impnotasdebito",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_ventasxvendedor(IdSistema Id) {


        try {
            return con.ListarData("ventas.v_ventasxvendedor",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_impdocventas(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_impdocventas",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_detdocventas(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_detdocventas",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    public ListTableModel v_documentos_emitidos(IdSistema Id) {


        try {
            return con.EjecutaModelView("creditos.v_documentos_emitidos",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    //******* MODULO VENTAS *********//
    public ListTableModel v_cabfacturacion(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_cabfacturacion",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_facturacion_sin_notacredito(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_facturacion_sin_notacredito",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_pendiens_despacho(IdSistema Id) {


        try {
            return con.EjecutaModelView("ventas.v_pendiens_despacho",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_listar_cabecera_facturacion(IdFacturacion idItem) {
        try {
            return con.EjecutaModelView("ventas.v_listar_cabecera_facturacion",
                    new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    public ListTableModel v_vales_x_factura(IdFacturacion idItem) {
        try {
            return con.EjecutaModelView("ventas.v_vales_x_factura",
                    new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    public ListTableModel v_listar_cabecera_unidadvehicular(IdFacturacion idItem) {
        try {
            return con.EjecutaModelView("ventas.v_listar_cabecera_unidadvehicular",
                    new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    public ResultSet v_listar_cabecera_unidadvehicular_R(IdFacturacion idItem) {
        try {
            return con.ListarData("ventas.v_listar_cabecera_unidadvehicular",
                    new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    public ResultSet v_listar_cabecera_facturacion_r(IdFacturacion Id) {


        try {
            return con.ListarData("ventas.v_listar_cabecera_facturacion", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_clienteszona_r(IdFacturacion Id) {

        try {
            return con.ListarData("ventas.v_clienteszona",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_clienteszona(IdFacturacion Id) {

        try {
            return con.EjecutaModelView("ventas.v_clienteszona",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_detfacturacion(IdFacturacion Id) {

        try {
            return con.EjecutaModelView("ventas.v_detfacturacion",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_fact_vales_consumo(IdFacturacion Id) {

        try {
            return con.EjecutaModelView("ventas.v_fact_vales_consumo",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel cur_facvales_ventas(IdFacturacion Id) {
        try {
            return con.EjecutaRefCursor("ventas.cur_facvales_ventas",
                    Id.getParams());

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel cur_canjedocumentosventa(IdFacturacion Id) {
        try {
            return con.EjecutaRefCursor("ventas.cur_canjedocumentosventa",
                    Id.getParams());

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel cur_canjedonotassalida(IdFacturacion Id) {
        try {
            return con.EjecutaRefCursor("ventas.cur_canjedonotassalida",
                    Id.getParams());

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_registroventas(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_registroventas",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_registroventas_admin(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_registroventas_admin",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_registroventas_detallado(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_registroventas_detallada",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_registroventas_exportar(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_registroventas_exportar",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_registroventasProductos(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_registroventas_productos",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_registroventas_grid(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_registroventas_grid",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel V__VENTAS_X_VENDEDOR_X_PRODUCTO(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.V__VENTAS_X_VENDEDOR_X_PRODUCTO",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel V__REGISTRO__PERCEPCION(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.V__REGISTRO__PERCEPCION",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_registroventas_r(IdFacturacion Id) {


        try {
            return con.ListarData("ventas.v_registroventas",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_detalledocventas(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_detalledocventas",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_detalle_pedido_ventas(IdFacturacion Id) {


        try {
            return con.EjecutaModelView("ventas.v_detalle_pedido_ventas",
                    new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_listar_ventassinguia(IdFacturacion idItem) {
        try {
            return con.EjecutaModelView("ventas.v_listar_ventassinguia",
                    new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    public ListTableModel v_listar_pedidos_singuia(IdFacturacion idItem) {
        try {
            return con.EjecutaModelView("ventas.v_listar_pedidos_singuia",
                    new Object[]{idItem.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }
}
