/*
 * Records cash-box operations and reads cash reports through a single DataSet connection, which
 * the parameterized constructor opens. Each write method calls one or more stored procedures in a
 * fixed order and turns each reply into a String array with format.ConvertToArray. A first element
 * of "0" counts as success, and the generated ids in elements 1 and 2 feed the next call. A reply
 * other than "0" triggers a rollback; when every step passes, the method commits and returns
 * {"Ok"}, and an SQLException returns its message. Read methods pass a view or function name plus
 * a condition or parameters to DataSet and return its table model or ResultSet.
 */
package syronor.data.caja;

import Creditos.CuotaListEntity;
import Creditos.Ecuota;

import TableModel.Gutil;
import TableModel.ListTableModel;

import database.DataSet;
import database.DatabaseEntity;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import sistema.IdSistema;

import syronor.data.common.DataCommon;
import syronor.ident.caja.EOperacionBancos;
import syronor.ident.caja.IdCaja;
import syronor.ident.creditos.IdCreditos;

/**
 * Every method except list_caja_saldos and list_caja_acumulada closes the connection in a finally
 * block, so each call ends with the connection closed whether it succeeded or not.
 */
public class DataCaja {

    public String Msg = null;
    /**
     * Database access object shared by all methods; it is only assigned by the DatabaseEntity
     * constructor, and every method dereferences it.
     */
    DataSet con;
    /**
     * Helper used for two jobs here: ConvertToArray turns a procedure reply into String[] for the
     * status checks, and QuitarFormatNumer prepares table-cell amounts before they are parsed as
     * BigDecimal.
     */
    Gutil format = new Gutil();
    /**
     * Movement id and its branch id from the most recent header procedure; several write methods
     * overwrite these instance fields and then read them back while building detail rows within
     * the same call.
     */
    private String Id_Mov;
    private String Id_Sucmov;

    /**
     * Leaves con null, so every database method needs an instance built with the DatabaseEntity
     * constructor.
     */
    public DataCaja() {}

    /**
     * Builds the DataSet and calls Conectarse at once, so the connection is open before the first
     * method runs.
     */
    public DataCaja(DatabaseEntity params) {
        con = new DataSet(params);
        con.Conectarse();
    }

