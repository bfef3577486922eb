/*
 * Runs migration work against the database. migrate sends a SQL string to the migrate.query
 * procedure and checks the status it returns. query executes SQL directly, and tableExist and
 * queryCreate check for and create a table. Each write first opens a transaction with Begin, then
 * commits or rolls back and calls CerrarConexion.
 */
package Common;

import TableModel.Gutil;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import syronor.data.ventas.DataCotizacion;

public class Dmigrate {
    DataSet con;
    Gutil format = new Gutil();

    public Dmigrate(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }

    public Dmigrate() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Passes the whole SQL text as one argument to migrate.query; only a first reply element of
     * "0" commits and yields {"Ok"}.
     */
    public Object[] migrate(String query) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            con.Begin();
            obj = con.EjecutaProcedurePostgre("migrate.query", new Object[]{query});
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                // A null reply becomes {"I-00"}, which fails the "0" check and is rolled back.
                result = new String[]{"I-00"};
            }

            if (result[0].equalsIgnoreCase("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            if (res) {
                con.commit();
                con.CerrarConexion();
                result = new String[]{"Ok"};
            }

        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Executes the SQL directly between Begin and commit and returns {"Ok"}; no status is read
     * back. A SQLException is rolled back and its message is returned.
     */
    public Object[] query(String query) {
        try {
            String[] result = null;
            Object obj = null;

            con.Begin();
            con.query(query);
            con.commit();
            con.CerrarConexion();
            return new String[]{"Ok"};

        } catch (SQLException ex) {
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(Dmigrate.class.getName()).log(Level.SEVERE, null, ex);
            return new String[]{ex.getMessage()};
        }

    }

    /**
     * Delegates to DataSet and, unlike the other methods, does not call CerrarConexion.
     */
    public boolean tableExist(String tableName) {
        return con.tableExist(tableName);
    }

    /**
     * Unlike query, this lets SQLException propagate to the caller without a rollback or
     * CerrarConexion.
     */
    public void queryCreate(String tableName) throws SQLException {

        con.Begin();
        con.Create(tableName);
        con.commit();
        con.CerrarConexion();

    }

}
