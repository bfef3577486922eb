package syronor.data.ventas;

import TableModel.Gutil;
import database.DataSet;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import syronor.ident.ventas.IdFacturacion;

public class DataFacturacion {

    DataSet con;
    Gutil format = new Gutil();

    public Object[] GrabarFacturacionImportacion(IdFacturacion Id) {
        boolean res = true;
        String[] result = null;
        String Id_facturacion = null;
        String id_sucursal = null;
        Object obj = null;

        try {
            con.Begin();

            // Every row of the imported model is saved in one transaction; the first failure rolls back all.
            if (Id.getModelo().getRowCount() > 0) {
                for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                    IdFacturacion IdF = new IdFacturacion();
                    IdF.setOp(1);
                    IdF.setId_facturacion(0);
                    IdF.setNumdoc_facturacion(Id.getModelo().getValueAt(i, 1).toString());
                    IdF.setId_detatencion(null);
                    IdF.setId_tipoventa(1);
                    IdF.setId_tipocambio(1);
                    IdF.setId_igv(1);
                    IdF.setId_direccion(0L);
                    IdF.setId_pedido(null);
                    IdF.setId_comprobante(Integer.valueOf((Id.getModelo().getValueAt(i, 2)).toString()));

                    IdF.setId_tranzaccion("20");
                    IdF.setSerie_facturacion(Id.getModelo().getValueAt(i, 3).toString());

                    IdF.setFecha_venta(Id.getModelo().getValueAt(i, 1).toString());
                    IdF.setImp_bruto(new BigDecimal(Id.getModelo().getValueAt(i, 10).toString()));
                    IdF.setImp_dscto(new BigDecimal("0.00"));
                    IdF.setImp_neto(new BigDecimal(Id.getModelo().getValueAt(i, 10).toString()));
                    IdF.setImp_igv(new BigDecimal(Id.getModelo().getValueAt(i, 8).toString()));
                    IdF.setImp_redondeo(new BigDecimal("0.00"));
                    IdF.setImp_total(new BigDecimal(Id.getModelo().getValueAt(i, 10).toString()));
                    IdF.setTasa_persepcion(new BigDecimal("0.00"));
                    IdF.setValor_venta(new BigDecimal(Id.getModelo().getValueAt(i, 7).toString()));
                    IdF.setId_moneda(1);
                    IdF.setId_estado(1);
                    IdF.setId_cliente("000");
                    IdF.setId_operacion(1);
                    IdF.setId_sucursal(1);
                    IdF.setId_cotizapreventa(0L);
                    IdF.setId_sucursalpreventa(1);
                    IdF.setId_vendedor("1");
                    IdF.setDNI_CLIENTE(Id.getModelo().getValueAt(i, 1).toString());
                    IdF.setNOMAPE_CLIENTE(Id.getModelo().getValueAt(i, 1).toString());
                    IdF.setDIRECCION_CLIENTE(Id.getModelo().getValueAt(i, 1).toString());
                    IdF.setImp_percepcion(new BigDecimal(Id.getModelo().getValueAt(i, 9).toString()));
                    obj = con.EjecutaProcedurePostgre("ventas.spi_facturacion", IdF.toGrabar());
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
            }
            if (res) {
                con.commit();
                String[] rs = new String[]{"Ok", Id_facturacion, id_sucursal};
                result = rs;
            }
        } catch (SQLException ex) {
            String[] rs = new String[]{ex.getMessage()};
            result = rs;
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);;
        } finally {
            con.CerrarConexion();
        }
        return result;

    }


}
