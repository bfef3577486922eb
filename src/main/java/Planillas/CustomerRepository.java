/*
 * Lists customers with their addresses by calling two planillas set-returning functions through
 * jOOQ with the PostgreSQL dialect. listCustomers fetches the customer rows, then calls
 * addressCustomers once per row with that row's id_persona and the same op, and sets the answer as
 * the row's "address" field. intoMaps turns jOOQ records into column-name maps for the caller.
 * Each query calls getConnection on connectionDB.
 */
package Planillas;

import database.ConnectionDB;
import database.DatabaseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jooq.DSLContext;
import org.jooq.Record;
import org.jooq.Result;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;

import syronor.ident.planillas.IdPersona;

public class CustomerRepository {

    ConnectionDB connectionDB;

    public CustomerRepository(DatabaseEntity parameters) {
        this.connectionDB = new ConnectionDB(parameters);
    }

    public List<Map<String, Object>> listCustomers(IdPersona Id) {

        DSLContext create = DSL.using(connectionDB.getConnection(), SQLDialect.POSTGRES);
        // The op, persona id and address id bind, in that order, to the function's three
        // placeholders.
        Result<Record> result = create.selectFrom("planillas.fn_list_customers(?,?,?)", new Object[]{Id.getOp(), Id.getId_persona(), Id.getId_direccion()}).fetch();

        List<Map<String, Object>> list = new ArrayList<>();
        // One address query runs per customer row, so n customers cost n+1 queries.
        result.forEach((t) -> {
            IdPersona c = new IdPersona();
            c.setOp(Id.getOp());
            c.setId_persona(t.get("id_persona", String.class));
            t.set(DSL.field("address"), addressCustomers(c));
            list.add(t.intoMap());
        });

        // The returned maps come from the result records themselves, converted after the loop has
        // run over them.
        List<Map<String, Object>> response = intoMaps(result);
        Map<String, Object> map = new HashMap<>();
        return response;
    }

    public List<Map<String, Object>> addressCustomers(IdPersona Id) {

        DSLContext create = DSL.using(connectionDB.getConnection(), SQLDialect.POSTGRES);
        Result<Record> result = create.selectFrom("planillas.fn_list_address(?,?)", new Object[]{Id.getOp(), Id.getId_persona()}).fetch();

        return intoMaps(result);
    }

    /**
     * Keeps record order; an empty record list yields an empty list.
     */
    public final List<Map<String, Object>> intoMaps(List<Record> listRecord) {
        List<Map<String, Object>> list = new ArrayList<>();
        listRecord.forEach(record -> list.add(record.intoMap()));
        return list;
    }

}
