/*
 * Saves a pet and its owners in one transaction: veterinaria.fn_mascota stores the pet, then
 * veterinaria.fn_pacienteDuenio runs once for each row of the owner table attached to the
 * EMascota. The batch is committed only when the pet and every owner row succeed, and the first
 * failure rolls all of it back. Each constructor opens the connection and each public method
 * closes it in its finally block.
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

import org.jaldafen.Identity.vetrianaria.EMascota;

import sistema.IdSistema;

import syronor.data.caja.DataCaja;

public class DataMascota {

    private final DataSet con;
    Gutil format = new Gutil();    
    /**
     * Set from the pet function's second result element and reused for every owner row of the same
     * save; it keeps the last saved id between calls.
     */
    private String id_mascota;
    
    public DataMascota(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }

    public DataMascota() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    public Object[] GrabarMascota(EMascota IdC) {

        boolean res = true;
        String[] result = null;

        Object obj = null;

        try {                        
            
            System.err.println("__________________________________________________________________________________");
            obj = con.EjecutaProcedurePostgre("veterinaria.fn_mascota", IdC.Mascota());
            if (obj != null) {                
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            // On success the function returns the status "0" followed by the new pet's id; for
            // example {"0","15"} makes every owner row below refer to patient 15.
            if (result[0].equals("0")) { 
                id_mascota = result[1];
                System.err.println("oo");
                // A pet with no owner rows is rejected: the pet insert is rolled back and the
                // caller gets the message "La mascota no tiene dueño".
                if(IdC.getDueños().getRowCount() > 0){
                    System.err.println("A");
                    for(int i = 0; i < IdC.getDueños().getRowCount(); i++){
                        System.err.println("B");
                
                         EMascota Em = new EMascota();
                         // Owner cells are read by fixed positions (7 operation, 8 link id, 0
                         // owner id, 6 state), which must match the table model's column order; a
                         // non-numeric cell throws NumberFormatException, which the SQLException
                         // handler does not catch.
                         Em.setOp(Integer.valueOf(IdC.getDueños().getValueAt(i, 7).toString()));
                         Em.setId_pacienteduenio(Long.valueOf(IdC.getDueños().getValueAt(i, 8).toString()));
                         Em.setId_paciente(Long.valueOf(id_mascota));
                         Em.setId_amo(IdC.getDueños().getValueAt(i, 0).toString());
                         Em.setId_usuario(IdC.getId_usuario());
                         Em.setId_estado(Integer.valueOf(IdC.getDueños().getValueAt(i, 6).toString()));
                         Em.setObservaciones("");
                         
                         obj = con.EjecutaProcedurePostgre("veterinaria.fn_pacienteDuenio", Em.MascotaDuenio());
                         if (obj != null) {
                            result = format.ConvertToArray(obj);
                         } else {
                            result = new String[]{"I-00"};
                         }
                         
                         // Each row overwrites res and result; on the first failing row the loop
                         // stops and the caller receives that row's reply.
                         if (result[0].equals("0")) { 
                                res = true;
                              
                         }else{
                                res = false;
                                con.rollback();
                                con.CerrarConexion(); 
                                break;
                         }
                    }
                }else{
                     res = false;
                     result = new String[]{"La mascota no tiene dueño"};
                     con.rollback();
                     con.CerrarConexion();
                }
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
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
        
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);

            
        } finally {
            con.CerrarConexion();
        }
        // Returns whichever array the last branch set: {"Ok"}, a failing function's reply, the
        // no-owner message, or the exception text.
        return result;
    }
    
    
    public ListTableModel v_mascota(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("veterinaria.v_mascota", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }

    public ListTableModel v_duenios_mascota(IdSistema Id) {
        try {
            return this.con.EjecutaModelView("veterinaria.v_duenios_mascota", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return null;
    }
}
