/*
 * Saves an appointment in two steps on one DataSet. First servicios.isp_grabar_citas stores the
 * record, then common.spi_auditoria writes an audit entry built from the same ECitas. The commit
 * happens only after both steps report code "0"; a failure at either step rolls back.
 * v_listar_citas lists appointments from SERVICIOS.v_listar_citas using the entity's filter. Every
 * method closes the connection in finally.
 */
package Servicios;

import TableModel.Gutil;
import TableModel.ListTableModel;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import syronor.data.compras.DataCompra;

public class DCItas {

    public String Msg = null;
    DataSet con;
    Gutil format = new Gutil();

    public DCItas(DatabaseEntity params) {
        this.con = new DataSet(params);
        this.con.Conectarse();
    }

    public DCItas() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    public Object[] Grabar(ECitas Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("servicios.isp_grabar_citas", Id.Grabar());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                // The SQL text just sent and the new code from result[1] must be set on Id before
                // toAuditoria() builds the audit values, so the audit row describes this save.
                Id.setCadena_sql(con.getCadenaSql());
                Id.setCodigo(result[1]);
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    // At this point result holds the audit function's reply, so its code is
                    // logged, rolled back and returned to the caller.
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
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return result;

        } catch (NullPointerException ex) {
            con.rollback();
            con.CerrarConexion();
            result = new String[]{ex.getMessage()};
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return result;

        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    public ListTableModel v_listar_citas(ECitas Id) {
        try {
            return con.EjecutaModelView("SERVICIOS.v_listar_citas", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
}
