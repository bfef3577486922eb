/*
 * Checks DataPlanillas for people: saving a person with phones, contacts, visit days and bank
 * accounts, and the client, supplier and staff variants, then addresses, documents, attendance and
 * the staff catalogues. persona builds an IdPersona with empty grids sized like the screen, and
 * the tests add rows before saving. On success the save methods return "Ok" with the document, the
 * new id and related ids. A refused save returns a message, and two tests query the database to
 * show that nothing from a refused or deleted record remains.
 */
package syronor.data.planillas;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;


import java.math.BigDecimal;
import java.sql.Date;
import java.time.LocalDate;
import java.util.function.Function;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sistema.IdSistema;

import support.TestDatabase;
import static support.TestDatabase.one;

import syronor.ident.planillas.IdPersona;

class DataPlanillasTest {

    @BeforeAll
    static void catalogue() {
        // The bank row gets a generated id, so NOT EXISTS on the description takes the place of ON
        // CONFLICT, and the id is looked up later by description.
        TestDatabase.exec("INSERT INTO common.sucursal VALUES (1, 'Central') ON CONFLICT DO NOTHING;"
                + "INSERT INTO common.moneda VALUES (1, 'Soles', 'S/') ON CONFLICT DO NOTHING;"
                + "INSERT INTO common.banco (descripcion) SELECT 'BCP' WHERE NOT EXISTS (SELECT 1 FROM common.banco WHERE descripcion = 'BCP');"
                + "INSERT INTO planillas.estadocivil VALUES (1, 'Soltero') ON CONFLICT DO NOTHING;"
                + "INSERT INTO planillas.turno VALUES (1, 'Mañana', '08:00', '16:00') ON CONFLICT DO NOTHING;"
                + "INSERT INTO ventas.tipo_comision VALUES (1, 'Ventas') ON CONFLICT DO NOTHING;"
                + "INSERT INTO planillas.persona VALUES ('CT1', '40404040', 'Luis Aval') ON CONFLICT DO NOTHING;");
    }

    static DataPlanillas dp() {
        return new DataPlanillas(TestDatabase.entity());
    }

    static IdSistema w(String condicion) {
        IdSistema id = new IdSistema();
        id.setCondicion(condicion);
        return id;
    }

    static Object val(ListTableModel m, String col) {
        return m.getValueAt(0, m.findColumn(col));
    }


    static IdPersona persona(String doc, String nombre) {
        IdPersona p = new IdPersona();
        p.setOp(1);
        p.setId_tipodoc(1);
        p.setDoc_persona(doc);
        p.setNombre_razon(nombre);
        p.setId_estadocivil(1);
        p.setId_estado(1);
        p.setId_usuario(1);
        p.setId_sucursal(1);
        p.setDireccion("Av. Grau 100");
        // Column counts match the phone, contact, visit, account and commission grids.
        p.setModelo(new DefaultTableModel(0, 7));
        p.setContacto(new DefaultTableModel(0, 11));
        p.setModelVisitas(new DefaultTableModel(0, 6));
        p.setModelCuenta(new DefaultTableModel(0, 8));
        p.setComision(new DefaultTableModel(0, 10));
        return p;
    }

    static void telefono(IdPersona p, String nro) {
        ((DefaultTableModel) p.getModelo()).addRow(new Object[]{"1", "0", "1", "", nro, "true", "1"});
    }

    @Test
    void grabarStoresPersonAddressPhonesContactsVisitsAndAccounts() throws Exception {
        IdPersona p = persona("20100100100", "Comercial Sur SAC");
        telefono(p, "987654321");
        ((DefaultTableModel) p.getContacto()).addRow(new Object[]{"CT1", "", "", "", "", "", "", "1", "0", "", "true"});
        ((DefaultTableModel) p.getModelVisitas()).addRow(new Object[]{"2", "", "1", "1", "0", "1"});
        String banco = one("select id_banco from common.banco where descripcion = 'BCP'");
        ((DefaultTableModel) p.getModelCuenta()).addRow(new Object[]{"", "191-22", "", banco, "1", "0", "1", "1"});
        Object[] r = dp().Grabar(p);
        assertEquals("Ok", r[0]);
        // Element 1 echoes the document and element 2 is the new person id. The phone check shows
        // element 4 is the address id given to the phone.
        assertEquals("20100100100", r[1]);
        String id = (String) r[2];
        assertEquals("Soltero", val(dp().v_persona(w("where id_persona = '" + id + "'")), "estadocivil"));
        assertEquals(r[4], one("select id_direccion from common.telefono where nrotelefono = '987654321'"));
        assertEquals("true", one("select garante::text from planillas.contacto_persona where id_persona = '" + id + "'"));
        assertEquals("Martes", val(dp().v_visitas(w("where id_persona = '" + id + "'")), "dia"));
        assertEquals("BCP", val(dp().V_NROCUENTA(w("where id_persona = '" + id + "'")), "banco"));
        assertTrue(dp().V_DATA_RECOVERY(w("where codigo = '" + id + "'")).next());
    }

