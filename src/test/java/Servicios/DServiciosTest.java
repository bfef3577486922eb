/*
 * Covers saving services with their part lines, ficha numbering and appointments, plus the
 * catalogue views, all in branch 13 with customer S13. Grids are DefaultTableModels of 31 columns,
 * one row per line, and each line carries its own op and detail id, so one save can insert or edit
 * lines. The shared where helper puts a filter on whichever entity type a view takes.
 */
package Servicios;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import java.awt.HeadlessException;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import sistema.IdSistema;
import support.TestDatabase;
import syronor.ident.compras.IdCompra;

/** DServicios, DCItas and the catalogues of DTipoServicios, DEstadoServicio, DEstacion. */
class DServiciosTest {

    /**
     * Seeds branch 13, customer S13, warehouse 13, product S13-FIL, service type 13, service state
     * 1 and station Rampa 1 in branch 13, tolerating rows that already exist.
     */
    @BeforeAll
    static void catalogue() {
        TestDatabase.exec("INSERT INTO common.sucursal VALUES (13, 'Taller') ON CONFLICT DO NOTHING;"
                + "INSERT INTO planillas.persona VALUES ('S13', '20131313', 'Luis Vega') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.almacen VALUES (13, 'Repuestos') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.producto VALUES ('S13-FIL', 'Filtro de aceite', 'UND') ON CONFLICT DO NOTHING;"
                + "INSERT INTO servicios.tipo_servicio VALUES (13, 'Mantenimiento') ON CONFLICT DO NOTHING;"
                + "INSERT INTO servicios.estado_servicio VALUES (1, 'En proceso') ON CONFLICT DO NOTHING;"
                + "INSERT INTO servicios.estacion VALUES (13, 'Rampa 1', 13) ON CONFLICT DO NOTHING;");
    }

    /**
     * Sets the condition on whichever of the five types the object is and returns that same
     * object, so it can be built inline inside a view call.
     */
    static <T> T where(T id, String condicion) {
        if (id instanceof EServicios s) s.setCondicion(condicion);
        if (id instanceof ECitas c) c.setCondicion(condicion);
        if (id instanceof EEstacion e) e.setCondicion(condicion);
        if (id instanceof IdSistema s) s.setCondicion(condicion);
        if (id instanceof IdCompra c) c.setCondicion(condicion);
        return id;
    }

    /**
     * Every cell starts as "0"; the total is cantidad × precio, e.g. 2 × 25 = 50, which the detail
     * view later shows as imp_total; index 27 is the line's own op and index 30 its detail id.
     */
    static Object[] line(int op, long idDet, String cantidad, String precio) {
        Object[] r = new Object[31];
        java.util.Arrays.fill(r, "0");
        r[1] = "S13-FIL";
        r[2] = 13;
        r[3] = "Filtro";
        r[5] = cantidad;
        r[7] = precio;
        r[9] = new BigDecimal(cantidad).multiply(new BigDecimal(precio));
        r[10] = 1;
        r[14] = 1;
        r[23] = true;
        r[26] = false;
        r[27] = op;
        r[30] = idDet;
        return r;
    }

    /**
     * A service with a total of 50.00 whose grid holds the given lines, none when no lines are
     * passed.
     */
    static EServicios servicio(int op, long id, String obs, Object[]... lines) {
        EServicios s = new EServicios();
        s.setOp(op);
        s.setId_servicio(id);
        s.setId_sucursal(13);
        s.setId_cliente("S13");
        s.setId_tiposervicio(13);
        s.setId_estacion(13);
        s.setId_estadoservicio(1);
        s.setObservaciones(obs);
        s.setImp_total(new BigDecimal("50.00"));
        s.setId_usuario(1);
        DefaultTableModel m = new DefaultTableModel(0, 31);
        for (Object[] l : lines) m.addRow(l);
        s.setModelo(m);
        return s;
    }

    static ListTableModel servicios(String obs) {
        return new DServicios(TestDatabase.entity()).v_servicios(where(new EServicios(), "where observaciones = '" + obs + "'"));
    }

    /**
     * Column 0 of the first service matching the observaciones, so each test uses distinct text.
     */
    static long idServicio(String obs) {
        return (Long) servicios(obs).getValueAt(0, 0);
    }

    @Test
    void grabarStoresAServiceWithItsLinesAndListsThem() {
        assertArrayEquals(new Object[]{"Ok"}, new DServicios(TestDatabase.entity()).Grabar(servicio(1, 0, "Cambio de aceite", line(1, 0, "2", "25"))));
        ListTableModel t = servicios("Cambio de aceite");
        assertEquals("Luis Vega", t.getValueAt(0, t.findColumn("cliente")));
        assertEquals("Rampa 1", t.getValueAt(0, t.findColumn("estacion")));
        // The list view reports the number of lines as a long.
        assertEquals(1L, t.getValueAt(0, t.findColumn("lineas")));
        long id = idServicio("Cambio de aceite");

        ListTableModel d = new DServicios(TestDatabase.entity()).v_detservicio(where(new EServicios(), "where id_servicio = " + id));
        assertEquals("Filtro de aceite", d.getValueAt(0, d.findColumn("producto")));
        assertEquals(0, new BigDecimal("50").compareTo((BigDecimal) d.getValueAt(0, d.findColumn("imp_total"))));
        assertEquals(true, d.getValueAt(0, d.findColumn("repuesto")));

        long idDet = (Long) d.getValueAt(0, 0);
        // Op 2 for both header and line edits detail idDet in place, raising its quantity from 2
        // to 3.
        new DServicios(TestDatabase.entity()).Grabar(servicio(2, id, "Cambio de aceite", line(2, idDet, "3", "25")));
        d = new DServicios(TestDatabase.entity()).v_detservicio(where(new EServicios(), "where id_servicio = " + id));
        assertEquals(0, new BigDecimal("3").compareTo((BigDecimal) d.getValueAt(0, d.findColumn("cantidad"))));
    }

