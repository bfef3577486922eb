/*
 * Seeds two warehouses, two products and four kardex movements once for the class, then checks the
 * kardex and product-list queries of ReportsRepository against them. The id helper fixes warehouse
 * 901 and a one-month window and varies only op, so each assertion shows how op changes the
 * filter.
 */
package Almacen;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sistema.IdSistema;
import support.TestDatabase;

class ReportsRepositoryTest {

    @BeforeAll
    static void movements() {
        // RR2 is the only inactive product and has no movements. RR1 has one entry before the
        // window, an exit and an entry inside it at different warehouses, and one exit after it.
        TestDatabase.exec("INSERT INTO almacen.almacen (id_almacen, descripcion) VALUES (901, 'Central'), (902, 'Tienda');"
                + "INSERT INTO almacen.producto (id_producto, descripcion, id_unimed, estado) VALUES"
                + " ('RR1', 'Arroz', 'KG', true), ('RR2', 'Frejol', 'KG', false);"
                + "INSERT INTO almacen.kardex (id_almacen, id_producto, fecha, tipodoc, documento, movi, cantidad) VALUES"
                + " (901, 'RR1', '2026-01-05', 'NI', 'NI-1', 'I', 10), (901, 'RR1', '2026-02-03', 'FT', 'F-1', 'S', 4),"
                + " (902, 'RR1', '2026-02-04', 'NI', 'NI-2', 'I', 5), (901, 'RR1', '2026-03-01', 'FT', 'F-2', 'S', 1)");
    }

    private static IdSistema id(int op) {
        IdSistema id = new IdSistema();
        id.setOp(op);
        id.setId_almacen(901);
        id.setFecha_ini(Date.valueOf("2026-02-01"));
        id.setFecha_fin(Date.valueOf("2026-02-28"));
        return id;
    }

    @Test
    void kardexOfAWarehouseCarriesTheBalanceFromEarlierMovements() {
        List<Map<String, Object>> rows = new ReportsRepository(TestDatabase.entity()).ListKarex(id(1));
        assertEquals(1, rows.size());
        assertEquals("F-1", rows.get(0).get("documento"));
        // The balance carries the 10 units entered at 901 before the window, minus the 4 of F-1,
        // which gives 6; the exit after the window is not listed.
        assertEquals(0, new BigDecimal(6).compareTo((BigDecimal) rows.get(0).get("saldo")));

        rows = new ReportsRepository(TestDatabase.entity()).ListKarex(id(0));
        // With op 0 the test expects both in-window movements of RR1, including the one at
        // warehouse 902.
        assertEquals(2, rows.stream().filter(r -> "RR1".equals(r.get("id_producto"))).count());
    }

    @Test
    void productListWithStock() {
        List<Map<String, Object>> rows = new ReportsRepository(TestDatabase.entity()).ListProducts(id(1));
        assertTrue(rows.stream().anyMatch(r -> "RR1".equals(r.get("id_producto"))
                && new BigDecimal(10).compareTo((BigDecimal) r.get("stock")) == 0));
        // The inactive RR2 does not appear in the op 1 list.
        assertTrue(rows.stream().noneMatch(r -> "RR2".equals(r.get("id_producto"))));

        IdSistema one = id(2);
        one.setId_producto("RR2");
        // Op 2 with an explicit product returns that product even though it is inactive.
        rows = new ReportsRepository(TestDatabase.entity()).ListProducts(one);
        assertEquals(1, rows.size());
        assertEquals("Frejol", rows.get(0).get("descripcion"));
    }
}
