/*
 * Saves bank records through the COMMON.spiu_banco procedure and reads common.v_bancos either as a
 * table model or as a ResultSet, filtered by the IdSistema condition. Add calls the procedure,
 * then commits and returns {"Ok"} when the first reply element is "0". Any other reply is rolled
 * back and returned as is, and a SQLException returns its message. Every method calls
 * CerrarConexion in finally.
 */
package Common;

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

import syronor.data.caja.DataCaja;

public class BancoRepository {

    public String Msg = null;
    /**
     * Connected in the constructor and used by every method of the instance.
     */
    DataSet con;
    Gutil format = new Gutil();
    private String Id_Mov, Id_Sucmov;

    public BancoRepository(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }

    public BancoRepository() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

 

    /**
     * Arguments come from EBanco.Grabar; a null procedure reply becomes {"I-00"} and so counts as
     * a failure.
     */
    public Object[] Add(EBanco ebanco) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("COMMON.spiu_banco", ebanco.Grabar());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            // Only an exact "0" commits; the failing reply itself is what the caller gets back.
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
            // The SQLException message is returned as the single element, after rollback.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

 
    /**
     * Returns common.v_bancos as a table model filtered by the condition string, or null on
     * SQLException.
     */
    public ListTableModel v_bancos(IdSistema Id) {

        try {
            return con.EjecutaModelView("common.v_bancos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return null;

    }

 
    /**
     * Same view as v_bancos, returned as a ResultSet from ListarData; CerrarConexion runs in
     * finally before the caller receives it.
     */
    public ResultSet Result(IdSistema Id) {

        try {
            return con.ListarData("common.v_bancos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return null;

    }
}
