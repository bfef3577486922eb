/*
 * Exercises the account settings saved through DAsiento__Contable.GrabarConfiguracion and
 * DConfiguracion_Cuenta.Grabar against the test database. A one-time setup loads the shared
 * catalogue, creates a debit and a credit account in process P and seeds tax 1201. config builds a
 * settings entity for company E that points at those two accounts. Each test saves with op 1, then
 * reads the result back through list methods, changing op and condicion to change what the lists
 * return.
 */
package Contabilidad;

import static Contabilidad.DPlanCuentasTest.*;
import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import support.TestDatabase;

/** Account settings of products (DAsiento__Contable.GrabarConfiguracion) and tax accounts of an auxiliary. */
class DConfiguracion_CuentaTest {

    /**
     * Ids of accounts 6011 and 4212 created in setup; every entity built by config uses them as
     * its debit and credit side.
     */
    static long debe, haber;

    @BeforeAll
    static void cuentas() {
        // Must run before nuevaCuenta, because creating an account needs the classes, types and
        // process 1201 that catalogo inserts.
        catalogo();
        debe = nuevaCuenta(P, "6011", "Mercaderías");
        haber = nuevaCuenta(P, "4212", "Facturas por pagar");
        // ON CONFLICT DO NOTHING keeps setup from failing when tax 1201 is already in the shared
        // database.
        TestDatabase.exec("INSERT INTO contabilidad.impuesto VALUES (1201, 'IGV', 18) ON CONFLICT DO NOTHING");
    }

    static EConfiguracion_Cuenta config(int op) {
        EConfiguracion_Cuenta c = new EConfiguracion_Cuenta();
        c.setOp(op);
        c.setId_empresa(E);
        c.setId_cuentadebe(debe);
        c.setId_cuentahaber(haber);
        c.setId_estado(1);
        c.setCondicion("");
        return c;
    }

    @Test
    void grabarConfiguracionStoresAProductsAccounts() {
        EConfiguracion_Cuenta c = config(1);
        c.setTabla("PRODUCTO");
        c.setId_producto("P1201");
        c.setSubdiarioId(1201);
        c.setObservaciones("Mercadería importada");
        assertEquals("Ok", new DAsiento__Contable(TestDatabase.entity()).GrabarConfiguracion(c)[0]);
        c.setId_auxillar(1201);
        assertEquals(1, new DAsiento__Contable(TestDatabase.entity()).list_configuracioncuentas(c).getRowCount());
        // With op 2 the list is filtered by condicion: "importada" matches the observation saved
        // above, while "nacional" is expected to match no row.
        c.setOp(2);
        c.setCondicion("importada");
        assertEquals("P1201", val(new DAsiento__Contable(TestDatabase.entity()).list_configuracioncuentas(c), 0, "id_producto"));
        c.setCondicion("nacional");
        assertEquals(0, new DAsiento__Contable(TestDatabase.entity()).list_configuracioncuentas(c).getRowCount());
        // The stored account ids are expected back as their codes, 6011 for debit and 4212 for
        // credit.
        ListTableModel t = new DConfiguracion_Cuenta(TestDatabase.entity()).list_configuracioncuenta(c);
        assertEquals("6011", val(t, 0, "cuenta_debe"));
        assertEquals("4212", val(t, 0, "cuenta_haber"));
    }

    @Test
    void grabarRecordsAndRemovesTheAccountsOfATax() {
        EConfiguracion_Cuenta c = config(1);
        c.setId_auxillar(1205);
        c.setId_impuesto(1201);
        assertArrayEquals(new Object[]{"Ok"}, new DConfiguracion_Cuenta(TestDatabase.entity()).Grabar(c));
        ListTableModel t = new DConfiguracion_Cuenta(TestDatabase.entity()).list_auxiliarimpuesto(c);
        assertEquals("IGV", val(t, 0, "impuesto"));
        eq("18", val(t, 0, "porcentaje"));
        assertEquals("4212", val(t, 0, "cuenta_haber"));
        // Op 3 removes the tax's accounts, so the auxiliary's tax list is expected to be empty
        // afterwards.
        c.setOp(3);
        new DConfiguracion_Cuenta(TestDatabase.entity()).Grabar(c);
        assertEquals(0, new DConfiguracion_Cuenta(TestDatabase.entity()).list_auxiliarimpuesto(c).getRowCount());
        // Tax 999 is never seeded, so saving with it must return an error message instead of Ok.
        c.setId_impuesto(999);
        Object[] r = new DConfiguracion_Cuenta(TestDatabase.entity()).Grabar(c);
        assertTrue(r[0].toString().contains("El impuesto 999 no existe"), r[0].toString());
    }
}
