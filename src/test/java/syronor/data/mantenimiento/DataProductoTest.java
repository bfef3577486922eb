/*
 * Checks DataProducto from start to end: saving a product with its unit, price, warehouse, account
 * and attribute grids, then opening stock, stock checks, barcodes and the many listings. The
 * helpers build an IdProducto with empty grids that are sized like the product screen, and then
 * add unit rows and warehouse rows to it. nuevo saves a product with a base unit and a 12-unit box
 * and returns its id. Most tests start from nuevo and then filter each view by that id. Failed
 * saves are checked both by their message and, in some tests, by querying that nothing stayed
 * behind.
 */
package syronor.data.mantenimiento;

import static org.junit.jupiter.api.Assertions.*;

import TableModel.ListTableModel;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sistema.IdSistema;

import support.TestDatabase;
import static support.TestDatabase.one;

import syronor.ident.almacen.IdAlmacen;
import syronor.ident.mantenimiento.IdProducto;

class DataProductoTest {

    @BeforeAll
    static void catalogue() {
        // ON CONFLICT DO NOTHING lets the catalogue run again, including when DLotesTest calls it,
        // without failing on rows that already exist.
        TestDatabase.exec("INSERT INTO almacen.almacen VALUES (11, 'Principal') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.unidad_medida VALUES (1, 'Unidad', 'UND'), (2, 'Caja', 'CJA') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.lista_precio VALUES (1, 'Público') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.familia VALUES (1, 'Bebidas') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.modelo VALUES (1, 'X1', 'Acme') ON CONFLICT DO NOTHING;"
                + "INSERT INTO almacen.unidad_vehicular VALUES (1, 'ABC-123', 'Volvo', 'FH', 1) ON CONFLICT DO NOTHING;");
    }

    static DataProducto dp() {
        return new DataProducto(TestDatabase.entity());
    }

    static IdSistema w(String condicion) {
        IdSistema id = new IdSistema();
        id.setCondicion(condicion);
        return id;
    }


    static Object val(ListTableModel m, int row, String col) {
        return m.getValueAt(row, m.findColumn(col));
    }

    static IdProducto producto(String desc, String barra) {
        IdProducto p = new IdProducto();
        p.setOp(1);
        p.setDescripcion(desc);
        p.setNombreCorto(desc);
        p.setId_familia(1);
        p.setId_modelo(1);
        p.setId_unimed(1);
        p.setCod_barra(barra);
        p.setIdEstado(1);
        p.setId_empresa(1);
        p.setId_usuario(1);
        // Column counts match what the save code reads from each grid: 33 for units and prices, 13
        // for warehouses and accounts, and 10 for attributes.
        p.setModelo(new DefaultTableModel(0, 33));
        p.setModelAlmacen(new DefaultTableModel(0, 13));
        p.setModelCuenta(new DefaultTableModel(0, 13));
        p.setModelAttributes(new DefaultTableModel(0, 10));
        return p;
    }

    /** A row of the screen's unit/price grid: list 1, the unit, base units it holds, cost and price 1. */
    static void unidad(IdProducto p, int unimed, String val, String coste, String precio) {
        // Unset cells hold "0". Column 1 holds the unit, 3 the base units per unit, 7 the cost and
        // 13 price 1.
        Object[] r = new Object[33];
        Arrays.fill(r, "0");
        r[0] = "1";
        r[1] = unimed;
        r[3] = val;
        r[7] = coste;
        r[13] = precio;
        r[23] = String.valueOf(unimed == 1);
        r[25] = String.valueOf(unimed == 1);
        r[26] = "1";
        r[30] = "true";
        // An empty column 31 gives the unit no barcode of its own. The first test puts one there
        // for the box.
        r[31] = "";
        ((DefaultTableModel) p.getModelo()).addRow(r);
    }

    /** A row of the screen's warehouse grid: warehouse 11, the unit and its stock limits. */
    static void almacen(IdProducto p, int unimed, String min, String max) {
        // Column 5 is the minimum stock, column 6 the maximum, column 7 warehouse 11 and column 8
        // the unit.
        Object[] r = {"0", "", "", "", "", min, max, "11", unimed, "1", "", "true", "true"};
        ((DefaultTableModel) p.getModelAlmacen()).addRow(r);
    }

