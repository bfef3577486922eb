package database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * SQL Server connection that DataSet.Conectarse builds when its server is not
 * postgres; with postgres, as here, it is never reached.
 */
public class SqlConnectionInfo {

    private String servidor, baseDatos, usuario, clave;
    private int puerto;

    public void SetServidor(String servidor) {
        this.servidor = servidor;
    }

    public void SetBaseDatos(String baseDatos) {
        this.baseDatos = baseDatos;
    }

    public void SetPuerto(int puerto) {
        this.puerto = puerto;
    }

    public void SetUsuario(String usuario) {
        this.usuario = usuario;
    }

    public void SetClave(String clave) {
        this.clave = clave;
    }

    public Connection GetSqlConnection() throws SQLException {
        String url = "jdbc:sqlserver://" + servidor + ":" + puerto + ";databaseName=" + baseDatos;
        return DriverManager.getConnection(url, usuario, clave);
    }
}
