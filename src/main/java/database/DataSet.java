/*
 * Wraps one JDBC connection and runs SQL, stored procedures and PostgreSQL functions on it,
 * turning the results into table models, result sets or single strings for the caller. Connection
 * settings come from the constructor's DatabaseEntity, the setters or the licence information, and
 * Conectarse opens the connection into the shared field cn that the query methods use; most of
 * them assume it is already open. Many PostgreSQL methods share a two-step path: call a function
 * that returns a cursor name, then fetch all rows of that cursor, with autocommit turned off first
 * so the cursor still exists at the fetch. The fields rs, cs, pstFun, Model, dataModel and
 * CadenaSql keep the latest results, and CerrarConexion or destroy close and clear them. Several
 * methods close cn themselves, so Conectarse must run again before the next query.
 */
package database;

import Components.ILicenceInformation;
import Components.LicenceManager;

import Lib.DataBase.ScrollableTableModel;

import TableModel.ListTableModel;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.swing.JOptionPane;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import sistema.ModelClass;

/**
 * Each instance keeps one connection plus the last result set, callable statement and models it
 * produced, so a second query on the same instance replaces those fields and the earlier objects
 * are no longer reachable through the getters.
 */
public class DataSet {

    /**
     * Connection settings read by Conectarse; filled by the DatabaseEntity constructor, by the
     * individual setters, or by getTem from the licence.
     */
    private String       pUsuario  = null;
    private String       pPassword = null;
    private String       pUrl      = null;
    private String       pDriver   = null;
    /**
     * Shared connection used by the query methods; null until Conectarse or setConeccion runs, and
     * set back to null by CerrarConexion, rollback and destroy.
     */
    private Connection   cn        = null;
    /**
     * Licence information cached by getTem, so LicenceManager.GetLicence is asked again only while
     * this is still null.
     */
    ILicenceInformation informacion;
    /**
     * Chooses the branch in Conectarse: "postgres", compared ignoring case, loads pDriver and uses
     * DriverManager; any other value builds the connection through SqlConnectionInfo.
     */
    String  server="postgres";
    Logger logger = LogManager.getLogger(DataSet.class.getName());

    /**
     * Copies URL, driver, user and password from params; no connection is opened until Conectarse
     * is called.
     */
    public DataSet(DatabaseEntity params)
    {
        pUrl         = params.getUrl();
        pDriver      = params.getDriver();
        pUsuario     = params.getUser();
        pPassword    = params.getPassword();
    }

    /**
     * Returns the catalog name of the open connection, or null after logging when the driver
     * raises SQLException; it needs cn to be set.
     */
    public String States(){
        String prop=null;
        try {
            prop=cn.getCatalog();
        } catch (SQLException ex) {
            System.err.println("Estado de la Conexion "+ex.getSQLState());
            java.util.logging.Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        }
        return prop;
    }
    public Connection getCn() {
        return cn;
    }
    /**
     * Last ScrollableTableModel built by the scrollable-model methods, returned by getModelo.
     */
    private ScrollableTableModel Model = null;
    /**
     * Result set of the most recent query, closed and cleared by CerrarConexion and destroy.
     */
    private ResultSet            rs    = null;
    /**
     * Callable statement of the latest {call ...} execution, closed by CerrarConexion and destroy.
     */
    private CallableStatement cs    = null;
    /**
     * Last ListTableModel built by the methods returning that type; EjecutaRecords returns it even
     * when its own query fails, so it can hold an earlier result.
     */
    ListTableModel               dataModel = null;
    /**
     * Statement text saved by EjecutaProcedurePostgre and EjecutaFunctionPostgres, read back
     * through getCadenaSql.
     */
    private String               CadenaSql;
    /**
     * Statement of EjecutaFunctionPostgres, kept as a field so that CerrarConexion can close it
     * later.
     */
    PreparedStatement pstFun;

    /**
     * Leaves every setting null; the caller supplies them through the setters, setDatos or
     * setConeccion before calling Conectarse.
     */
    public DataSet() {

    }

    public void setDriver(String Driver){
	    pDriver = Driver;
	  }
	  public void setUrl(String Url){
	    pUrl = Url;
	  }
    public void setUsuario(String usuario){
	    pUsuario = usuario;
	  }
    public void setPassword(String password){
	    pPassword = password;
	  }
   /**
    * Adopts a connection opened elsewhere; a later Conectarse replaces it, and CerrarConexion
    * closes it.
    */
   public void setConeccion(Connection c){
	    cn = c;
	  }
   /**
    * Loads all four connection settings from the licence information through getTem.
    */
   public void setDatos(String usuario,String password,String Url,String Driver){
	    getTem();
   }
   /**
    * Fetches the licence once and, when one is returned, overwrites URL, driver, user and password
    * with its values; any exception is logged and the previous settings stay in place.
    */
   private void getTem(){
	   try {
		   if(informacion==null)
			   informacion= LicenceManager.GetLicence();

		   if (informacion!=null) {
			  pUrl = informacion.getUrl();
		      pDriver = informacion.getDriver();
			  pUsuario = informacion.getUsuario();
			  pPassword = informacion.getClave();
		   }
		} catch (Exception ex) {
			logger.error("Erro getTem : ",ex);
			java.util.logging.Logger.getLogger(Conexion.class.getName()).log(Level.SEVERE, null, ex);
		}
   }

   /**
    * Returns the text of the first child node of the first element named sTag under eElement; it
    * assumes such an element exists and has at least one child.
    */
   private String getTagValue(String sTag, Element eElement) {
       NodeList nlList= eElement.getElementsByTagName(sTag).item(0).getChildNodes();

       Node nValue = nlList.item(0);

     return nValue.getNodeValue();
   }