    /**
     * The product's unit 1 is one base unit at cost 1.50 and price 2.50. Unit 2 is a box of 12 at
     * cost 18 and price 28, and only the box is stocked in warehouse 11.
     */
    static String nuevo(String desc) {
        IdProducto p = producto(desc, "");
        unidad(p, 1, "1", "1.50", "2.50");
        unidad(p, 2, "12", "18.00", "28.00");
        almacen(p, 2, "1", "10");
        Object[] r = dp().Grabar(p);
        assertEquals("Ok", r[0]);
        return (String) r[1];
    }

    static IdProducto inventario(String id, int unimed) {
        IdProducto p = new IdProducto();
        p.setId_producto(id);
        p.setId_almacen(11);
        p.setId_unimed(unimed);
        return p;
    }

    /**
     * The amount is a number of boxes (unit 2), at a cost of 18 per box.
     */
    static Object[] saldoInicial(String id, String cajas) {
        IdProducto p = inventario(id, 2);
        p.setStock(new BigDecimal(cajas));
        p.setCostoUnitario(new BigDecimal("18"));
        return dp().ActualizarInventario(p);
    }

    @Test
    void grabarStoresUnitsPricesWarehouseAccountsAndAttributes() throws Exception {
        IdProducto p = producto("Agua 625ml", "7750001");
        p.setTipo_producto(3);
        unidad(p, 1, "1", "1.00", "1.80");
        // The price is given with a thousands comma, and it is still read back as 1020.000000.
        unidad(p, 2, "12", "12.00", "1,020.00");
        p.getModelo().setValueAt("7750012", 1, 31);
        almacen(p, 2, "1", "10");
        ((DefaultTableModel) p.getModelCuenta()).addRow(new Object[]{"", "", "", "", "", "", "6011", "7011", "0", "", "1", "1", "5"});
        // The attribute and its value are created first so that the grid row can refer to their
        // generated ids.
        String attr = one("INSERT INTO almacen.attributes (name) VALUES ('Sabor') RETURNING id");
        String value = one("INSERT INTO almacen.attribute_values (attribute_id, name) VALUES (" + attr + ", 'Limón') RETURNING id");
        ((DefaultTableModel) p.getModelAttributes()).addRow(new Object[]{"", "", "", "true", attr, value, "0", "0", "1", "true"});
        Object[] r = dp().Grabar(p);
        assertEquals("Ok", r[0]);
        String where = "where id_producto = '" + r[1] + "'";
        assertEquals("Limón", one("select value from almacen.v_products_attributes_values " + where + " and active"));
        ListTableModel precios = dp().v_precios(w(where + " order by id_unimed"));
        assertEquals(2, precios.getRowCount());
        assertEquals(new BigDecimal("1020.000000"), val(precios, 1, "precio1"));
        // Unit 1 shows the product barcode and unit 2 shows the one set in its own row, column 31.
        assertEquals("7750001 7750012", val(precios, 0, "cod_barra") + " " + val(precios, 1, "cod_barra"), "each unit's own barcode");
        assertEquals("Caja", val(dp().V_DETALMACENPRODUCTO(w(where)), 0, "unidad"));
        ListTableModel c = dp().v_conceptos(w(where));
        assertEquals(6011L, val(c, 0, "id_cuentadebe"));
        assertEquals(5, val(c, 0, "id_subdiario"));
    }

    @Test
    void aRefusedStepRollsBackTheWholeProduct() {
        IdProducto p = producto("Jugo rechazado", "");
        unidad(p, 1, "1", "1", "2");
        // A minimum of 10 above a maximum of 5 makes the warehouse step fail after the product and
        // unit steps have run.
        almacen(p, 1, "10", "5");
        assertEquals("ERROR: El stock mínimo 10 supera al máximo 5", dp().Grabar(p)[0].toString().split("\n")[0]);
        // No product with this description is left, so the steps that had already run were undone
        // along with the failing one.
        assertEquals(0, dp().v_producto(w("where descripcion = 'Jugo rechazado'")).getRowCount());
    }

    @Test
    void productIndividualRefusesATakenBarcode() {
        IdProducto p = producto("Galleta", "7750099");
        Object[] r = dp().GrabarProductIndividual(p);
        assertEquals("Ok", r[0]);
        ListTableModel v = dp().v_producto(w("where id_producto = '" + r[1] + "'"));
        assertEquals("Bebidas", val(v, 0, "familia"));
        assertEquals("Acme", val(v, 0, "marca"));
        Object[] otro = dp().GrabarProductIndividual(producto("Galleta 2", "7750099"));
        // The second product gets the same barcode and is refused with a message that names the
        // product already holding it.
        assertTrue(otro[0].toString().contains("El código de barras 7750099 ya es del producto " + r[1]));
    }

