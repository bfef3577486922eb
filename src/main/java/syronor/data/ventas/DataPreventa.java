/*
 * Saves sales pre-orders, hotel check-ins, restaurant table orders, table moves and cancellations
 * through database stored procedures, and reads several sales views. Every write method follows
 * one path: call a header procedure, turn its reply into a string array, and treat a first element
 * of "0" as success. It then walks the rows of the table models carried by the IdPreventa
 * argument, calling one procedure per row and, in some methods, inventory, measurement or offcut
 * procedures too. Any reply other than "0" rolls back and stops; otherwise the method commits and
 * returns an array that starts with "Ok". All methods share the single DataSet connection opened
 * by the constructor and close it in their finally block.
 */
package syronor.data.ventas;

import Almacen.EConversionUnidades;

import TableModel.Gutil;
import TableModel.ListTableModel;

import database.Conexion;
import database.DataSet;
import database.DatabaseEntity;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import sistema.IdSistema;

import syronor.data.common.DataCommon;
import syronor.ident.inevntarios.IdInventarios;
import syronor.ident.ventas.IdCotizacion;
import syronor.ident.ventas.IdPreventa;

 /**
  * Holds only the connection and a formatting helper. Every public method builds its own local
  * state, so the two fields are the only thing calls share.
  */
 public class DataPreventa {
     /**
      **************************************************************************
      * Declaracion de Obejtos
      **************************************************************************
      */
     DataSet con;
     /**
      * Helper used in two ways: QuitarFormatNumer strips display formatting from grid cells before
      * they become BigDecimal values, and ConvertToArray turns each procedure reply into a String
      * array whose first element is the status.
      */
     Gutil format = new Gutil();

     /**
      **************************************************************************
      * Contructor de Clase
      * @param params DatabaseEntity
      **************************************************************************
      */
     public DataPreventa(DatabaseEntity params) {
         // Connects at once with the settings held in the given DatabaseEntity, so the object is
         // ready for any method as soon as it is built.
         con = new DataSet(params);
         con.Conectarse();
     }

     public DataPreventa() {
         // Default constructor that takes the user, password, URL and driver from the static
         // Conexion values instead of a DatabaseEntity.
         con = new DataSet();
         // setDatos must run before Conectarse because the connect step uses the values stored
         // here.
         con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
         con.Conectarse();
     }

     /**
      * ****************************************************************************
      *Metodo para grabar preventa
      * @param Id IdPreventa
      *
      * @return Object[]
      *******************************************************************************
      */
     public Object[] GrabarPreventa(IdPreventa Id) {
         // Saves a pre-order header and then, for each grid row, one detail line plus one stock
         // update. The result is {"Ok"} when everything succeeds. When a step fails, it is the
         // reply array of that step. On SQLException it is a one-element array holding the
         // exception message. res starts true, so a grid with no rows commits the header alone.
         boolean res = true;
         String[] result = null;
         Object obj = null;
         try {

             // The header parameters come from Id.GrabarPreventa(); the reply is an Object that
             // ConvertToArray splits into strings.
             obj = con.EjecutaProcedurePostgre("ventas.ISP_GRABARPREVENTA", Id.GrabarPreventa());
             if (obj != null) {
                 result = format.ConvertToArray(obj);
             } else {
                 // A null reply is replaced by a one-element array whose first value is not "0".
                 // The status check below then treats it as a failure instead of failing on a null
                 // array.
                 result = new String[]{"I-00"};
             }

             // On success the reply carries the new document id in position 1 and the branch id in
             // position 2. For example, a reply {"0","15","2"} gives Id_cotizacion "15" and
             // Id_sucursal "2"; every detail row below is tied to these two values.
             if (result[0].equalsIgnoreCase("0")) {
                 String Id_sucursal = result[2];
                 String Id_cotizacion = result[1];
                 if (Id.getModelo().getRowCount() > 0) {
                     // Each row becomes a fresh IdPreventa. The grid columns used are: 27 op, 0
                     // item, 2 product, 3 warehouse, 4 description, 7 quantity, 8 price list, 9
                     // price, 10 discount, 11 total, 14 unit (used for both unit setters), 15
                     // price list id, 22 state, 25 tax, 31 width and 32 length.
                     for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                         IdPreventa IdC = new IdPreventa();
                         IdC.setOp((Integer.valueOf(Id.getModelo().getValueAt(i, 27).toString())));
                         IdC.setId_cotizapreventa(Integer.valueOf(Id_cotizacion));
                         IdC.setId_sucursal(Integer.valueOf(Id_sucursal));
                         // Cells are stripped of formatting before parsing, so they may hold
                         // display text such as thousands separators. A cell that still cannot be
                         // parsed throws NumberFormatException, which this method does not catch;
                         // the exception leaves the method after the finally block closes the
                         // connection.
                         IdC.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                         IdC.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                         IdC.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                         IdC.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 25).toString())));
                         IdC.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 11).toString())));
                         IdC.setDescripcion_linea(Id.getModelo().getValueAt(i, 4).toString());
                         IdC.setId_estado((Integer.valueOf(Id.getModelo().getValueAt(i, 22).toString())));
                         IdC.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                         IdC.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 14).toString()));
                         IdC.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 15).toString()));
                         IdC.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 8).toString()));
                         IdC.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                         IdC.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 3).toString()));
                         IdC.setId_unimedventa(Integer.valueOf(Id.getModelo().getValueAt(i, 14).toString()));
                         IdC.setAncho(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 31).toString())));
                         IdC.setLargo(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 32).toString())));
                         // Column 1 equal to "02" in any letter case marks a text-mode line with
                         // type "02". Every other value, including "2" or an empty cell, gives
                         // type "01" with text mode off.
                         if (Id.getModelo().getValueAt(i, 1).toString().equalsIgnoreCase("02")) {
                             IdC.setModotexto(true);
                             IdC.setTipo("02");
                         } else {
                             IdC.setModotexto(false);
                             IdC.setTipo("01");
                         }
                         IdC.setObservaciones("Iten por cotización");
                         // The detail reply overwrites result, so from here on result[0] reflects
                         // the latest call and not the header.
                         obj = con.EjecutaProcedurePostgre("ventas.ISP_DETPREVENTA", IdC.Detalle());
                         if (obj != null) {
                             result = format.ConvertToArray(obj);
                         } else {
                             result = new String[]{"I-00"};
                         }

                         if (result[0].equalsIgnoreCase("0")) {
                             IdInventarios IdInv = new IdInventarios();
                             System.err.println("IdEstado : " + Id.getModelo().getValueAt(i, 22).toString());
                             // The inventory operation is chosen from the row state in column 22:
                             // state 1 gives op 7 and state 3 gives op 8. Any other state leaves
                             // setOp uncalled, so the IdInventarios default is sent.
                             if ((Integer.valueOf(Id.getModelo().getValueAt(i, 22).toString()) == 1)) {
                                 IdInv.setOp(7);
                             }
                             if ((Integer.valueOf(Id.getModelo().getValueAt(i, 22).toString()) == 3)) {
                                 IdInv.setOp(8);
                             }
                             IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 3).toString()));
                             IdInv.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                             IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 14).toString()));
                             IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                             // Both the new quantity (column 7) and the previous quantity (column
                             // 19) are passed, so the stock procedure receives the old and the new
                             // amount of the line.
                             IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 19).toString())));
                             // The stock update runs only after that row's detail line was saved,
                             // so a failed detail never touches inventory.
                             obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
                             if (obj != null) {
                                 result = format.ConvertToArray(obj);
                             } else {
                                 result = new String[]{"I-00"};
                             }

                             if (result[0].equals("0")) {
                                 res = true;
                             } else {
                                 // A failed stock update clears res so the commit below is
                                 // skipped. It rolls back the header and all earlier rows, and
                                 // leaves result holding the failing reply for the caller.
                                 res = false;
                                 con.rollback();
                                 con.CerrarConexion();
                                 break;
                             }
                         } else {
                             // Same handling when the detail procedure itself fails: no stock
                             // update is attempted for this row and no later rows are processed.
                             res = false;
                             con.rollback();
                             con.CerrarConexion();
                             break;
                         }

                     }
                 }
             } else {
                 // A failed header skips the whole grid; the caller receives the header reply
                 // array unchanged.
                 res = false;
                 con.rollback();
                 con.CerrarConexion();
             }
             if (res) {
                 // The commit is reached only when res is still true after every row. The returned
                 // array then becomes just {"Ok"}, without the new ids.
                 con.commit();
                 result = new String[]{"Ok"};
             }
         } catch (SQLException ex) {
             // The exception message becomes the only element of the result, so callers must
             // compare the first element to "Ok" rather than to "0".
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } finally {
             // This runs on every path, including after a commit and after the rollback branches
             // that already closed the connection, so CerrarConexion may be called twice in one
             // invocation.
             con.CerrarConexion();
         }
         return (result);
     }

     /**
      * ****************************************************************************
      *Metodo para grabar preventa automatica
      * @param Id IdPreventa
      *
      * @return Object[]
      *******************************************************************************
      */
     public Object[] GrabarPreventaSocket(IdPreventa Id) {
         // Same flow as GrabarPreventa, with two differences: the header comes from
         // ventas.isp_grabarpreventa_automatica, and success returns {"Ok", Id_cotizacion}, so the
         // caller learns the new document id.
         boolean res = true;
         String[] result = null;
         Object obj = null;
         // Declared before the try so the success array built after the loop can include the id.
         // It stays "" only when the header fails, and in that case it is never returned.
         String Id_cotizacion = "";
         try {

             // Uses the same Id.GrabarPreventa() parameters as the manual save; only the procedure
             // called differs.
             obj = con.EjecutaProcedurePostgre("ventas.isp_grabarpreventa_automatica", Id.GrabarPreventa());
             if (obj != null) {
                 result = format.ConvertToArray(obj);
             } else {
                 result = new String[]{"I-00"};
             }

             if (result[0].equalsIgnoreCase("0")) {
                 String Id_sucursal = result[2];
                 // Position 1 of the header reply is kept both for the detail rows and for the
                 // value returned on success.
                 Id_cotizacion = result[1];
                 if (Id.getModelo().getRowCount() > 0) {
                     for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                         IdPreventa IdC = new IdPreventa();
                         // The grid layout is the same as in GrabarPreventa, so the same column
                         // numbers feed the detail line and the stock update.
                         IdC.setOp((Integer.valueOf(Id.getModelo().getValueAt(i, 27).toString())));
                         IdC.setId_cotizapreventa(Integer.valueOf(Id_cotizacion));
                         IdC.setId_sucursal(Integer.valueOf(Id_sucursal));
                         IdC.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                         IdC.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                         IdC.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                         IdC.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 25).toString())));
                         IdC.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 11).toString())));
                         IdC.setDescripcion_linea(Id.getModelo().getValueAt(i, 4).toString());
                         IdC.setId_estado((Integer.valueOf(Id.getModelo().getValueAt(i, 22).toString())));
                         IdC.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                         IdC.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 14).toString()));
                         IdC.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 15).toString()));
                         IdC.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 8).toString()));
                         IdC.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                         IdC.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 3).toString()));
                         IdC.setId_unimedventa(Integer.valueOf(Id.getModelo().getValueAt(i, 14).toString()));
                         IdC.setAncho(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 31).toString())));
                         IdC.setLargo(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 32).toString())));
                         if (Id.getModelo().getValueAt(i, 1).toString().equalsIgnoreCase("02")) {
                             IdC.setModotexto(true);
                             IdC.setTipo("02");
                         } else {
                             IdC.setModotexto(false);
                             IdC.setTipo("01");
                         }
                         IdC.setObservaciones("Iten por cotización");
                         obj = con.EjecutaProcedurePostgre("ventas.ISP_DETPREVENTA", IdC.Detalle());
                         if (obj != null) {
                             result = format.ConvertToArray(obj);
                         } else {
                             result = new String[]{"I-00"};
                         }

                         if (result[0].equalsIgnoreCase("0")) {
                             IdInventarios IdInv = new IdInventarios();
                             System.err.println("IdEstado : " + Id.getModelo().getValueAt(i, 22).toString());
                             // State 1 maps to stock op 7 and state 3 to op 8; other states leave
                             // op unset, as in GrabarPreventa.
                             if ((Integer.valueOf(Id.getModelo().getValueAt(i, 22).toString()) == 1)) {
                                 IdInv.setOp(7);
                             }
                             if ((Integer.valueOf(Id.getModelo().getValueAt(i, 22).toString()) == 3)) {
                                 IdInv.setOp(8);
                             }
                             IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 3).toString()));
                             IdInv.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                             IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 14).toString()));
                             IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                             IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 19).toString())));
                             obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
                             if (obj != null) {
                                 result = format.ConvertToArray(obj);
                             } else {
                                 result = new String[]{"I-00"};
                             }

                             if (result[0].equals("0")) {
                                 res = true;
                             } else {
                                 // A failed stock reply rolls back everything saved so far and
                                 // ends the loop; result keeps that reply.
                                 res = false;
                                 con.rollback();
                                 con.CerrarConexion();
                                 break;
                             }
                         } else {
                             res = false;
                             con.rollback();
                             con.CerrarConexion();
                             break;
                         }

                     }
                 }
             } else {
                 res = false;
                 con.rollback();
                 con.CerrarConexion();
             }
             if (res) {
                 con.commit();
                 // Returns a two-element array on success, unlike GrabarPreventa, which returns
                 // only {"Ok"}.
                 result = new String[]{"Ok", Id_cotizacion};
             }
         } catch (SQLException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } finally {
             con.CerrarConexion();
         }
         return (result);
     }

     /**
      * ****************************************************************************
      *Metodo para grabar Check In Hotel
      * @param Id IdPreventa
      *
      * @return Object[]
      *******************************************************************************
      */
     public Object[] GrabarCheckIn(IdPreventa Id) {
         // Saves a hotel check-in header through hotel.isp_grabarCheckIn and then reuses the
         // pre-order detail and stock steps for each grid row, with the same column layout as
         // GrabarPreventa. It returns {"Ok"} on success; otherwise it returns the failing reply or
         // the SQL error message.
         boolean res = true;
         String[] result = null;
         Object obj = null;
         try {

             // The header parameters come from Id.GrabarCheckIn(), not from GrabarPreventa(); the
             // reply still uses id in position 1 and branch in position 2.
             obj = con.EjecutaProcedurePostgre("hotel.isp_grabarCheckIn", Id.GrabarCheckIn());
             if (obj != null) {
                 result = format.ConvertToArray(obj);
             } else {
                 result = new String[]{"I-00"};
             }

             if (result[0].equalsIgnoreCase("0")) {
                 // A header reply with fewer than three elements makes result[2] throw
                 // ArrayIndexOutOfBoundsException. This method catches only SQLException, so that
                 // exception leaves the method after the finally block runs.
                 String Id_sucursal = result[2];
                 String Id_cotizacion = result[1];
                 if (Id.getModelo().getRowCount() > 0) {
                     for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                         IdPreventa IdC = new IdPreventa();
                         IdC.setOp((Integer.valueOf(Id.getModelo().getValueAt(i, 27).toString())));
                         IdC.setId_cotizapreventa(Integer.valueOf(Id_cotizacion));
                         IdC.setId_sucursal(Integer.valueOf(Id_sucursal));
                         IdC.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                         IdC.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                         IdC.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                         IdC.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 25).toString())));
                         IdC.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 11).toString())));
                         IdC.setDescripcion_linea(Id.getModelo().getValueAt(i, 4).toString());
                         IdC.setId_estado((Integer.valueOf(Id.getModelo().getValueAt(i, 22).toString())));
                         IdC.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                         IdC.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 14).toString()));
                         IdC.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 15).toString()));
                         IdC.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 8).toString()));
                         IdC.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                         IdC.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 3).toString()));
                         IdC.setId_unimedventa(Integer.valueOf(Id.getModelo().getValueAt(i, 14).toString()));
                         IdC.setAncho(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 31).toString())));
                         IdC.setLargo(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 32).toString())));
                         if (Id.getModelo().getValueAt(i, 1).toString().equalsIgnoreCase("02")) {
                             IdC.setModotexto(true);
                             IdC.setTipo("02");
                         } else {
                             IdC.setModotexto(false);
                             IdC.setTipo("01");
                         }
                         IdC.setObservaciones("Iten por cotización");
                         // Check-in lines go to the same detail procedure as pre-order lines, tied
                         // to the id returned by the check-in header.
                         obj = con.EjecutaProcedurePostgre("ventas.ISP_DETPREVENTA", IdC.Detalle());
                         if (obj != null) {
                             result = format.ConvertToArray(obj);
                         } else {
                             result = new String[]{"I-00"};
                         }

                         if (result[0].equalsIgnoreCase("0")) {
                             IdInventarios IdInv = new IdInventarios();
                             System.err.println("IdEstado : " + Id.getModelo().getValueAt(i, 22).toString());
                             // The stock operation again depends on the state in column 22, with 1
                             // giving op 7 and 3 giving op 8.
                             if ((Integer.valueOf(Id.getModelo().getValueAt(i, 22).toString()) == 1)) {
                                 IdInv.setOp(7);
                             }
                             if ((Integer.valueOf(Id.getModelo().getValueAt(i, 22).toString()) == 3)) {
                                 IdInv.setOp(8);
                             }
                             IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 3).toString()));
                             IdInv.setId_producto(Id.getModelo().getValueAt(i, 2).toString());
                             IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 14).toString()));
                             IdInv.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                             IdInv.setCantidad_old(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 19).toString())));
                             obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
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
                                 break;
                             }
                         } else {
                             res = false;
                             con.rollback();
                             con.CerrarConexion();
                             break;
                         }

                     }
                 }
             } else {
                 res = false;
                 con.rollback();
                 con.CerrarConexion();
             }
             // Commit happens only after every row's detail and stock update returned "0".
             if (res) {
                 con.commit();
                 result = new String[]{"Ok"};
             }
         } catch (SQLException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } finally {
             con.CerrarConexion();
         }
         return (result);
     }

     /**
      * Saves an order in four stages inside one transaction: the header, one detail line per row
      * of getModelo(), one measurement line per row of getModelMedidas(), and a unit conversion
      * plus offcut record for each checked row of getModelRetazo(). No stock update is made per
      * line here. Success returns {"Ok", id, branch}. Failure returns the failing reply, or the
      * message of one of four caught exception types.
      */
     public Object[] GrabarPedido(IdPreventa Id) {
         String Id_sucursal = "";
         String Id_cotizacion = "";
         boolean res = true;
         String[] result = null;
         Object obj = null;
         try {
             // Opens the transaction explicitly before the first procedure, so all stages below
             // are committed or rolled back together.
             con.Begin();
             obj = con.EjecutaProcedurePostgre("ventas.ISP_GRABARPREVENTA", Id.GrabarPreventa());
             if (obj != null) {
                 result = format.ConvertToArray(obj);
             } else {
                 result = new String[]{"I-00"};
             }

             if (result[0].equalsIgnoreCase("0")) {
                 // Stored in variables declared outside the try so the success array and the later
                 // stages can use them.
                 Id_sucursal = result[2];
                 Id_cotizacion = result[1];
                 if (Id.getModelo().getRowCount() > 0) {
                     for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                         IdPreventa IdC = new IdPreventa();
                         // This grid has a different layout from the pre-order grid: 25 op, 0
                         // item, 1 type, 2 warehouse, 3 description, 6 quantity, 7 price list, 8
                         // price, 10 total, 12 unit, 13 price list id, 20 state, 23 tax, 24
                         // discount, 27 sale unit, 29 product, 30 width, 31 length, 33 perception
                         // flag, 35 to 37 perception amounts and 41 offcut id.
                         IdC.setOp((Integer.valueOf(Id.getModelo().getValueAt(i, 25).toString())));
                         IdC.setId_cotizapreventa(Integer.valueOf(Id_cotizacion));
                         IdC.setId_sucursal(Integer.valueOf(Id_sucursal));
                         IdC.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 6).toString())));
                         IdC.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 8).toString())));
                         IdC.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 24).toString())));
                         IdC.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 23).toString())));
                         IdC.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 10).toString())));
                         IdC.setDescripcion_linea(Id.getModelo().getValueAt(i, 3).toString());
                         IdC.setId_estado((Integer.valueOf(Id.getModelo().getValueAt(i, 20).toString())));
                         IdC.setId_producto(Id.getModelo().getValueAt(i, 29).toString());
                         IdC.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));
                         IdC.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 13).toString()));
                         IdC.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 7).toString()));
                         IdC.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                         IdC.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                         IdC.setId_unimedventa(Integer.valueOf(Id.getModelo().getValueAt(i, 27).toString()));
                         IdC.setAncho(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 30).toString())));
                         IdC.setLargo(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 31).toString())));
                         // Boolean.valueOf is true only for the text "true" in any letter case;
                         // "1" or "yes" give false. The document type is copied from the header,
                         // not from the row.
                         IdC.setSujeto_percepcion(Boolean.valueOf(Id.getModelo().getValueAt(i, 33).toString()));
                         IdC.setTipo_documento(Id.getTipo_documento());
                         IdC.setImp_percepcion(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 35).toString())));
                         IdC.setPorcent_percep(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 36).toString())));
                         IdC.setPrecio_sinpercepcion(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 37).toString())));
                         if (Id.getModelo().getValueAt(i, 1).toString().equalsIgnoreCase("02")) {
                             IdC.setModotexto(true);
                             IdC.setTipo("02");
                         } else {
                             IdC.setModotexto(false);
                             IdC.setTipo("01");
                         }
                         IdC.setObservaciones("Iten por cotización");
                         // Column 41 must hold whole-number text such as "0". A blank or decimal
                         // value throws NumberFormatException, which the catch below turns into a
                         // dialog and a rollback.
                         IdC.setId_retazo(Long.valueOf(Id.getModelo().getValueAt(i, 41).toString()));
                         obj = con.EjecutaProcedurePostgre("ventas.ISP_DETPREVENTA", IdC.Detalle());
                         if (obj != null) {
                             result = format.ConvertToArray(obj);
                         } else {
                             result = new String[]{"I-00"};
                         }
                         // Unlike the pre-order save, a successful detail line goes straight to
                         // the next row with no inventory call.
                         if (result[0].equalsIgnoreCase("0")) {
                             res = true;
                         } else {
                             res = false;
                             con.rollback();
                             con.CerrarConexion();
                             break;
                         }

                     }
                 }
                 // Measurement rows are saved only if every detail line succeeded. An empty
                 // measurement grid keeps res true so the offcut stage still runs.
                 if (res) {
                     if (Id.getModelMedidas().getRowCount() > 0) {
                         for (int j = 0; j < Id.getModelMedidas().getRowCount(); j++) {
                             IdCotizacion IdM = new IdCotizacion();
                             // Measurement grid columns: 12 op, 14 item, 13 item id, 8 product, 9
                             // price list id, 1 quantity, 2 width, 3 length, 4 area, 5 price, 11
                             // state and 15 offcut id. Every line is linked to the new header id.
                             IdM.setOp(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 12).toString()));
                             IdM.setId_cotizapreventa(Long.valueOf(Id_cotizacion));
                             IdM.setId_producto(Id.getModelMedidas().getValueAt(j, 8).toString());
                             // The sale unit is set here from column 7 and again below from column
                             // 10. The later call replaces this value, so column 10 is what the
                             // procedure receives.
                             IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 7).toString()));
                             IdM.setId_listaprecios(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 9).toString()));
                             IdM.setItem(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 14).toString()));
                             IdM.setId_items(Long.valueOf(Id.getModelMedidas().getValueAt(j, 13).toString()));
                             IdM.setId_cateintem(0);
                             // These cells are parsed without QuitarFormatNumer, so they must be
                             // plain decimal text. For example, "1,234.50" throws
                             // NumberFormatException, while "1234.50" parses.
                             IdM.setCantidad(new BigDecimal(Id.getModelMedidas().getValueAt(j, 1).toString()));
                             IdM.setPrecio(new BigDecimal(Id.getModelMedidas().getValueAt(j, 5).toString()));
                             IdM.setAncho(new BigDecimal(Id.getModelMedidas().getValueAt(j, 2).toString()));
                             IdM.setLargo(new BigDecimal(Id.getModelMedidas().getValueAt(j, 3).toString()));
                             IdM.setId_unidadventa(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 10).toString()));
                             IdM.setArea(new BigDecimal(Id.getModelMedidas().getValueAt(j, 4).toString()));
                             IdM.setId_estado(Integer.valueOf(Id.getModelMedidas().getValueAt(j, 11).toString()));
                             IdM.setId_retazo(Long.valueOf(Id.getModelMedidas().getValueAt(j, 15).toString()));
                             // Each measurement reply replaces result. A failure rolls back the
                             // header and details too, since they share the transaction.
                             obj = con.EjecutaProcedurePostgre("VENTAS.ISP_UNIDADESITEMS", IdM.Medidas());
                             if (obj != null) {
                                 result = format.ConvertToArray(obj);
                             } else {
                                 result = new String[]{"I-00"};
                             }
                             if (result[0].equalsIgnoreCase("0")) {
                                 res = true;
                             } else {
                                 res = false;
                                 con.rollback();
                                 con.CerrarConexion();
                                 break;
                             }
                         }
                     } else {
                         res = true;
                     }
                 }
                 if (res) {
                     // Reached only if both earlier stages left res true. A break in the
                     // measurement loop therefore skips all offcut processing.
                     if (Id.getModelRetazo().getRowCount() > 0) {
                         for (int i = 0; i < Id.getModelRetazo().getRowCount(); i++) {
                             // Only rows whose column 8 reads "true" are processed; unchecked rows
                             // are skipped without affecting res.
                             if (Boolean.valueOf(Id.getModelRetazo().getValueAt(i, 8).toString())) {
                                 EConversionUnidades IdEc = new EConversionUnidades();
                                 // Op, branch, date, tax, exchange rate, seller and user come from
                                 // the header object. Document ids, series, numbers, product,
                                 // warehouse, units, quantities, values, customer, address,
                                 // description and costs come from retazo columns 0 to 25.
                                 IdEc.setOp(Id.getOp());
                                 IdEc.setId_sucursal(Id.getId_sucursal());
                                 IdEc.setID__COMPROBANTE_NI(Integer.valueOf(Id.getModelRetazo().getValueAt(i, 9).toString()));
                                 IdEc.setID__COMPROBANTE_NS(Integer.valueOf(Id.getModelRetazo().getValueAt(i, 12).toString()));
                                 IdEc.setSERIE__NI(Id.getModelRetazo().getValueAt(i, 10).toString());
                                 IdEc.setSERIE__NS(Id.getModelRetazo().getValueAt(i, 13).toString());
                                 IdEc.setNUMERO__NI(Id.getModelRetazo().getValueAt(i, 11).toString());
                                 IdEc.setNUMERO__NS(Id.getModelRetazo().getValueAt(i, 14).toString());
                                 IdEc.setFecha(Id.getFecha());
                                 IdEc.setId_producto(Id.getModelRetazo().getValueAt(i, 23).toString());
                                 IdEc.setId_almacen(Integer.valueOf(Id.getModelRetazo().getValueAt(i, 25).toString()));
                                 IdEc.setID__UNIDAD__BASE(Integer.valueOf(Id.getModelRetazo().getValueAt(i, 21).toString()));
                                 IdEc.setID__UNIDAD__DESTINO(Integer.valueOf(Id.getModelRetazo().getValueAt(i, 22).toString()));
                                 IdEc.setCANTIDAD__A__CONVERTIR(new BigDecimal(Id.getModelRetazo().getValueAt(i, 0).toString()));
                                 IdEc.setCANTIDAD__CONVERTIDAD(new BigDecimal(Id.getModelRetazo().getValueAt(i, 3).toString()));
                                 // The transaction code "38" and currency 1 are fixed literals
                                 // sent on every conversion, whatever the header holds.
                                 IdEc.setId_tranzaccion("38");
                                 IdEc.setVAL__UNIDAD__BASE(new BigDecimal(Id.getModelRetazo().getValueAt(i, 2).toString()));
                                 IdEc.setVAL__UNIDAD__DESTINO(new BigDecimal(Id.getModelRetazo().getValueAt(i, 5).toString()));
                                 IdEc.setId_cliente(Id.getModelRetazo().getValueAt(i, 15).toString());
                                 IdEc.setId_direccion(Long.valueOf(Id.getModelRetazo().getValueAt(i, 16).toString()));
                                 IdEc.setId_igv(Id.getId_igv());
                                 IdEc.setId__tipocambio(Id.getId_tipocambio());
                                 IdEc.setId_moneda(1);
                                 IdEc.setId_vendedor(Id.getId_vendedor());
                                 IdEc.setDescripcion_linea(Id.getModelRetazo().getValueAt(i, 19).toString());
                                 IdEc.setId_usuario(Id.getId_usuario());
                                 IdEc.setCOSTO__BASE(new BigDecimal(Id.getModelRetazo().getValueAt(i, 17).toString()));
                                 IdEc.setCOSTO__DESTINO(new BigDecimal(Id.getModelRetazo().getValueAt(i, 18).toString()));
                                 // Each checked row first records a unit conversion; the offcut
                                 // record below is written only if this reply is "0".
                                 obj = con.EjecutaProcedurePostgre("almacen.ISP_CONVERUNITS", IdEc.Grabar());
                                 if (obj != null) {
                                     result = format.ConvertToArray(obj);
                                 } else {
                                     result = new String[]{"I-00"};
                                 }
                                 if (result[0].equalsIgnoreCase("0")) {
                                     // The offcut record is a second entity built from the same
                                     // row. It uses the destination unit from column 22 as its
                                     // sale unit, and puts the column 7 value in both area and
                                     // stock.
                                     EConversionUnidades IdEcR = new EConversionUnidades();
                                     IdEcR.setOp(Id.getOp());
                                     IdEcR.setId_sucursal(Id.getId_sucursal());
                                     IdEcR.setFecha(Id.getFecha());
                                     IdEcR.setId_producto(Id.getModelRetazo().getValueAt(i, 23).toString());
                                     IdEcR.setId_almacen(Integer.valueOf(Id.getModelRetazo().getValueAt(i, 25).toString()));
                                     IdEcR.setId_unidadventa(Integer.valueOf(Id.getModelRetazo().getValueAt(i, 22).toString()));
                                     IdEcR.setId_retazo(0L);
                                     // Offcut id, height, width and output are sent as zero, while
                                     // the record is linked to the header id just created.
                                     IdEcR.setAlto(new BigDecimal("0.00"));
                                     IdEcR.setAncho(new BigDecimal("0.00"));
                                     IdEcR.setSalida(new BigDecimal("0.00"));
                                     IdEcR.setArea(new BigDecimal(Id.getModelRetazo().getValueAt(i, 7).toString()));
                                     IdEcR.setStock(new BigDecimal(Id.getModelRetazo().getValueAt(i, 7).toString()));
                                     IdEcR.setId_usuario(Id.getId_usuario());
                                     IdEcR.setId_estado(1);
                                     IdEcR.setId_cotizapreventa(Long.valueOf(Id_cotizacion));
                                     obj = con.EjecutaProcedurePostgre("almacen.isp_retaceo", IdEcR.GrabarRetazo());
                                     if (obj != null) {
                                         result = format.ConvertToArray(obj);
                                     } else {
                                         result = new String[]{"I-00"};
                                     }
                                     if (result[0].equalsIgnoreCase("0")) {
                                         res = true;
                                     } else {
                                         // Failure of the offcut record rolls back everything in
                                         // the transaction, including the conversion saved for
                                         // this same row.
                                         res = false;
                                         con.rollback();
                                         con.CerrarConexion();
                                         break;
                                     }
                                 } else {
                                     // A failed conversion ends the offcut stage without
                                     // attempting the offcut record for that row.
                                     res = false;
                                     con.rollback();
                                     con.CerrarConexion();
                                     break;
                                 }
                             }
                         }
                     }
                 }
             } else {
                 // Header failure: nothing else is attempted and the header reply is returned.
                 res = false;
                 con.rollback();
                 con.CerrarConexion();
             }
             if (res) {
                 con.commit();
                 // The success array carries the new id and branch as text, as the header reply
                 // returned them.
                 result = new String[]{"Ok", Id_cotizacion, Id_sucursal};
             }
         } catch (SQLException ex) {
             // Database errors roll back and return the message. Unlike the two cases below, no
             // dialog is shown.
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } catch (NumberFormatException ex) {
             // Any unparsable cell across the four stages lands here. A Swing error dialog is
             // shown before logging, so this path expects to run where a UI is available.
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             javax.swing.JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } catch (NullPointerException ex) {
             // A null cell fails at toString() and is reported with the same dialog text used for
             // numeric errors.
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             javax.swing.JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } catch (ArrayIndexOutOfBoundsException ex) {
             // Raised, for example, when a "0" header reply has only two elements and result[2] is
             // read; the transaction is rolled back.
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } finally {
             // Closes the connection on every path, after the commit or after the rollback done in
             // the branches above.
             con.CerrarConexion();
         }
         return (result);
     }

     /**
      * @param Id IdPreventa
      *
      * @return Object[]
      */
     public Object[] GrabarComanda(IdPreventa Id) {
         // Saves a restaurant order: the pre-order header, then a table-order record through
         // restaurant.USP_COMANDAMESA, then one detail line per grid row, all in one transaction.
         // No stock or measurement calls are made. Success returns {"Ok", id, branch}.
         boolean res = true;
         String[] result = null;
         Object obj = null;
         String Id_cotizacion = "";
         String Id_sucursal = "";
         try {
             // Begins the transaction so the header, the table record and the lines commit or roll
             // back as one unit.
             con.Begin();
             obj = con.EjecutaProcedurePostgre("ventas.ISP_GRABARPREVENTA", Id.GrabarPreventa());
             if (obj != null) {
                 result = format.ConvertToArray(obj);
             } else {
                 result = new String[]{"I-00"};
             }

             if (result[0].equalsIgnoreCase("0")) {
                 Id_sucursal = result[2];
                 Id_cotizacion = result[1];
                 // The new id and branch are written back into the caller's Id before
                 // MesaComanda() builds its parameters, so the table record points at the header
                 // just saved. The caller's object keeps these values after the method returns.
                 Id.setId_cotizapreventa(Long.valueOf(Id_cotizacion));
                 Id.setId_sucursal(Integer.valueOf(Id_sucursal));
                 Id.setOcupado(Id.isOcupado());
                 // The table record is saved before any line. If it fails, the lines are skipped
                 // and the header is rolled back.
                 obj = con.EjecutaProcedurePostgre("restaurant.USP_COMANDAMESA", Id.MesaComanda());
                 if (obj != null) {
                     result = format.ConvertToArray(obj);
                 } else {
                     result = new String[]{"I-00"};
                 }
                 if (result[0].equalsIgnoreCase("0")) {
                     if (Id.getModelo().getRowCount() > 0) {
                         for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                             System.err.println("IdComanda : " + Id_cotizacion);
                             System.err.println("IdSucursal : " + Id_sucursal);
                             System.err.println("Item : " + Id.getModelo().getValueAt(i, 0).toString());
                             System.err.println("IdProducto : " + Id.getModelo().getValueAt(i, 27).toString());
                             System.err.println("IdUnidad : " + Id.getModelo().getValueAt(i, 11).toString());
                             System.err.println("id_listaprecio:" + Id.getModelo().getValueAt(i, 12).toString());
                             IdPreventa IdC = new IdPreventa();
                             // Order grid columns: 24 op, 0 item, 2 warehouse, 3 description, 5
                             // quantity, 6 price list, 7 price, 9 total, 11 unit, 12 price list
                             // id, 19 state, 22 tax, 23 discount, 26 sale unit, 27 product, 30
                             // perception flag and 31 to 33 perception amounts.
                             IdC.setOp((Integer.valueOf(Id.getModelo().getValueAt(i, 24).toString())));
                             IdC.setId_cotizapreventa(Integer.valueOf(Id_cotizacion));
                             IdC.setId_sucursal(Integer.valueOf(Id_sucursal));
                             IdC.setCantidad(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 5).toString())));
                             IdC.setPrecio(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 7).toString())));
                             IdC.setImp_dscto(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 23).toString())));
                             IdC.setImp_igv(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 22).toString())));
                             IdC.setImp_total(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 9).toString())));
                             IdC.setDescripcion_linea(Id.getModelo().getValueAt(i, 3).toString());
                             IdC.setId_estado((Integer.valueOf(Id.getModelo().getValueAt(i, 19).toString())));
                             IdC.setId_producto(Id.getModelo().getValueAt(i, 27).toString());
                             IdC.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 11).toString()));
                             IdC.setId_listaprecios(Integer.valueOf(Id.getModelo().getValueAt(i, 12).toString()));
                             IdC.setListaPrecio(Integer.valueOf(Id.getModelo().getValueAt(i, 6).toString()));
                             IdC.setItem(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                             IdC.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                             IdC.setId_unimedventa(Integer.valueOf(Id.getModelo().getValueAt(i, 26).toString()));
                             // Width and length are always sent as zero for order lines, and no
                             // type or text-mode flag is set.
                             IdC.setAncho(new BigDecimal("0"));
                             IdC.setLargo(new BigDecimal("0"));
                             IdC.setSujeto_percepcion(Boolean.valueOf(Id.getModelo().getValueAt(i, 30).toString()));
                             IdC.setTipo_documento(Id.getTipo_documento());
                             IdC.setImp_percepcion(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 31).toString())));
                             IdC.setPorcent_percep(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 32).toString())));
                             IdC.setPrecio_sinpercepcion(new BigDecimal(format.QuitarFormatNumer(Id.getModelo().getValueAt(i, 33).toString())));
                             IdC.setObservaciones("Iten por cotización");
                             obj = con.EjecutaProcedurePostgre("ventas.ISP_DETPREVENTA", IdC.Detalle());
                             if (obj != null) {
                                 result = format.ConvertToArray(obj);
                             } else {
                                 result = new String[]{"I-00"};
                             }
                             // A failed line rolls back the header and the table record, and
                             // leaves result holding that line's reply.
                             if (result[0].equalsIgnoreCase("0")) {
                                 res = true;
                             } else {
                                 res = false;
                                 con.rollback();
                                 con.CerrarConexion();
                                 break;
                             }

                         }
                     }

                 } else {
                     // The table-record procedure did not return "0"; its reply is returned to the
                     // caller.
                     res = false;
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
                 // Same success shape as GrabarPedido, with the id and branch taken from the
                 // header reply.
                 result = new String[]{"Ok", Id_cotizacion, Id_sucursal};
             }
         } catch (SQLException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } catch (NumberFormatException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             javax.swing.JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } catch (NullPointerException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             javax.swing.JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } catch (ArrayIndexOutOfBoundsException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } finally {
             con.CerrarConexion();
         }
         return (result);
     }

     /**
      * @param Id IdPreventa
      *
      * @return Object[]
      */
     public Object[] CambiarMesa(IdPreventa Id) {
         // Moves an order to another table with a single call to ventas.FN_CAMBIAR_MESAS, whose
         // parameters come from Id.CambiarMesa(). It returns {"Ok"} when the reply starts with
         // "0"; otherwise it returns the reply itself or the caught exception message.
         boolean res = true;
         String[] result = null;
         Object obj = null;
         String Id_cotizacion = "";
         String Id_sucursal = "";
         try {
             con.Begin();
             System.err.println("IdComanda::" + Id.getId_MesaComanda());
             System.err.println("IdMesa::" + Id.getId_mesa());
             // The whole change is one procedure call, but it still runs inside the transaction
             // opened above, so a non-"0" reply is rolled back.
             obj = con.EjecutaProcedurePostgre("ventas.FN_CAMBIAR_MESAS", Id.CambiarMesa());
             if (obj != null) {
                 result = format.ConvertToArray(obj);
             } else {
                 result = new String[]{"I-00"};
             }
             if (result[0].equalsIgnoreCase("0")) {
                 res = true;
             } else {
                 res = false;
                 con.rollback();
                 con.CerrarConexion();
             }
             if (res) {
                 // Commit and the "Ok" result are reached only on a "0" reply.
                 con.commit();
                 result = new String[]{"Ok"};
             }
         } catch (SQLException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } catch (NumberFormatException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             javax.swing.JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } catch (NullPointerException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             javax.swing.JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } catch (ArrayIndexOutOfBoundsException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } finally {
             con.CerrarConexion();
         }
         return (result);
     }

     /**
      * @param Id IdPreventa
      *
      * @return Object[]
      */
     public Object[] AgruparMesas(IdPreventa Id) {
         // Sends one table-order record per checked grid row, all within one transaction, and
         // commits only if every record returns "0". If no row is checked, nothing is sent and the
         // method still commits and returns {"Ok"}.
         boolean res = true;
         String[] result = null;
         Object obj = null;
         String Id_cotizacion = "";
         String Id_sucursal = "";
         try {
             con.Begin();
             System.err.println("IdComanda::" + Id.getId_MesaComanda());
             System.err.println("IdMesa::" + Id.getId_mesa());
             //Liberando mesas principales
             for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                 // Column 0 must read "true" in any letter case for the row to be processed; any
                 // other text skips the row.
                 if (Boolean.valueOf(Id.getModelo().getValueAt(i, 0).toString())) {
                     IdPreventa IdP = new IdPreventa();
                     // The order id, document id, date, waiter and op are shared by all rows. Only
                     // the table id, taken from column 2, changes per row.
                     IdP.setId_MesaComanda(Id.getId_MesaComanda());
                     IdP.setId_cotizapreventa(Id.getId_cotizapreventa());
                     IdP.setId_mesa(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                     IdP.setFecha(Id.getFecha());
                     // Each processed table is sent as not occupied with state 1.
                     IdP.setOcupado(false);
                     IdP.setId_estado(1);
                     IdP.setId_mesero(Id.getId_mesero());
                     IdP.setOp(Id.getOp());
                     // Uses the same table-order procedure as GrabarComanda, now with parameters
                     // built from IdP.MesaComanda().
                     obj = con.EjecutaProcedurePostgre("restaurant.USP_COMANDAMESA", IdP.MesaComanda());
                     if (obj != null) {
                         result = format.ConvertToArray(obj);
                     } else {
                         result = new String[]{"I-00"};
                     }
                     if (result[0].equalsIgnoreCase("0")) {
                         res = true;
                     } else {
                         // One failed table rolls back every table already handled in this call
                         // and stops the loop.
                         res = false;
                         con.rollback();
                         con.CerrarConexion();
                         break;
                     }
                 }
             }
             if (res) {
                 con.commit();
                 result = new String[]{"Ok"};
             }
         } catch (SQLException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } catch (NumberFormatException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             javax.swing.JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } catch (NullPointerException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             javax.swing.JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } catch (ArrayIndexOutOfBoundsException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } finally {
             con.CerrarConexion();
         }
         return (result);
     }

     /**
      * ****************************************************************************
      *Metodo para Anular Pedido
      * @param Id IdPreventa
      *
      * @return Object[]
      *******************************************************************************
      */
     public Object[] AnularPedido(IdPreventa Id) {
         // Cancels a pre-order through ventas.fn_anularpreventas with the document id and branch,
         // then sends a stock update with op 8 for every grid row. On success it returns {"Ok"};
         // otherwise it returns the failing reply or the exception message.
         boolean res = true;
         String[] result = null;
         Object obj = null;
         String Id_cotizacion = "";
         String Id_sucursal = "";
         try {
             con.Begin();
             // Only the document id and branch are passed; the cancel reply is checked for "0"
             // like the other header calls.
             obj = con.EjecutaProcedurePostgre("ventas.fn_anularpreventas", new Object[]{Id.getId_cotizapreventa(), Id.getId_sucursal()});
             if (obj != null) {
                 result = format.ConvertToArray(obj);
             } else {
                 result = new String[]{"I-00"};
             }

             if (result[0].equalsIgnoreCase("0")) {

                 // An empty grid counts as failure: the cancellation is rolled back and a dialog
                 // asks the user to select the record. The returned array is then the cancel
                 // procedure's own reply, not {"Ok"}.
                 if (Id.getModelo().getRowCount() > 0) {
                     for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                         IdInventarios IdInv = new IdInventarios();
                         // Every row uses op 8, unlike the save methods, where the row state
                         // chooses between 7 and 8.
                         IdInv.setOp(8);
                         // Cancellation grid columns: 0 warehouse, 1 product, 2 unit and 3
                         // quantity. The quantity is parsed without QuitarFormatNumer, so it must
                         // be plain decimal text.
                         IdInv.setId_almacen(Integer.valueOf(Id.getModelo().getValueAt(i, 0).toString()));
                         IdInv.setId_producto(Id.getModelo().getValueAt(i, 1).toString());
                         IdInv.setId_unimed(Integer.valueOf(Id.getModelo().getValueAt(i, 2).toString()));
                         IdInv.setCantidad(new BigDecimal(Id.getModelo().getValueAt(i, 3).toString()));
                         obj = con.EjecutaProcedurePostgre("ALMACEN.SPI_ACTUALIZAR_EXISTENCIAS", IdInv.Existencias());
                         if (obj != null) {
                             result = format.ConvertToArray(obj);
                         } else {
                             result = new String[]{"I-00"};
                         }

                         if (result[0].equals("0")) {
                             res = true;
                         } else {
                             // A failed stock update rolls back the cancellation and all earlier
                             // updates in this call.
                             res = false;
                             con.rollback();
                             con.CerrarConexion();
                             break;
                         }
                     }
                 } else {
                     res = false;
                     con.rollback();
                     con.CerrarConexion();
                     javax.swing.JOptionPane.showMessageDialog(null, "Seleccione correctamente el registro para anular el registro", "Aviso", JOptionPane.ERROR_MESSAGE);
                 }
             } else {
                 res = false;
                 con.rollback();
                 con.CerrarConexion();
             }
             if (res) {
                 // The cancellation becomes permanent only after every row's stock update returned
                 // "0".
                 con.commit();
                 result = new String[]{"Ok"};
             }
         } catch (SQLException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } catch (NumberFormatException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             javax.swing.JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } catch (NullPointerException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             javax.swing.JOptionPane.showMessageDialog(null, "Error de formato Numérico\n" + ex, "Error", JOptionPane.ERROR_MESSAGE);
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } catch (ArrayIndexOutOfBoundsException ex) {
             result = new String[]{ex.getMessage()};
             con.rollback();
             con.CerrarConexion();
             Logger.getLogger(DataCotizacion.class.getName()).log(Level.SEVERE, null, ex);
         } finally {
             con.CerrarConexion();
         }
         return (result);
     }

     /**
      * ******************************************************************
      * Metodo para listar VENCIMIENTO DE PRESUPUESTOS
      * @param Id IdSistema
      * @return ListTableModel
      *********************************************************************
      */
     public ListTableModel V_VALIDESCOTIZA(IdSistema Id) {
         // Lists rows of ventas.V_VALIDESCOTIZA filtered by the condition text held in Id. It
         // returns null if the query raises SQLException, so callers must check for null.
         ListTableModel list = null;
         try {
             // EjecutaModelView returns the rows already wrapped in a ListTableModel, ready to
             // back a table.
             list = con.EjecutaModelView("ventas.V_VALIDESCOTIZA", new Object[]{Id.getCondicion()});
         } catch (SQLException ex) {
             Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
         } finally {
             con.CerrarConexion();
         }
         return (list);
     }

     /**
      * ******************************************************************
      * Metodo para listar items
      * @param Id IdSistema
      * @return ListTableModel
      *********************************************************************
      */
     public ListTableModel v_items(IdSistema Id) {
         // Lists rows of ventas.v_items filtered by Id's condition. It returns null on
         // SQLException, and the connection is closed once the model is built.
         ListTableModel list = null;
         try {
             list = con.EjecutaModelView("ventas.v_items", new Object[]{Id.getCondicion()});
         } catch (SQLException ex) {
             Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
         } finally {
             con.CerrarConexion();
         }
         return (list);
     }

     /**
      * ******************************************************************
      * Metodo para listar Ticket de Prefacturacion
      * @param Id IdSistema
      * @return ResultSet
      *********************************************************************
      */
     public ResultSet V_IMP_CABPREVENTA_TICKET(IdSistema Id) {
         // Returns the raw ResultSet of VENTAS.V_IMP_CABPREVENTA_TICKET for Id's condition, or
         // null on SQLException. The finally block closes the connection before the caller
         // receives the ResultSet.
         ResultSet list = null;
         try {
             list = con.ListarData("VENTAS.V_IMP_CABPREVENTA_TICKET", new Object[]{Id.getCondicion()});
         } catch (SQLException ex) {
             Logger.getLogger(DataFacturacion.class.getName()).log(Level.SEVERE, null, ex);
         } finally {
             con.CerrarConexion();
         }
         return (list);
     }

     /**
      * Recupera resultset para impresion
      * @param Id IdSistema
      * @return ResultSet
      */
     public ResultSet v_impreventas_r(IdSistema Id) {
         // Returns the ResultSet of VENTAS.V_IMPPREVENTAS for Id's condition, or null on
         // SQLException, closing the connection in finally as the other read methods do.
         ResultSet Datos = null;
         try {
             Datos = con.ListarData("VENTAS.V_IMPPREVENTAS", new Object[]{Id.getCondicion()});
         } catch (SQLException ex) {
             Logger.getLogger(DataCommon.class.getName()).log(Level.SEVERE, null, ex);
         } finally {
             con.CerrarConexion();
         }
         return (Datos);
     }


 }
