/*
 * Runs SQL against a PostgreSQL database over one JDBC connection, opened either from a
 * DatabaseEntity's driver, URL and credentials or through a ConnectionManager. Most methods build
 * "select * from <name>(...)" text with one "?" per argument, bind the values through ExcuteQuery
 * and return a ResultSet, a string or a ListTableModel. The cursor methods take the cursor name
 * from the first column of the function's result and then run "fetch all" on it in the same
 * transaction. Several methods turn autocommit off, so commit or rollback must follow them, while
 * others close the shared connection before they return.
 */
package DataAccess;

import TableModel.ListTableModel;

import database.DatabaseEntity;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.postgresql.util.PGobject;

public class DataSet {

    /**
     * The one connection every method uses; it is null when opening failed, and rollback and
     * CerrarConexion set it back to null.
     */
    Connection con;
    /**
     * Set only by the no-argument constructor, so its presence tells GetStringStatusConnection
     * where to read the status text from.
     */
    ConnectionManager conMng;
    /**
     * Holds the exception message only when the DatabaseEntity constructor fails to connect.
     */
    String errorMessage;
    /**
     * Reflects only the outcome of construction; CerrarConexion and the methods that close the
     * connection do not reset it.
     */
    boolean statusConnection = false;

    public DataSet(DatabaseEntity params) {
        try {
            // Loading and instantiating the driver class by name lets DriverManager find a driver
            // for the URL on the next line.
            Class.forName(params.getDriver()).newInstance();
            con = DriverManager.getConnection(params.getUrl(), params.getUser(), params.getPassword());
            statusConnection = true;
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            // On any failure con stays null and statusConnection stays false, so every query
            // method takes its else branch and prints this message.
            errorMessage = ex.getMessage();
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public DataSet() {
        conMng = new ConnectionManager();
        con = conMng.CreateConnection();
        // Whether connecting succeeded is judged only by getting a non-null connection back.
        statusConnection = con != null;
    }

    public boolean GetStatusConnection() {
        return this.statusConnection;
    }
    public String GetStringStatusConnection() {
        // The status text comes from the ConnectionManager when that path built the object, and
        // otherwise from the saved exception message, which is null if connecting succeeded.
        return conMng != null ? conMng.GetStringStatusConnection() : errorMessage;
    }    
    public Connection GetConnection() {
        return this.con;
    }

    /**
     * The scroll and concurrency arguments are passed straight to prepareStatement; every caller
     * here asks for a scroll-sensitive, updatable result.
     */
    private ResultSet ExcuteQuery(String query, int resultSetType, int resultSetConcurence, Object[] parametros) throws SQLException {
        PreparedStatement ps = con.prepareStatement(query, resultSetType, resultSetConcurence);        
        // The statement then closes by itself once its result set is closed, so callers only need
        // to close the ResultSet.
        ps.closeOnCompletion();
        if (parametros != null) {
            for (int i = 0; i < parametros.length; i++) {
                // JDBC parameters are 1-based, so element i fills placeholder i + 1; a null array
                // binds nothing and the query must then have no "?".
                ps.setObject(i + 1, parametros[i]);
            }
        }

        ResultSet rs = ps.executeQuery();
        System.out.println("Query: "+query);
        return rs;

    }

    // Each value stands where its quoted literal stood: as text of no type, so the function called types it.
    private Object[] Literales(Object... valores) throws SQLException {
        Object[] literales = new Object[valores.length];
        for (int i = 0; i < valores.length; i++) {
            PGobject literal = new PGobject();
            literal.setType("unknown");
            // A null element becomes the text "null" through String.valueOf, not an SQL NULL.
            literal.setValue(String.valueOf(valores[i]));
            literales[i] = literal;
        }
        return literales;
    }

    public ResultSet ListarData(String tabla, Object[] Parametros) throws SQLException {
        ResultSet rs = null;
        if (con != null) {
            // The first element is pasted in as raw SQL after the table name, for example
            // "clientes" and "where id = 1" give "select * from clientes  where id = 1", so the
            // array must hold at least one element.
            String query = "select * from " + tabla + "  " + Parametros[0] + "";
            rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, null);
        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }

        return rs;
    }
    
    public ResultSet ExecuteQuery(String query) throws SQLException {
        ResultSet rs = null;
        if (con != null) {
            rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, null);
        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }

        return rs;
    }    

