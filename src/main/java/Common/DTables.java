/*
 * Reads common.v_tablas_generales as a ResultSet filtered by the IdSistema condition string, and
 * returns null when the query throws SQLException.
 */
package Common;

import Contabilidad.DPlanCuentas;

import TableModel.Gutil;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import sistema.IdSistema;

public class DTables {

    DataSet con;
    Gutil format = new Gutil();

    public DTables(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }

    public DTables() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

 

       /**
        * CerrarConexion runs in finally, after ListarData returns and before the ResultSet reaches
        * the caller.
        */
       public ResultSet v_tablas_generales_R(IdSistema Id) {

        try {
            return con.ListarData("common.v_tablas_generales", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DPlanCuentas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;

    }
     
}