    /**
     * Opens cn from the current settings. With server set to "postgres" the driver class named by
     * pDriver is loaded and instantiated, then DriverManager connects with pUrl, pUsuario and
     * pPassword. Any other server value builds the connection through SqlConnectionInfo with the
     * fixed settings below, without reading the four fields.
     */
    public void Conectarse() {
	  try{
            System.err.println("pDriver: "+pDriver);
             if(server.equalsIgnoreCase("postgres")){
              // JDBC drivers register themselves with DriverManager when their class is
              // initialized, which Class.forName triggers before getConnection needs the driver.
              Class.forName(pDriver).newInstance();
               cn = DriverManager.getConnection(pUrl, pUsuario, pPassword);
             }
             else{
                 SqlConnectionInfo con= new SqlConnectionInfo();
                 con.SetServidor("db-server.example");
                 con.SetBaseDatos("dba_resort");
                 con.SetPuerto(1433);
                 con.SetUsuario("resort");
                 con.SetClave("CHANGE_ME");
                 cn=con.GetSqlConnection();
             }


	  } catch (SQLException ex) {
                // A failed connection closes whatever this instance still holds through
                // CerrarConexion, so cn ends up null, then prints the message, SQL state and
                // vendor code and shows them in an error dialog.
                logger.error("Error Coex : ",ex);
	    CerrarConexion();
	    System.out.println("Ahora es la execpcion para el Connection");
	    System.out.println("SQLException: " + ex.getMessage());
	    System.out.println("SQLState: " + ex.getSQLState());
	    System.out.println("VendorError: " + ex.getErrorCode());
	    JOptionPane.showMessageDialog(null, "SQLException333 :" + ex.getMessage()+
			"\nSQLState :"+ex.getSQLState()+"\nVendorError : "+
			ex.getErrorCode(),"Error de conexion :"+ex,JOptionPane.ERROR_MESSAGE);
	  } catch (InstantiationException ex) {
            // Driver-loading failures are only logged; cn keeps its previous value and no
            // exception reaches the caller.
            java.util.logging.Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Closes connection, result set, callable statement and pstFun in that order, each in its own
     * try so one failure does not stop the rest, then clears all four fields. Calling it again
     * does nothing more because every field is already null.
     */
    public void CerrarConexion() {
	  if (cn != null) {
	    try {
		cn.close();
	    } catch (SQLException e) {
                java.util.logging.Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, e);
	    }
	  }
	  if (rs != null) {
	    try {
		rs.close();
	    } catch (SQLException e) {
                java.util.logging.Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, e);
	    }
	  }
	   if (cs != null) {
	    try {
		cs.close();
	    } catch (SQLException e) {}
	  }
          if (pstFun != null) {
	    try {
		pstFun.close();
	    } catch (SQLException e) {}
	  }
          pstFun=null;
	  cn = null;
	  rs = null;
	  cs=null;
    }

    public ScrollableTableModel EjecutaDataSet() {
	return null;
    }

    public ScrollableTableModel getModelo() {
	  return Model;
    }

    public ResultSet getResultSet() {
	  return rs;
    }
     public Connection getConecion() {
	  return cn;
    }
     /**
      * Runs query with a scrollable, updatable result set and binds no values, because null is
      * passed on as the parameter array.
      */
     public ResultSet ExecuteQuery(String query,String params)throws SQLException {
        ResultSet rs=null;
        rs= ExcuteQuery( query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE,null);
        return rs;
    }

