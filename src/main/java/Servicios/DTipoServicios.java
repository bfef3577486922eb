/*
 * Lists service types from SERVICIOS.V_TIPO_SERVICIO in two forms: a ListTableModel filtered by an
 * IdCompra, or a ResultSet filtered by an IdSistema. Both pass the condition string as the view's
 * only argument, log a SQLException and return null, and close the connection in finally.
 */
package Servicios;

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

import syronor.data.compras.DataCompra;
import syronor.ident.compras.IdCompra;

public class DTipoServicios {

    public String Msg = null;
    DataSet con;
    Gutil format = new Gutil();

    public DTipoServicios(DatabaseEntity params) {
        this.con = new DataSet(params);
        this.con.Conectarse();
    }

    public DTipoServicios() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    public ListTableModel v_tipo_servicio(IdCompra Id) {
        try {
            return con.EjecutaModelView("SERVICIOS.V_TIPO_SERVICIO", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
      /**
       * Reads the same view as v_tipo_servicio, but takes its filter from an IdSistema and leaves
       * the rows in a ResultSet.
       */
      public ResultSet v_tipo_servicio_R(IdSistema Id){
        try {
            return con.ListarData("SERVICIOS.V_TIPO_SERVICIO", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
           Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    

}
