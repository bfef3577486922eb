/*
 * Inserts two rows of general table 10 and reads them through v_tablas_generales_R. The descending
 * order on codigo puts '03' before '01', so the first row read is "Boleta de venta".
 */
package Common;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.ResultSet;
import org.junit.jupiter.api.Test;
import sistema.IdSistema;
import support.TestDatabase;

class DTablesTest {

    @Test
    void listsTheGeneralTables() throws Exception {
        TestDatabase.exec("INSERT INTO common.tablas_generales VALUES (10, '01', 'Factura', 1), (10, '03', 'Boleta de venta', 1)");
        IdSistema id = new IdSistema();
        id.setCondicion("where id_tabla = 10 order by codigo desc");
        ResultSet rs = new DTables(TestDatabase.entity()).v_tablas_generales_R(id);
        assertTrue(rs.next());
        assertEquals("Boleta de venta", rs.getString("descripcion"));
    }
}