   /**
    * Builds JDBC call syntax with one placeholder per parameter, e.g. name "sp_x" with 3 values
    * gives "{call sp_x(?,?,?)}", while null Parametros gives "{call sp_x}". The result set is
    * scrollable and read-only and is kept in rs and wrapped in Model.
    */
   public ScrollableTableModel EjecutaProcedureDataSet(String Procedure,
	Object[] Parametros) throws SQLException {

	String Proc = "{call ";

	if (Parametros == null) {
	  Proc += Procedure + "}";
	  cs = cn.prepareCall(Proc,ResultSet.TYPE_SCROLL_SENSITIVE,
	  ResultSet.CONCUR_READ_ONLY);
	}
	else {
	  Proc += Procedure + "(";
	  int l = Parametros.length;
	  for (int i = 1; i <= l; i++) {
	    Proc += "?";
	    if (i < l) {
		Proc += ",";
	    }
	  }
	  Proc += ")}";
	  cs = cn.prepareCall(Proc,ResultSet.TYPE_SCROLL_SENSITIVE,
	  ResultSet.CONCUR_READ_ONLY);
	  // JDBC parameter indexes start at 1, so array element i is bound to index i+1.
	  for (int i = 0; i < l; i++) {
	    cs.setObject(i + 1, Parametros[i]);
	  }
	}
    rs=cs.executeQuery();
	Model = new ScrollableTableModel(rs);
	return Model;
  }

/**
 * Calls a two-argument PostgreSQL function that returns a cursor, then fetches the cursor's rows
 * into a ScrollableTableModel; when cn is null it only prints a message and returns the previous
 * Model.
 */
public ScrollableTableModel EjecutaSelecPostgre(String Procedure,
	Object[] Parametros) throws SQLException {
        if(cn!=null)
        {
             // Autocommit is turned off because PostgreSQL closes a cursor returned by a function
             // when its transaction ends, and the fetch below must run in that same transaction.
             cn.setAutoCommit(false);

            // Procedure is joined into the SQL as written with exactly two placeholders, so
            // Parametros needs at least two elements.
            String query="select * from " + Procedure+"(?,?)";

              PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
              setLiterales(pst, Parametros[0], Parametros[1]);
             System.out.println( pst);
                 pst.execute();
              rs =pst.getResultSet();
              // If the function returns several rows, only the first column of the last row is
              // kept as the cursor name; with no rows the name stays empty.
              String cursor="";
              while(rs.next()){
                  cursor=rs.getString(1);
              }
              // The cursor name is double-quoted, so PostgreSQL matches it exactly as returned,
              // letter case included.
              query = "fetch all from \""+ cursor+"\"";
               pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
                 pst.execute();
               rs =pst.getResultSet(); // obtiene los datos del ResultSet
               Model = new ScrollableTableModel (rs);
            }
              else{
                  System.out.println("Error en la Conexion");
              }
	 return Model;
  }
 /**
  * Parametros[0] is appended as raw SQL after the table name, e.g. Tabla "productos" and "where
  * id=3" give "select * from productos  where id=3". Nothing here closes the statement or result
  * set; that is left to the caller.
  */
 public ResultSet ListarData(String Tabla,Object[] Parametros) throws SQLException {
        String query="select * from " + Tabla+"  "+Parametros[0]+"";
         PreparedStatement da= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
         ResultSet.CONCUR_UPDATABLE);
         ResultSet tbl=da.executeQuery();
         System.out.println(query);
           logger.info(query);
         return tbl;
  }
 /**
  * Calls a set-returning function with one placeholder per list element and a column definition
  * list of 24 named columns, which PostgreSQL requires to read rows of type record; the names and
  * types must match what the function returns.
  */
 public ResultSet ListarDataKardex(String Procedure,ArrayList Parametros) throws SQLException {
         String query="select * from ";
        query+=Procedure+"(";
         // One placeholder per element with commas between them: size 3 gives "?,?,?", and an
         // empty list gives an empty argument list.
         for(int i=0;i< Parametros.size();i++){
           query+= i>0 ? ",?" : "?";
         }
         query+=") as (codarti text,"
                        + "\n"
                        + "\t\t\tdescrip text, "
                        + "\n"
                        + "\t\t\tgrupo text,"
                        + "\n"
                        + "\t\t\tlinea text,"
                        + "\n"
                        + "\t\t\tunidmed text,  "
                        + "\n"
                        + "\t\t\tcontenido numeric(20,6) ,"
                        + "\n"
                        + "\t\t\tfecha timestamp, "
                        + "\n"
                        + "\t\t\ttipodoc text,"
                        + "\n"
                        + "\t\t\tdocumento text,"
                        + "\n"
                        + "\t\t\tcliprov text, "
                        + "\n"
                        + "\t\t\truc text,"
                        + "\n"
                        + "\t\t\tcant1 numeric(20,6) ,"
                        + "\n"
                        + "\t\t\tc_unid1 numeric(20,6),"
                        + "\n"
                        + "\t\t\ttotal1 numeric(20,6) ,"
                        + "\n"
                        + "\t\t\tcant2 numeric(20,6) ,"
                        + "\n"
                        + "\t\t\tc_unid2 numeric(20,6),"
                        + "\n"
                        + "\t\t\ttotal2 numeric(20,6) ,"
                        + "\n"
                        + "\t\t\tcant3 numeric(20,6) , "
                        + "\n"
                        + "\t\t\tc_unid3 numeric(20,6), "
                        + "\n"
                        + "\t\t\ttotal3 numeric(20,6) , "
                        + "\n"
                        + "\t\t\tmovi TEXT,"
                        + "\n"
                        + "\t\t\tfila integer,"
                        + "\n"
                        + "\t\t\tidunimed  char(3),"
                        + "\n"
                        + "\t\t\tidalmacen integer)";

         PreparedStatement da= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
         ResultSet.CONCUR_UPDATABLE);
         // List elements are bound as untyped text through setLiterales, so the function's own
         // signature decides their types.
         setLiterales(da, Parametros.toArray());
         ResultSet tbl=da.executeQuery();
         System.out.println(query);
           logger.info(query);
         return tbl;
  }
 /**
  * Runs "select * from" Procedure with Parametros[0] appended as raw SQL and wraps the result in
  * Model; autocommit is switched off first and left off.
  */
 public ScrollableTableModel EjecutaSelecView(String Procedure,Object[] Parametros) throws SQLException {

                cn.setAutoCommit(false);
               String query="select * from " + Procedure+"  "+Parametros[0]+"";

              PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
                ResultSet.CONCUR_UPDATABLE);
		// A fetch-size hint of 25 rows is given to the driver and echoed to standard error.
		pst.setFetchSize(25);
                System.err.println("Tama\u00f1o de la Memoria"+pst.getFetchSize());
                 pst.execute();
               rs =pst.getResultSet();
              Model = new ScrollableTableModel (rs);
              System.out.println(query);
                logger.info(query);
	 return Model;
  }

  /**
   * Same cursor path as EjecutaSelecPostgre but returns a ListTableModel and closes cn at the end;
   * when cn is null it returns the previous dataModel without printing anything.
   */
  public ListTableModel EjecutaSelectCursor(String Procedure,Object[] Parametros) throws SQLException {
        if(cn!=null)
        {
             cn.setAutoCommit(false);
             String query="select * from " + Procedure+"(?,?)";

              PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
              setLiterales(pst, Parametros[0], Parametros[1]);
             System.out.println( pst);
                 pst.execute();
              rs =pst.getResultSet();
              String cursor="";
              while(rs.next()){
                  cursor=rs.getString(1);
              }
              query = "fetch all from \""+ cursor+"\"";
               pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
                 pst.execute();
               rs =pst.getResultSet(); // obtiene los datos del ResultSet
              dataModel=ListTableModel.createModelFromResultSet(rs); //peresenta los datos en el ListTableModel
                 // The cn field still refers to the closed connection afterwards, so Conectarse
                 // must run before this instance queries again.
                 cn.close();
            }
	 return dataModel;
  }

 /**
  * Cursor path for a two-argument function; after building dataModel it closes the connection, the
  * fetch statement and the result set, and prints a message when cn is null.
  */
 public ListTableModel EjecutaSelecModelPostgre(String Procedure,Object[] Parametros) throws SQLException {
      if(cn!=null)
        {
             cn.setAutoCommit(false);

            String query="select * from " + Procedure+"(?,?)";

           PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
				ResultSet.CONCUR_UPDATABLE);
              setLiterales(pst, Parametros[0], Parametros[1]);
                System.out.println( pst);
                pst.execute(); //Ejecuta el statement
                rs =pst.getResultSet();
              String cursor="";
              while(rs.next()){
                  cursor=rs.getString(1);
              }
             query = "fetch all from \""+ cursor+"\""; //obtiene todos los datos del cursor
             pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
	     ResultSet.CONCUR_UPDATABLE);
                 pst.execute();
               rs =pst.getResultSet(); // obtiene los datos del ResultSet
              dataModel=ListTableModel.createModelFromResultSet(rs); //peresenta los datos en el ListTableModel
                 cn.close();
              pst.close();
              rs.close();
            }
              else{
                  System.out.println("Error en la Conexion");
              }
   return dataModel;
  }


