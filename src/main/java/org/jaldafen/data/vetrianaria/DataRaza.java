/*
 * Reads breeds from the veterinaria.v_raza view in two forms, a raw ResultSet through ListData and
 * a ListTableModel through EjecutaModelView, both filtered by the IdSistema condition.
 */
package org.jaldafen.data.vetrianaria;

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

public class DataRaza {

    private final DataSet con;
    Gutil format = new Gutil();

    public DataRaza(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }

    public DataRaza() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }        
    
    /**
     * Both methods log an SQLException under DataCaja's logger name and return null, and both run
     * CerrarConexion in finally before control returns to the caller.
     */
    public ResultSet v_raza_r(IdSistema Id) {
        try {
            return this.con.ListarData("veterinaria.v_raza", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }
    
    
    public ListTableModel v_raza(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("veterinaria.v_raza", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }
    
}
