/*
 * Runs a credit through the CreditCustomers data layer. Setup SQL creates cash box 201 and a
 * credit of 90 with one instalment for person K9. The test then reads the open instalment, checks
 * that the credit list includes its document, and pays 40 in cash so the balance falls to 50.
 * cuotas wraps a raw condition into IdSistema and returns the matching instalment records.
 */
package Credit;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.List;

import org.jooq.Record;
import org.junit.jupiter.api.Test;

import sistema.IdSistema;

import support.TestDatabase;
import static support.TestDatabase.one;

import syronor.ident.caja.IdCaja;

class CreditCustomersTest {

    static List<Record> cuotas(String condicion) {
        IdSistema id = new IdSistema();
        id.setCondicion(condicion);
        return new CreditCustomers(TestDatabase.entity()).CreditCustomers(id);
    }

    @Test
    void creditsReceivableAndPayingAnInstalment() throws Exception {
        // Element 2 of the array that spi_credito returns is cast and passed straight to
        // spi_cuota, so the credit and its instalment are created in one statement.
        TestDatabase.exec("INSERT INTO caja.caja VALUES (201, 1, 'Caja cobranzas') ON CONFLICT DO NOTHING;"
                + "SELECT creditos.spi_cuota(1, (creditos.spi_credito(1, null, 1, 1, 'K9', null, '2024-05-01', 90, 0, false, 1, '001'))[2]::integer,"
                + " 1, 'L1', '2024-05-01', null, 30, null, null, null, null, 90, 1, '001');");
        List<Record> r = cuotas("id_persona = 'K9'");
        assertEquals(1, r.size());
        assertEquals(new BigDecimal("90.00"), r.get(0).get("imp_saldo"));
        String documento = one("select documento from creditos.v_creditos_x_cobrar where id_persona = 'K9'");
        assertTrue(new CreditCustomers(TestDatabase.entity()).Creditos().stream().anyMatch(c -> documento.equals(c.getDocumento())));

        IdCaja p = new IdCaja();
        p.setOp(1);
        p.setId_sucursal(1);
        p.setId_caja(201);
        // The payment targets the instalment just read, identified by its credit and instalment
        // ids.
        p.setId_credito((Integer) r.get(0).get("id_credito"));
        p.setId_sucursal_credito(1);
        p.setId_cuota((Integer) r.get(0).get("id_cuota"));
        p.setId_formapago("EF");
        p.setId_moneda(1);
        // Paying 40 of the 90 balance should leave 50.00.
        p.setImp_moviento(new BigDecimal("40"));
        new CreditCustomers(TestDatabase.entity()).AmortizaCuota(p);
        assertEquals(new BigDecimal("50.00"), cuotas("id_persona = 'K9'").get(0).get("imp_saldo"));
    }
}