/**
 * Cursor path for a three-argument function, e.g. "select * from f(?,?,?)", so Parametros needs at
 * least three elements; cn is closed after dataModel is built.
 */
public ListTableModel EjecutaCursor(String Procedure,Object[] Parametros) throws SQLException {
        if(cn!=null)
        {
             cn.setAutoCommit(false);

                String query="select * from " + Procedure+"(?,?,?)";

                 PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
              setLiterales(pst, Parametros[0], Parametros[1], Parametros[2]);
             System.out.println( pst);
                 pst.execute();
                rs =pst.getResultSet();
              String cursor="";
              while(rs.next()){
                  cursor=rs.getString(1);
              }
              query = "fetch all from \""+ cursor+"\"";
               pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
                 pst.execute();
               rs =pst.getResultSet(); // obtiene los datos del ResultSet
              dataModel=ListTableModel.createModelFromResultSet(rs); //peresenta los datos en el ListTableModel
                 cn.close();
            }
              else{
                  System.out.println("Error en la Conexion");
              }

	 return dataModel;
  }
 /**
  * Same three-argument cursor path as EjecutaCursor, except that the first argument is bound a
  * second time with its Java type after all three were bound as untyped text.
  */
 public ListTableModel EjecutaCursorNew(String Procedure,Object[] Parametros) throws SQLException {
        if(cn!=null)
        {
             cn.setAutoCommit(false);

                String query="select * from " + Procedure+"(?,?,?)";

                 PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
              setLiterales(pst, Parametros[0], Parametros[1], Parametros[2]);
              pst.setObject(1, Parametros[0]); // it stood unquoted: it keeps its own type
             System.out.println( pst);
                 pst.execute();
                rs =pst.getResultSet();
              String cursor="";
              while(rs.next()){
                  cursor=rs.getString(1);
              }

              query = "fetch all from \""+ cursor+"\"";
               pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
                 pst.execute();
               rs =pst.getResultSet(); // obtiene los datos del ResultSet
              dataModel=ListTableModel.createModelFromResultSet(rs); //peresenta los datos en el ListTableModel
                 cn.close();
            }
              else{
                  System.out.println("Error en la Conexion");
              }

	 return dataModel;
  }
  /**
   * Reads rs to the end with the given fetch size and prints the fetch size, row count and elapsed
   * milliseconds; rs is left past its last row, and any exception is printed instead of thrown.
   */
  public static void timerTest(int fetchSize, ResultSet rs) {
			try {
				int rowCount = 0;
				long startTime = 0;
				long stopTime = 0;
				long runTime = 0;
				rs.setFetchSize(fetchSize);
				startTime = System.currentTimeMillis();
				while (rs.next()) {
				rowCount++;
				}
				stopTime = System.currentTimeMillis();
				runTime = stopTime - startTime;
				System.out.println("FETCH SIZE: " + rs.getFetchSize());
				System.out.println("ROWS PROCESSED: " + rowCount);
				System.out.println("TIME TO EXECUTE: " + runTime);
				System.out.println();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
   /**
    * Runs Procedure plus raw Parametros[0] text and builds dataModel, then releases everything:
    * the try block closes rs, pst and cn, and the finally block closes them again and calls
    * CerrarConexion, so cn is null afterwards even when the query fails. JDBC treats close on a
    * closed object as a no-op, so the repeat does no harm. A SQLException is printed and rethrown.
    */
   public ListTableModel EjecutaModelView(String Procedure,Object[] Parametros) throws SQLException {
       PreparedStatement pst=null;
         try{
                String query="select * from " + Procedure+"  "+Parametros[0]+"";
                pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		 ResultSet.CONCUR_UPDATABLE);
                 pst.execute();
                 rs =pst.getResultSet();
                dataModel=ListTableModel.createModelFromResultSet(rs);
                rs.close();
                pst.close();
               cn.close();
		           System.out.println(query);
               logger.info(query);
            }
            catch (SQLException e){
                 System.out.println("Exception  : "+e.getMessage());
                 throw e;
            }
            finally{
                if (rs != null) rs.close();
                if (pst != null) pst.close();
                CerrarConexion();
                System.out.println("Conexcion liberada ");
            }

	 return dataModel;
  }
  /**
   * Like EjecutaModelView but turns autocommit off and leaves connection, statement and result set
   * open, so later calls on this instance continue in the same transaction.
   */
  public ListTableModel EjecutaModelViewOpen(String Procedure,Object[] Parametros) throws SQLException {

                cn.setAutoCommit(false);

                String query="select * from " + Procedure+"  "+Parametros[0]+"";
                PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
                 pst.execute();
                 rs =pst.getResultSet();
                dataModel=ListTableModel.createModelFromResultSet(rs);
		System.out.println(query);
                logger.info(query);
	 return dataModel;
  }
  /**
   * Returns an Object[] sized to the column count holding the values of the last row; earlier rows
   * are overwritten in the same array, and with no rows every element stays null. The statement is
   * closed before returning.
   */
  public Object select(String Procedure) throws SQLException {
      Statement s = cn.createStatement();
    ResultSet rs = s.executeQuery("select * from " + Procedure);
        rs.getRow();
        Object[] fila = new Object[rs.getMetaData().getColumnCount()];
        while(rs.next()){
            for(int i=0;i<fila.length;i++){
                fila[i]=rs.getObject(i+1);
            }
        }
        s.close();
        return fila;
  }
    /**
     * Two-argument cursor path returning a ScrollableTableModel; cn stays open and autocommit
     * stays off afterwards.
     */
    public ScrollableTableModel EjecutaSelec(String Procedure,Object[] Parametros) throws SQLException {
        if(cn!=null)
        {
             cn.setAutoCommit(false);

                String query="select * from " + Procedure+"(?,?)";

              PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
              setLiterales(pst, Parametros[0], Parametros[1]);
             System.out.println( pst);
                 pst.execute();
              rs =pst.getResultSet();
              String cursor="";
              while(rs.next()){
                  cursor=rs.getString(1);
              }
              query = "fetch all from \""+ cursor+"\"";
               pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);

                 pst.execute();
                 rs =pst.getResultSet(); // obtiene los datos del ResultSet
                 Model = new ScrollableTableModel(rs);
            }
              else{
                  System.out.println("Error en la Conexion");
              }

	 return Model;
  }

 /**
  * Cursor path for any number of arguments: one placeholder per list element, each bound as
  * untyped text, then the named cursor is fetched into dataModel and cn is closed.
  */
 public ListTableModel EjecutaRefCursor(String Procedure,ArrayList Parametros) throws SQLException {
        if(cn!=null)
        {
             cn.setAutoCommit(false);

                String query="select * from ";
                query+=Procedure+"(";
                for(int i=0;i< Parametros.size();i++){
                    query+= i>0 ? ",?" : "?";
                }
                query+=")";

              PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
              setLiterales(pst, Parametros.toArray());
             System.out.println( pst);
                 pst.execute();
              rs =pst.getResultSet();
              String cursor="";
              while(rs.next()){
                  cursor=rs.getString(1);
              }
              query = "fetch all from \""+ cursor+"\"";
               pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
                 pst.execute();
               rs =pst.getResultSet(); // obtiene los datos del ResultSet
              dataModel=ListTableModel.createModelFromResultSet(rs); //peresenta los datos en el ListTableModel
                 cn.close();
            }
              else{
                  System.out.println("Error en la Conexion");
              }

	 return dataModel;
  }
     /**
      * Runs the kardex function with one placeholder per list element and a 26-column definition
      * list, the 24 of ListarDataKardex plus tot_cant and tot_saldo, builds dataModel, then closes
      * cn and the result set; the query text is printed and logged after that work.
      */
     public ListTableModel EjecutaKardex(String Procedure,ArrayList Parametros) throws SQLException {
             cn.setAutoCommit(false);
                String query="select * from ";
                query+=Procedure+"(";
                for(int i=0;i< Parametros.size();i++){
                    query+= i>0 ? ",?" : "?";
                }
                query+=") as (codarti text,"
                        + "\n"
                        + "\t\t\tdescrip text, "
                        + "\n"
                        + "\t\t\tgrupo text,"
                        + "\n"
                        + "\t\t\tlinea text,"
                        + "\n"
                        + "\t\t\tunidmed text,  "
                        + "\n"
                        + "\t\t\tcontenido numeric(20,6) ,"
                        + "\n"
                        + "\t\t\tfecha timestamp, "
                        + "\n"
                        + "\t\t\ttipodoc text,"
                        + "\n"
                        + "\t\t\tdocumento text,"
                        + "\n"
                        + "\t\t\tcliprov text, "
                        + "\n"
                        + "\t\t\truc text,"
                        + "\n"
                        + "\t\t\tcant1 numeric(20,6) ,"
                        + "\n"
                        + "\t\t\tc_unid1 numeric(20,6),"
                        + "\n"
                        + "\t\t\ttotal1 numeric(20,6) ,"
                        + "\n"
                        + "\t\t\tcant2 numeric(20,6) ,"
                        + "\n"
                        + "\t\t\tc_unid2 numeric(20,6),"
                        + "\n"
                        + "\t\t\ttotal2 numeric(20,6) ,"
                        + "\n"
                        + "\t\t\tcant3 numeric(20,6) , "
                        + "\n"
                        + "\t\t\tc_unid3 numeric(20,6), "
                        + "\n"
                        + "\t\t\ttotal3 numeric(20,6) , "
                        + "\n"
                        + "\t\t\tmovi TEXT,"
                        + "\n"
                        + "\t\t\tfila integer,"
                        + "\n"
                        + "\t\t\tidunimed  char(3),"
                        + "\n"
                        + "\t\t\tidalmacen integer,tot_cant numeric(20,4),"
                        + "\n"
                        + "tot_saldo numeric)";

              PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
              setLiterales(pst, Parametros.toArray());
                 pst.execute();
               rs =pst.getResultSet(); // obtiene los datos del ResultSet
              dataModel=ListTableModel.createModelFromResultSet(rs); //peresenta los datos en el ListTableModel
                 cn.close();
              rs.close();

              System.out.println(query);
        logger.info(query);
	 return dataModel;
  }
   /**
    * Calls a record-returning function where columnas is the whole column definition list, e.g. a
    * list of two values and "id int, nombre text" give "select * from f(?,?) as (id int, nombre
    * text)"; cn and rs are closed once dataModel is built.
    */
   public ListTableModel EjecutaRecord(String Procedure,ArrayList Parametros,String columnas) throws SQLException {
        cn.setAutoCommit(false);
                String query="select * from ";
                query+=Procedure+"(";
                for(int i=0;i< Parametros.size();i++){
                    query+= i>0 ? ",?" : "?";
                }
                query+=") as ("+columnas+")";
                System.err.println("Cadena record: "+query);
                PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
              setLiterales(pst, Parametros.toArray());

                 pst.execute();

               rs =pst.getResultSet(); // obtiene los datos del ResultSet
              dataModel=ListTableModel.createModelFromResultSet(rs); //peresenta los datos en el ListTableModel
                 cn.close();
             rs.close();
             System.out.println(query);

	 return dataModel;
  }