    @Test
    void aTakenDocumentIsRefusedAndNothingIsKept() throws Exception {
        dp().Grabar(persona("10999999", "Primera"));
        IdPersona p = persona("10999999", "Segunda");
        p.setDireccion("Jr. Otro 5");
        assertTrue(dp().Grabar(p)[0].toString().contains("El documento 10999999 ya pertenece a la persona"));
        // The second person's address is missing, so the refused save kept nothing, not even the
        // address step.
        assertNull(one("select 1 from planillas.direccion where direccion = 'Jr. Otro 5'"));
    }

    @Test
    void grabarClienteKeepsSellerAndVisitSchedule() {
        vendedor("Vera Vendedora", "V-01");
        // one2 is used because this helper is called from methods that declare no checked
        // exceptions.
        String vid = one2("select id_persona from planillas.persona where nombre_razon = 'Vera Vendedora'");
        IdPersona c = persona("10777777", "Cliente Norte");
        c.setId_vendedor(vid);
        c.setLinea_credito(new BigDecimal("500"));
        ((DefaultTableModel) c.getModelVisitas()).addRow(new Object[]{"5", "", "", "1", "0", "1"});
        Object[] r = dp().GrabarCliente(c);
        assertEquals("Ok", r[0]);
        ListTableModel t = dp().v_clientes(w("where id_persona = '" + r[2] + "'"));
        assertEquals("Vera Vendedora", val(t, "vendedor"));
        assertEquals(new BigDecimal("500.00"), val(t, "linea_credito"));
        t = dp().v__programacion__visitas__clientes__x__vendedor(w("where id_vendedor = '" + vid + "'"));
        assertEquals("Viernes", val(t, "dia"));
        // The seller's visit listing carries the client's address from persona, the one typed in
        // the helper.
        assertEquals("Av. Grau 100", val(t, "direccion"));
    }

    @Test
    void grabarProveedorMarksTheSupplier() {
        Object[] r = dp().GrabarProveedor(persona("20555555551", "Proveedora SRL"));
        assertEquals("Ok", r[0]);
        assertEquals(true, val(dp().v_persona_serach(w("where id_persona = '" + r[2] + "'")), "es_proveedor"));
    }

    @Test
    void grabarDireccionAddsAnAddress() {
        String id = (String) dp().Grabar(persona("10888888", "Dos Casas"))[2];
        IdPersona p = persona("", "");
        p.setCodigo(id);
        p.setDireccion("Calle Nueva 7");
        assertArrayEquals(new Object[]{"Ok"}, dp().GrabarDireccion(p));
        // The person now has the first address from Grabar plus this one. Giving an id_direccion
        // that does not exist is refused.
        assertEquals(2, dp().v_persona_serach_address(w("where id_persona = '" + id + "'")).getRowCount());
        p.setId_direccion(99999);
        assertTrue(dp().GrabarDireccion(p)[0].toString().contains("La dirección 99999"));
    }

    @Test
    void documentoClienteAddsAndRemovesADocument() {
        IdPersona p = persona("", "");
        p.setId_persona("CT1");
        p.setId_tipocomprobante(1);
        assertArrayEquals(new Object[]{"Ok"}, dp().DocumentoCLiente(p));
        assertEquals("Luis Aval", val(dp().v_documentocliente(w("where id_persona = 'CT1'")), "nombre_razon"));
        // Op 3 removes the document added by op 1, and a second removal is refused because nothing
        // is left to remove.
        p.setOp(3);
        assertArrayEquals(new Object[]{"Ok"}, dp().DocumentoCLiente(p));
        assertTrue(dp().DocumentoCLiente(p)[0].toString().contains("El cliente CT1 no tiene el documento 1"));
    }

    @Test
    void eliminarDeletesAContact() throws Exception {
        IdPersona p = persona("10666666", "Con Contacto");
        ((DefaultTableModel) p.getContacto()).addRow(new Object[]{"CT1", "", "", "", "", "", "", "1", "0", "", "false"});
        String id = (String) dp().Grabar(p)[2];
        IdPersona c = new IdPersona();
        // The contact's id is read from the table because Grabar does not return it.
        c.setId_contacpersona(one("select id_contacpersona from planillas.contacto_persona where id_persona = '" + id + "'"));
        assertArrayEquals(new Object[]{"Ok"}, dp().Eliminar(c));
        assertNull(one("select 1 from planillas.contacto_persona where id_persona = '" + id + "'"));
        assertTrue(dp().Eliminar(c)[0].toString().contains("no existe"));
    }

