/*
 * Reads and saves lots of stock. Saving calls a stored procedure for the lot and then one for an
 * audit record, and commits only when both report success. Reading fetches lot views, filtered by
 * a caller-supplied condition, as table models or as a raw result set. Each instance holds one
 * DataSet connection opened in its constructor, and every public method closes that connection in
 * its finally block before returning.
 */
package syronor.data.mantenimiento;

import TableModel.Gutil;
import TableModel.ListTableModel;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import sistema.IdSistema;

import syronor.data.planillas.DataPlanillas;
import syronor.ident.mantenimiento.ELotes;

public class DLotes {

    public String Msg = null;
    DataSet con;
    Gutil format = new Gutil();

    public DLotes(DatabaseEntity params) {
        this.con = new DataSet(params);
        this.con.Conectarse();
    }

    public DLotes() {
        this.con = new DataSet();
        this.con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        this.con.Conectarse();

    }

    /**
     * Returns {"Ok"} on full success. If a procedure reports failure, it returns that procedure's
     * converted result. On SQLException it returns the exception message alone. A null procedure
     * reply is replaced by {"I-00"}, so it fails the "0" check below and is treated as an error
     * rather than causing a null dereference.
     */
    public Object[] Grabar(ELotes Id) {
        boolean res = true;
        String[] result = null;
        String codLote = null;
        Object obj = null;

        try {

            obj = con.EjecutaProcedurePostgre("almacen.isp_grabarlotes", Id.Grabar());    
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            // Element 0 equal to "0" marks success, and element 1 then carries the generated lot
            // code, which is copied into Id before the audit call.
            if (result[0].equals("0")) {
                Id.setCodigo(result[1]);
                Id.setCadena_sql(con.getCadenaSql());
                codLote = result[1];

                // The audit runs only after the lot save succeeds, and the commit waits for it. A
                // failed audit therefore rolls back the lot insert as well.
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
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

            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            //COMO ES TRANSACCION DE INSERCCION SI TODO VA BIEN HACER UN COMMIT.
            if (res == true) {
                con.commit();
                result = new String[]{"Ok"};

            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataFamilia.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }

        return result;
    }


    public ListTableModel V_LOTES(IdSistema Id) {
        try {

            // The condition string taken from Id is passed as the view's only parameter.
            return con.EjecutaModelView("ALMACEN.V_LOTES", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }

    public ListTableModel v_lotes_proximo_vencer(IdSistema Id) {
        try {

            // Same call pattern as V_LOTES, against the view of lots close to expiry.
            return con.EjecutaModelView("ALMACEN.v_lotes_proximo_vencer", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }

    }
    
    public ResultSet v_lotes_proximo_vencer_r(IdSistema Id) {
          try {

            // Uses ListarData on the same view to return a plain ResultSet instead of a table
            // model.
            return con.ListarData("ALMACEN.v_lotes_proximo_vencer", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
        
    }

}