    /**
     * Chains four steps: create a cuota (SPI_CUOTA), create a miscellaneous-income cash movement,
     * link the cuota to that movement (SPI_detpagocuota), then insert one detail row for each
     * payment row in IdC's model. The outcome is {"Ok"} after a commit, the failing procedure's
     * reply after a rollback, or an SQLException message.
     */
    public Object[] GrabarAdelantos(IdCaja IdC, IdCreditos IdCredit) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            // On success the SPI_CUOTA reply is read positionally: [1] is the new cuota id, [2]
            // the credit id and [3] the credit's branch id. All three are kept as strings and
            // parsed later with Integer.valueOf.
            obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CUOTA", IdCredit.grabarcuota());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                // A null reply becomes a one-element array that is not "0", so the next check
                // treats it as a failure and rolls back instead of hitting a NullPointerException
                // on result[0].
                result = new String[]{"I-00"};
            }
            // Element 0 carries the status; any other value, including the "I-00" placeholder,
            // goes to the rollback branch.
            if (result[0].equals("0")) {
                String Id_cuota = result[1].toString();
                String Id_credito = result[2].toString();
                String id_sucursal_credito = result[3].toString();
                System.err.println("__________________________________________________________________________________");
                // The movement procedure builds its arguments from IdC before any of IdC's ids are
                // overwritten below. That is why it has to run before the setters that follow.
                obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVCAJAINGDIVERSOS", IdC.Movotrosingresos());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    // These values are stored in the instance fields because the per-row detail
                    // loop below needs the movement and branch ids again.
                    Id_Mov = result[1];
                    Id_Sucmov = result[2];
                    // IdC is reused as the cuota-movement record. Op, fecha_venta and id_usuario
                    // are set back to their own values; the new ids, estado 1 and the empty glosa
                    // and operaciones are what actually change before GrabarCuotaMov reads them.
                    IdC.setOp(IdC.getOp());
                    IdC.setId_cuota(Integer.valueOf(Id_cuota));
                    IdC.setId_movcaja(Integer.valueOf(Id_Mov));
                    IdC.setId_credito(Integer.valueOf(Id_credito));
                    IdC.setId_sucursal(Integer.valueOf(id_sucursal_credito));
                    IdC.setFecha_venta(IdC.getFecha_venta());
                    IdC.setId_estado(1);
                    IdC.setId_sucursal_mov(Integer.valueOf(Id_Sucmov));
                    IdC.setId_usuario(IdC.getId_usuario());
                    IdC.setGlosa("");
                    IdC.setOperaciones("");
                    obj = con.EjecutaProcedurePostgre("CAJA.SPI_detpagocuota", IdC.GrabarCuotaMov());
                    if (obj != null) {
                        result = format.ConvertToArray(obj);
                    } else {
                        result = new String[]{"I-00"};
                    }
                    if (result[0].equals("0")) {
                        // Each payment row in getModelMov becomes a fresh IdCaja for
                        // SPI_DETMOVCAJA. The columns read are: 14 op, 13 detmovpago, 11 banco, 10
                        // forma de pago, 12 tarjeta, 5/6/8 amounts, 0 numero, 3 nro operacion, 9
                        // moneda. With zero rows the loop is skipped and the commit still happens.
                        if (IdC.getModelMov().getRowCount() > 0) {
                            for (int i = 0; i < IdC.getModelMov().getRowCount(); i++) {
                                System.err.println("Index" + IdC.getModelMov().getValueAt(i, 14).toString());
                                IdCaja IdCaj = new IdCaja();
                                IdCaj.setId_movcaja(Integer.valueOf(Id_Mov));
                                IdCaj.setId_sucursal_mov(Integer.valueOf(Id_Sucmov));
                                IdCaj.setOp(Integer.valueOf(IdC.getModelMov().getValueAt(i, 14).toString()));
                                IdCaj.setId_detmovpago(Integer.valueOf(IdC.getModelMov().getValueAt(i, 13).toString()));
                                IdCaj.setId_banco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 11).toString()));
                                IdCaj.setId_formapago(IdC.getModelMov().getValueAt(i, 10).toString());
                                IdCaj.setId_tarjeta(Integer.valueOf(IdC.getModelMov().getValueAt(i, 12).toString()));
                                IdCaj.setId_tipocambio(IdC.getId_tipocambio());
                                // Cell text goes through QuitarFormatNumer before BigDecimal
                                // parsing. If the result is not numeric, BigDecimal throws
                                // NumberFormatException, which the SQLException catch below does
                                // not handle, so it propagates after the finally block closes the
                                // connection.
                                IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 5).toString())));
                                IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 6).toString())));
                                IdCaj.setImp_vuelto(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 8).toString())));
                                IdCaj.setNumero(IdC.getModelMov().getValueAt(i, 0).toString());
                                IdCaj.setFecha_venta(IdC.getFecha_venta());
                                IdCaj.setNro_Operacion(IdC.getModelMov().getValueAt(i, 3).toString());
                                IdCaj.setId_estado(1);
                                IdCaj.setGlosa(IdC.getGlosa());
                                IdCaj.setId_moneda(Integer.valueOf(IdC.getModelMov().getValueAt(i, 9).toString()));
                                obj = con.EjecutaProcedurePostgre("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmov());
                                if (obj != null) {
                                    result = format.ConvertToArray(obj);
                                } else {
                                    result = new String[]{"I-00"};
                                }
                                // The status of each row's insert is written into res, so res
                                // reflects the last row processed.
                                if (result[0].equals("0")) {
                                    res = true;
                                } else {
                                    res = false;
                                    con.rollback();
                                    con.CerrarConexion();
                                }
                            }
                        }
                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                    }
                } else {
                    res = false;
                    con.rollback();
                    con.CerrarConexion();
                }
            } else {
                res = false;
                con.rollback();
                con.CerrarConexion();
            }
            // The commit happens only while res is still true, and the returned array is replaced
            // by {"Ok"}; on failure the caller receives the procedure's own reply array instead.
            if (res) {
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};

            con.rollback();
            con.CerrarConexion();

            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Creates a miscellaneous-income movement header from IdC, then inserts one detail row per
     * payment-model row, using the same column layout as GrabarAdelantos. There is no cuota step.
     */
    public Object[] GrabarOtrosIngresos(IdCaja IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            System.err.println("__________________________________________________________________________________");
            obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVCAJAINGDIVERSOS", IdC.Movotrosingresos());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                // Elements 1 and 2 of the header reply are the movement id and its branch id. They
                // live in locals here, so the shared Id_Mov and Id_Sucmov fields are left
                // untouched.
                String id_mov = result[1];
                String id_sucursal = result[2];

                if (IdC.getModelMov().getRowCount() > 0) {
                    for (int i = 0; i < IdC.getModelMov().getRowCount(); i++) {
                        System.err.println("Index" + IdC.getModelMov().getValueAt(i, 14).toString());
                        IdCaja IdCaj = new IdCaja();
                        IdCaj.setId_movcaja(Integer.valueOf(id_mov));
                        IdCaj.setId_sucursal_mov(Integer.valueOf(id_sucursal));
                        IdCaj.setOp(Integer.valueOf(IdC.getModelMov().getValueAt(i, 14).toString()));
                        IdCaj.setId_detmovpago(Integer.valueOf(IdC.getModelMov().getValueAt(i, 13).toString()));
                        IdCaj.setId_banco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 11).toString()));
                        IdCaj.setId_formapago(IdC.getModelMov().getValueAt(i, 10).toString());
                        IdCaj.setId_tarjeta(Integer.valueOf(IdC.getModelMov().getValueAt(i, 12).toString()));
                        IdCaj.setId_tipocambio(IdC.getId_tipocambio());
                        IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 5).toString())));
                        IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 6).toString())));
                        IdCaj.setImp_vuelto(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 8).toString())));
                        IdCaj.setNumero(IdC.getModelMov().getValueAt(i, 0).toString());
                        IdCaj.setFecha_venta(IdC.getFecha_venta());
                        IdCaj.setNro_Operacion(IdC.getModelMov().getValueAt(i, 3).toString());
                        IdCaj.setId_estado(1);
                        IdCaj.setGlosa(IdC.getGlosa());
                        IdCaj.setId_moneda(Integer.valueOf(IdC.getModelMov().getValueAt(i, 9).toString()));
                        obj = con.EjecutaProcedurePostgre("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmov());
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
                    }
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
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Records a receipt-of-expense movement and exactly one detail row. The detail is built from
     * IdC's scalar fields, not from a table model.
     */
    public Object[] GrabarReciboEgreso(IdCaja IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            System.err.println("__________________________________________________________________________________");
            obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVRECIBOEGRESOCAJA", IdC.RecioEgresosCaja());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                String id_mov = result[1];
                String id_sucursal = result[2];
                IdCaja IdCaj = new IdCaja();
                IdCaj.setId_movcaja(Integer.valueOf(id_mov));
                IdCaj.setId_sucursal_mov(Integer.valueOf(id_sucursal));
                // The detail takes its payment fields directly from IdC, because an expense
                // receipt carries a single payment line.
                IdCaj.setOp(IdC.getOp());
                IdCaj.setId_detmovpago(IdC.getId_detmovpago());
                IdCaj.setId_banco(IdC.getId_banco());
                IdCaj.setId_formapago(IdC.getId_formapago());
                IdCaj.setId_tarjeta(IdC.getId_tarjeta());
                IdCaj.setId_tipocambio(IdC.getId_tipocambio());
                IdCaj.setImp_moviento(IdC.getImp_moviento());
                // The received amount is set equal to the movement amount and the change to 0.00.
                // For example, an expense of 120.00 is stored as 120.00 received with 0.00 vuelto.
                IdCaj.setImp_recibido(IdC.getImp_moviento());
                IdCaj.setImp_vuelto(new BigDecimal("0.00"));
                // Both numero and nro_operacion take IdC's operation number, since IdC has no
                // separate document number for this flow.
                IdCaj.setNumero(IdC.getNro_Operacion());
                IdCaj.setFecha_venta(IdC.getFecha_venta());
                IdCaj.setNro_Operacion(IdC.getNro_Operacion());
                IdCaj.setId_estado(1);
                IdCaj.setGlosa(IdC.getGlosa());
                IdCaj.setId_moneda(IdC.getId_moneda());
                obj = con.EjecutaProcedurePostgre("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmov());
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
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Pays a group of cuotas out of one amount. It writes the movement header (SPI_MOVCAJACUOTA),
     * then one SPI_detpagocuota row per cuota in getListCuotas, spreading IdC's movement amount
     * across them in list order, then one detail row per payment-model row. Everything is
     * committed together, or rolled back on the first failing step.
     */
    public Object[] Amortizarcuotas(IdCaja IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            System.err.println("__________________________________________________________________________________");
            // toMovimientos builds the header from IdC; its reply supplies the movement and branch
            // ids that every later row in this call carries.
            obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVCAJACUOTA", IdC.toMovimientos());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            System.err.println("__________________________________________________________________________________");

            if (result[0].equals("0")) {
                Id_Mov = result[1].toString();
                Id_Sucmov = result[2].toString();
                double Movimiento = 0;
                // The cuota rows are written only when getId_cuotas() is non-empty. With an empty
                // array the whole operation is rolled back even though the header procedure
                // reported success.
                if (IdC.getId_cuotas().length > 0) {
                    System.err.println("Registros : " + IdC.getId_cuotas().length);
                    System.err.println("");
                    // Movimiento is the amount still left to spread; it is kept as a double and
                    // shrinks after each cuota.
                    Movimiento = IdC.getImp_moviento().doubleValue();
                    double total_moras = 0;
                    double porcent_moras = 0;
                    double mov_moras = 0;

                    System.err.println("total_moras : " + total_moras);
                    System.err.println("porcent_moras: " + porcent_moras);

                // The list order decides which cuotas are paid first: earlier entries are filled
                // completely before later ones receive anything.
                for (Ecuota cuota : IdC.getListCuotas()) {

                        String Id_cuota = String.valueOf(cuota.getCuotaId());
                        String Id_Credito = String.valueOf(cuota.getCreditoId());

                        String Id_sucursal = String.valueOf(cuota.getSucursalId());

                        IdCaja IdCmov = new IdCaja();
                        IdCmov.setOp(IdC.getOp());
                        IdCmov.setId_cuota(Integer.valueOf(Id_cuota));
                        IdCmov.setId_movcaja(Integer.valueOf(Id_Mov));
                        IdCmov.setId_credito(Integer.valueOf(Id_Credito));
                        IdCmov.setId_sucursal(Integer.valueOf(Id_sucursal));
                        IdCmov.setFecha_venta(IdC.getFecha_venta());
                        IdCmov.setId_estado(1);

                        //OPERACION 1=SALDO DE CUOTA, OTRO=INTERESES
                        if (IdC.getOp_cred() == 1) {
                            // Each cuota receives the smaller of the remaining amount and its
                            // saldo (or its interest in the other branch). When Movimiento exactly
                            // equals the saldo, the else branch runs and stores the same value,
                            // rebuilt from the double.
                            if (Movimiento > cuota.getImpSaldo().doubleValue()) {
                                IdCmov.setImp_moviento(cuota.getImpSaldo());
                            } else {
                                IdCmov.setImp_moviento(new BigDecimal(String.valueOf(Movimiento)));
                            }
                            // Trace with 150 remaining and saldos 100 and 80: the first cuota gets
                            // 100, leaving 50. The second gets 50 (50 > 80 is false), and max(50 -
                            // 80, 0) leaves 0. Any further cuota is written with an amount of 0.
                            Movimiento = Math.max(Movimiento - cuota.getImpSaldo().doubleValue(), 0);
                        } else {
                            // Same allocation, capped by each cuota's impInteres instead of its
                            // saldo.
                            if (Movimiento > cuota.getImpInteres().doubleValue()) {
                                IdCmov.setImp_moviento(cuota.getImpInteres());
                            } else {
                                IdCmov.setImp_moviento(new BigDecimal(String.valueOf(Movimiento)));
                            }
                            Movimiento = Math.max(Movimiento - cuota.getImpInteres().doubleValue(), 0);
                        }

                        // Mora amounts are attached only when paying saldo (op_cred 1). Interest
                        // payments leave imp_mora and total_mora unset on the row.
                        if (IdC.getOp_cred() == 1) {
                            IdCmov.setImp_mora(cuota.getImpMora());
                            IdCmov.setTotal_Mora(cuota.getImpMora());
                        }

                        IdCmov.setId_sucursal_mov(Integer.valueOf(Id_Sucmov));
                        IdCmov.setId_usuario(IdC.getId_usuario());
                        IdCmov.setGlosa("");
                        IdCmov.setOperaciones("");
                        obj = con.EjecutaProcedurePostgre("CAJA.SPI_detpagocuota", IdCmov.GrabarCuotaMov());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        System.err.println("__________________________________________________________________________________");

                        // The first failed cuota row rolls back, closes the connection and breaks
                        // out, so res stays false and the payment-model rows below are skipped.
                        if (result[0].equals("0")) {
                            res = true;
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }
                    }

                    // Payment detail rows are written only after every cuota row succeeded.
                    if (res) {
                        if (IdC.getModelMov().getRowCount() > 0) {
                            for (int i = 0; i < IdC.getModelMov().getRowCount(); i++) {
                                System.err.println("Index" + IdC.getModelMov().getValueAt(i, 14).toString());
                                IdCaja IdCaj = new IdCaja();
                                IdCaj.setId_movcaja(Integer.valueOf(Id_Mov));
                                IdCaj.setId_sucursal_mov(Integer.valueOf(Id_Sucmov));
                                IdCaj.setOp(Integer.valueOf(IdC.getModelMov().getValueAt(i, 14).toString()));
                                IdCaj.setId_detmovpago(Integer.valueOf(IdC.getModelMov().getValueAt(i, 13).toString()));
                                IdCaj.setId_banco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 11).toString()));
                                IdCaj.setId_formapago(IdC.getModelMov().getValueAt(i, 10).toString());
                                IdCaj.setId_tarjeta(Integer.valueOf(IdC.getModelMov().getValueAt(i, 12).toString()));
                                IdCaj.setId_tipocambio(IdC.getId_tipocambio());
                                IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 5).toString())));
                                IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 6).toString())));
                                IdCaj.setImp_vuelto(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 8).toString())));
                                IdCaj.setNro_Operacion(IdC.getModelMov().getValueAt(i, 3).toString());
                                IdCaj.setFecha_venta(IdC.getFecha_venta());
                                IdCaj.setId_estado(1);
                                IdCaj.setGlosa(IdC.getGlosa());
                                IdCaj.setId_moneda(Integer.valueOf(IdC.getModelMov().getValueAt(i, 9).toString()));
                                // This layout has two more columns than GrabarOtrosIngresos: 15 is
                                // the bank account id and 16 is the mora amount. Unlike the other
                                // loops, numero is not set here.
                                IdCaj.setId_cuentabanco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 15).toString()));
                                IdCaj.setImp_mora(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 16).toString())));
                                // This call goes through EjecutaFunctionPostgres with
                                // toDetmovCuota, not EjecutaProcedurePostgre with toDetmov, so the
                                // argument list includes the account and mora fields set just
                                // above.
                                obj = con.EjecutaFunctionPostgres("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmovCuota());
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
                            }
                        }
                    }
                } else {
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
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Same sequence as Amortizarcuotas, header then cuota rows then payment rows, but each cuota's
     * amounts come precomputed from getCuotaEntity, so no running balance is spread here. The
     * payment model also uses a different column layout.
     */
    public Object[] AmortizarCreditos(IdCaja IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            System.err.println("__________________________________________________________________________________");
            obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVCAJACUOTA", IdC.toMovimientos());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            System.err.println("__________________________________________________________________________________");

            if (result[0].equals("0")) {
                Id_Mov = result[1].toString();
                Id_Sucmov = result[2].toString();
                double Movimiento = 0;
                if (IdC.getId_cuotas().length > 0) {
                    System.err.println("Registros : " + IdC.getId_cuotas().length);
                    System.err.println("");
                    Movimiento = IdC.getImp_moviento().doubleValue();
                    double total_moras = 0;
                    double porcent_moras = 0;
                    double mov_moras = 0;

                    System.err.println("total_moras : " + total_moras);
                    System.err.println("porcent_moras: " + porcent_moras);

                // Entries come from getCuotaEntity, while the guard above checks the length of
                // getId_cuotas(); both have to be filled for the cuota rows to be written.
                for (CuotaListEntity cuota : IdC.getCuotaEntity()) {

                        String Id_cuota = String.valueOf(cuota.getIdCuota());
                        String Id_Credito = String.valueOf(cuota.getIdCredito());

                        String Id_sucursal = String.valueOf(cuota.getIdSucursal());

                        IdCaja IdCmov = new IdCaja();
                        IdCmov.setOp(IdC.getOp());
                        IdCmov.setId_cuota(Integer.valueOf(Id_cuota));
                        IdCmov.setId_movcaja(Integer.valueOf(Id_Mov));
                        IdCmov.setId_credito(Integer.valueOf(Id_Credito));
                        IdCmov.setId_sucursal(Integer.valueOf(Id_sucursal));
                        IdCmov.setFecha_venta(IdC.getFecha_venta());
                        IdCmov.setId_estado(1);

                        // The amortized mora, pending mora and cuota payment are copied as-is from
                        // each entity; nothing is computed in this loop.
                        IdCmov.setImp_mora(cuota.getImpMoraAmortizada());
                        IdCmov.setTotal_Mora(cuota.getImpMoraPendiente());
                        IdCmov.setImpPagoCuota(cuota.getImpPagoCuota());

                        IdCmov.setId_sucursal_mov(Integer.valueOf(Id_Sucmov));
                        IdCmov.setId_usuario(IdC.getId_usuario());
                        IdCmov.setGlosa("");
                        IdCmov.setOperaciones("");
                        obj = con.EjecutaProcedurePostgre("CAJA.SPI_detpagocuota", IdCmov.GrabarCuotaMov());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        System.err.println("__________________________________________________________________________________");

                        // A failed cuota row rolls back and breaks, leaving res false so the
                        // payment rows are skipped.
                        if (result[0].equals("0")) {
                            res = true;
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }
                    }

                    if (res) {
                        if (IdC.getModelMov().getRowCount() > 0) {
                            for (int i = 0; i < IdC.getModelMov().getRowCount(); i++) {
                                System.err.println("Index" + IdC.getModelMov().getValueAt(i, 14).toString());
                                IdCaja IdCaj = new IdCaja();
                                IdCaj.setId_movcaja(Integer.valueOf(Id_Mov));
                                IdCaj.setId_sucursal_mov(Integer.valueOf(Id_Sucmov));
                                // This model's layout differs from the other flows: 6 op, 7
                                // detmovpago, 11 banco, 0 forma de pago, 3 tarjeta, 2 amount, 5
                                // nro operacion, 4 moneda. The debug print above still reads
                                // column 14.
                                IdCaj.setOp(Integer.valueOf(IdC.getModelMov().getValueAt(i, 6).toString()));
                                IdCaj.setId_detmovpago(Integer.valueOf(IdC.getModelMov().getValueAt(i, 7).toString()));
                                IdCaj.setId_banco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 11).toString()));
                                IdCaj.setId_formapago(IdC.getModelMov().getValueAt(i, 0).toString());
                                IdCaj.setId_tarjeta(Integer.valueOf(IdC.getModelMov().getValueAt(i, 3).toString()));
                                IdCaj.setId_tipocambio(IdC.getId_tipocambio());
                                // Column 2 supplies both the movement and received amounts, and
                                // vuelto is fixed at 0.00. A row showing 80.00 is therefore stored
                                // as 80.00 paid, 80.00 received and 0.00 change.
                                IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 2).toString())));
                                IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 2).toString())));
                                IdCaj.setImp_vuelto(new BigDecimal("0.00"));
                                IdCaj.setNro_Operacion(IdC.getModelMov().getValueAt(i, 5).toString());
                                IdCaj.setFecha_venta(IdC.getFecha_venta());
                                IdCaj.setId_estado(1);
                                IdCaj.setGlosa(IdC.getGlosa());
                                IdCaj.setId_moneda(Integer.valueOf(IdC.getModelMov().getValueAt(i, 4).toString()));
                                // The bank account and mora are fixed at 0 because this model has
                                // no columns for them, though toDetmovCuota still expects values.
                                IdCaj.setId_cuentabanco(Integer.valueOf("0"));
                                IdCaj.setImp_mora(new BigDecimal(format.QuitarFormatNumer("0.00")));
                                obj = con.EjecutaFunctionPostgres("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmovCuota());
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
                            }
                        }
                    }
                } else {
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
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Records a payment of payables. It writes a header (SPI_MOVCAJACUOTACTAS_X_PAGAR), then cuota
     * rows parsed from semicolon-separated strings in getId_cuotas(), then payment-model rows,
     * with the same commit and rollback handling as Amortizarcuotas.
     */
    public Object[] AmortizarcuotasPagos(IdCaja IdC) {

        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            System.err.println("__________________________________________________________________________________");
            obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVCAJACUOTACTAS_X_PAGAR", IdC.PagosProveedores());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            System.err.println("__________________________________________________________________________________");

            if (result[0].equals("0")) {
                Id_Mov = result[1].toString();
                Id_Sucmov = result[2].toString();

                if (IdC.getId_cuotas().length > 0) {
                    System.err.println("Registros : " + IdC.getId_cuotas().length);
                    // Starts at index 1, so element 0 is never parsed. An array of length 1 writes
                    // no cuota rows, yet res stays true and the payment rows are still written.
                    for (int i = 1; i < IdC.getId_cuotas().length; i++) {

                        String data = IdC.getId_cuotas()[i].toString().trim();
                        // Each entry is read as "cuota;credito;sucursal[;amount]". Missing fields
                        // raise ArrayIndexOutOfBoundsException, and non-numeric ids raise
                        // NumberFormatException; neither is caught as SQLException.
                        String[] datos = data.split(";");

                        String Id_cuota = datos[0];
                        String Id_Credito = datos[1];

                        String Id_sucursal = datos[2];

                        IdCaja IdCmov = new IdCaja();
                        IdCmov.setOp(IdC.getOp());
                        IdCmov.setId_cuota(Integer.valueOf(Id_cuota));
                        IdCmov.setId_movcaja(Integer.valueOf(Id_Mov));
                        IdCmov.setId_credito(Integer.valueOf(Id_Credito));
                        IdCmov.setId_sucursal(Integer.valueOf(Id_sucursal));
                        IdCmov.setFecha_venta(IdC.getFecha_venta());
                        IdCmov.setId_estado(1);
                        // With exactly one entry after index 0 (length 2), that cuota receives the
                        // whole IdC amount and any fourth field is ignored. Otherwise each entry's
                        // own fourth field is used. For example, {x, "15;7;2;50.00"} pays
                        // IdC.getImp_moviento(), not 50.00.
                        if (IdC.getId_cuotas().length == 2) {
                            IdCmov.setImp_moviento(IdC.getImp_moviento());
                        } else {
                            IdCmov.setImp_moviento(new BigDecimal(datos[3]));
                        }
                        IdCmov.setId_sucursal_mov(Integer.valueOf(Id_Sucmov));
                        IdCmov.setId_usuario(IdC.getId_usuario());
                        IdCmov.setGlosa("");
                        IdCmov.setOperaciones("");
                        obj = con.EjecutaProcedurePostgre("CAJA.SPI_detpagocuota", IdCmov.GrabarCuotaMov());
                        if (obj != null) {
                            result = format.ConvertToArray(obj);
                        } else {
                            result = new String[]{"I-00"};
                        }
                        System.err.println("__________________________________________________________________________________");

                        if (result[0].equals("0")) {
                            res = true;
                        } else {
                            res = false;
                            con.rollback();
                            con.CerrarConexion();
                            break;
                        }
                    }

                    if (res) {
                        if (IdC.getModelMov().getRowCount() > 0) {
                            for (int i = 0; i < IdC.getModelMov().getRowCount(); i++) {
                                System.err.println("Index" + IdC.getModelMov().getValueAt(i, 14).toString());
                                IdCaja IdCaj = new IdCaja();
                                IdCaj.setId_movcaja(Integer.valueOf(Id_Mov));
                                IdCaj.setId_sucursal_mov(Integer.valueOf(Id_Sucmov));
                                IdCaj.setOp(Integer.valueOf(IdC.getModelMov().getValueAt(i, 14).toString()));
                                IdCaj.setId_detmovpago(Integer.valueOf(IdC.getModelMov().getValueAt(i, 13).toString()));
                                IdCaj.setId_banco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 11).toString()));
                                IdCaj.setId_formapago(IdC.getModelMov().getValueAt(i, 10).toString());
                                IdCaj.setId_tarjeta(Integer.valueOf(IdC.getModelMov().getValueAt(i, 12).toString()));
                                IdCaj.setId_tipocambio(IdC.getId_tipocambio());
                                IdCaj.setImp_moviento(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 5).toString())));
                                IdCaj.setImp_recibido(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 6).toString())));
                                IdCaj.setImp_vuelto(new BigDecimal(format.QuitarFormatNumer(IdC.getModelMov().getValueAt(i, 8).toString())));
                                IdCaj.setNro_Operacion(IdC.getModelMov().getValueAt(i, 3).toString());
                                IdCaj.setFecha_venta(IdC.getFecha_venta());
                                IdCaj.setId_estado(1);
                                IdCaj.setGlosa(IdC.getGlosa());
                                IdCaj.setId_moneda(Integer.valueOf(IdC.getModelMov().getValueAt(i, 9).toString()));
                                IdCaj.setId_cuentabanco(Integer.valueOf(IdC.getModelMov().getValueAt(i, 15).toString()));
                                // The payment rows use the 15-column layout with the bank account
                                // at 15, sent with toDetmov through EjecutaFunctionPostgres.
                                obj = con.EjecutaFunctionPostgres("CAJA.SPI_DETMOVCAJA", IdCaj.toDetmov());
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
                            }
                        }
                    }
                } else {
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
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Registers a cheque with SPI_REGISTROCHEQUES. When op_cred is not 1, it also writes one
     * cuota-payment row per entry of getId_cuotas(), parsed as in AmortizarcuotasPagos; with
     * op_cred 1 only the cheque is recorded.
     */
    public Object[] RegistrarCheque(IdCaja IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            // Among the write methods shown, this is the only one that calls con.Begin() before
            // its first procedure.
            con.Begin();
            System.err.println("__________________________________________________________________________________");
            obj = con.EjecutaProcedurePostgre("CAJA.SPI_REGISTROCHEQUES", IdC.GrabarCheque());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            System.err.println("__________________________________________________________________________________");

            if (result[0].equals("0")) {
                Id_Mov = result[1].toString();
                Id_Sucmov = result[2].toString();
                // With op_cred equal to 1 the cuota block is skipped entirely and res stays true,
                // so the cheque alone is committed.
                if (IdC.getOp_cred() != 1) {
                    if (IdC.getId_cuotas().length > 0) {
                        System.err.println("Registros : " + IdC.getId_cuotas().length);
                        for (int i = 1; i < IdC.getId_cuotas().length; i++) {
                            String data = IdC.getId_cuotas()[i].toString().trim();
                            String[] datos = data.split(";");
                            String Id_cuota = datos[0];
                            String Id_Credito = datos[1];
                            String Id_sucursal = datos[2];
                            IdCaja IdCmov = new IdCaja();
                            IdCmov.setOp(IdC.getOp());
                            IdCmov.setId_cuota(Integer.valueOf(Id_cuota));
                            IdCmov.setId_movcaja(Integer.valueOf(Id_Mov));
                            IdCmov.setId_credito(Integer.valueOf(Id_Credito));
                            IdCmov.setId_sucursal(Integer.valueOf(Id_sucursal));
                            IdCmov.setFecha_venta(IdC.getFecha_venta());
                            IdCmov.setId_estado(1);
                            // Same amount rule as AmortizarcuotasPagos: a single entry after index
                            // 0 takes IdC's whole amount, while several entries each use their
                            // fourth field.
                            if (IdC.getId_cuotas().length == 2) {
                                IdCmov.setImp_moviento(IdC.getImp_moviento());
                            } else {
                                IdCmov.setImp_moviento(new BigDecimal(datos[3]));
                            }
                            IdCmov.setId_sucursal_mov(Integer.valueOf(Id_Sucmov));
                            IdCmov.setId_usuario(IdC.getId_usuario());
                            IdCmov.setGlosa("");
                            IdCmov.setOperaciones("");
                            obj = con.EjecutaProcedurePostgre("CAJA.SPI_detpagocuota", IdCmov.GrabarCuotaMov());
                            if (obj != null) {
                                result = format.ConvertToArray(obj);
                            } else {
                                result = new String[]{"I-00"};
                            }
                            System.err.println("__________________________________________________________________________________");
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
                        // When cuotas are expected (op_cred other than 1) but the array is empty,
                        // the cheque insert is rolled back as well.
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                    }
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
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Voids a cuota payment movement in one procedure call, using the arguments built by
     * IdC.AnularMovimiento, and commits only when the reply status is "0".
     */
    public Object[] AnularMovimientoCaja(IdCaja IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            System.err.println("__________________________________________________________________________________");
            obj = con.EjecutaProcedurePostgre("CAJA.ISP__ANULAR__MOVPAGO__CUOTA", IdC.AnularMovimiento());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            // equalsIgnoreCase and equals give the same outcome when comparing against "0".
            if (result[0].equalsIgnoreCase("0")) {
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
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Stores a voucher image record through a single procedure in the creditos schema, with the
     * same commit-or-rollback handling as the other single-step writes.
     */
    public Object[] GrabarVaucher(IdCaja IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            System.err.println("__________________________________________________________________________________");
            obj = con.EjecutaProcedurePostgre("creditos.isp_garbarImgenbaucher", IdC.GrabarVaucher());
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
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Voids an expense receipt. It reuses the arguments built by IdC.AnularMovimiento but calls
     * the receipt-specific procedure.
     */
    public Object[] AnularReciboEgreso(IdCaja IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            System.err.println("__________________________________________________________________________________");
            obj = con.EjecutaProcedurePostgre("CAJA.ISP__ANULAR__MOVREC__EGRESO", IdC.AnularMovimiento());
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
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Requests a planilla number. There is no commit and no status check: the procedure's reply
     * array (or {"I-00"} when it is null) is returned as-is, so the caller reads the status and
     * values itself.
     */
    public Object[] NroPlanilla(IdCaja IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("CAJA.ISP_GENERAPLANLILLA", IdC.NroPalnillas());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Opens a cash box in two steps: the opening movement header, then one detail row built from
     * the same IdC once the header ids have been written into it.
     */
    public Object[] AperturaCaja(IdCaja IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            System.err.println("__________________________________________________________________________________");
            obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVCAJAAPERTURA", IdC.toMovimientosApertura());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                // The new movement id and branch id are written into IdC so that toDetmov on the
                // next line references the header just created.
                IdC.setId_movcaja(Integer.valueOf(result[1]));
                IdC.setId_sucursal_mov(Integer.valueOf(result[2]));
                obj = con.EjecutaProcedurePostgre("CAJA.SPI_DETMOVCAJA", IdC.toDetmov());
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
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Settles a cash box. Each model row's movement (column 12) and branch (column 13) is
     * liquidated one at a time, then the turn is closed with ISP_LIQUIDAR_TURNO, and everything is
     * committed only if every call returned "0".
     */
    public Object[] LiquidarCaja(IdCaja IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            System.err.println("__________________________________________________________________________________");

            for (int i = 0; i < IdC.getModelMov().getRowCount(); i++) {

                // IdC is mutated per row, so Liquidacion() on the next line builds its arguments
                // from the current row's ids.
                IdC.setId_movcaja(Integer.valueOf(IdC.getModelMov().getValueAt(i, 12).toString()));
                IdC.setId_sucursal(Integer.valueOf(IdC.getModelMov().getValueAt(i, 13).toString()));
                obj = con.EjecutaProcedurePostgre("caja.spi_licadaCaja", IdC.Liquidacion());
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
                    // Stops at the first failed row so the turn step is not attempted after a
                    // rollback.
                    break;
                }
            }

            // With zero model rows, res is still true and the turn is liquidated directly.
            if (con != null && res) {

                obj = con.EjecutaProcedurePostgre("CAJA.ISP_LIQUIDAR_TURNO", IdC.LiquidarTurno());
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
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Creates an advance from scratch. First a credit (SPI_CREDITO), then the advance movement
     * (SPI_MOVANTICIPOS), then a cuota for that credit (SPI_CUOTA), then the link row
     * (SPI_detpagocuota). Each step feeds the ids it returns into the next.
     */
    public Object[] Adelantos(IdCaja IdC, IdCreditos IdCred) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CREDITO", IdCred.grabar());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }

            if (result[0].equalsIgnoreCase("0")) {
                // Integer.valueOf on the reply values; a non-numeric element raises
                // NumberFormatException, which the SQLException catch below does not cover.
                int Id_credito = Integer.valueOf(result[1]);
                int Id_sucursal_credito = Integer.valueOf(result[2]);
                // The credit ids must be on IdC before Movanticipos() builds the movement
                // arguments, and on IdCred before grabarcuota() builds the cuota.
                IdC.setId_credito(Id_credito);
                IdC.setId_sucursal_credito(Id_sucursal_credito);
                obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVANTICIPOS", IdC.Movanticipos());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equalsIgnoreCase("0")) {
                    Id_Mov = result[1];
                    Id_Sucmov = result[2];

                    IdCred.setId_credito(Id_credito);
                    IdCred.setId_sucursal_credito(Id_sucursal_credito);
                    obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CUOTA", IdCred.grabarcuota());
                    if (obj != null) {
                        result = format.ConvertToArray(obj);
                    } else {
                        result = new String[]{"I-00"};
                    }
                    if (result[0].equals("0")) {
                        // Only element 1 (the cuota id) is read from the SPI_CUOTA reply here; the
                        // credit and branch ids already come from the first step.
                        String Id_cuota = result[1];
                        IdC.setOp(IdC.getOp());
                        IdC.setId_cuota(Integer.valueOf(Id_cuota));
                        IdC.setId_movcaja(Integer.valueOf(Id_Mov));
                        IdC.setId_credito(Id_credito);
                        IdC.setId_sucursal(Id_sucursal_credito);
                        IdC.setFecha_venta(IdC.getFecha_venta());
                        IdC.setId_estado(1);
                        IdC.setImp_moviento(IdC.getImp_moviento());
                        IdC.setId_sucursal_mov(Integer.valueOf(Id_Sucmov));
                        IdC.setId_usuario(IdC.getId_usuario());
                        IdC.setGlosa("");
                        IdC.setOperaciones("");
                        obj = con.EjecutaProcedurePostgre("CAJA.SPI_detpagocuota", IdC.GrabarCuotaMov());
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
                    } else {
                        res = false;
                        con.rollback();
                        con.CerrarConexion();
                    }
                } else {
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
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            // Unlike most methods, the catch does not return early: it falls through to the final
            // return with the exception message, and the finally block closes the connection.
            result = new String[]{ex.getMessage()};
            con.rollback();
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return result;
    }

    /**
     * Same as Adelantos minus the credit-creation step. The credit id and its branch are taken
     * from IdC, which the caller must have filled in already.
     */
    public Object[] AdelantoCuota(IdCaja IdC, IdCreditos IdCred) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            int Id_credito = IdC.getId_credito();
            int Id_sucursal_credito = IdC.getId_sucursal_credito();
            System.err.println("ID_CREDITO :" + Id_credito);
            System.err.println("Id_sucursal_credito: " + Id_sucursal_credito);
            // These setters write back the values just read, so IdC's credit ids are unchanged
            // when Movanticipos() runs.
            IdC.setId_credito(Id_credito);
            IdC.setId_sucursal_credito(Id_sucursal_credito);
            obj = con.EjecutaProcedurePostgre("CAJA.SPI_MOVANTICIPOS", IdC.Movanticipos());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equalsIgnoreCase("0")) {
                Id_Mov = result[1];
                Id_Sucmov = result[2];

                // IdCred receives the existing credit's ids so that the new cuota is attached to
                // that credit.
                IdCred.setId_credito(Id_credito);
                IdCred.setId_sucursal_credito(Id_sucursal_credito);
                obj = con.EjecutaProcedurePostgre("CREDITOS.SPI_CUOTA", IdCred.grabarcuota());
                if (obj != null) {
                    result = format.ConvertToArray(obj);
                } else {
                    result = new String[]{"I-00"};
                }
                if (result[0].equals("0")) {
                    String Id_cuota = result[1];
                    IdC.setOp(IdC.getOp());
                    IdC.setId_cuota(Integer.valueOf(Id_cuota));
                    IdC.setId_movcaja(Integer.valueOf(Id_Mov));
                    IdC.setId_credito(Id_credito);
                    IdC.setId_sucursal(Id_sucursal_credito);
                    IdC.setFecha_venta(IdC.getFecha_venta());
                    IdC.setId_estado(1);
                    IdC.setImp_moviento(IdC.getImp_moviento());
                    IdC.setId_sucursal_mov(Integer.valueOf(Id_Sucmov));
                    IdC.setId_usuario(IdC.getId_usuario());
                    IdC.setGlosa("");
                    IdC.setOperaciones("");
                    obj = con.EjecutaProcedurePostgre("CAJA.SPI_detpagocuota", IdC.GrabarCuotaMov());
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
                } else {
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
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return result;
    }

    /**
     * Closes a collaborator's turn through a single database function call, then commits or rolls
     * back on the reply status. An SQLException returns its message through the shared final
     * return.
     */
    public Object[] LiquidarTurno(IdCaja IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("CAJA.fn_liquidar_turno_colaborador", IdC.LiquidarTurnoColaborador());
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
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.CerrarConexion();
        }

        return result;
    }

    /**
     * Records a bank operation from an EOperacionBancos object using a single procedure call, with
     * the same reply check and commit as the other single-step writes.
     */
    public Object[] OperacionBancos(EOperacionBancos IdC) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            System.err.println("__________________________________________________________________________________");
            obj = con.EjecutaProcedurePostgre("CAJA.spi_operacionbanco", IdC.Grabar());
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
                con.commit();
                result = new String[]{"Ok"};
            }
        } catch (SQLException ex) {
            result = new String[]{ex.getMessage()};
            con.rollback();
            con.CerrarConexion();
            Logger.getLogger(DataCaja.class.getName()).log(Level.SEVERE, null, ex);
            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Returns the named view's rows as a table model filtered by Id.getCondicion(), or null after
     * logging an SQLException.
     */
    public ListTableModel v_liquidacion_ventas_contado(IdSistema Id) {
        try {
            return con.EjecutaModelView("caja.v_liquidacion_ventas_contado", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            // This method and the other IdSistema-based reads log under the DataCommon logger
            // name, so their errors appear under that class rather than DataCaja.
            Logger.getLogger(DataCommon.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel V_LIQUIDACIONES_DIARIAS(IdSistema Id) {
        try {
            // The daily liquidation function is called with no function arguments; the condition
            // is passed separately as the filter.
            return con.EjecutaFunctionSelectwhere("caja.fn_liquidaciones_caja_diarios", new Object[]{}, new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Returns a raw ResultSet from the same view that v_liquidacion_ventas_contado returns as a
     * table model.
     */
    public ResultSet v_liquidacion_ventas_contado_r(IdSistema Id) {
        try {
            return con.ListarData("caja.v_liquidacion_ventas_contado", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet fn_liquidaciones_caja_diarios_r(IdSistema Id) {
        try {
            // The function name is passed with its parentheses to ListarData, together with the
            // condition, in contrast to the table-model variant above, which uses
            // EjecutaFunctionSelectwhere.
            return con.ListarData("caja.fn_liquidaciones_caja_diarios()", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_detalleventasxliquidacion(IdSistema Id) {
        try {
            return con.ListarData("ventas.v_detalleventasxliquidacion", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_movdiversos(IdSistema Id) {
        try {
            return con.EjecutaModelView("caja.v_movdiversos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_reciboegresos_caja(IdSistema Id) {
        try {
            return con.EjecutaModelView("caja.v_reciboegresos_caja", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_editamovdiversos(IdSistema Id) {
        try {
            return con.EjecutaModelView("caja.v_editamovdiversos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_editaReciboEgresos(IdSistema Id) {
        try {
            // The method name says edit, but it reads the caja.v_reciboegresoscaja view with the
            // caller's condition.
            return con.EjecutaModelView("caja.v_reciboegresoscaja", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel V_detmovpago(IdSistema Id) {
        try {
            return con.EjecutaModelView("caja.V_detmovpago", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet rbo_habilitacion(IdSistema Id) {
        try {
            return con.ListarData("caja.rbo_habilitacion", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Saves a cash box (caja.spiu_caja) and then writes an audit record in the same transaction.
     * Both must return "0" for the commit to happen.
     */
    public Object[] GrabarCaja(IdCaja Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("caja.spiu_caja", Id.toGrabarCaja());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                // Element 1 of the save reply is the record's code, which the audit record
                // references.
                Id.setCodigo(result[1]);
                // The SQL text is read from DataSet right after the save call and before the audit
                // call, so the audit logs the statement that performed the save.
                Id.setCadena_sql(con.getCadenaSql());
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
            } else {
                System.err.println("Reg [0]" + result[0]);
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
            Logger.getLogger(DataCaja.class
                    .getName()).log(Level.SEVERE, null, ex);

            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    /**
     * Saves a bank through caja.spiu_banco, followed by the same audit step and commit rule as
     * GrabarCaja.
     */
    public Object[] GrabarBanco(IdCaja Id) {
        boolean res = true;
        String[] result = null;
        Object obj = null;
        try {
            obj = con.EjecutaProcedurePostgre("caja.spiu_banco", Id.toGrabarBanco());
            if (obj != null) {
                result = format.ConvertToArray(obj);
            } else {
                result = new String[]{"I-00"};
            }
            if (result[0].equals("0")) {
                Id.setCodigo(result[1]);
                Id.setCadena_sql(con.getCadenaSql());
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
            } else {
                System.err.println("Reg [0]" + result[0]);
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
            Logger.getLogger(DataCaja.class
                    .getName()).log(Level.SEVERE, null, ex);

            return result;
        } finally {
            con.CerrarConexion();
        }
        return result;
    }

    public ListTableModel v_cajas(IdCaja Id) {
        try {
            return con.EjecutaModelView("caja.v_cajas", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_bancos_r(IdCaja Id) {
        try {
            return con.ListarData("caja.v_bancos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel V_ANTICIPOS(IdCaja Id) {
        try {
            return con.EjecutaModelView("CREDITOS.V_ANTICIPOS", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v__ingresos__Caja(IdCaja Id) {
        try {
            return con.EjecutaModelView("caja.v__ingresos__Caja", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_cheques(IdCaja Id) {
        try {
            return con.EjecutaModelView("caja.v_cheques", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_movdiversos_r(IdSistema Id) {
        try {
            return con.ListarData("caja.v_movdiversos", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel fn_liquidicacion_caja_diaria(IdSistema Id) {
        try {
            // The function takes the year and the month id as positional arguments.
            return con.EjecutaFunctionSelect("caja.fn_liquidicacion_caja_diaria", new Object[]{Id.getAnio(), Id.getId_mes()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet V_CUENTAS_BANCARIAS(IdSistema Id) {
        try {
            return con.ListarData("caja.V_CUENTAS_BANCARIAS", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_tarjetacuentabanco(IdSistema Id) {
        try {
            return con.ListarData("caja.v_tarjetacuentabanco", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCommon.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel list_arqueocaja(IdCaja Id) {
        try {
            // Cash count for one destination cash box on one date, passed as positional function
            // arguments.
            return con.EjecutaFunctionSelect("caja.list_arqueocaja", new Object[]{Id.getId_caja_destino(), Id.getFecha()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel FUN_UTILIDADES(IdCaja Id) {
        try {
            // The function receives branch, period and a start and end month, in that order.
            return con.EjecutaFunctionSelect("VENTAS.FUN_UTILIDADES", new Object[]{Id.getId_sucursal(), Id.getPeriodo(),Id.getId_mesinicial(), Id.getId_mesfinal() });
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel v_liquidacion_operacionesDiversas(IdCaja Id) {
        try {
            return con.EjecutaModelView("caja.v_liquidacion_operacionesDiversas", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ListTableModel V_OPERACIONBANCOS(IdCaja Id) {
        try {
            return con.EjecutaModelView("caja.V_OPERACIONBANCOS", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    public ResultSet v_liquidacion_bimoneda(IdCaja Id) {
        try {
            return con.ListarData("caja.v_liquidacion_bimoneda", new Object[]{Id.getCondicion()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            con.CerrarConexion();
        }
    }

    /**
     * Unlike the other reads, there is no finally block here, so the connection is not closed by
     * this method after the ResultSet is returned.
     */
    public ResultSet list_caja_saldos(IdSistema Id) {
        try {
            // Start and end dates are passed in that order as the function's two arguments.
            return con.EjecutaFunctionSelectResult("caja.list_caja_saldos", new Object[]{Id.getFecha_ini(), Id.getFecha_fin()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Same shape as list_caja_saldos: a date range is passed in and the connection is left open
     * when the ResultSet is returned.
     */
    public ResultSet list_caja_acumulada(IdSistema Id) {
        try {
            return con.EjecutaFunctionSelectResult("caja.list_caja_acumulada", new Object[]{Id.getFecha_ini(), Id.getFecha_fin()});
        } catch (SQLException ex) {
            Logger.getLogger(DataCaja.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
}
