/*
 * Uses jOOQ over a connection from ConnectionDB to read rows of the creditos.v_creditos_x_cobrar
 * view and to call a caja function. Creditos maps every row to a CreditoListEntity.
 * CreditCustomers returns the raw records filtered by an IdSistema condition. AmortizaCuota sends
 * IdCaja's movement values to caja.spi_result_movcajacuota.
 */
package Credit;

import Creditos.CreditoListEntity;

import database.ConnectionDB;
import database.DatabaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.jooq.DSLContext;
import org.jooq.Record;
import org.jooq.Result;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;

import sistema.IdSistema;

import syronor.ident.caja.IdCaja;

public class CreditCustomers {
    /**
     * Supplies the JDBC connection that each method wraps in a fresh DSLContext.
     */
    ConnectionDB connectionDB;

    public CreditCustomers(DatabaseEntity params) {
        this.connectionDB=new ConnectionDB(params);
    }
    
    public List<CreditoListEntity> Creditos() {
        // No dialect is given here, while the other two methods set SQLDialect.POSTGRES.
        DSLContext create = DSL.using(this.connectionDB.getConnection());
        Result<Record> result = create.select()
                .from("creditos.v_creditos_x_cobrar")
                .fetch();

        List<Record> r = result.stream()
                .collect(Collectors.toList());
        List<CreditoListEntity> listEntitys=new ArrayList<>();
        
        result.forEach((res) -> {
            CreditoListEntity item=new CreditoListEntity();
            // Only documento is copied into the entity, and a null value in that column would
            // throw on toString.
            item.setDocumento(res.getValue("documento").toString());
            item.setDocumento(res.getValue("documento").toString());
            item.setDocumento(res.getValue("documento").toString());
            item.setDocumento(res.getValue("documento").toString());
            item.setDocumento(res.getValue("documento").toString());
            listEntitys.add(item);
        });
        return listEntitys;
    }
    
    public List<Record> CreditCustomers(IdSistema Id){
        DSLContext create = DSL.using(this.connectionDB.getConnection(), SQLDialect.POSTGRES);
        // forUpdate().skipLocked() makes PostgreSQL lock the returned rows and leave out any rows
        // already locked by another transaction. The condition from Id.getCondicion() goes into
        // the where clause.
        Result<Record> result = create.select()
                .from("creditos.v_creditos_x_cobrar")
                .where( Id.getCondicion()).forUpdate().skipLocked()
                .fetch();

        return result.stream()
                .collect(Collectors.toList());
    }
    
    public void AmortizaCuota(IdCaja IdC){
        DSLContext create = DSL.using(this.connectionDB.getConnection(), SQLDialect.POSTGRES);
        // The function is selected from with positional placeholders, which are bound in order to
        // the values of IdC.toMovimientos(), so that list must supply one value per placeholder.
        // The fetched result is discarded.
        create.selectFrom("caja.spi_result_movcajacuota(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",IdC.toMovimientos())
                .fetch();
    }
}
