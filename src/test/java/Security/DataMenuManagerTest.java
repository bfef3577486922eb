/*
 * Tests DataMenuManager's menu queries by user and by role over fixed seed data. User 14 holds
 * roles 1401 and 1402, and both roles grant item 1401.
 */
package Security;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.ResultSet;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import support.TestDatabase;

class DataMenuManagerTest {

    /**
     * Item 1401 Cobranza is granted by Cajero and by Vendedor, item 1402 Pedidos only by Vendedor,
     * and item 1403 Inventario by neither role.
     */
    @BeforeAll
    static void menus() {
        TestDatabase.exec("insert into seguridad.item (id_menu, item, menu, item_orden, fk_codmenu, evento) values "
                + "(1401, 1, 'Cobranza', 2, '02', 'FrmCaja'), (1402, 1, 'Pedidos', 1, '01', 'FrmVentas'), (1403, 2, 'Inventario', 1, '03', 'FrmAlmacen');"
                + "insert into seguridad.rol (id_rol, descripcion) values (1401, 'Cajero'), (1402, 'Vendedor');"
                + "insert into seguridad.rol_item values (1401, 1401), (1402, 1401), (1402, 1402);"
                + "insert into seguridad.usuario_rol values (14, 1401), (14, 1402)");
    }

    @Test
    void getMenuByUsuarioListsTheUsersItemsOnce() throws Exception {
        // Pedidos (item_orden 1) comes before Cobranza (item_orden 2); Cobranza appears once even
        // though two roles grant it, and Inventario is absent because no role of user 14 grants
        // it.
        ResultSet rs = new DataMenuManager(TestDatabase.entity()).GetMenuByUsuario(14);
        assertTrue(rs.next());
        assertEquals("Pedidos", rs.getString("menu"));
        assertTrue(rs.next());
        assertEquals("Cobranza", rs.getString("menu"));
        assertTrue(rs.getBoolean("rol"));
        assertFalse(rs.next());
    }

    @Test
    void userZeroGetsEveryItemWithoutRole() throws Exception {
        // User 0 gets every item with rol false; the lower bound of 3 allows for items other tests
        // add.
        ResultSet rs = new DataMenuManager(TestDatabase.entity()).GetMenuByUsuario(0);
        int n = 0;
        while (rs.next()) {
            n++;
            assertFalse(rs.getBoolean("rol"));
        }
        assertTrue(n >= 3);
    }

    @Test
    void getMenuByRolesCountsAndListsByRole() throws Exception {
        // Mode 1 returns a count, which is 3 because it tallies the role-item pairs (1401–1401,
        // 1402–1401 and 1402–1402) rather than distinct items.
        ResultSet rs = new DataMenuManager(TestDatabase.entity()).GetMenuByRoles("14", 1);
        assertTrue(rs.next());
        assertEquals(3, rs.getInt(1));
        // Mode 2 lists those three pairs; the third is Vendedor with item 1402.
        rs = new DataMenuManager(TestDatabase.entity()).GetMenuByRoles("14", 2);
        assertTrue(rs.next());
        assertEquals(1401, rs.getInt("id_menu"));
        assertTrue(rs.next() && rs.next());
        assertEquals("Vendedor", rs.getString("rol"));
        assertEquals(1402, rs.getInt("id_menu"));
        // Any other mode returns null rather than a ResultSet.
        assertNull(new DataMenuManager(TestDatabase.entity()).GetMenuByRoles("14", 3));
    }
}
