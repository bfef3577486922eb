/*
 * Opens a JDBC connection from the static Conexion settings and records the outcome of the last
 * attempt in a status text.
 */
package DataAccess;

import database.Conexion;

import java.sql.Connection;
import java.sql.DriverManager;

public class ConnectionManager {

    private String status = "Sin conexion";

    public Connection CreateConnection() {
        try {
            Class.forName(Conexion.DRIVER);
            Connection con = DriverManager.getConnection(Conexion.URL, Conexion.USUARIO, Conexion.PASWORD);
            status = "Conectado";
            return con;
        } catch (Exception ex) {
            status = "No se pudo conectar a " + Conexion.URL + ": " + ex.getMessage();
            return null;
        }
    }

    public String GetStringStatusConnection() {
        return status;
    }
}
