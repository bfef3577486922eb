/*
 * Checks Add in BancoRepository for insert (op 1) and update (op 2). It reads the generated id
 * back through Result, confirms the rename through v_bancos, and expects an update of a missing id
 * to return an error message in the first slot.
 */
package Common;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

import sistema.IdSistema;

import support.TestDatabase;

class BancoRepositoryTest {

    static BancoRepository repo() {
        return new BancoRepository(TestDatabase.entity());
    }

    static IdSistema s(String condicion) {
        IdSistema id = new IdSistema();
        id.setCondicion(condicion);
        return id;
    }

    @Test
    void addListsAndRenamesABank() throws Exception {
        EBanco b = new EBanco();
        b.setOp(1);
        b.setDescripcion("Banco Norte");
        b.setId_estado(1);
        assertEquals("Ok", repo().Add(b)[0]);
        ResultSet rs = repo().Result(s("where descripcion = 'Banco Norte'"));
        assertTrue(rs.next());

        b.setOp(2);
        b.setId_banco(rs.getInt("id_banco"));
        b.setDescripcion("Banco Norte SA");
        assertEquals("Ok", repo().Add(b)[0]);
        assertEquals(1, repo().v_bancos(s("where descripcion = 'Banco Norte SA'")).getRowCount());

        // The same entity is reused, so only the id changes for the failing update.
        b.setId_banco(99999);
        assertTrue(repo().Add(b)[0].toString().contains("El banco 99999 no existe"));
    }
}
