/*
 * Reads accounting-process rows from the contabilidad.v__proceso__contable view through the
 * DataSet in con. The constructors connect either from a DatabaseEntity or from the static
 * Conexion settings.
 */
package Contabilidad;

import TableModel.Gutil;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import sistema.IdSistema;

import syronor.data.almacen.DataAlmacen;

public class DProceso__Contable {

    public String Msg = null;
    DataSet con;
    Gutil format = new Gutil();

    public DProceso__Contable(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }   
    public DProceso__Contable() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    } 
    
    /**
     * Passes Id.getCondicion() to ListarData and returns its ResultSet, or null after logging an
     * SQLException; CerrarConexion runs in finally either way.
     */
    public ResultSet v__proceso__contable_r(IdSistema Id) {
        try {
            return con.ListarData("contabilidad.v__proceso__contable", new Object[]{ Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }  
    }
    
    
}