/**
 * Cursor path like EjecutaRefCursor that prints the first column of every fetched row, builds
 * dataModel, closes cn and returns the fetched result set to the caller.
 */
public ResultSet EjecutaRefCursor_resulset(String Procedure,ArrayList Parametros) throws SQLException {
        if(cn!=null)
        {
             cn.setAutoCommit(false);

                String query="select * from ";
                query+=Procedure+"(";
                for(int i=0;i< Parametros.size();i++){
                    query+= i>0 ? ",?" : "?";
                }
                query+=")";


              PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
              setLiterales(pst, Parametros.toArray());
             System.out.println( pst);
                 pst.execute();
              rs =pst.getResultSet();
              String cursor="";
              while(rs.next()){
                  cursor=rs.getString(1);
              }
              query = "fetch all from \""+ cursor+"\"";
               pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
                 pst.execute();
               rs =pst.getResultSet(); // obtiene los datos del ResultSet
               // The loop below reads past the last row, so createModelFromResultSet receives the
               // result set in that position.
               rs.getMetaData();
              while(rs.next())
	      {
		  System.err.println("...** :"+rs.getString(1));
	      }
		dataModel=ListTableModel.createModelFromResultSet(rs);
                 cn.close();
            }
              else{
                  System.out.println("Error en la Conexion");
              }

	 ResultSet out = rs; rs = null; // CerrarConexion would close it
         // Rewinds the returned result set to before its first row so the caller's first next()
         // reads row one; this relies on the scrollable type requested above.
         if (out != null) out.beforeFirst();
	 return out;
  }
    /**
     * Cursor path that copies the fetched rows into a new ModelClass, one column per column label
     * and one Object[] per row, then closes rs and cn; with cn null it returns the empty
     * ModelClass.
     */
    public ModelClass RefCursor(String Procedure,ArrayList Parametros) throws SQLException {
      ModelClass modelo = new ModelClass();

        if(cn!=null)
        {
             cn.setAutoCommit(false);
             String query="select * from ";
                query+=Procedure+"(";
                for(int i=0;i< Parametros.size();i++){
                    query+= i>0 ? ",?" : "?";
                }
                query+=")";

              PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
              setLiterales(pst, Parametros.toArray());
             System.out.println( pst);
                 pst.execute();
              rs =pst.getResultSet();
              String cursor="";
              while(rs.next()){
                  cursor=rs.getString(1);
              }
              query = "fetch all from \""+ cursor+"\"";
               pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
                 pst.execute();
               rs =pst.getResultSet(); // obtiene los datos del ResultSet

               // Column labels, which are aliases where the query gives them, become the model's
               // column names; row element i reads column i+1.
               ResultSetMetaData rsMd=rs.getMetaData();
        int cantidadColumnas = rsMd.getColumnCount();

                for(int i=1;i<=cantidadColumnas;i++){
                modelo.addColumn(rsMd.getColumnLabel(i));
                }

               while(rs.next()){
                  Object[] fila = new Object[cantidadColumnas];
                  for(int i=0; i<cantidadColumnas; i++) {
                      fila[i] = rs.getObject(i+1);
                  }
                  modelo.addRow(fila);
              }
                rs.close();
                cn.close();
            }
              else{
                  System.out.println("Error en la Conexion");
              }

	 return modelo;
  }

  public boolean Ejecuta(String query, Object[] Parametros) {
	return true;
  }
  /**
   * Runs a stored procedure in JDBC call syntax and returns the negation of execute(): true when
   * the first result is an update count or there is none, false when it is a result set.
   */
  public boolean EjecutaProcedure(String Procedure,
	Object[] Parametros) throws SQLException {

	String Proc = "{call ";

	if (Parametros == null) {
	  Proc += Procedure + "}";
	  cs = cn.prepareCall(Proc);
	}
	else {
	  Proc += Procedure + "(";
	  int l = Parametros.length;
	  for (int i = 1; i <= l; i++) {
	    Proc += "?";
	    if (i < l) {
		Proc += ",";
	    }
	  }
	    Proc += ")}";
	    cs = cn.prepareCall(Proc);
	  for (int i = 0; i < l; i++) {
	    cs.setObject(i + 1, Parametros[i]);
	  }

	}
	boolean r = cs.execute();
	return !r;
  }
  /**
   * Calls a function with one placeholder per element, binding each with its own Java type, and
   * returns the first column of the last row as text, or null when no row comes back. Autocommit
   * is turned off, so any changes wait for commit; the statement text is stored through
   * setCadenaSql and logged.
   */
  public String EjecutaProcedurePostgre(String Procedure,
	Object[] Parametros) throws SQLException {
      String cad=null;
       cn.setAutoCommit(false);
                String query="select * from ";
                query+=Procedure+"(";

	  int l = Parametros.length;
	  for (int i = 1; i <= l; i++) {
	    query+= "?";
	    if (i < l) {
		query+= ",";
	    }
	  }
         query+=")";

         PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
          // The statement is printed after each binding, so three values print it three times
          // before the print that follows the loop.
          for(int i=0;i<l;i++)
          {   pst.setObject(i + 1, Parametros[i]);
			System.out.println(pst);
	  }

 System.out.println(pst);
              pst.execute();
              rs =pst.getResultSet();
              while(rs.next()){
                  cad=rs.getString(1);
              }

		// Stores the driver's string form of the statement, which getCadenaSql returns later.
		setCadenaSql(pst.toString());
                 System.err.println("cadena : "+pst.toString());
		 logger.info(pst.toString());

	return cad;
  }
  /**
   * Same call and result as EjecutaProcedurePostgre, but autocommit is left as it is and the
   * statement is kept in pstFun, which CerrarConexion closes.
   */
  public String EjecutaFunctionPostgres(String Procedure,
	Object[] Parametros) throws SQLException {
      String cad=null;
                String query="select * from ";
                query+=Procedure+"(";

	  int l = Parametros.length;
	  for (int i = 1; i <= l; i++) {
	    query+= "?";
	    if (i < l) {
		query+= ",";
	    }
	  }
         query+=")";
	pstFun= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
          for(int i=0;i<l;i++)
          {   pstFun.setObject(i + 1, Parametros[i]);
			System.out.println(pstFun);
	  }

		System.out.println(pstFun);
              pstFun.execute();
              rs =pstFun.getResultSet();
              while(rs.next()){
                  cad=rs.getString(1);
              }

         setCadenaSql(pstFun.toString());


	return cad;
  }

   /**
    * Returns the first column of the last row of query as text, or an empty string when no row
    * comes back.
    */
   public String ExecuteQuery(String query)throws SQLException {
        ResultSet rs=null;
        return ExcuteQuery( query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
    }
    /**
     * Prepares query with the requested result set type and concurrency, binds parametros by
     * position when not null, and returns the open result set; the statement is not closed here
     * because closing a statement also closes its result set.
     */
    private ResultSet ExcuteQuery(String query, int resultSetType,
	  int resultSetConcurence,Object[] parametros) throws SQLException {
	  PreparedStatement ps = cn.prepareStatement(query,resultSetType,
		resultSetConcurence);
                if(parametros!=null){
	  for (int i = 0; i < parametros.length; i++) {
	    ps.setObject(i + 1, parametros[i]);
	  }
                }
	  ResultSet rs = ps.executeQuery();
	  System.out.println("Query: " + query);
	  return rs;
  }
    // Each value stands where its quoted literal stood: as text of no type, so the function called types it.
    private void setLiterales(PreparedStatement pst, Object... valores) throws SQLException {
        for (int i = 0; i < valores.length; i++) {
            // String.valueOf turns each value into text, e.g. 15 becomes "15" and a null element
            // becomes the four-letter text null.
            pst.setObject(i + 1, String.valueOf(valores[i]), Types.OTHER);
        }
    }
     /**
      * Looks for a table named exactly tableName, case included, among the tables of schema
      * "migrate", stopping at the first match; returns false when none matches or when the
      * metadata lookup throws.
      */
     public boolean tableExist(String tableName){
try {
    boolean tExists = false;
    System.err.println("Verificamos si la tabla existe : "+tableName);
    String[] types = {"TABLE"};
    ResultSet rs = cn.getMetaData().getTables(null, "migrate", "%", types);
    while (rs.next()) {
        System.out.println(rs.getString("TABLE_NAME"));
          String tName = rs.getString("TABLE_NAME");
       if (tName != null && tName.equals(tableName)) {
            tExists = true;
            System.err.println("Existe table. "+tableName);
            break;
        }
    }
    return tExists;
  } catch (SQLException ex) {
     System.err.println("ya existe");
      java.util.logging.Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
      return false;
  }
  }

    /**
     * Runs query and keeps the first column of the last row, e.g. rows "a" and "b" give "b", and
     * returns "" when there are no rows.
     */
    public String ExcuteQuery(String query, int resultSetType,
	  int resultSetConcurence) throws SQLException {

	  PreparedStatement ps = cn.prepareStatement(query,resultSetType,
		resultSetConcurence);
          String cad="";
          System.err.println(query);
	  ResultSet rs = ps.executeQuery();
           while(rs.next()){
                  cad=rs.getString(1);
              }
	  return cad;
  }

    /**
     * Executes any statement and discards its result; the prepared statement is not closed here.
     */
    public void query(String query) throws SQLException {
	  PreparedStatement ps = cn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
          String cad="";
          System.err.println(query);
	   ps.execute();
      }

    /**
     * Executes a statement through a plain Statement, prints it followed by "is created!", and
     * logs a SQLException instead of throwing it.
     */
    public void Create(String query){
        try {
            Statement statement = cn.createStatement();
            statement.execute(query);
            statement.close();
            System.out.println("Table "+query+" is created!");
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Calls a two-argument record function: params[0] and params[1] are bound as untyped text, and
     * the Parametros elements are column definitions joined with commas into the as-clause, e.g.
     * {"id int","nombre text"} gives "select * from f(?,?) as (id int,nombre text)". A
     * SQLException is logged and the previous dataModel is returned.
     */
    public ListTableModel EjecutaRecords(String Procedure,String[] params,Object[] Parametros) {

        try {
            String cad=null;
            cn.setAutoCommit(false);
            String query="select * from ";
            query+=Procedure+"(?,?) as (";

            int l = Parametros.length;
            for (int i = 1; i <= l; i++) {
                query+= Parametros[i - 1];
                if (i < l) {
                 query+= ",";
              }
            }
            query+=")";
            PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
                ResultSet.CONCUR_UPDATABLE);
            setLiterales(pst, params[0], params[1]);
            // Prints the statement once per column definition, before the print that follows the
            // loop.
            for(int i=0;i<l;i++)
            {
                  System.out.println(pst);
            }

            System.out.println(pst);
            pst.execute();
            rs =pst.getResultSet();
            dataModel=ListTableModel.createModelFromResultSet(rs);
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
        }
         return dataModel;
    }
    /**
     * Calls a function with one placeholder per element bound with its Java type, commits after
     * execute, then builds dataModel from the result set.
     */
    public ListTableModel EjecutaFunctionSelect(String Procedure,Object[] Parametros) throws SQLException {
        String cad=null;
        cn.setAutoCommit(false);
		String query="select * from ";
		query+=Procedure+"(";

		int l = Parametros.length;
		for (int i = 1; i <= l; i++) {
		  query+= "?";
		  if (i < l) {
		   query+= ",";
		}
         }
            query+=")";
            PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
                ResultSet.CONCUR_UPDATABLE);
            for(int i=0;i<l;i++)
            {
                pst.setObject(i + 1, Parametros[i]);
                System.out.println(pst);
            }
            System.out.println(pst);
            logger.info(pst);
            pst.execute();
            rs =pst.getResultSet();
            cn.commit();
            dataModel=ListTableModel.createModelFromResultSet(rs);
		 return dataModel;
   }

  /**
   * Same call as EjecutaFunctionSelect but without a commit, returning the open result set, also
   * kept in rs, for the caller to read.
   */
  public ResultSet EjecutaFunctionSelectResult(String Procedure,Object[] Parametros) throws SQLException {
        String cad=null;
        cn.setAutoCommit(false);
		String query="select * from ";
		query+=Procedure+"(";

		int l = Parametros.length;
		for (int i = 1; i <= l; i++) {
		  query+= "?";
		  if (i < l) {
		   query+= ",";
		}
         }
            query+=")";
            PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
                ResultSet.CONCUR_UPDATABLE);
            for(int i=0;i<l;i++)
            {
                pst.setObject(i + 1, Parametros[i]);
               System.out.println(pst);
            }

            pst.execute();
            rs =pst.getResultSet();
            return rs;
   }
   public ResultSet EjecutaFunctionSelectResultWhere(String Procedure,Object[] Parametros,Object[] condicion) throws SQLException {
        String cad=null;
        cn.setAutoCommit(false);
		String query="select * from ";
		query+=Procedure+"(";

		int l = Parametros.length;
		for (int i = 1; i <= l; i++) {
		  query+= "?";
		  if (i < l) {
		   query+= ",";
		}
         }
            // condicion[0] is appended as raw SQL after the closing parenthesis and one space,
            // e.g. one value and "where id>10" give "select * from f(?) where id>10".
            query+=") "+condicion[0]+"";
            PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
                ResultSet.CONCUR_UPDATABLE);
            for(int i=0;i<l;i++)
            {
                pst.setObject(i + 1, Parametros[i]);
               System.out.println(pst);
            }

            pst.execute();
            rs =pst.getResultSet();
            return rs;
   }

   /**
    * Like EjecutaFunctionSelectResultWhere but builds a ListTableModel, and condicion[0] follows
    * the parenthesis with no space added, so it must bring its own leading space, e.g. " where
    * id>10".
    */
   public ListTableModel EjecutaFunctionSelectwhere(String Procedure,Object[] Parametros,Object[] condicion) throws SQLException {
        String cad=null;
        cn.setAutoCommit(false);
		String query="select * from ";
		query+=Procedure+"(";

		int l = Parametros.length;
		for (int i = 1; i <= l; i++) {
		  query+= "?";
		  if (i < l) {
		   query+= ",";
		}
         }
            query+=")"+condicion[0]+"";
            PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
                ResultSet.CONCUR_UPDATABLE);
            for(int i=0;i<l;i++)
            {
                pst.setObject(i + 1, Parametros[i]);
                System.out.println(pst);
            }

            System.out.println(pst);
            pst.execute();
            rs =pst.getResultSet();
            dataModel=ListTableModel.createModelFromResultSet(rs);
		 return dataModel;
   }

    /**
     * Calls a two-argument function with autocommit on, so its changes are committed when the
     * statement completes, and returns the first column of the last row as text, or null for no
     * rows.
     */
    public String EjecutaDeletePostgre(String Procedure,Object[] Parametros) throws SQLException {
        String cad=null;
        cn.setAutoCommit(true);

                String query="select * from " + Procedure+"(?,?)";

              PreparedStatement pst= cn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_UPDATABLE);
              setLiterales(pst, Parametros[0], Parametros[1]);
             System.out.println( pst);
                 pst.execute();
              rs =pst.getResultSet();
              while(rs.next()){
                  cad=rs.getString(1);
              }
		 return cad;
    }

     /**
      * Like EjecutaProcedureDataSet, except that with null Parametros the call is prepared with
      * the driver's default result set type instead of a scrollable one.
      */
     public ScrollableTableModel ExecuteProcedure(String Procedure,
	Object[] Parametros) throws SQLException {

	String Proc = "{call ";

	if (Parametros == null) {
	  Proc += Procedure + "}";
	  cs = cn.prepareCall(Proc);
	}
	else {
	  Proc += Procedure + "(";
	  int l = Parametros.length;
	  for (int i = 1; i <= l; i++) {
	    Proc += "?";
	    if (i < l) {
		Proc += ",";
	    }
	  }
	    Proc += ")}";
	    cs = cn.prepareCall(Proc,ResultSet.TYPE_SCROLL_SENSITIVE,
		ResultSet.CONCUR_READ_ONLY);
	  for (int i = 0; i < l; i++) {
	    cs.setObject(i + 1, Parametros[i]);
	  }
	}
        rs =cs.executeQuery();
	Model = new ScrollableTableModel(rs);
	return Model;
  }
      /**
       * Starts manual transaction mode by turning autocommit off; a SQLException here is ignored.
       */
      public void Begin() {
	  try {
	    cn.setAutoCommit(false);
	  } catch (SQLException e) {}
   }
      /**
       * Reports whether cn is closed; a SQLException is logged and reported as false.
       */
      public boolean isClosed() {
	  try {
	    return cn.isClosed();
	  } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, null, ex);
	  }
	return false;
   }
    /**
     * Commits the current transaction on cn and passes any SQLException on to the caller.
     */
    public void commit() throws SQLException {
	  try {
	    cn.commit();
	  } catch (SQLException e) {throw e;}
   }
       /**
        * Rolls back, closes and clears cn; if either step throws, CerrarConexion closes and clears
        * everything this instance holds.
        */
       public void rollback() {
	  try {
	    cn.rollback();
	    cn.close();
	    cn = null;
	  } catch (SQLException e) {CerrarConexion();}
    }
    /**
     * Closes connection, result set and callable statement while ignoring every SQLException, then
     * clears those three fields; unlike CerrarConexion it leaves pstFun as it is and logs nothing.
     */
    public void destroy() {
	  if (cn != null) {
	    try {
		cn.close();
	    } catch (SQLException e) {}
	  }
	  if (rs != null) {
	    try {
		rs.close();
	    } catch (SQLException e) {}
	  }
	  if (cs != null) {
	    try {
		cs.close();
	    } catch (SQLException e) {}
	  }
	  cn = null;
	  rs = null;
	  cs=null;
    }
    public String getCadenaSql() {
        return CadenaSql;
    }
    public void setCadenaSql(String CadenaSql) {
        this.CadenaSql = CadenaSql;
    }
}