    /**
     * Wraps a checked exception from one as an IllegalStateException.
     */
    static String one2(String sql) {
        try {
            return one(sql);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    static void vendedor(String nombre, String barras) {
        IdPersona p = persona("", nombre);
        dp().GrabarCargo(cat("Vendedor"));
        // The highest id is taken because each call saves another "Vendedor" cargo, so several
        // rows may share the description.
        p.setId_cargo(Integer.parseInt(one2("select max(id_cargo) from planillas.cargo where descripcion = 'Vendedor'")));
        p.setId_turno(1);
        p.setCod_barras(barras);
        p.setVendedor(true);
        ((DefaultTableModel) p.getComision()).addRow(new Object[]{"1", "", "", "2.5", "", "", "", "1", "0", "1"});
        assertArrayEquals(new Object[]{"Ok"}, dp().GrabarColaborador(p));
    }

    static IdSistema cat(String descripcion) {
        IdSistema s = new IdSistema();
        s.setOp(1);
        s.setDescripcion(descripcion);
        s.setId_estado(1);
        s.setId_usuario(1);
        return s;
    }

    @Test
    void grabarColaboradorKeepsCargoShiftCommissionAndSeller() {
        vendedor("Pedro Staff", "B-77");
        String where = "where nombre_razon = 'Pedro Staff'";
        assertEquals("Vendedor", val(dp().v_empleado(w(where)), "cargo"));
        assertEquals("Central", one2("select sucursal from planillas.v_personalemp " + where));
        assertEquals("Mañana", val(dp().v_turnocolaborador(w(where)), "turno"));
        assertEquals(new BigDecimal("2.5000"), val(dp().v_comision_persona(w(where)), "porcent_comision"));
        assertEquals(1, dp().v_vendedores(w(where)).getRowCount());
        IdPersona otro = persona("", "Otro");
        otro.setCod_barras("B-77");
        otro.setComision(new DefaultTableModel(0, 10));
        // The second person reuses barcode B-77 and is refused.
        assertTrue(dp().GrabarColaborador(otro)[0].toString().contains("El código de barras B-77 ya es del colaborador"));
    }

    @Test
    void grabarAsistenciaMarksEntryThenExit() {
        vendedor("Ana Turno", "B-88");
        IdPersona a = new IdPersona();
        a.setCod_barras("B-88");
        a.setId_sucursal(1);
        Object[] entrada = dp().GrabarAsistencia(a);
        assertEquals("Ok", entrada[0]);
        // The first call opens an entry and returns its id as text, and setting that id makes the
        // next call close the same record.
        a.setAsistencia_id(Long.parseLong((String) entrada[1]));
        assertArrayEquals(new Object[]{"Ok", entrada[1]}, dp().GrabarAsistencia(a));
        assertNotNull(val(dp().V_ASISTENCIA(w("where asistencia_id = " + entrada[1])), "hora_salida"));
        IdSistema s = w("where nombre_razon = 'Ana Turno'");
        s.setFecha_ini(Date.valueOf(LocalDate.now()));
        s.setFecha_fin(Date.valueOf(LocalDate.now()));
        assertEquals(1, dp().fn_asistencia(s).getRowCount());
        // A record that has already been closed cannot be closed again.
        assertTrue(dp().GrabarAsistencia(a)[0].toString().contains("no está abierta"));
        a.setCod_barras("NADIE");
        // An unknown barcode is not refused with a message. It returns "0" in element 1.
        assertEquals("0", dp().GrabarAsistencia(a)[1]);
    }

    @Test
    void staffCataloguesAreStoredAndListed() {
        String[][] cats = {{"cargos", "Cajero"}, {"centrocostos", "Ventas"}, {"gradoInstruccion", "Superior"},
            {"lugartrabajo", "Tienda"}, {"profesion", "Contador"}, {"sistemaprivpens", "AFP Integra"}};
        for (String[] c : cats) {
            DataPlanillas d = dp();
            // The key picks the save method, and the second switch picks the matching listing, so
            // each catalogue is saved and then found by its description.
            Object[] r = switch (c[0]) {
                case "cargos" -> d.GrabarCargo(cat(c[1]));
                case "centrocostos" -> d.GrabarCentrocostos(cat(c[1]));
                case "gradoInstruccion" -> d.GrabarGradoInstruccion(cat(c[1]));
                case "lugartrabajo" -> d.GrabarLugarTrabajo(cat(c[1]));
                case "profesion" -> d.GrabarProfesion(cat(c[1]));
                default -> d.GrabarSistPrivPensiones(cat(c[1]));
            };
            assertArrayEquals(new Object[]{"Ok"}, r, c[0]);
            Function<IdSistema, ListTableModel> list = switch (c[0]) {
                case "cargos" -> dp()::v_cargos;
                case "centrocostos" -> dp()::v_centrocostos;
                case "gradoInstruccion" -> dp()::v_gradoInstruccion;
                case "lugartrabajo" -> dp()::v_lugartrabajo;
                case "profesion" -> dp()::v_profesion;
                default -> dp()::v_sistemaprivpens;
            };
            assertEquals(1, list.apply(w("where descripcion = '" + c[1] + "'")).getRowCount(), c[0]);
        }
        IdSistema s = cat("Nada");
        s.setOp(2);
        s.setCodigo("9999");
        // Op 2 with a code that does not exist is refused, and the message names the code and the
        // catalogue.
        assertTrue(dp().GrabarProfesion(s)[0].toString().contains("El registro 9999 de profesion no existe"));
        // With an empty condition only the first row is read, and it must be the Soltero row from
        // the setup.
        assertEquals("Soltero", val(dp().v_estadocivil(w("")), "descripcion"));
    }
}
