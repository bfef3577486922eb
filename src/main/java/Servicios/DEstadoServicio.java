/*
 * Reads SERVICIOS.V_ESTADO_SERVICIO through ListarData, passing the IdSistema filter as its only
 * argument, and returns the ResultSet. The DataSet connects when the object is built and is closed
 * after the one query, whether or not it succeeded. A SQLException is logged and yields null.
 */
package Servicios;

import TableModel.Gutil;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import sistema.IdSistema;

import syronor.data.compras.DataCompra;

public class DEstadoServicio {

    public String Msg = null;
    DataSet con;
    Gutil format = new Gutil();

    public DEstadoServicio(DatabaseEntity params) {
        this.con = new DataSet(params);
        this.con.Conectarse();
    }

    public DEstadoServicio() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    public ResultSet V_ESTADO_SERVICIO(IdSistema   Id) {
        try {
            return con.ListarData("SERVICIOS.V_ESTADO_SERVICIO", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
}
