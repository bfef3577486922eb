/*
 * Reads and writes payroll and person records through a single DataSet connection held by each
 * instance. Read methods pass IdSistema's condition string to a named view or function and return
 * a ListTableModel or a ResultSet, or null after logging an SQLException. Write methods call
 * stored procedures, convert each reply with Gutil, and treat element 0 equal to "0" as success;
 * any other status, a null reply mapped to "I-00", or an SQLException makes them call rollback and
 * return that reply or message. The person-saving methods chain several procedures, starting with
 * the main record and an audit row, and commit once at the end.
 */
package syronor.data.planillas;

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

import sistema.IdSistema;

import syronor.data.almacen.DataAlmacen;
import syronor.ident.planillas.IdPersona;

/**
 * Each public method stands on its own: it issues its calls on con, closes the connection in its
 * finally block, and returns data, null, or a status array whose first element is "Ok" on success.
 */
public class DataPlanillas {

    public String Msg = null;
    /**
     * Shared by every method. The constructors open it and each method's finally block closes it,
     * so a method's procedure calls, commit and rollback all go through this one DataSet.
     */
    DataSet con;
    /**
     * Converts the object a stored procedure returns into a String array. Element 0 is the status
     * code the write methods test, and later elements carry the keys those methods reuse.
     */
    Gutil format = new Gutil();

    /**
     * Builds the DataSet from the given connection settings and connects at once, so the instance
     * is ready for its first call without a separate open step.
     */
    public DataPlanillas(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }

    /**
     * Takes user, password, URL and driver from the static Conexion settings, in that order for
     * setDatos, instead of a DatabaseEntity, then connects.
     */
    public DataPlanillas() {
        con = new DataSet();
        con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        con.Conectarse();
    }

