/*
 * Saves a service order with its detail lines and generates record numbers, all through PostgreSQL
 * functions on a single DataSet. Grabar calls Begin, then stores the header with
 * servicios.isp_grabar_servicios and writes an audit entry with common.spi_auditoria. It then
 * sends each row of the entity's table model to servicios.ISP_DETSERVICIOS and commits only if
 * every step reports code "0". Ficha asks servicios.isp_gen_nro_ficha for a number and returns it.
 * The list methods read views with the entity's filter, and every method closes the connection in
 * finally.
 */
package Servicios;

import TableModel.Gutil;
import TableModel.ListTableModel;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import syronor.data.compras.DataCompra;

public class DServicios {

    public String Msg = null;
    DataSet con;
    Gutil format = new Gutil();

    public DServicios(DatabaseEntity params) {
        this.con = new DataSet(params);
        this.con.Conectarse();
    }

    public DServicios() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Returns {"Ok"} after the commit. Otherwise it returns the reply of the step that failed, or
     * an exception message.
     */
    public Object[] Grabar(EServicios Id) {
        boolean res = true;
        String[] result = null;
        long id_servicio = 0;
        Object obj = null;
        try {

            // Begin is called before the first write. The commit or rollback at the end then
            // settles the header, audit and detail writes together.
            con.Begin();
            obj = con.EjecutaProcedurePostgre("servicios.isp_grabar_servicios", Id.toGrabarservicio());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                // The SQL text and the new code must be set before toAuditoria() runs, so the
                // audit entry describes this header save.
                Id.setCadena_sql(con.getCadenaSql());
                Id.setCodigo(result[1]);

                // result[1] is the new service id and result[2] its branch id. For example, a
                // reply {"0","125","3"} gives id_servicio 125 and id_sucursal 3, and both are
                // copied onto every detail line.
                id_servicio = Long.valueOf(result[1]);
                int id_sucursal = Integer.valueOf(result[2]);
                System.err.println("id_servicio: " + id_servicio);
                System.err.println("id_sucursal: " + id_sucursal);

                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    // With an empty model no detail is written and res keeps its initial true, so
                    // the header and audit are committed on their own.
                    if (Id.getModelo().getRowCount() > 0) {

                        for (int i = 0; i < Id.getModelo().getRowCount(); i++) {

                            // Each row becomes a fresh EServicios filled by fixed column position.
                            // For example, column 27 holds the op code, 5 the quantity, 7 the
                            // price and 9 the total. Each cell is converted from its toString
                            // text, so a null cell throws NullPointerException.
                            EServicios Es = new EServicios();
                            Es.setOp(Integer.valueOf(Id.getModelo().getValueAt(i, 27).toString()));
                            Es.setId_servicio(id_servicio);
                            Es.setId_sucursal(id_sucursal);
                            Es.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 10).toString()));
                            Es.setId_detservicio(Long.valueOf(Id.getModelo().getValueAt(i, 30).toString()));
                            Es.setCantidad(new BigDecimal(Id.getModelo().getValueAt(i, 5).toString()));
                            Es.setPrecio(new BigDecimal(Id.getModelo().getValueAt(i, 7).toString()));
                            Es.setImp_igv(new BigDecimal(Id.getModelo().getValueAt(i, 8).toString()));
                            Es.setPorcent_igv(new BigDecimal(Id.getModelo().getValueAt(i, 11).toString()));
                            // The discount is always 0.00 and observaciones is always three
                            // spaces, whatever the row holds.
                            Es.setImp_dscto(new BigDecimal("0.00"));
                            Es.setValor_venta(new BigDecimal(Id.getModelo().getValueAt(i, 15).toString()));
                            Es.setImp_total(new BigDecimal(Id.getModelo().getValueAt(i, 9).toString()));
                            Es.setId_estado(Integer.valueOf(Id.getModelo().getValueAt(i, 14).toString()));
                            Es.setId_producto(Id.getModelo().getValueAt(i, 1).toString());
                            Es.setId_unidadventa(Integer.valueOf(Id.getModelo().getValueAt(i, 20).toString()));
                            Es.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 22).toString()));
                            Es.setImp_bruto(new BigDecimal(Id.getModelo().getValueAt(i, 16).toString()));
                            Es.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                            Es.setRepuesto(Boolean.valueOf(Id.getModelo().getValueAt(i, 23).toString()));
                            Es.setAccesorio(Boolean.valueOf(Id.getModelo().getValueAt(i, 24).toString()));
                            Es.setLubricante(Boolean.valueOf(Id.getModelo().getValueAt(i, 25).toString()));
                            Es.setServicio(Boolean.valueOf(Id.getModelo().getValueAt(i, 26).toString()));
                            Es.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 6).toString()));
                            Es.setObservaciones("   ");
                            Es.setDescripcion_linea(Id.getModelo().getValueAt(i, 3).toString());
                            // The user id comes from the header entity, not from the row.
                            Es.setId_usuario(Id.getId_usuario());

                            
                            obj = con.EjecutaProcedurePostgre("servicios.ISP_DETSERVICIOS", Es.Detallle());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                if (result[0].equals("0")) {
                                    res = true;
                                } else {
                                    // The first failing detail rolls back the whole save and break
                                    // stops the loop. The function's reply is left in result to be
                                    // returned.
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                    break;
                                }

                        }

                    }
                } else {
                    // This branch means the audit function failed; its reply is returned after the
                    // rollback.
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
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            // The exception's cause is shown in an error dialog as well as being logged.
            JOptionPane.showMessageDialog(null, ex.getCause(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } catch (NullPointerException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return result;

        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * On code "0" it commits and returns only result[1]; for example, {"0","42"} gives {"42"}. Any
     * other code, including {"I-00"} from a null reply, rolls back and returns the whole reply.
     */
    public Object[] Ficha(EServicios Id) {
        boolean res = true;
        String[] result = null;
        long id_servicio = 0;
        Object obj = null;
        try {

            con.Begin();
            obj = con.EjecutaProcedurePostgre("servicios.isp_gen_nro_ficha", Id.Ficha());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                res = true;
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res) {
                con.commit();
                result = new String[]{result[1]};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, ex.getCause(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } catch (NullPointerException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Aviso", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return result;

        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    public ListTableModel v_servicios(EServicios Id) {
        try {
            // v_servicios and v_detservicio both pass Id.getCondicion() as the only argument and
            // return null on SQLException.
            return con.EjecutaModelView("SERVICIOS.v_servicios", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_detservicio(EServicios Id) {
        try {
            return con.EjecutaModelView("SERVICIOS.v_detservicio", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

}