    public ResultSet ListarDataKardex(String Procedure, ArrayList Parametros) throws SQLException {
        ResultSet rs = null;
        if (con != null) {
            String query = "select * from ";
            query += Procedure + "(" + ConcatParamsWithValueString(Parametros);

            // PostgreSQL needs a column definition list when a function returns untyped records;
            // this one fixes 24 columns, and their order and types must match what the function
            // returns.
            query += ") as (codarti text,\n"
                    + "			descrip text, \n"
                    + "			grupo text,\n"
                    + "			linea text,\n"
                    + "			unidmed text,  \n"
                    + "			contenido numeric(20,6) ,\n"
                    + "			fecha timestamp, \n"
                    + "			tipodoc text,\n"
                    + "			documento text,\n"
                    + "			cliprov text, \n"
                    + "			ruc text,\n"
                    + "			cant1 numeric(20,6) ,\n"
                    + "			c_unid1 numeric(20,6),\n"
                    + "			total1 numeric(20,6) ,\n"
                    + "			cant2 numeric(20,6) ,\n"
                    + "			c_unid2 numeric(20,6),\n"
                    + "			total2 numeric(20,6) ,\n"
                    + "			cant3 numeric(20,6) , \n"
                    + "			c_unid3 numeric(20,6), \n"
                    + "			total3 numeric(20,6) , \n"
                    + "			movi TEXT,\n"
                    + "			fila integer,\n"
                    + "			idunimed  char(3),\n"
                    + "			idalmacen integer)";

            // The list supplies both the count of "?" marks and, in the same order, the values
            // bound to them; three elements give "(?,?,?)".
            rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, Literales(Parametros.toArray()));

        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return rs;
    }