    /**
     * Returns the planillas.v_estadocivil rows filtered by Id.getCondicion(), the only argument
     * given to EjecutaModelView, as a table model. An SQLException becomes a null return, so
     * callers must check for null before using the model.
     */
    public ListTableModel v_estadocivil(IdSistema Id) {
        try {
            return con.EjecutaModelView("planillas.v_estadocivil", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            // Logs at SEVERE with a null message and does not rethrow, so this stack trace is the
            // only record of the SQL error, and the caller sees only null.
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            // Runs after the return value has been computed and also on the failure path, so every
            // call, successful or not, ends with CerrarConexion on the shared con.
            con.CerrarConexion();
        }
    }

    /**
     * Reads the same view with the same single condition argument as v_estadocivil, but through
     * ListarData, so the caller gets a ResultSet rather than a table model. Returns null after a
     * logged SQLException.
     */
    public ResultSet v_estadocivil_r(IdSistema Id) {
        try {
            return con.ListarData("planillas.v_estadocivil", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Returns planillas.v_persona as a table model, filtered only by the caller's condition
     * string. v_persona_r reads the same view as a ResultSet.
     */
    public ListTableModel v_persona(IdSistema Id) {
        try {
            return con.EjecutaModelView("planillas.v_persona", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Returns planillas.v_clientes as a table model, with Id.getCondicion() as its sole argument.
     * Returns null when the query throws SQLException.
     */
    public ListTableModel v_clientes(IdSistema Id) {
        try {
            return con.EjecutaModelView("planillas.v_clientes", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Returns the planillas.v_persona_serach view filtered by the condition string. It is used the
     * same way as v_persona but reads a separate view.
     */
    public ListTableModel v_persona_serach(IdSistema Id) {
        try {
            return con.EjecutaModelView("planillas.v_persona_serach", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same shape as v_persona_serach, but reads the planillas.v_persona_serach_address view. The
     * row filter comes only from the condition string.
     */
    public ListTableModel v_persona_serach_address(IdSistema Id) {
        try {
            return con.EjecutaModelView("planillas.v_persona_serach_address", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet form of v_persona, with the same view and the same single condition argument.
     * Returns null on SQLException.
     */
    public ResultSet v_persona_r(IdSistema Id) {
        try {
            return con.ListarData("planillas.v_persona", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    //ELIMINAR CONTACTO
    public Object[] Eliminar(IdPersona Id) {
        // Calls VENTAS.ISP_DELCONTACTOPERSONA with the argument array that Id.Eliminar() builds.
        // Returns a one-element array on success and most failures: "Ok" after commit, "I-00" when
        // the procedure returned null, or the SQLException message. When the procedure returns a
        // failing status, the caller gets that converted reply unchanged.
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("VENTAS.ISP_DELCONTACTOPERSONA", Id.Eliminar());
            if (obj != null) {
                // ConvertToArray splits the reply into strings. Only element 0, the status code,
                // is examined in this method.
                result = format.ConvertToArray(obj);
            } else {
                // A null reply becomes the code "I-00". Because that code differs from "0", it
                // takes the failure branch and is what the caller receives.
                result = new String[]{"I-00"};
            }
            // "0" is the only status counted as success. A reply converting to {"0"} leads to
            // commit and {"Ok"}, while a reply such as {"9","text"} is rolled back and returned as
            // it came.
            if (result[0].equals("0")) {
                res = true;
            } else {
                res = false;
                // Rollback runs before the close, so the pending change is discarded on the same
                // connection that made it.
                con.rollback();
                con.CerrarConexion();
            }
            // res is false only after a non-"0" status, so commit runs only after a successful
            // reply. The converted reply is then replaced by {"Ok"}.
            if (res == true) {
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            // An SQLException from the procedure call or the commit replaces result with the
            // message alone, then rollback is called before the close and the log entry.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Saves a client document through configuracion.isp_documentocliente, using the arguments from
     * Id.DocumenoCliente(). The flow is the same single-procedure flow as Eliminar: the caller
     * gets {"Ok"}, "I-00", the failing reply, or the exception message.
     */
    public Object[] DocumentoCLiente(IdPersona Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("configuracion.isp_documentocliente", Id.DocumenoCliente());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            // Any status other than "0", including the "I-00" set for a null reply, rolls back and
            // leaves that reply as the return value.
            if (result[0].equals("0")) {
                res = true;
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res == true) {
                // The success answer is {"Ok"}, so anything the procedure returned beyond its
                // status is dropped.
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            // On SQLException the caller receives only the exception text as element 0.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

        /**
         * Saves only an address through ventas.spi_direccion and Id.toPersonaDireccion(). The
         * person-saving methods below use the same call as their address stage, but here the
         * address id in the reply is discarded and only {"Ok"} is reported.
         */
        public Object[] GrabarDireccion(IdPersona Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
                obj = con.EjecutaProcedurePostgre("ventas.spi_direccion", Id.toPersonaDireccion());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                // The same status rule as the other write methods: "0" commits, and anything else
                // is rolled back and returned to the caller.
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            if (res == true) {
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            // The exception message alone becomes the result, followed by rollback, close and a
            // SEVERE log entry.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }
    
    /**
     * Records an attendance entry by calling planillas.spi_asistencia with three values from Id:
     * attendance id, barcode and branch id, in that order. Every outcome is a two-element array
     * whose second element is the attendance id.
     */
    public Object[] GrabarAsistencia(IdPersona Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        // The id starts as "0" and changes only when the procedure reports success, so a failed
        // save answers {"Error","0"}.
        String AsistenciaId ="0";
        try {
                obj = con.EjecutaProcedurePostgre("planillas.spi_asistencia", new Object[]{Id.getAsistencia_id(),Id.getCod_barras(),Id.getId_sucursal()});
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                    // Element 2 of a successful reply carries the attendance id, and element 1 is
                    // not read. For example, a reply {"0", x, "55"} makes the method return
                    // {"Ok","55"} after commit.
                    AsistenciaId = result[2];
                } else {
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                    // Unlike the other write methods, the procedure's failing reply is not
                    // returned. The caller gets a fixed "Error" marker with the default id "0".
                    result = new String[]{"Error",AsistenciaId};
                }
            if (res == true) {
                con.commit();
                // The id taken from the reply is paired with "Ok", so callers can read the new
                // attendance id from element 1.
                result = new String[]{"Ok",AsistenciaId};
            }
        } catch (SQLException ex) {
            // If the commit itself throws, AsistenciaId already holds the id from the reply, so
            // the message is paired with that id instead of "0".
            result = new String[]{ex.getMessage(),AsistenciaId};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Saves a person and its details on con in this order: planillas.spiu_persona, an audit row,
     * the address, then one procedure call per row of the phone, contact, visit and bank-account
     * models. Each stage runs only while res is true, so the first failure skips every later stage
     * and leaves that stage's reply in result. Success commits once and returns {"Ok", document,
     * person code, business name, address id}.
     */
    public Object[] Grabar(IdPersona Id) {
        boolean res = true;
        String[] result = null;
        // These four values are captured from earlier replies because every later call overwrites
        // result. The final success array is built from them.
        String codPersona = null;
        String codDireccion = null;
        String doc_persona = null;
        String razon_social = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("planillas.spiu_persona", Id.toPersona());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            // On success the reply supplies the new person code in element 1, the document in
            // element 2 and the business name in element 3. The reply must therefore have at least
            // four elements, or reading them throws ArrayIndexOutOfBoundsException.
            if (result[0].equals("0")) {
                res = true; 
                // Code and SQL text are stored on Id before toAuditoria() is called below, so Id
                // already holds them when the audit arguments are built. Moving these lines after
                // the audit call would change what Id holds at that moment.
                Id.setCodigo(result[1]);
                Id.setCadena_sql(con.getCadenaSql());
                codPersona = result[1];
                doc_persona = result[2];
                razon_social = result[3];
            } else {
                // The failing status is printed to standard error as well as returned to the
                // caller.
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res == true) {
                // The audit call runs only after the person save reported "0", and it is covered
                // by the same single commit at the end.
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            }
            if (res == true) {

                // The address is saved with Id.toPersonaDireccion() on the same connection, after
                // the person code is known.
                obj = con.EjecutaProcedurePostgre("ventas.spi_direccion", Id.toPersonaDireccion());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                // Element 1 of the address reply is the address id. It is kept because every phone
                // row below is linked to it through setIddireccion.
                if (result[0].equals("0")) {
                    res = true;
                    codDireccion = result[1];
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;  
                    con.rollback();
                    con.CerrarConexion();
                }
            }

            // Phone stage. An empty phone model skips the loop, and the else below leaves res
            // true, so a person with no phones still proceeds to contacts.
            if (res == true) {
                if (Id.getModelo().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                        // A fresh IdPersona for each row holds only the values set below before
                        // toPersonaTelefono() builds the arguments for common.spi_telefono.
                        IdPersona IdP = new IdPersona();
                        // Phone model columns: 0 operation, 1 phone id, 2 phone type, 4 number, 5
                        // default flag, 6 state; column 3 is not read. Columns 0, 1, 2 and 6 must
                        // hold integer text, or parseInt throws NumberFormatException, which the
                        // SQLException handler does not catch.
                        IdP.setOptele(Integer.parseInt(Id.getModelo().getValueAt(i, 0).toString())); //Op
                        IdP.setId_telefono(Integer.parseInt(Id.getModelo().getValueAt(i, 1).toString())); //id_Tel
                        IdP.setIdtipotelefono(Integer.parseInt(Id.getModelo().getValueAt(i, 2).toString())); //idtipoTelefono                        
                        IdP.setNrotelefono(Id.getModelo().getValueAt(i, 4).toString()); //Telefono
                        IdP.setCodigo(codPersona);
                        // Boolean.parseBoolean gives true only for the text "true" in any letter
                        // case. Any other cell value, such as "1" or "yes", is saved as false.
                        IdP.setPredeterminado(Boolean.parseBoolean(Id.getModelo().getValueAt(i, 5).toString())); //Predeterminado
                        // codDireccion comes from the address reply above and must be integer
                        // text. For example, "12" links this phone to address 12.
                        IdP.setIddireccion(Integer.parseInt(codDireccion));
                        IdP.setIdEstado(Integer.parseInt(Id.getModelo().getValueAt(i, 6).toString()));
                        obj = con.EjecutaProcedurePostgre("common.spi_telefono", IdP.toPersonaTelefono());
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
                        // break stops at the first rejected row. res stays false, so the contact,
                        // visit and account stages and the commit are all skipped, and this row's
                        // reply is returned.
                        break;

                    }
                }
            } else {
                // Reached only when the phone model is empty, where res is already true.
                res = true;
            }
        }


            // Contact stage: one VENTAS.ISP_PERSONACONTACTO call per row of getContacto(), each
            // linked to the person code returned by spiu_persona.
            if (res == true) {
                if (Id.getContacto().getRowCount() > 0) {
                    for (int i = 0; i < Id.getContacto().getRowCount(); i++) {
                        IdPersona IdPer = new IdPersona();
                        // Contact model columns: 7 operation, 8 contact-per-person id, 0 contact
                        // id, 10 guarantor flag. The contact type is fixed at 1, observations at
                        // an empty string, and the state at 1 for every row.
                        IdPer.setOp(Integer.valueOf(Id.getContacto().getValueAt(i, 7).toString())); //Op
                        IdPer.setId_contacpersona(Id.getContacto().getValueAt(i, 8).toString()); //id_Contacto Por persona
                        IdPer.setId_contacto(Id.getContacto().getValueAt(i, 0).toString()); //id_Contacto
                        IdPer.setId_Colaborador(codPersona);  //idColaborador
                        IdPer.setTipo_contacto(1);
                        IdPer.setObservaciones("");
                        IdPer.setId_estado(1);  //Estado
                        // Boolean.valueOf reads the guarantor cell the same way parseBoolean does,
                        // so only "true" in any letter case marks a guarantor.
                        IdPer.setGarante(Boolean.valueOf(Id.getContacto().getValueAt(i, 10).toString())); //Es Garante
                        obj = con.EjecutaProcedurePostgre("VENTAS.ISP_PERSONACONTACTO", IdPer.Contacto());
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
                        // A rejected contact ends the loop with res false, which also skips the
                        // visits, the accounts and the commit.
                        break;
                    }
                }
            } else {
                res = true;
            }
        }  


            
            // Visit stage: each row of getModelVisitas() becomes one VENTAS.ISP_VISITA call, tied
            // to the person code and to the branch taken from Id rather than from the row.
            if (res == true) {
                if (Id.getModelVisitas().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelVisitas().getRowCount(); i++) {
                        IdPersona IdPer = new IdPersona();
                        // Visit model columns here: 3 operation, 0 weekday id, 2 state, 4 visit id
                        // parsed as a Long, so the visit id may exceed the int range.
                        // GrabarCliente reads the state from column 5 instead.
                        IdPer.setOp(Integer.valueOf(Id.getModelVisitas().getValueAt(i, 3).toString())); //Op
                        IdPer.setId_diasemana(Integer.valueOf(Id.getModelVisitas().getValueAt(i, 0).toString())); //Id_Dia
                        IdPer.setId_persona(codPersona); //id_personacliente
                        IdPer.setId_estado(Integer.valueOf(Id.getModelVisitas().getValueAt(i, 2).toString())); //Id_Estado
                        IdPer.setId_sucursal(Id.getId_sucursal()); //id_Sucursal
                        IdPer.setId_visita(Long.valueOf(Id.getModelVisitas().getValueAt(i, 4).toString())); //Id_Visita
                        obj = con.EjecutaProcedurePostgre("VENTAS.ISP_VISITA", IdPer.Visitas());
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
                        // The first rejected visit stops the loop, and its reply becomes the
                        // method's result.
                        break;

                    }
                }
            } else {
                res = true;
            }
        }


            // Account stage: each row of getModelCuenta() is saved through PLANILLAS.ISP_NROCUENTA
            // with the person code and the user id carried by Id.
            if (res == true) {
                if (Id.getModelCuenta().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelCuenta().getRowCount(); i++) {
                        IdPersona IdPer = new IdPersona();
                        // Account model columns: 6 operation, 5 account id as a Long, 1 account
                        // number kept as text, 7 state, 3 bank id, 4 currency id. Columns 0 and 2
                        // are not read.
                        IdPer.setOp(Integer.valueOf(Id.getModelCuenta().getValueAt(i, 6).toString()));
                        IdPer.setId_nrocuenta(Long.valueOf(Id.getModelCuenta().getValueAt(i, 5).toString())); //idnrocuenta
                        // The account number is stored as text, not parsed, so leading zeros and
                        // separators in the cell pass through as typed.
                        IdPer.setNro_cuenta(Id.getModelCuenta().getValueAt(i, 1).toString()); //NroCuenta
                        IdPer.setIdEstado(Integer.valueOf(Id.getModelCuenta().getValueAt(i, 7).toString())); //IdEstado
                        IdPer.setId_persona(codPersona); //IdPersona
                        IdPer.setId_banco(Integer.valueOf(Id.getModelCuenta().getValueAt(i, 3).toString())); //Id_banco
                        IdPer.setId_moneda(Integer.valueOf(Id.getModelCuenta().getValueAt(i, 4).toString())); // Id_moneda
                        IdPer.setId_usuario(Id.getId_usuario());
                        obj = con.EjecutaProcedurePostgre("PLANILLAS.ISP_NROCUENTA", IdPer.NroCuenta());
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
                        // A rejected account leaves res false, so the commit below is skipped and
                        // this row's reply is returned.
                        break;

                    }
                }
            } else {
                res = true;
            }
        }

            // This single commit covers every stage and is reached only if every call in the chain
            // reported "0". For example, a person reply {"0","15","D1","R1"} and an address reply
            // {"0","7"} give {"Ok","D1","15","R1","7"}; the document comes before the code.
            if (res == true) {
                con.commit();
                result = new String[]{"Ok", doc_persona, codPersona, razon_social,codDireccion};
            }
        } catch (SQLException ex) {
            // An SQLException at any stage replaces result with the message alone, so the caller
            // gets a one-element array and none of the keys captured so far.
            result = new String[]{ex.getMessage()};
            con.rollback();
                con.CerrarConexion();
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Follows the same stage order and returns the same success array as Grabar. The difference is
     * that the main record is saved through planillas.spiu_cliente with Id.toCliente(). The audit,
     * address, phone, contact, visit and account stages use the same procedures.
     */
    public Object[] GrabarCliente(IdPersona Id) {
        boolean res = true;
        String[] result = null;
        String codPersona = null;
        String codDireccion = null;
        String doc_persona = null;
        String razon_social = null;
        Object obj = null;

        try {
            obj = con.EjecutaProcedurePostgre("planillas.spiu_cliente", Id.toCliente());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            // As in Grabar, elements 1 to 3 of the success reply are the code, document and
            // business name. Every later stage and the final array need them.
            if (result[0].equals("0")) {
                res = true; 
                Id.setCodigo(result[1]);
                // The code and SQL text are set on Id before toAuditoria() is called in the next
                // stage.
                Id.setCadena_sql(con.getCadenaSql());
                codPersona = result[1];
                doc_persona = result[2];
                razon_social = result[3];
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();                
            }
            if (res == true) {
                // The audit row is written only when the client save reported "0".
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();                    
                }
            }
            
            if (res == true) {
                // Saves the client's address after the audit row. Its id in element 1 is required
                // by the phone stage.
                obj = con.EjecutaProcedurePostgre("ventas.spi_direccion", Id.toPersonaDireccion());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                    // If this stays null because the address stage failed, the phone stage is
                    // skipped, so parseInt never sees a null.
                    codDireccion = result[1];
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;  
                    con.rollback();
                    con.CerrarConexion();                    
                }
            }            
            
            // Same phone columns as Grabar: 0 operation, 1 id, 2 type, 4 number, 5 default flag, 6
            // state.
            if (res == true) {
                if (Id.getModelo().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                        IdPersona IdP = new IdPersona();
                        IdP.setOptele(Integer.parseInt(Id.getModelo().getValueAt(i, 0).toString())); //Op
                        IdP.setId_telefono(Integer.parseInt(Id.getModelo().getValueAt(i, 1).toString())); //id_Tel
                        IdP.setIdtipotelefono(Integer.parseInt(Id.getModelo().getValueAt(i, 2).toString())); //idtipoTelefono
                        IdP.setNrotelefono(Id.getModelo().getValueAt(i, 4).toString()); //Telefono
                        IdP.setCodigo(codPersona);
                        IdP.setPredeterminado(Boolean.parseBoolean(Id.getModelo().getValueAt(i, 5).toString())); //Predeterminado
                        // Links each phone to the client's address id. A non-numeric id throws
                        // NumberFormatException here.
                        IdP.setIddireccion(Integer.parseInt(codDireccion));
                        IdP.setIdEstado(Integer.parseInt(Id.getModelo().getValueAt(i, 6).toString()));
                        obj = con.EjecutaProcedurePostgre("common.spi_telefono", IdP.toPersonaTelefono());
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
                    }
                } else {
                    res = true;
                }
            }

            // Same contact handling as Grabar: fixed contact type 1, empty observations, state 1,
            // and the guarantor flag from column 10.
            if (res == true) {
                if (Id.getContacto().getRowCount() > 0) {
                    for (int i = 0; i < Id.getContacto().getRowCount(); i++) {
                        IdPersona IdPer = new IdPersona();
                        IdPer.setOp(Integer.valueOf(Id.getContacto().getValueAt(i, 7).toString())); //Op
                        IdPer.setId_contacpersona(Id.getContacto().getValueAt(i, 8).toString()); //id_Contacto Por persona
                        IdPer.setId_contacto(Id.getContacto().getValueAt(i, 0).toString()); //id_Contacto
                        IdPer.setId_Colaborador(codPersona);  //idColaborador
                        IdPer.setTipo_contacto(1);
                        IdPer.setObservaciones("");
                        IdPer.setId_estado(1);  //Estado
                        IdPer.setGarante(Boolean.valueOf(Id.getContacto().getValueAt(i, 10).toString())); //Es Garante
                        obj = con.EjecutaProcedurePostgre("VENTAS.ISP_PERSONACONTACTO", IdPer.Contacto());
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
                    }
                } else {
                    res = true;
                }
            }

            // Visit rows are tied to the client code and to Id's branch.
            if (res == true) {
                if (Id.getModelVisitas().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelVisitas().getRowCount(); i++) {
                        IdPersona IdPer = new IdPersona();
                        IdPer.setOp(Integer.valueOf(Id.getModelVisitas().getValueAt(i, 3).toString())); //Op
                        IdPer.setId_diasemana(Integer.valueOf(Id.getModelVisitas().getValueAt(i, 0).toString())); //Id_Dia
                        IdPer.setId_persona(codPersona); //id_personacliente
                        // The visit state is read from column 5 here, while Grabar and
                        // GrabarProveedor read column 2. The other visit columns are the same as
                        // theirs: 3 operation, 0 weekday, 4 visit id.
                        IdPer.setId_estado(Integer.valueOf(Id.getModelVisitas().getValueAt(i, 5).toString())); //Id_Estado
                        IdPer.setId_sucursal(Id.getId_sucursal()); //id_Sucursal
                        IdPer.setId_visita(Long.valueOf(Id.getModelVisitas().getValueAt(i, 4).toString())); //Id_Visita
                        obj = con.EjecutaProcedurePostgre("VENTAS.ISP_VISITA", IdPer.Visitas());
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
                    }
                } else {
                    res = true;
                }
            }

            // Account rows use the same column layout as Grabar and carry Id's user id.
            if (res == true) {
                if (Id.getModelCuenta().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelCuenta().getRowCount(); i++) {
                        IdPersona IdPer = new IdPersona();
                        IdPer.setOp(Integer.valueOf(Id.getModelCuenta().getValueAt(i, 6).toString())); //Op
                        IdPer.setId_nrocuenta(Long.valueOf(Id.getModelCuenta().getValueAt(i, 5).toString())); //idnrocuenta
                        IdPer.setNro_cuenta(Id.getModelCuenta().getValueAt(i, 1).toString()); //NroCuenta
                        IdPer.setIdEstado(Integer.valueOf(Id.getModelCuenta().getValueAt(i, 7).toString())); //IdEstado
                        IdPer.setId_persona(codPersona); //IdPersona
                        IdPer.setId_banco(Integer.valueOf(Id.getModelCuenta().getValueAt(i, 3).toString())); //Id_banco
                        IdPer.setId_moneda(Integer.valueOf(Id.getModelCuenta().getValueAt(i, 4).toString())); // Id_moneda
                        IdPer.setId_usuario(Id.getId_usuario());
                        obj = con.EjecutaProcedurePostgre("PLANILLAS.ISP_NROCUENTA", IdPer.NroCuenta());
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
                    }
                } else {
                    res = true;
                }
            }

            // Commits only when every stage reported "0", then returns document, code, business
            // name and address id after "Ok".
            if (res == true) {
                con.commit();
                result = new String[]{"Ok", doc_persona, codPersona, razon_social,codDireccion};
            }
        } catch (SQLException ex) {
            // As elsewhere, an SQLException collapses the answer to the message alone.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }
    
    
        /**
         * Supplier variant: planillas.spiu_proveedor with Id.toProveedor() starts the chain.
         * Everything after it, including the column layouts of the four detail models and the
         * success array, matches Grabar.
         */
        public Object[] GrabarProveedor(IdPersona Id) {
        boolean res = true;
        String[] result = null;
        String codPersona = null;
        String codDireccion = null;
        String doc_persona = null;
        String razon_social = null;
        Object obj = null;

        try {
            obj = con.EjecutaProcedurePostgre("planillas.spiu_proveedor", Id.toProveedor());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            // A success reply must carry at least the code, document and business name in elements
            // 1 to 3.
            if (result[0].equals("0")) {
                res = true; 
                Id.setCodigo(result[1]);
                Id.setCadena_sql(con.getCadenaSql());
                codPersona = result[1];
                doc_persona = result[2];
                razon_social = result[3];
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res == true) {
                // The audit call runs only after the supplier save succeeded, and it is covered by
                // the final commit.
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();                    
                }
            }

            if (res == true) {
                // The address id from this reply is later parsed as an integer for each phone row.
                obj = con.EjecutaProcedurePostgre("ventas.spi_direccion", Id.toPersonaDireccion());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                    codDireccion = result[1];
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;  
                    con.rollback();
                    con.CerrarConexion();                    
                }
            }            

            // An empty phone model leaves res true and moves on to contacts.
            if (res == true) {
                if (Id.getModelo().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                        IdPersona IdP = new IdPersona();
                        IdP.setOptele(Integer.parseInt(Id.getModelo().getValueAt(i, 0).toString())); //Op
                        IdP.setId_telefono(Integer.parseInt(Id.getModelo().getValueAt(i, 1).toString())); //id_Tel
                        IdP.setIdtipotelefono(Integer.parseInt(Id.getModelo().getValueAt(i, 2).toString())); //idtipoTelefono
                        IdP.setNrotelefono(Id.getModelo().getValueAt(i, 4).toString()); //Telefono
                        IdP.setCodigo(codPersona);
                        IdP.setPredeterminado(Boolean.parseBoolean(Id.getModelo().getValueAt(i, 5).toString())); //Predeterminado
                        // codDireccion holds the id returned by ventas.spi_direccion above.
                        IdP.setIddireccion(Integer.parseInt(codDireccion));
                        IdP.setIdEstado(Integer.parseInt(Id.getModelo().getValueAt(i, 6).toString()));
                        obj = con.EjecutaProcedurePostgre("common.spi_telefono", IdP.toPersonaTelefono());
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
                    }
                } else {
                    res = true;
                }
            }

            // Contact rows are linked to the supplier code, with fixed type 1 and state 1.
            if (res == true) {
                if (Id.getContacto().getRowCount() > 0) {
                    for (int i = 0; i < Id.getContacto().getRowCount(); i++) {
                        IdPersona IdPer = new IdPersona();
                        IdPer.setOp(Integer.valueOf(Id.getContacto().getValueAt(i, 7).toString())); //Op
                        IdPer.setId_contacpersona(Id.getContacto().getValueAt(i, 8).toString()); //id_Contacto Por persona
                        IdPer.setId_contacto(Id.getContacto().getValueAt(i, 0).toString()); //id_Contacto
                        IdPer.setId_Colaborador(codPersona);  //idColaborador
                        IdPer.setTipo_contacto(1);
                        IdPer.setObservaciones("");
                        IdPer.setId_estado(1);  //Estado
                        IdPer.setGarante(Boolean.valueOf(Id.getContacto().getValueAt(i, 10).toString())); //Es Garante
                        obj = con.EjecutaProcedurePostgre("VENTAS.ISP_PERSONACONTACTO", IdPer.Contacto());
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
                    }
                } else {
                    res = true;
                }
            }

            // Visit rows here read the state from column 2, as in Grabar.
            if (res == true) {
                if (Id.getModelVisitas().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelVisitas().getRowCount(); i++) {
                        IdPersona IdPer = new IdPersona();
                        IdPer.setOp(Integer.valueOf(Id.getModelVisitas().getValueAt(i, 3).toString())); //Op
                        IdPer.setId_diasemana(Integer.valueOf(Id.getModelVisitas().getValueAt(i, 0).toString())); //Id_Dia
                        IdPer.setId_persona(codPersona); //id_personacliente
                        // The state column for visits; GrabarCliente uses column 5 for the same
                        // value.
                        IdPer.setId_estado(Integer.valueOf(Id.getModelVisitas().getValueAt(i, 2).toString())); //Id_Estado
                        IdPer.setId_sucursal(Id.getId_sucursal()); //id_Sucursal
                        IdPer.setId_visita(Long.valueOf(Id.getModelVisitas().getValueAt(i, 4).toString())); //Id_Visita
                        obj = con.EjecutaProcedurePostgre("VENTAS.ISP_VISITA", IdPer.Visitas());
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
                    }
                } else {
                    res = true;
                }
            }

            // Account rows: op 6, id 5, number 1, state 7, bank 3, currency 4.
            if (res == true) {
                if (Id.getModelCuenta().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelCuenta().getRowCount(); i++) {
                        IdPersona IdPer = new IdPersona();
                        IdPer.setOp(Integer.valueOf(Id.getModelCuenta().getValueAt(i, 6).toString())); //Op
                        IdPer.setId_nrocuenta(Long.valueOf(Id.getModelCuenta().getValueAt(i, 5).toString())); //idnrocuenta
                        IdPer.setNro_cuenta(Id.getModelCuenta().getValueAt(i, 1).toString()); //NroCuenta
                        IdPer.setIdEstado(Integer.valueOf(Id.getModelCuenta().getValueAt(i, 7).toString())); //IdEstado
                        IdPer.setId_persona(codPersona); //IdPersona
                        IdPer.setId_banco(Integer.valueOf(Id.getModelCuenta().getValueAt(i, 3).toString())); //Id_banco
                        IdPer.setId_moneda(Integer.valueOf(Id.getModelCuenta().getValueAt(i, 4).toString())); // Id_moneda
                        IdPer.setId_usuario(Id.getId_usuario());
                        obj = con.EjecutaProcedurePostgre("PLANILLAS.ISP_NROCUENTA", IdPer.NroCuenta());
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
                    }
                } else {
                    res = true;
                }
            }

            // One commit for the whole supplier chain. The returned array orders its values as
            // document, code, business name, address id after "Ok".
            if (res == true) {
                con.commit();
                result = new String[]{"Ok", doc_persona, codPersona, razon_social,codDireccion};
            }
        } catch (SQLException ex) {
            // The message replaces any keys gathered before the failure.
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }
    
    /*---------------------------listas---------------------------------------*/
    public ListTableModel v_turnocolaborador(IdSistema Id) {
        // Returns planillas.v_turnocolaborador filtered by the condition string.
        // v_turnocolaborador_r returns the same rows as a ResultSet.
        try {
            return con.EjecutaModelView("planillas.v_turnocolaborador", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * ResultSet form of v_turnocolaborador. Returns null after a logged SQLException.
     */
    public ResultSet v_turnocolaborador_r(IdSistema Id) {
        try {
            return con.ListarData("planillas.v_turnocolaborador", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Table-model read of planillas.v_empleado, filtered by the caller's condition string.
     */
    public ListTableModel v_empleado(IdSistema Id) {
        try {
            return con.EjecutaModelView("planillas.v_empleado", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Same view as v_empleado, read through ListarData as a ResultSet.
     */
    public ResultSet v_empleado_r(IdSistema Id) {
        try {
            return con.ListarData("planillas.v_empleado", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads ventas.v_vendedores, a view in the ventas schema rather than planillas, with the same
     * single condition argument.
     */
    public ListTableModel v_vendedores(IdSistema Id) {
        try {
            return con.EjecutaModelView("ventas.v_vendedores", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }    

    /**
     * Lists planillas.v_cargos, the lookup view matching what GrabarCargo saves through
     * planillas.spiu_cargo.
     */
    public ListTableModel v_cargos(IdSistema Id) {
        try {
            return con.EjecutaModelView("planillas.v_cargos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Reads planillas.v_gradoInstruccion. The mixed-case view name is passed as written.
     */
    public ListTableModel v_gradoInstruccion(IdSistema Id) {
        try {
            return con.EjecutaModelView("planillas.v_gradoInstruccion", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lists planillas.v_profesion for the condition given.
     */
    public ListTableModel v_profesion(IdSistema Id) {
        try {
            return con.EjecutaModelView("planillas.v_profesion", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
    /**
     * Lists planillas.v_lugartrabajo for the condition given.
     */
    public ListTableModel v_lugartrabajo(IdSistema Id) {
        try {
            return con.EjecutaModelView("planillas.v_lugartrabajo", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }    

    /**
     * Lists planillas.v_centrocostos for the condition given.
     */
    public ListTableModel v_centrocostos(IdSistema Id) {
        try {
            return con.EjecutaModelView("planillas.v_centrocostos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Lists planillas.v_sistemaprivpens. Note that the matching save procedure is named
     * spiu_sistprivpensiones.
     */
    public ListTableModel v_sistemaprivpens(IdSistema Id) {
        try {
            return con.EjecutaModelView("planillas.v_sistemaprivpens", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }    
    
    /*----------------------------mantenimiento-------------------------------*/
    
    public Object[] GrabarColaborador(IdPersona Id) {
        // Saves a collaborator: planillas.spiu_colaborador with toColaborador(), the audit row,
        // the address, the phone rows, then one ventas.isp_comision_colaborado call per commission
        // row, with a single commit at the end. It has no contact, visit or account stages and
        // returns only {"Ok"} on success. The new code reaches the caller only through
        // Id.setCodigo.
        boolean res = true;
        String[] result = null;
        String codPersona = null;
        String codDireccion = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("planillas.spiu_colaborador", Id.toColaborador());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                res = true;
                // Stored on Id before toAuditoria() is called, and also kept in codPersona for the
                // phone and commission rows.
                Id.setCodigo(result[1]);
                Id.setCadena_sql(con.getCadenaSql());
                codPersona = result[1];
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res==true) {
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            }

            if (res==true) {
                obj = con.EjecutaProcedurePostgre("ventas.spi_direccion", Id.toPersonaDireccion());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                    // The address id from element 1 is needed by every phone row below.
                    codDireccion = result[1];
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;  
                    con.rollback();
                    con.CerrarConexion();
                }
            }                                    
                        
            if (res == true) {
                if (Id.getModelo().getRowCount() > 0) {
                    for (int i = 0; i < Id.getModelo().getRowCount(); i++) {
                        IdPersona IdP = new IdPersona();
                        IdP.setOptele(Integer.parseInt(Id.getModelo().getValueAt(i, 0).toString())); //Op
                        IdP.setId_telefono(Integer.parseInt(Id.getModelo().getValueAt(i, 1).toString())); //id_Tel
                        IdP.setIdtipotelefono(Integer.parseInt(Id.getModelo().getValueAt(i, 2).toString())); //idtipoTelefono                        
                        IdP.setNrotelefono(Id.getModelo().getValueAt(i, 4).toString()); //Telefono
                        IdP.setCodigo(codPersona);
                        IdP.setPredeterminado(Boolean.parseBoolean(Id.getModelo().getValueAt(i, 5).toString())); //Predeterminado
                        // The phone row is linked to the collaborator's address id, which must be
                        // integer text.
                        IdP.setIddireccion(Integer.parseInt(codDireccion));
                        IdP.setIdEstado(Integer.parseInt(Id.getModelo().getValueAt(i, 6).toString()));
                        obj = con.EjecutaProcedurePostgre("common.spi_telefono", IdP.toPersonaTelefono());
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
                }
            } else {
                res = true;
            }
        }

                // Commission stage: it runs after the phones and only while res is true. An empty
                // commission model leaves res unchanged.
                if (res == true) {
                    if (Id.getComision().getRowCount() > 0) {
                        for (int i = 0; i < Id.getComision().getRowCount(); i++) {
                            IdPersona IdP = new IdPersona();
                            // Commission model columns: 9 operation, 0 commission type, 7 state, 8
                            // detail id, 3 percentage. The user id comes from Id, and the person
                            // comes from the code saved above.
                            IdP.setOp(Integer.valueOf(Id.getComision().getValueAt(i, 9).toString())); //Op
                            IdP.setId_tipocomision(Integer.valueOf(Id.getComision().getValueAt(i, 0).toString()));
                            IdP.setId_estado(Integer.valueOf(Id.getComision().getValueAt(i, 7).toString()));
                            IdP.setId_usuario(Id.getId_usuario());
                            IdP.setId_detcomicpersona(Integer.valueOf(Id.getComision().getValueAt(i, 8).toString()));
                            IdP.setId_persona(codPersona);
                            // The percentage cell goes through new BigDecimal(String). That
                            // accepts plain decimal text such as "2.5" or "10", but throws
                            // NumberFormatException for "2,5" or an empty cell.
                            IdP.setPorcent_comision(new BigDecimal(Id.getComision().getValueAt(i, 3).toString()));
                            obj = con.EjecutaProcedurePostgre("ventas.isp_comision_colaborado", IdP.GrabarComision());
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
                            // The first rejected commission row stops the loop and skips the
                            // commit; its reply is returned.
                            break;

                        }
                    }
                } else {
                    res = true;
                }
            }

            // Commits the collaborator, audit, address, phones and commissions together, and
            // returns just {"Ok"}.
            if (res == true) {
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }
    
    /**
     * Two-step save for a job position: planillas.spiu_cargo with the generic Id.toParam()
     * arguments, then the audit row, with one commit after both report "0". GrabarCentrocostos,
     * GrabarGradoInstruccion, GrabarLugarTrabajo, GrabarProfesion and GrabarSistPrivPensiones
     * follow the same two steps with their own procedure.
     */
    public Object[] GrabarCargo(IdSistema Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("planillas.spiu_cargo", Id.toParam());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                res = true;
                // The code and SQL text go onto Id before toAuditoria() is called, the same order
                // the person methods keep.
                Id.setCodigo(result[1]);
                Id.setCadena_sql(con.getCadenaSql());
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res==true) {
                // Skipped when the position save failed, so no audit row is written for a rejected
                // save.
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            }
            // Success reports only {"Ok"}. The code from the reply stays on Id.
            if (res == true) {
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }    
    
    /**
     * Same two-step save as GrabarCargo, using planillas.spiu_centrocostos.
     */
    public Object[] GrabarCentrocostos(IdSistema Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("planillas.spiu_centrocostos", Id.toParam());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            // A "0" status sets the code from element 1 before the audit step.
            if (result[0].equals("0")) {
                res = true;
                Id.setCodigo(result[1]);
                Id.setCadena_sql(con.getCadenaSql());
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res==true) {
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            }
            if (res == true) {
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }    

    /**
     * Same two-step save as GrabarCargo, using planillas.spiu_gradoinstruccion.
     */
    public Object[] GrabarGradoInstruccion(IdSistema Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("planillas.spiu_gradoinstruccion", Id.toParam());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            // Any status other than "0" is printed, rolled back and returned.
            if (result[0].equals("0")) {
                res = true;
                Id.setCodigo(result[1]);
                Id.setCadena_sql(con.getCadenaSql());
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res==true) {
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            }

            if (res == true) {
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }
    
    /**
     * Same two-step save as GrabarCargo, using planillas.spiu_lugartrabajo.
     */
    public Object[] GrabarLugarTrabajo(IdSistema Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("planillas.spiu_lugartrabajo", Id.toParam());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                res = true;
                Id.setCodigo(result[1]);
                Id.setCadena_sql(con.getCadenaSql());
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res==true) {
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            }
            if (res == true) {
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }    
    
    /**
     * Same two-step save as GrabarCargo, using planillas.spiu_profesion.
     */
    public Object[] GrabarProfesion(IdSistema Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("planillas.spiu_profesion", Id.toParam());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                res = true;
                Id.setCodigo(result[1]);
                Id.setCadena_sql(con.getCadenaSql());
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res==true) {
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            }
            if (res == true) {
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }   
    
    /**
     * Same two-step save as GrabarCargo, using planillas.spiu_sistprivpensiones.
     */
    public Object[] GrabarSistPrivPensiones(IdSistema Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("planillas.spiu_sistprivpensiones", Id.toParam());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                res = true;
                Id.setCodigo(result[1]);
                Id.setCadena_sql(con.getCadenaSql());
            } else {
                System.err.println("Reg [0]" + result[0]);
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            if (res==true) {
                obj = con.EjecutaProcedurePostgre("common.spi_auditoria", Id.toAuditoria());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    res = true;
                } else {
                    System.err.println("Reg [0]" + result[0]);
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            }
            if (res == true) {
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }
        return result;
    }       
    
    /**
     * ResultSet-only read of planillas.v_personalemp. There is no table-model form of this view
     * here.
     */
    public ResultSet v_personalemp(IdSistema Id) {
        try {
            return con.ListarData("planillas.v_personalemp", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    /**
     * Reads ventas.v_visitas as a table model, with the condition string as the only argument.
     */
    public ListTableModel v_visitas(IdSistema Id) {
        try {
            return con.EjecutaModelView("ventas.v_visitas", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
    
       /**
        * Table-model read of ventas.v__programacion__visitas__clientes__x__vendedor, filtered by
        * the caller's condition.
        */
       public ListTableModel v__programacion__visitas__clientes__x__vendedor(IdSistema Id) {
        try {
            return con.EjecutaModelView("ventas.v__programacion__visitas__clientes__x__vendedor", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }  
        
        /**
         * ResultSet form of the same programming view. It takes an IdPersona rather than an
         * IdSistema and uses that object's getCondicion() as the filter.
         */
        public ResultSet v__programacion__visitas__clientes__x__vendedor_r(IdPersona Id) {
        try {
            return con.ListarData("ventas.v__programacion__visitas__clientes__x__vendedor", new Object[]{Id.getCondicion()});
            
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }   
    
       /**
        * Reads ventas.V_COMISION_PERSONA. The upper-case view name is passed exactly as written.
        */
       public ListTableModel v_comision_persona(IdSistema Id) {
        try {
            return con.EjecutaModelView("ventas.V_COMISION_PERSONA", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
       
              /**
               * Reads configuracion.v_documentocliente, the view in the same schema as the
               * procedure DocumentoCLiente calls.
               */
              public ListTableModel v_documentocliente(IdSistema Id) {
        try {
            return con.EjecutaModelView("configuracion.v_documentocliente", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }     
              /**
               * Returns PLANILLAS.V_NROCUENTA as a table model, the listing that matches the
               * account rows the person-saving methods write.
               */
              public ListTableModel V_NROCUENTA(IdSistema Id) {
        try {
            return con.EjecutaModelView("PLANILLAS.V_NROCUENTA", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }     

              
        /**
         * Reads common.v_recovery_data as a ResultSet, filtered only by the condition string.
         */
        public ResultSet V_DATA_RECOVERY(IdSistema Id) {
        try {
            return con.ListarData("common.v_recovery_data", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }
        
                  /**
                   * ResultSet form of PLANILLAS.V_ASISTENCIA. V_ASISTENCIA returns the same view
                   * as a table model.
                   */
                  public ResultSet V_ASISTENCIA_R(IdSistema Id) {
        try {
            return con.ListarData("PLANILLAS.V_ASISTENCIA", new Object[]{Id.getCondicion()});

        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }        
        
              /**
               * Table-model form of PLANILLAS.V_ASISTENCIA, with the same single condition
               * argument.
               */
              public ListTableModel V_ASISTENCIA(IdSistema Id) {
        try {
            return con.EjecutaModelView("PLANILLAS.V_ASISTENCIA", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataPlanillas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }     



    /**
     * Calls planillas.fn_asistencia with the start and end dates as the function's arguments and
     * the condition as a separate array. The date range and the row filter therefore reach
     * EjecutaFunctionSelectwhere separately. Returns null on SQLException.
     */
    public ListTableModel fn_asistencia(IdSistema Id) {
        try {
            return con.EjecutaFunctionSelectwhere("planillas.fn_asistencia", new Object[]{Id.getFecha_ini(), Id.getFecha_fin()}, new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataAlmacen.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }    
}
