/*
 * Tests the accounting catalogs: sub-journals through DSubDiarios, auxiliaries through
 * DataAuxiliar, their document types through DAuxiliar__Documento, cost centres through
 * DCentro__Costos, and account interfaces through DInterface__Cuentas__Auxillar. The helpers and
 * constants catalogo, E, P, where, val and nuevaCuenta come from the static import of
 * DPlanCuentasTest. Save methods answer with a one-element array holding "Ok" or a message that
 * names the conflict or the missing id.
 */
package Contabilidad;

import static Contabilidad.DPlanCuentasTest.*;
import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import java.sql.ResultSet;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import support.TestDatabase;

/** Sub-journals, auxiliaries and their document types, cost centres and account interfaces. */
class AuxiliaresTest {

    @BeforeAll
    static void catalogos() {
        catalogo();
        // ON CONFLICT DO NOTHING lets the comprobante rows coexist with any already present; the
        // three types give fn_documentos more than one row to flag.
        TestDatabase.exec("INSERT INTO common.comprobante VALUES (1, 'Factura', '01'), (3, 'Boleta', '03'), (7, 'Nota de crédito', '07')"
                + " ON CONFLICT DO NOTHING;"
                + "INSERT INTO contabilidad.campo_config VALUES (1211, NULL, 'imp_total', 'Total'), (1212, NULL, 'imp_neto', 'Neto')");
    }

    static ESubDiario subdiario(int id, String descripcion) {
        ESubDiario s = new ESubDiario();
        s.setId_subdiario(id);
        s.setDescripcion(descripcion);
        s.setId_empresa(E);
        s.setId_estado(1);
        return s;
    }

    /**
     * Every auxiliary hangs under sub-journal 1201, which the view is expected to show as
     * "Ventas"; op selects insert (1) or update (2).
     */
    static EAuxiliar auxiliar(int op, int id, String descripcion) {
        EAuxiliar a = new EAuxiliar();
        a.setOp(op);
        a.setId_auxillar(id);
        a.setDescripcion(descripcion);
        a.setId_subdiario(1201);
        a.setId_empresa(E);
        a.setId_estado(1);
        return a;
    }

    /**
     * Reads the id from column 0 as an Integer, so the description must match a row.
     */
    static int idAuxiliar(String descripcion) {
        return (Integer) new DataAuxiliar(TestDatabase.entity()).v__auxiliar(where("where descripcion = '" + descripcion + "'")).getValueAt(0, 0);
    }

    @Test
    void subDiariosAreRecordedListedAndAnnulled() throws Exception {
        // Here Grabar takes the operation as a second argument, instead of an op field on the
        // entity.
        assertArrayEquals(new Object[]{"Ok"}, new DSubDiarios(TestDatabase.entity()).Grabar(subdiario(1211, "Compras"), 1));
        Object[] r = new DSubDiarios(TestDatabase.entity()).Grabar(subdiario(1211, "Otra"), 1);
        assertTrue(r[0].toString().contains("El subdiario 1211 ya existe"), r[0].toString());
        // Operation 3 with an empty description keeps "Compras" and sets id_estado to 0, as the
        // view checks below show.
        new DSubDiarios(TestDatabase.entity()).Grabar(subdiario(1211, ""), 3);
        ListTableModel t = new DSubDiarios(TestDatabase.entity()).V_SUBDIARIO(where("where id_subdiario = 1211"));
        assertEquals("Compras", val(t, 0, "descripcion"));
        assertEquals(0, val(t, 0, "id_estado"));
        ResultSet rs = new DSubDiarios(TestDatabase.entity()).V__SUBDIARIO__R(where("where id_subdiario = 1211"));
        assertTrue(rs.next());
    }

    @Test
    void auxiliariesAndTheirDocumentTypes() throws Exception {
        assertArrayEquals(new Object[]{"Ok"}, new DataAuxiliar(TestDatabase.entity()).Grabar(auxiliar(1, 0, "Ventas 12")));
        int id = idAuxiliar("Ventas 12");
        assertEquals("Ventas", val(new DataAuxiliar(TestDatabase.entity()).v__auxiliar(where("where id_auxillar = " + id)), 0, "subdiario"));
        assertTrue(new DataAuxiliar(TestDatabase.entity()).v__auxiliar__r(where("where id_auxillar = " + id)).next());
        assertTrue(new DataAuxiliar(TestDatabase.entity()).Grabar(auxiliar(2, 99999, "X"))[0].toString().contains("El auxiliar 99999 no existe"));

        EAsiento__Contable d = new EAsiento__Contable();
        d.setOp(1);
        d.setId_auxillar(id);
        d.setId_comprobante(1);
        d.setId_empresa(E);
        d.setId_estado(1);
        // Assigns document type 1 to the new auxiliary.
        assertArrayEquals(new Object[]{"Ok"}, new DAuxiliar__Documento(TestDatabase.entity()).Grabar(d));
        assertEquals("Factura", val(new DAuxiliar__Documento(TestDatabase.entity()).list_documentosAuxiliar(d), 0, "comprobante"));
        ListTableModel t = new DAuxiliar__Documento(TestDatabase.entity()).fn_documentos(d);
        // fn_documentos lists document types with an asignado flag; with only type 1 assigned, row
        // 0 is true and row 1 is false.
        assertEquals(true, val(t, 0, "asignado"));
        assertEquals(false, val(t, 1, "asignado"));
        ResultSet rs = new DataAuxiliar(TestDatabase.entity()).v__auxiliar__comprobante__r(where("where id_auxillar = " + id));
        assertTrue(rs.next());
        assertEquals("01", rs.getString("cod_sunat"));
        // Op 3 removes the assignment; afterwards the list is empty, and a second removal reports
        // that the auxiliary lacks document 1.
        d.setOp(3);
        new DAuxiliar__Documento(TestDatabase.entity()).Grabar(d);
        assertEquals(0, new DAuxiliar__Documento(TestDatabase.entity()).list_documentosAuxiliar(d).getRowCount());
        assertTrue(new DAuxiliar__Documento(TestDatabase.entity()).Grabar(d)[0].toString().contains("no tiene el documento 1"));
    }

