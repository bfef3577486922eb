package database;

/**
 * Static connection settings read by the no-argument constructors and by
 * DataAccess.ConnectionManager. A caller sets them before use.
 */
public class Conexion {

    public static String DRIVER = "org.postgresql.Driver";
    /**
     * URL, USUARIO and PASWORD start null; only DRIVER has a default.
     */
    public static String URL;
    public static String USUARIO;
    public static String PASWORD;
}
