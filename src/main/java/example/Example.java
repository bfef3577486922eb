package example;

import Almacen.ReportsRepository;

import database.DatabaseEntity;

import java.sql.Date;

import sistema.IdSistema;

/**
 * Runs two jobs of the library against a database loaded with src/main/resources/db:
 * the product list and this year's kardex of warehouse 1. Settings: PGHOST, PGPORT,
 * PGUSER, PGPASSWORD and ERP_DB (default erp).
 */
public class Example {

    public static void main(String[] args) {
        DatabaseEntity db = new DatabaseEntity();
        db.setDriver("org.postgresql.Driver");
        db.setUrl("jdbc:postgresql://" + env("PGHOST", "127.0.0.1") + ":" + env("PGPORT", "5432") + "/" + env("ERP_DB", "erp"));
        db.setUser(env("PGUSER", "postgres"));
        db.setPassword(env("PGPASSWORD", ""));

        IdSistema id = new IdSistema();
        id.setOp(1);
        System.out.println("Productos: " + new ReportsRepository(db).ListProducts(id));

        // The same IdSistema is reused, so op 1, set for the product list, stays set for the
        // kardex call.
        id.setId_almacen(1);
        // withDayOfYear(1) gives January 1 of the current year, so the kardex runs from then to
        // today.
        id.setFecha_ini(Date.valueOf(java.time.LocalDate.now().withDayOfYear(1)));
        id.setFecha_fin(Date.valueOf(java.time.LocalDate.now()));
        System.out.println("Kardex del almacen 1: " + new ReportsRepository(db).ListKarex(id));
    }

    private static String env(String name, String def) {
        String value = System.getenv(name);
        // An empty variable counts as unset, so an empty PGHOST still gives 127.0.0.1.
        return value == null || value.isEmpty() ? def : value;
    }
}