    @Test
    void grabarUnidadProductoAddsAUnitWithPriceAndWarehouse() {
        String id = (String) dp().GrabarProductIndividual(producto("Arroz", ""))[1];
        IdProducto u = inventario(id, 2);
        u.setOp(1);
        u.setId_listaprecio(1);
        u.setIdEstado(1);
        // The new unit holds 50 base units and is priced at 180. The checks below read those back
        // from the detail and price views and find it in the warehouse.
        u.setVal_unidad(50);
        u.setPrecio1(180);
        u.setPredeterminado(true);
        u.setId_estado(1);
        u.setCtrlStock(true);
        assertEquals("Ok", dp().GrabarUnidadProducto(u)[0]);
        assertEquals(new BigDecimal("50.000000"), val(dp().v_detproducto(w("where id_producto = '" + id + "'")), 0, "val_unidad"));
        assertEquals(new BigDecimal("180.000000"), val(dp().v_precios(w("where id_producto = '" + id + "'")), 0, "precio1"));
        assertEquals(1, dp().V_DETALMACENPRODUCTO(w("where id_producto = '" + id + "'")).getRowCount());
    }

    @Test
    void actualizarInventarioSetsTheOpeningBalanceOnce() {
        String id = nuevo("Cerveza");
        // The first call records 3 boxes and the second 5. The single kardex row with 60 shows the
        // second value replaced the first, since 5 x 12 = 60, while adding them would give 96.
        assertEquals("Ok", saldoInicial(id, "3")[0]);
        assertEquals("Ok", saldoInicial(id, "5")[0]);
        ListTableModel k = dp().v_kardex(w("where id_producto = '" + id + "'"));
        assertEquals(1, k.getRowCount());
        assertEquals(new BigDecimal("60.000000"), val(k, 0, "entrada"));
        assertEquals(new BigDecimal("60.000000"), val(dp().v_producto_stock_detallado(w("where id_producto = '" + id + "'")), 0, "stock"));
        // The unit cost is kept per base unit: 18 per box / 12 = 1.5.
        assertEquals(0, new BigDecimal("1.5").compareTo((BigDecimal) val(k, 0, "costo_unit")));
        // An id with an X added has no unit 2, so the call is refused.
        assertTrue(saldoInicial(id + "X", "1")[0].toString().contains("no tiene la unidad 2"));
    }

