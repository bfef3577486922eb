/*
 * Checks how CustomerRepository reads customers saved through DataPlanillas. Each test first
 * writes one or more customers and extra addresses, then queries by an IdPersona whose op selects
 * the mode. It asserts that each customer row carries a nested "address" list of maps, and that op
 * 1 of addressCustomers hides inactive addresses while op 2 shows them.
 */
package Planillas;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import support.TestDatabase;

import syronor.data.planillas.DataPlanillas;
import syronor.ident.planillas.IdPersona;

class CustomerRepositoryTest {

    /**
     * Builds an op 1 (insert) customer with state 1 and one address; the four table models are
     * empty and only fix the column counts (7, 11, 6 and 8) that GrabarCliente reads, so no
     * contacts, visits or accounts are stored.
     */
    static IdPersona cliente(String doc, String nombre, String direccion) {
        IdPersona p = new IdPersona();
        p.setOp(1);
        p.setDoc_persona(doc);
        p.setNombre_razon(nombre);
        p.setId_estado(1);
        p.setDireccion(direccion);
        p.setModelo(new DefaultTableModel(0, 7));
        p.setContacto(new DefaultTableModel(0, 11));
        p.setModelVisitas(new DefaultTableModel(0, 6));
        p.setModelCuenta(new DefaultTableModel(0, 8));
        return p;
    }

    @Test
    void listCustomersCarriesTheCustomersAddresses() {
        // GrabarCliente returns an array whose third element is the new customer's id, which later
        // calls need as the key.
        String id = (String) new DataPlanillas(TestDatabase.entity()).GrabarCliente(cliente("10121212", "Jooq Cliente", "Mz A Lt 1"))[2];
        // A second record for the same customer, with blank document and name, reached only
        // through setCodigo, so GrabarDireccion adds "Mz B Lt 2" as a second address.
        IdPersona d = cliente("", "", "Mz B Lt 2");
        d.setCodigo(id);
        new DataPlanillas(TestDatabase.entity()).GrabarDireccion(d);
        IdPersona q = new IdPersona();
        q.setOp(2);
        q.setId_persona(id);
        // Op 2 with an id returns just that customer, so exactly one row is expected.
        List<Map<String, Object>> rows = new CustomerRepository(TestDatabase.entity()).listCustomers(q);
        assertEquals(1, rows.size());
        assertEquals("Jooq Cliente", rows.get(0).get("nombre_razon"));
        assertEquals("Mz A Lt 1", rows.get(0).get("direccion"));
        // The customer's own address comes first and the added one second, hence size 2 and index
        // 1.
        List<?> address = (List<?>) rows.get(0).get("address");
        assertEquals(2, address.size());
        assertEquals("Mz B Lt 2", ((Map<?, ?>) address.get(1)).get("direccion"));
        // A second customer is added so the op 1 listing has more than one row, and each nested
        // address must belong to its own row's id_persona.
        new DataPlanillas(TestDatabase.entity()).GrabarCliente(cliente("10121213", "Jooq Otro", "Av. Sur 4"));
        q.setOp(1);
        for (Map<String, Object> c : new CustomerRepository(TestDatabase.entity()).listCustomers(q))
            for (Object a : (List<?>) c.get("address")) assertEquals(c.get("id_persona"), ((Map<?, ?>) a).get("id_persona"));
    }

    @Test
    void addressCustomersListsOnlyActiveAddressesForOp1() {
        String id = (String) new DataPlanillas(TestDatabase.entity()).GrabarCliente(cliente("10131313", "Con Baja", "Jr. Viejo 3"))[2];
        // Marks every address of this customer inactive (id_estado 0) directly in the table.
        TestDatabase.exec("UPDATE planillas.direccion SET id_estado = 0 WHERE id_persona = '" + id + "'");
        IdPersona q = new IdPersona();
        q.setOp(1);
        q.setId_persona(id);
        // Op 1 keeps active addresses only, so none remain.
        assertEquals(0, new CustomerRepository(TestDatabase.entity()).addressCustomers(q).size());
        // Op 2 also returns the inactive address.
        q.setOp(2);
        assertEquals("Jr. Viejo 3", new CustomerRepository(TestDatabase.entity()).addressCustomers(q).get(0).get("direccion"));
    }
}
