/*
 * Exercises DAttributes against the test database: attributes are created, renamed and deactivated
 * through saveAttribute, values are attached through saveAttributeValues, and the views read back
 * what was written. Each helper builds a fresh DAttributes from TestDatabase.entity(). The save
 * methods answer with a one-element array holding "Ok" or an error message. Inserts pass id 0, so
 * the tests learn the generated id by looking the row up by name afterwards.
 */
package Almacen;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;
import java.sql.ResultSet;
import org.junit.jupiter.api.Test;
import sistema.IdSistema;
import support.TestDatabase;

class DAttributesTest {

    /**
     * Every view method takes its filter as this condition string, placed in an IdSistema.
     */
    static IdSistema where(String condicion) {
        IdSistema id = new IdSistema();
        id.setCondicion(condicion);
        return id;
    }

    /**
     * Every attribute is saved as active. op picks insert (1), update (2) or the deactivation
     * checked below (3).
     */
    private Object[] attribute(int op, long id, String name) {
        EAttribute a = new EAttribute();
        a.setOp(op);
        a.setId(id);
        a.setName(name);
        a.setActive(true);
        return new DAttributes(TestDatabase.entity()).saveAttribute(a);
    }

    private Object[] value(int op, long id, long attributeId, String name) {
        EAttributeValues v = new EAttributeValues();
        v.setOp(op);
        v.setId(id);
        v.setAttribute_id(attributeId);
        v.setName(name);
        v.setActive(true);
        return new DAttributes(TestDatabase.entity()).saveAttributeValues(v);
    }

    /**
     * Assumes column 0 of v_attributes is the id as a Long and that at least one row matches;
     * otherwise the cast or getValueAt fails.
     */
    private long idAttribute(String name) {
        return (Long) new DAttributes(TestDatabase.entity()).v_attributes(where("where name = '" + name + "'")).getValueAt(0, 0);
    }

    @Test
    void saveAttributeStoresUpdatesAndDeactivates() throws Exception {
        assertArrayEquals(new Object[]{"Ok"}, attribute(1, 0, "Color"));
        long id = idAttribute("Color");
        assertArrayEquals(new Object[]{"Ok"}, attribute(2, id, "Colour"));
        // Op 3 ignores the empty name: the row keeps "Colour" and only active turns false.
        assertArrayEquals(new Object[]{"Ok"}, attribute(3, id, ""));
        ResultSet rs = new DAttributes(TestDatabase.entity()).v_attributes_r(where("where id = " + id));
        assertTrue(rs.next());
        assertEquals("Colour", rs.getString("name"));
        assertFalse(rs.getBoolean("active"));
        // Updating a missing id returns the message in slot 0 instead of throwing.
        assertTrue(attribute(2, 999, "X")[0].toString().contains("El atributo 999 no existe"));
    }

    @Test
    void saveAttributeValuesStoresValuesOfAnAttribute() throws Exception {
        attribute(1, 0, "Talla");
        long id = idAttribute("Talla");
        assertArrayEquals(new Object[]{"Ok"}, value(1, 0, id, "M"));
        assertArrayEquals(new Object[]{"Ok"}, value(1, 0, id, "L"));
        ListTableModel t = new DAttributes(TestDatabase.entity()).v_attribute_values(where("where attribute_id = " + id + " order by name"));
        assertEquals(2, t.getRowCount());
        // Rows are ordered by name, so row 1 is "M", after "L"; the attribute column shows the
        // parent's name, not its id.
        assertEquals("Talla", t.getValueAt(1, t.findColumn("attribute")));
        assertEquals("M", t.getValueAt(1, t.findColumn("name")));

        ResultSet rs = new DAttributes(TestDatabase.entity()).v_attribute_values_r(where("where attribute_id = " + id + " and name = 'L'"));
        assertTrue(rs.next());
        // Renames L to XL using the id read from the ResultSet view.
        assertArrayEquals(new Object[]{"Ok"}, value(2, rs.getLong("id"), id, "XL"));
        // A value under a missing attribute is refused with the same message that saveAttribute
        // gives.
        Object[] r = value(1, 0, 999, "S");
        assertTrue(r[0].toString().contains("El atributo 999 no existe"), r[0].toString());
    }

    @Test
    void vProductsAttributesValuesListsEachProductsValues() {
        attribute(1, 0, "Material");
        long id = idAttribute("Material");
        value(1, 0, id, "Algodón");
        // The product, link and value rows are written with plain SQL; "on conflict do nothing"
        // lets the product insert pass when the row is already there.
        TestDatabase.exec("insert into almacen.producto (id_producto, descripcion) values ('AT14', 'Polo') on conflict do nothing;"
                + "insert into almacen.product_attributes (id_producto, attribute_id) values ('AT14', " + id + ");"
                + "insert into almacen.product_attribute_values (product_attribute_id, attribute_value_id) select pa.id, v.id "
                + "from almacen.product_attributes pa join almacen.attribute_values v on v.attribute_id = pa.attribute_id where pa.id_producto = 'AT14'");
        // One value under one attribute yields exactly one row, joining the product description,
        // attribute name and value.
        ListTableModel t = new DAttributes(TestDatabase.entity()).v_products_attributes_values(where("where id_producto = 'AT14'"));
        assertEquals(1, t.getRowCount());
        assertEquals("Polo", t.getValueAt(0, t.findColumn("producto")));
        assertEquals("Material", t.getValueAt(0, t.findColumn("attribute")));
        assertEquals("Algodón", t.getValueAt(0, t.findColumn("value")));
    }
}