    @Test
    void stockTellsWhetherAQuantityIsCoveredLessWhatPreSalesHold() {
        String id = nuevo("Vino");
        saldoInicial(id, "2");
        IdProducto p = inventario(id, 2);
        p.setCantidad(new BigDecimal("3"));
        // Stock is 2 boxes (24 base units), so 3 boxes are not covered and alcanza is false.
        ListTableModel s = dp().stock(p);
        assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) s.getValueAt(0, s.findColumn("stock"))));
        assertEquals(false, s.getValueAt(0, s.findColumn("alcanza")));
        p = inventario(id, 1);
        p.setCantidad(new BigDecimal("24"));
        // In base units, 24 are asked for and 24 are held, so the amount is covered.
        assertEquals(true, val(dp().stock_pedido(p), 0, "alcanza"));
        // This stored procedure call leaves 20 base units listed as comprometido, and stock_pedido
        // subtracts them, so 24 are no longer covered.
        TestDatabase.exec("select almacen.spi_actualizar_existencias(7, 11, '" + id + "', 1, 20, 0)");
        s = dp().stock_pedido(p);
        assertEquals(false, val(s, 0, "alcanza"));
        assertEquals(0, new BigDecimal("20").compareTo((BigDecimal) val(s, 0, "comprometido")));
    }

    @Test
    void actualizarStockKeepsTheMigratedStock() {
        String id = (String) dp().GrabarProductIndividual(producto("Migrado", ""))[1];
        IdProducto p = inventario(id, 1);
        p.setNombreCorto("MIG");
        p.setStock(new BigDecimal("7"));
        // ActualizarStock is checked here for the short name and the migrated stock. A product id
        // that does not exist is refused by name.
        assertEquals("Ok", dp().ActualizarStock(p)[0]);
        ListTableModel v = dp().v_producto(w("where id_producto = '" + id + "'"));
        assertEquals("MIG", val(v, 0, "nombre_corto"));
        assertEquals(new BigDecimal("7.000000"), val(v, 0, "stock_migrado"));
        p.setId_producto("NOEXISTE");
        assertTrue(dp().ActualizarStock(p)[0].toString().contains("El producto NOEXISTE no existe"));
    }

    @Test
    void eliminarInventarioTakesTheUnitOutOfTheWarehouse() {
        String id = nuevo("Ron");
        assertEquals("Ok", dp().EliminarInventario(inventario(id, 2))[0]);
        assertEquals(0, dp().V_DETALMACENPRODUCTO(w("where id_producto = '" + id + "'")).getRowCount());
        // Once the unit has been removed from warehouse 11, removing it a second time is refused.
        assertTrue(dp().EliminarInventario(inventario(id, 2))[0].toString().contains("no está en el almacén 11"));
    }

    @Test
    void generateBarCodeGivesFreshEan13Codes() {
        String a = (String) dp().GenerateBarCode(new IdProducto())[1];
        String b = (String) dp().GenerateBarCode(new IdProducto())[1];
        assertNotEquals(a, b);
        int sum = 0;
        // The EAN-13 check: digits in even positions weigh 1 and digits in odd positions weigh 3,
        // and the weighted sum of all 13 digits, the check digit included, must end in 0.
        for (int i = 0; i < 13; i++) {
            sum += (a.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        }
        assertEquals(0, sum % 10);
    }

    @Test
    void listingsShowStockPricesAndCatalogues() throws Exception {
        String id = nuevo("Pisco");
        saldoInicial(id, "1");
        String where = "where id_producto = '" + id + "'";
        // One box of 12 is reported in base units as 12, while the per-unit view sorted by unit
        // shows row 1 (the box) as 1.
        assertEquals(new BigDecimal("12.000000"), val(dp().v_producto_stock(w(where)), 0, "stock"));
        ListTableModel u = dp().v_producto_stock_unidad(w(where + " order by id_unimed"));
        assertEquals(0, BigDecimal.ONE.compareTo((BigDecimal) val(u, 1, "stock")));
        assertEquals("Principal", val(dp().v_producto_stock_detallado(w(where)), 0, "almacen"));
        assertEquals(false, val(dp().listarStock(w(where)), 0, "bajo_minimo"));
        assertEquals(1, dp().v_existencias_inventario_producto(w(where)).getRowCount());
        assertEquals(1, dp().v_detproducto_inventario(w(where)).getRowCount());
        assertEquals("Unidad", val(dp().v_producto_inventario(w(where)), 0, "unidad"));
        ListTableModel s = dp().v__producto__search(w(where + " and id_unimed = 1"));
        assertEquals(new BigDecimal("2.500000"), val(s, 0, "precio1"));
        assertEquals(2, dp().v_producto_serach(w(where)).getRowCount());
        assertEquals(1, dp().v_listproducto(w(where)).getRowCount());
        assertEquals("X1", val(dp().v_producto_modelo(w(where)), 0, "modelo"));
        IdAlmacen a = new IdAlmacen();
        a.setCondicion("where id_almacen = 11");
        // Only a positive count is checked, since other tests may also have stocked products in
        // warehouse 11.
        assertTrue((Long) val(dp().v_almaceninventario(a), 0, "productos") > 0);
        assertEquals("ABC-123", val(dp().v_unidad_vehiculares(w("")), 0, "placa"));
        ResultSet r = dp().v_producto_report(w(where));
        assertTrue(r.next());
        assertEquals(0, new BigDecimal("12").compareTo(r.getBigDecimal("stock")));
        // These report result sets are only checked for having at least one row for the product.
        for (ResultSet rs : new ResultSet[]{dp().v_producto_r(w(where)), dp().v_precios_r(w(where)), dp().v_kardex_r(w(where)),
            dp().V_PRODUCTOSTPVREST(w(where))}) {
            assertTrue(rs.next());
        }
    }

    @Test
    void fuelListingsShowMeterAndDipstickProducts() {
        IdProducto p = producto("Diesel", "");
        p.setContometro(true);
        String id = (String) dp().GrabarProductIndividual(p)[1];
        p = producto("Gasohol", "");
        p.setVarilla(true);
        String id2 = (String) dp().GrabarProductIndividual(p)[1];
        // Each fuel listing is checked on its first row, unfiltered, so one product is expected
        // first in each listing.
        assertEquals(id, val(dp().v_productoleccontometro(w("")), 0, "id_producto"));
        assertEquals(id2, val(dp().v_producto_varilla(w("")), 0, "id_producto"));
    }
}