    public ListTableModel EjecutaSelectCursor(String Procedure, Object[] Parametros) throws SQLException {
        ListTableModel dataModel = null;
        if (con != null) {
            // A PostgreSQL refcursor lives only until its transaction ends, so autocommit must be
            // off or the cursor would be gone before the fetch below.
            con.setAutoCommit(false);
            String query = "select * from " + Procedure + "(?,?)";
            ResultSet rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, Literales(Parametros[0], Parametros[1]));
            String cursor = "";
            // The loop keeps the first column of the last row, which is taken as the name of the
            // cursor the function opened.
            while (rs.next()) {
                cursor = rs.getString(1);
            }
            // The double quotes make the server look up the name exactly as returned, with its
            // case kept.
            query = "fetch all from \"" + cursor + "\"";
            rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, null);
            dataModel = ListTableModel.createModelFromResultSet(rs);
            // Closing the connection here ends the object's use of it; later calls still see a
            // non-null con.
            con.close();

        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return dataModel;
    }

    public ListTableModel EjecutaSelecModelPostgre(String Procedure, Object[] Parametros) throws SQLException {
        ListTableModel dataModel = null;
        if (con != null) {
            con.setAutoCommit(false);
            String query = "select * from " + Procedure + "(?,?)";
            ResultSet rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, Literales(Parametros[0], Parametros[1]));
            String cursor = "";
            while (rs.next()) {
                cursor = rs.getString(1);
            }
            query = "fetch all from \"" + cursor + "\"";
            rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, null);
            dataModel = ListTableModel.createModelFromResultSet(rs);
            // Unlike EjecutaSelectCursor, only the result set is closed; the connection and its
            // open transaction stay with the caller, who must commit, roll back or call
            // CerrarConexion.
            rs.close();

        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return dataModel;
    }

    public ListTableModel EjecutaCursor(String Procedure, Object[] Parametros) throws SQLException {
        ListTableModel dataModel = null;
        if (con != null) {
            con.setAutoCommit(false);
            // Same cursor flow as EjecutaSelectCursor but with exactly three arguments, and
            // neither the result set nor the connection is closed.
            String query = "select * from " + Procedure + "(?,?,?)";
            ResultSet rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, Literales(Parametros[0], Parametros[1], Parametros[2]));
            String cursor = "";
            while (rs.next()) {
                cursor = rs.getString(1);
            }
            query = "fetch all from \"" + cursor + "\"";
            rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, null);
            dataModel = ListTableModel.createModelFromResultSet(rs);
        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return dataModel;
    }

    public ListTableModel EjecutaCursorNew(String Procedure, Object[] Parametros) throws SQLException {
        ListTableModel dataModel = null;

        if (con != null) {
            con.setAutoCommit(false);
            String query = "select * from " + Procedure + "(?,?,?)";
            // All three values are first turned into untyped literals, then the first is swapped
            // back for the raw object so the driver types it from its Java class.
            Object[] literales = Literales(Parametros[0], Parametros[1], Parametros[2]);
            literales[0] = Parametros[0]; // it stood unquoted: it keeps its own type
            ResultSet rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, literales);
            String cursor = "";
            while (rs.next()) {
                cursor = rs.getString(1);
            }

            query = "fetch all from \"" + cursor + "\"";
            rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, null);
            dataModel = ListTableModel.createModelFromResultSet(rs);
            // The connection is closed after the model is built, as in EjecutaSelectCursor.
            con.close();
        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return dataModel;
    }

    public ListTableModel EjecutaModelView(String Procedure, Object[] Parametros) throws SQLException {
        ListTableModel dataModel = null;
        if (con != null) {
            con.setAutoCommit(false);
            // Parametros[0] is appended as raw SQL text, for example a where or order by clause;
            // no values are bound.
            String query = "select * from " + Procedure + "  " + Parametros[0] + "";
            ResultSet rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, null);
            dataModel = ListTableModel.createModelFromResultSet(rs);
            rs.close();
            // Closes both the result set and the connection, while EjecutaModelViewOpen leaves
            // both open.
            con.close();
        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return dataModel;
    }

    public ListTableModel EjecutaModelViewOpen(String Procedure, Object[] Parametros) throws SQLException {
        ListTableModel dataModel = null;
        if (con != null) {
            con.setAutoCommit(false);
            // Identical query text to EjecutaModelView, but the result set and connection stay
            // open for the caller.
            String query = "select * from " + Procedure + "  " + Parametros[0] + "";
            ResultSet rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, null);
            dataModel = ListTableModel.createModelFromResultSet(rs);
        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return dataModel;
    }

    public Object select(String Procedure) throws SQLException {

        Object[] obj = null;
        if (con != null) {
            Statement s = con.createStatement();
            // A plain Statement is used, so Procedure must be complete SQL after "from", including
            // any parentheses and arguments.
            ResultSet rs = s.executeQuery("select * from " + Procedure);

            rs.getRow();

            // The array length equals the column count, so with no rows every slot stays null.
            obj = new Object[rs.getMetaData().getColumnCount()];
            // Each row overwrites the array, so only the last row's values are returned.
            while (rs.next()) {
                for (int i = 0; i < obj.length; i++) {
                    obj[i] = rs.getObject(i + 1);
                }
            }
            // Closing the statement also closes its result set.
            s.close();

        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return obj;
    }

    /**
     * Gives only the "?" marks joined by commas, without parentheses, e.g. size 3 gives "?,?,?"; a
     * null or empty list gives an empty string so callers write the parentheses themselves.
     */
    private String ConcatParamsWithValueString(ArrayList parametros) {
        int length;
        int i;
        String returnValue = "";
        if (parametros != null) {
            length = parametros.size();
            if (length > 0) {
                for (i = 0; i < length; i++) {
                    returnValue += "?";
                    if (i < (length - 1)) {
                        returnValue += ",";
                    }
                }
            }
        }
        return returnValue;
    }

    public ListTableModel EjecutaRefCursor(String procedure, ArrayList Parametros) throws SQLException {
        ListTableModel dataModel = null;
        if (con != null) {
            con.setAutoCommit(false);
            String query = "select * from " + procedure + "(" + ConcatParamsWithValueString(Parametros) + ")";
            // Any number of arguments, each passed as an untyped literal; the cursor is read and
            // fetched in the same transaction, then the result set and connection are closed.
            ResultSet rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, Literales(Parametros.toArray()));
            String cursor = "";
            while (rs.next()) {
                cursor = rs.getString(1);
            }
            query = "fetch all from \"" + cursor + "\"";
            rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, null);
            dataModel = ListTableModel.createModelFromResultSet(rs);
            rs.close();
            con.close();
        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return dataModel;
    }

    public ListTableModel EjecutaKardex(String Procedure, ArrayList Parametros) throws SQLException {
        ListTableModel dataModel = null;
        if (con != null) {
            con.setAutoCommit(false);
            // Unlike the cursor methods, the function's rows are read directly, using the same
            // 24-column definition list as ListarDataKardex.
            String query = "select * from " + Procedure + "(" + ConcatParamsWithValueString(Parametros) + ")";
            query += " as (codarti text,\n"
                    + "			descrip text, \n"
                    + "			grupo text,\n"
                    + "			linea text,\n"
                    + "			unidmed text,  \n"
                    + "			contenido numeric(20,6) ,\n"
                    + "			fecha timestamp, \n"
                    + "			tipodoc text,\n"
                    + "			documento text,\n"
                    + "			cliprov text, \n"
                    + "			ruc text,\n"
                    + "			cant1 numeric(20,6) ,\n"
                    + "			c_unid1 numeric(20,6),\n"
                    + "			total1 numeric(20,6) ,\n"
                    + "			cant2 numeric(20,6) ,\n"
                    + "			c_unid2 numeric(20,6),\n"
                    + "			total2 numeric(20,6) ,\n"
                    + "			cant3 numeric(20,6) , \n"
                    + "			c_unid3 numeric(20,6), \n"
                    + "			total3 numeric(20,6) , \n"
                    + "			movi TEXT,\n"
                    + "			fila integer,\n"
                    + "			idunimed  char(3),\n"
                    + "			idalmacen integer)";

            ResultSet rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, Literales(Parametros.toArray()));
            dataModel = ListTableModel.createModelFromResultSet(rs);
            rs.close();
            con.close();
        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return dataModel;
    }

    public ListTableModel EjecutaRecord(String Procedure, ArrayList Parametros, String columnas) throws SQLException {
        ListTableModel dataModel = null;
        if (con != null) {
            con.setAutoCommit(false);
            // columnas becomes the column definition list as given, e.g. two arguments and "id
            // integer, nombre text" give "select * from f(?,?) as (id integer, nombre text)".
            String query = "select * from " + Procedure + "(" + ConcatParamsWithValueString(Parametros) + ")";
            query += " as (" + columnas + ")";
            // The full query text is printed to standard error before it runs.
            System.err.println("Cadena record: " + query);
            ResultSet rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, Literales(Parametros.toArray()));
            dataModel = ListTableModel.createModelFromResultSet(rs);
            rs.close();
            con.close();
        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return dataModel;
    }

    public ResultSet EjecutaRefCursor_resulset(String Procedure, ArrayList Parametros) throws SQLException {
        ResultSet rs = null;
        if (con != null) {
            con.setAutoCommit(false);
            String query = "select * from " + Procedure + "(" + ConcatParamsWithValueString(Parametros) + ")";
            // The first result set is used only to read the cursor name; the variable is then
            // reused for the fetched rows.
            rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, Literales(Parametros.toArray()));
            String cursor = "";
            while (rs.next()) {
                cursor = rs.getString(1);
            }
            query = "fetch all from \"" + cursor + "\"";
            // The fetched rows are returned while the transaction is still open, so the caller
            // must close the result set and end the transaction.
            rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, null);
        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return rs;
    }

    /**
     * Unlike ConcatParamsWithValueString, this includes the parentheses, e.g. two values give
     * "(?,?)"; a null or empty array gives an empty string.
     */
    private String PrepareCallableStatementString(Object[] Parametros) {
        int length;
        int i;
        String call = "";
        if (Parametros != null) {
            length = Parametros.length;
            if (length > 0) {
                call += "(";
                for (i = 0; i < length; i++) {
                    call += "?";
                    if (i < (length - 1)) {
                        call += ",";
                    }
                }
                call += ")";
            }
        }
        return call;
    }

    /**
     * Binds each value by its Java type at positions 1 to n and returns the same statement it was
     * given.
     */
    private CallableStatement PrepareCallableStatementParams(Object[] parametros, CallableStatement cs) throws SQLException {
        int i;
        int length;
        if (parametros != null) {
            length = parametros.length;
            if (length > 0) {
                for (i = 0; i < length; i++) {
                    cs.setObject(i + 1, parametros[i]);
                }
            }
        }
        return cs;
    }

    public boolean EjecutaProcedure(String Procedure, Object[] Parametros) throws SQLException {
        boolean r = false;
        if (con != null) {
            CallableStatement cs = null;
            // The JDBC escape syntax lets the driver turn "{call name(?,?)}" into its own call
            // form.
            String Proc = "{call " + Procedure + PrepareCallableStatementString(Parametros) + "}";
            cs = con.prepareCall(Proc);
            try {
                cs = PrepareCallableStatementParams(Parametros, cs);
                r = cs.execute();
            } finally {
                // The finally block closes the statement even when binding or execution throws.
                cs.close();
            }
        } else {
            System.out.println("Error: " + GetStringStatusConnection());
            return false;
        }
        // execute() is true when the first result is a result set, so this returns true only when
        // the call produced an update count or nothing; with no connection it returns false.
        return !r;
    }

    public String EjecutaProcedurePostgre(String Procedure, Object[] Parametros) throws SQLException {
        String cad = null;
        if (con != null) {
            con.setAutoCommit(false);
            String query = "select * from " + Procedure;
            String concatParams = PrepareCallableStatementString(Parametros);
            //En postgresql, ejecuar procedimiento sin parametros debe tener ()
            if (concatParams.length() == 0) {
                query += "()";
            } else {
                query += concatParams;
            }

            // Unlike the Literales methods, the values here keep their Java types when bound.
            ResultSet rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, Parametros);
            // Returns the first column of the last row, or null when the function returns no rows;
            // autocommit is off, so a later commit is needed to keep any changes.
            while (rs.next()) {
                cad = rs.getString(1);
            }

        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return cad;
    }

    public ListTableModel EjecutaRecords(String Procedure, String[] params, Object[] Parametros) throws SQLException {
        ListTableModel dataModel = null;
        if (con != null) {
            con.setAutoCommit(false);
            String query = "select * from " + Procedure;
            String concatParams = PrepareCallableStatementString(Parametros);
            //En postgresql, ejecuar procedimiento sin parametros debe tener ()
            if (concatParams.length() == 0) {
                query += "()";
            } else {
                query += concatParams;
            }
            // The values are bound by their Java types; the result set and connection are closed
            // after the model is built.
            ResultSet rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, Parametros);
            dataModel = ListTableModel.createModelFromResultSet(rs);
            rs.close();
            con.close();

        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return dataModel;
    }

    public ListTableModel EjecutaFunctionSelect(String Procedure, Object[] Parametros) throws SQLException {
        ListTableModel dataModel = null;
        if (con != null) {
            con.setAutoCommit(false);
            String query = "select * from " + Procedure;
            String concatParams = PrepareCallableStatementString(Parametros);
            //En postgresql, ejecuar procedimiento sin parametros debe tener ()

            if (concatParams.length() == 0) {
                query += "()";
            } else {
                query += concatParams;
            }

            // Same query as EjecutaRecords, but the result set and connection stay open.
            ResultSet rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, Parametros);
            dataModel = ListTableModel.createModelFromResultSet(rs);
        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return dataModel;
    }

    public String EjecutaDeletePostgre(String Procedure, Object[] Parametros) throws SQLException {
        String cad = null;
        if (con != null) {
            // Autocommit is turned on so the function's changes are committed as soon as the
            // statement finishes; the setting stays on the connection for later calls.
            con.setAutoCommit(true);
            String query = "select * from " + Procedure + "(?,?)";
            ResultSet rs = ExcuteQuery(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE, Literales(Parametros[0], Parametros[1]));

            while (rs.next()) {
                cad = rs.getString(1);
            }

        } else {
            System.out.println("Error: " + GetStringStatusConnection());
        }
        return cad;
    }

    public void commit() throws SQLException {
        try {
            // JDBC throws here if the connection is in autocommit mode, for example after
            // EjecutaDeletePostgre.
            con.commit();
        } catch (SQLException e) {
            System.out.println(e.toString());
            // The exception is printed and then rethrown so the caller still sees the failure.
            throw e;
        }
    }

    public void rollback() {
        try {
            // After a rollback the connection is closed and dropped, so this object cannot run
            // further queries.
            con.rollback();
            con.close();
            con = null;
        } catch (SQLException e) {
            System.out.println(e.toString());
            // If rollback or close fails, CerrarConexion still tries to close and sets con to
            // null, so con ends up null either way.
            CerrarConexion();
        }
    }
    
    /**
     * Calling it more than once is harmless, because a null con is skipped.
     */
    public void CerrarConexion() {
        if (con != null) {
            try {
                con.close();
            } catch (SQLException ex) {
                Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Set to null even when close failed, so later query methods take their else branch
        // instead of using this connection.
        con=null;
    }
    

}