    @Test
    void costCentres() throws Exception {
        ECentro__Costos c = new ECentro__Costos();
        c.setOp(1);
        c.setCodigo("CC1201");
        c.setDescripcion("Administración");
        c.setId_empresa(E);
        c.setId_estado(1);
        assertArrayEquals(new Object[]{"Ok"}, new DCentro__Costos(TestDatabase.entity()).Grabar(c));
        assertEquals(1, new DCentro__Costos(TestDatabase.entity()).v_centrocostos(where("where codigo = 'CC1201'")).getRowCount());
        ResultSet rs = new DCentro__Costos(TestDatabase.entity()).v_centrocostos_r(where("where codigo = 'CC1201'"));
        assertTrue(rs.next());
        assertEquals("Administración", rs.getString("descripcion"));
        // An update with an unknown id returns the not-found message.
        c.setOp(2);
        c.setId_centrocostos(99999);
        assertTrue(new DCentro__Costos(TestDatabase.entity()).Grabar(c)[0].toString().contains("El centro de costos 99999 no existe"));
    }

    /** An interface row as the grid holds it: field, formula, debit and credit account ("" none), op, state, id, tax. */
    static Object[] campo(int idCampo, Object debe, Object haber) {
        // A worked value: field 1211 yields the formula "[1211]" at position 5. The other columns
        // use fixed placeholders, giving fourteen values in all.
        return new Object[]{idCampo, "", "", "", "", "[" + idCampo + "]", debe, haber, 1, 1, 0, "", "", 0};
    }

    static EInterface__Cuentas__Auxillar interfaz(int operacion, Object[]... filas) {
        // Fourteen columns, matching the width of each campo row.
        DefaultTableModel m = new DefaultTableModel(0, 14);
        for (Object[] f : filas) {
            m.addRow(f);
        }
        EInterface__Cuentas__Auxillar i = new EInterface__Cuentas__Auxillar();
        i.setId_operacion(operacion);
        i.setId_usuario(1);
        i.setModelo(m);
        return i;
    }

    @Test
    void accountInterfacesOfAnOperation() throws Exception {
        // Confirms that both fields seeded in the BeforeAll method are visible before interfaces
        // refer to them.
        assertEquals(2, new DataAuxiliar(TestDatabase.entity()).v__campoconfig(where("where id_campo in (1211, 1212)")).getRowCount());
        // Creates two new accounts under plan P; their ids go into the debit of field 1211 and the
        // credit of field 1212.
        long c12 = nuevaCuenta(P, "1213", "Letras por cobrar"), c70 = nuevaCuenta(P, "7012", "Ventas locales");
        assertArrayEquals(new Object[]{"Ok"}, new DInterface__Cuentas__Auxillar(TestDatabase.entity())
                .Grabar(interfaz(1211, campo(1211, c12, ""), campo(1212, "", c70))));
        ListTableModel t = new DInterface__Cuentas__Auxillar(TestDatabase.entity()).V__INTERFACE__AXILLAR__CUENTA(where("where id_operacion = 1211 order by id_campo"));
        assertEquals("1213", val(t, 0, "cuenta_debe"));
        // An empty string in the credit slot is stored as no account and read back as null.
        assertNull(val(t, 0, "cuenta_haber"));
        assertEquals("7012", val(t, 1, "cuenta_haber"));
        // Two rows for the same field in one operation are refused.
        Object[] r = new DInterface__Cuentas__Auxillar(TestDatabase.entity()).Grabar(interfaz(1212, campo(1212, c12, ""), campo(1212, c12, "")));
        assertTrue(r[0].toString().contains("La operación 1212 ya tiene el campo 1212"), r[0].toString());
        ResultSet rs = new DInterface__Cuentas__Auxillar(TestDatabase.entity()).V__INTERFACE__AXILLAR__CUENTA_R(where("where id_operacion = 1212"));
        // After the refusal no interface rows exist for operation 1212, so the whole grid was
        // rejected, not just the duplicate.
        assertFalse(rs.next());
    }
}
