/*
 * Lists stations for a branch by reading SERVICIOS.V_ESTACION_SUCURSAL with the filter from
 * EEstacion.getCondicion(), returning the raw ResultSet. A SQLException is logged and gives null.
 * The connection opened in the constructor is closed in finally.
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

import syronor.data.compras.DataCompra;

public class DEstacion{

    public String Msg = null;
    DataSet con;
    Gutil format = new Gutil();

    public DEstacion(DatabaseEntity en) {
        con = new DataSet(en);
        con.Conectarse();
    }

    public DEstacion() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }
    public ResultSet V_ESTACION_SUCURSAL(EEstacion Id) {
        try {
            return con.ListarData("SERVICIOS.V_ESTACION_SUCURSAL", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
}
