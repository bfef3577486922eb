/*
 * Saves a patient allergy through the veterinaria.fn_alergiaspaciente database function and lists
 * rows from the veterinaria.v_alergiapaciente view. Each constructor opens a DataSet connection,
 * from the given DatabaseEntity or from the Conexion constants, and each public method closes it
 * in its finally block.
 */
package org.jaldafen.data.vetrianaria;

import TableModel.Gutil;
import TableModel.ListTableModel;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jaldafen.Identity.vetrianaria.EAlergiaPaciente;

import sistema.IdSistema;

import syronor.data.caja.DataCaja;

public class DataAlergiaPaciente {

    private final DataSet con;
    Gutil format = new Gutil();

    public DataAlergiaPaciente(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }

    public DataAlergiaPaciente() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    public Object[] GrabarAlergiaPaciente(EAlergiaPaciente IdC) {

        boolean res = true;
        String[] result = null;

        Object obj = null;

        try {
            
            System.err.println("__________________________________________________________________________________");
            obj = con.EjecutaProcedurePostgre("veterinaria.fn_alergiaspaciente", IdC.AlergiaPaciente());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                // A null reply becomes the single code I-00, which is not "0" and so takes the
                // rollback path below.
                result = new String[]{"I-00"};
            }

            // Only the exact string "0" in the first element counts as success; then the work is
            // committed and the caller gets {"Ok"}, otherwise it is rolled back and the function's
            // own array is returned.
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

            return result;
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
        
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);

            return result;
        } finally {
            con.CerrarConexion();
        }
    }
    
    
    public ListTableModel v_alergiapaciente(IdSistema Id) {
        try {
            // On SQLException the error is logged under DataCaja's logger name and null is
            // returned, so callers must handle null.
            return this.con.EjecutaModelView("veterinaria.v_alergiapaciente", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }
}
