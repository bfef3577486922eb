/*
 * Wraps a DataSet to save attributes and attribute values through two stored procedures, and to
 * read three views filtered by a condition string from IdSistema. Both save methods follow the
 * same steps. They call the procedure and convert its reply to a String array. A first element of
 * "0" commits; any other value rolls back. They return {"Ok"}, the procedure's own array or the
 * SQLException message. Conectarse runs only in the constructors, while every method calls
 * CerrarConexion in its finally block.
 */
package Almacen;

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

public class DAttributes {

    public String Msg = null;
    /**
     * Connected once in the constructor and shared by every method of the instance.
     */
    DataSet con;
    /**
     * Used only to turn a procedure reply into a String array through ConvertToArray.
     */
    Gutil format = new Gutil();

    /**
     * Builds the DataSet from the given parameters and connects at once.
     */
    public DAttributes(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }

    /**
     * Uses the static user, password, URL and driver fields of Conexion instead of caller-supplied
     * parameters.
     */
    public DAttributes() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Saves one attribute through almacen.fn_attributes, using the argument array built by
     * EAttribute.saveAttribute.
     */
    public Object[] saveAttribute(EAttribute IdP) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("almacen.fn_attributes", IdP.saveAttribute());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                // A null reply becomes {"I-00"}, whose first element is not "0", so a missing
                // reply is handled as a failure and rolled back.
                result = new String[]{"I-00"};
            }

            // Only an exact "0" in the first position counts as success; any other reply, such as
            // {"1", text}, is rolled back and returned to the caller unchanged.
            if (result[0].equals("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }

            if (res) {
                con.commit();
                // On success the procedure's reply is replaced, so callers see only "Ok" and
                // nothing the procedure returned after the status.
                result = new String[]{"Ok"};
            }

        } catch (SQLException ex) {
            // The exception message becomes the only element, so callers can show it the same way
            // as a procedure failure.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DAttributes.class.getName()).log(Level.SEVERE, null, ex);
            // The finally block still runs CerrarConexion after this return.
            return result;
        } finally {
            con.CerrarConexion();
        }

        return result;
    }

    /**
     * Same steps as saveAttribute, but through almacen.fn_attribute_values with the arguments from
     * EAttributeValues.saveAttributeValues.
     */
    public Object[] saveAttributeValues(EAttributeValues IdP) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("almacen.fn_attribute_values", IdP.saveAttributeValues());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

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
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DAttributes.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }

        return result;
    }
    
    /**
     * Loads almacen.v_attributes as a table model filtered by the IdSistema condition, and returns
     * null when the query throws SQLException.
     */
    public ListTableModel v_attributes(IdSistema Id) {

        try {
            return con.EjecutaModelView("almacen.v_attributes", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return null;

    }
    
    /**
     * Same view as v_attributes, but returned as a ResultSet from ListarData; finally runs
     * CerrarConexion before the caller receives it.
     */
    public ResultSet v_attributes_r(IdSistema Id) {
        try {
            return con.ListarData("almacen.v_attributes",new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return null;

    }
    
    /**
     * ResultSet form of almacen.v_attribute_values, with null on SQLException.
     */
    public ResultSet v_attribute_values_r(IdSistema Id) {
        try {
            return con.ListarData("almacen.v_attribute_values",new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return null;

    }
    
    /**
     * Table-model form of almacen.v_attribute_values, filtered by the same condition string.
     */
    public ListTableModel v_attribute_values(IdSistema Id) {

        try {
            return con.EjecutaModelView("almacen.v_attribute_values", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return null;

    }
    
    /**
     * Table model of almacen.v_products_attributes_values, filtered by the same condition string
     * as the other views, and null on SQLException.
     */
    public ListTableModel v_products_attributes_values(IdSistema Id) {

        try {
            return con.EjecutaModelView("almacen.v_products_attributes_values", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCompra.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return null;

    }
}
