/*
 * Runs two PostgreSQL set-returning functions through jOOQ and returns each row as a map from
 * column name to value. Each call builds a fresh DSLContext on the connection from ConnectionDB.
 * The IdSistema fields are passed as bind values for the ? placeholders, in the order written.
 */
package Almacen;

import database.ConnectionDB;
import database.DatabaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jooq.DSLContext;
import org.jooq.Record;
import org.jooq.Result;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;

import sistema.IdSistema;

public class ReportsRepository {

    ConnectionDB connectionDB;

    public ReportsRepository(DatabaseEntity params) {
        this.connectionDB = new ConnectionDB(params);
    }

    public List<Map<String, Object>> ListKarex(IdSistema Id) {
        DSLContext create = DSL.using(this.connectionDB.getConnection(), SQLDialect.POSTGRES);
        // Fecha_ini, Fecha_fin, Id_almacen and Op bind to the four placeholders in that order; the
        // function's output columns become the map keys.
        Result<Record> result = create.selectFrom("almacen.list_kardex_batch(?,?,?,?)",
                Id.getFecha_ini(), Id.getFecha_fin(), Id.getId_almacen(), Id.getOp()
        ).fetch();
        return intoMaps(result);
    }
    
    public List<Map<String, Object>> ListProducts(IdSistema Id) {
        DSLContext create = DSL.using(this.connectionDB.getConnection(), SQLDialect.POSTGRES);
        // Op binds to the first placeholder and Id_producto to the second.
        Result<Record> result = create.selectFrom("almacen.fn_list_products(?,?)",
                Id.getOp(), Id.getId_producto()
        ).fetch();

        return intoMaps(result);
    }

    /**
     * A Result<Record> is a List<Record>, so fetch results pass straight in. Each record becomes
     * one map keyed by its field names, and an empty result gives an empty list.
     */
    public final List<Map<String, Object>> intoMaps(List<Record> listRecord) {
        List<Map<String, Object>> list = new ArrayList<>();
        listRecord.forEach((record) -> {
            list.add(record.intoMap());
        });
        return list;
    }

}