    @Test
    void aRefusedLineRollsBackTheWholeService() {
        // The line edits a detail id that does not exist; Grabar may report this through a dialog,
        // which a headless run turns into a HeadlessException.
        try {
            new DServicios(TestDatabase.entity()).Grabar(servicio(1, 0, "Frenos", line(2, 999999, "1", "10")));
        } catch (HeadlessException shownInADialog) {
        }
        // The refused line leaves no service header either.
        assertEquals(0, servicios("Frenos").getRowCount());
    }

    @Test
    void fichaNumbersEachServiceOnceWithinItsBranch() {
        new DServicios(TestDatabase.entity()).Grabar(servicio(1, 0, "Ficha A"));
        new DServicios(TestDatabase.entity()).Grabar(servicio(1, 0, "Ficha B"));
        EServicios a = servicio(0, idServicio("Ficha A"), "");
        EServicios b = servicio(0, idServicio("Ficha B"), "");
        // Asking twice for A's ficha returns the same number 1, and B then gets 2, which is also
        // stored in the service's nro_ficha.
        assertArrayEquals(new Object[]{"1"}, new DServicios(TestDatabase.entity()).Ficha(a));
        assertArrayEquals(new Object[]{"1"}, new DServicios(TestDatabase.entity()).Ficha(a));
        assertArrayEquals(new Object[]{"2"}, new DServicios(TestDatabase.entity()).Ficha(b));
        assertEquals(2, servicios("Ficha B").getValueAt(0, servicios("Ficha B").findColumn("nro_ficha")));
    }

    /**
     * An appointment for customer S13 at 09:30; op 1 inserts, 2 updates and 3 annuls.
     */
    static ECitas cita(int op, long id, String obs) {
        ECitas c = new ECitas();
        c.setOp(op);
        c.setId_cita(id);
        c.setId_sucursal(13);
        c.setId_cliente("S13");
        c.setFecha(Timestamp.valueOf("2025-03-10 09:30:00"));
        c.setId_tiposervicio(13);
        c.setId_estacion(13);
        c.setObservaciones(obs);
        c.setId_estado(1);
        c.setId_usuario(1);
        return c;
    }

    @Test
    void grabarCitaStoresListsAndAnnulsIt() {
        assertArrayEquals(new Object[]{"Ok"}, new DCItas(TestDatabase.entity()).Grabar(cita(1, 0, "Revisión")));
        ListTableModel t = new DCItas(TestDatabase.entity()).v_listar_citas(where(new ECitas(), "where observaciones = 'Revisión'"));
        assertEquals("Mantenimiento", t.getValueAt(0, t.findColumn("tipo_servicio")));
        assertEquals(Timestamp.valueOf("2025-03-10 09:30:00"), t.getValueAt(0, t.findColumn("fecha")));
        long id = (Long) t.getValueAt(0, 0);
        // Op 3 needs only the id and sets the state to 0.
        assertArrayEquals(new Object[]{"Ok"}, new DCItas(TestDatabase.entity()).Grabar(cita(3, id, "")));
        t = new DCItas(TestDatabase.entity()).v_listar_citas(where(new ECitas(), "where id_cita = " + id));
        assertEquals(0, t.getValueAt(0, t.findColumn("id_estado")));
        Object[] r = new DCItas(TestDatabase.entity()).Grabar(cita(2, 999999, "X"));
        assertTrue(r[0].toString().contains("La cita 999999 no existe"), r[0].toString());
        // A null appointment comes back as a message in the first element instead of an exception.
        assertNotNull(new DCItas(TestDatabase.entity()).Grabar(null)[0]);
    }

    @Test
    void catalogueViewsListTypesStatusesAndStationsByBranch() throws Exception {
        // The type catalogue takes an IdCompra for its list form and an IdSistema for its
        // ResultSet form.
        ListTableModel t = new DTipoServicios(TestDatabase.entity()).v_tipo_servicio(where(new IdCompra(), "where id_tiposervicio = 13"));
        assertEquals("Mantenimiento", t.getValueAt(0, 1));
        ResultSet rs = new DTipoServicios(TestDatabase.entity()).v_tipo_servicio_R(where(new IdSistema(), "where id_tiposervicio = 13"));
        assertTrue(rs.next());
        rs = new DEstadoServicio(TestDatabase.entity()).V_ESTADO_SERVICIO(where(new IdSistema(), "where id_estadoservicio = 1"));
        assertTrue(rs.next());
        assertEquals("En proceso", rs.getString("descripcion"));
        rs = new DEstacion(TestDatabase.entity()).V_ESTACION_SUCURSAL(where(new EEstacion(), "where id_sucursal = 13"));
        assertTrue(rs.next());
        assertEquals("Taller", rs.getString("sucursal"));
        // Only one station, Rampa 1, belongs to branch 13.
        assertFalse(rs.next());
    }
}
