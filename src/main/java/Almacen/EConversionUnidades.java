/*
 * Gathers a large set of values through setters and hands them out through three array builders,
 * each taking its own slice of the fields in a fixed order. Grabar packs 28 values, GrabarRetazo
 * packs 15 and toAuditoria packs 4. op and id_usuario feed all three builders, and id_sucursal,
 * fecha, id_producto and id_almacen feed both Grabar and GrabarRetazo, so one instance can serve
 * several builders with shared values. Every builder reads the fields when it is called, so the
 * setters a builder needs must run before it.
 */
package Almacen;

import java.math.BigDecimal;

public class EConversionUnidades {

    /**
     * The primitive fields (op, id_estado, id_igv, id__tipocambio, id_moneda, id_retazo) default
     * to 0 when unset. The Integer, Long, BigDecimal and String fields stay null, and both kinds
     * reach the arrays exactly as they are.
     */
    private BigDecimal CANTIDAD__A__CONVERTIR;
    private BigDecimal CANTIDAD__CONVERTIDAD;
    private String id_tranzaccion;
    private BigDecimal VAL__UNIDAD__BASE;
    private BigDecimal VAL__UNIDAD__DESTINO;
    private int id_moneda;
    private BigDecimal COSTO__BASE;
    private BigDecimal COSTO__DESTINO;
    private long id_retazo;
    /**
     * alto, ancho and area are stored independently and nothing here computes area from the other
     * two. GrabarRetazo passes area as set, even when it differs from alto times ancho.
     */
    private BigDecimal alto;
    private BigDecimal ancho;
    private BigDecimal salida;
    private BigDecimal area;
    private BigDecimal stock;
    private int id_estado;
    private Long id_cotizapreventa;
    private String codigo;
    /**
     * codigo and cadena_sql are read only by toAuditoria.
     */
    private String cadena_sql;
    private int op;
    private Integer id_sucursal;
    private Integer ID__COMPROBANTE_NI;
    private Integer ID__COMPROBANTE_NS;
    private String SERIE__NI;
    private String SERIE__NS;
    private String NUMERO__NI;
    private String NUMERO__NS;
    private String fecha;
    private String id_producto;
    private Integer id_almacen;
    private Integer ID__UNIDAD__BASE;
    private Integer ID__UNIDAD__DESTINO;
    private String id_cliente;
    private Long id_direccion;
    private int id_igv;
    private int id__tipocambio;
    private String id_vendedor;
    private String descripcion_linea;
    /**
     * id_usuario is a String that Grabar and GrabarRetazo pass as is, while toAuditoria parses it
     * to an Integer.
     */
    private String id_usuario;
    private Integer id_unidadventa;

    public void setCANTIDAD__A__CONVERTIR(BigDecimal CANTIDAD__A__CONVERTIR) {
        this.CANTIDAD__A__CONVERTIR = CANTIDAD__A__CONVERTIR;
    }

    public void setCANTIDAD__CONVERTIDAD(BigDecimal CANTIDAD__CONVERTIDAD) {
        this.CANTIDAD__CONVERTIDAD = CANTIDAD__CONVERTIDAD;
    }

    public void setId_tranzaccion(String id_tranzaccion) {
        this.id_tranzaccion = id_tranzaccion;
    }

    public void setVAL__UNIDAD__BASE(BigDecimal VAL__UNIDAD__BASE) {
        this.VAL__UNIDAD__BASE = VAL__UNIDAD__BASE;
    }

    public void setVAL__UNIDAD__DESTINO(BigDecimal VAL__UNIDAD__DESTINO) {
        this.VAL__UNIDAD__DESTINO = VAL__UNIDAD__DESTINO;
    }

    public void setId_moneda(int id_moneda) {
        this.id_moneda = id_moneda;
    }

    public void setCOSTO__BASE(BigDecimal COSTO__BASE) {
        this.COSTO__BASE = COSTO__BASE;
    }

    public void setCOSTO__DESTINO(BigDecimal COSTO__DESTINO) {
        this.COSTO__DESTINO = COSTO__DESTINO;
    }

    public void setId_retazo(long id_retazo) {
        this.id_retazo = id_retazo;
    }

    public void setAlto(BigDecimal alto) {
        this.alto = alto;
    }

    public void setAncho(BigDecimal ancho) {
        this.ancho = ancho;
    }

    public void setSalida(BigDecimal salida) {
        this.salida = salida;
    }

    public void setArea(BigDecimal area) {
        this.area = area;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public void setId_cotizapreventa(Long id_cotizapreventa) {
        this.id_cotizapreventa = id_cotizapreventa;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setCadena_sql(String cadena_sql) {
        this.cadena_sql = cadena_sql;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_sucursal(Integer id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public void setID__COMPROBANTE_NI(Integer ID__COMPROBANTE_NI) {
        this.ID__COMPROBANTE_NI = ID__COMPROBANTE_NI;
    }

    public void setID__COMPROBANTE_NS(Integer ID__COMPROBANTE_NS) {
        this.ID__COMPROBANTE_NS = ID__COMPROBANTE_NS;
    }

    public void setSERIE__NI(String SERIE__NI) {
        this.SERIE__NI = SERIE__NI;
    }

    public void setSERIE__NS(String SERIE__NS) {
        this.SERIE__NS = SERIE__NS;
    }

    public void setNUMERO__NI(String NUMERO__NI) {
        this.NUMERO__NI = NUMERO__NI;
    }

    public void setNUMERO__NS(String NUMERO__NS) {
        this.NUMERO__NS = NUMERO__NS;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public void setId_almacen(Integer id_almacen) {
        this.id_almacen = id_almacen;
    }

    public void setID__UNIDAD__BASE(Integer ID__UNIDAD__BASE) {
        this.ID__UNIDAD__BASE = ID__UNIDAD__BASE;
    }

    public void setID__UNIDAD__DESTINO(Integer ID__UNIDAD__DESTINO) {
        this.ID__UNIDAD__DESTINO = ID__UNIDAD__DESTINO;
    }

    public void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    public void setId_direccion(Long id_direccion) {
        this.id_direccion = id_direccion;
    }

    public void setId_igv(int id_igv) {
        this.id_igv = id_igv;
    }

    public void setId__tipocambio(int id__tipocambio) {
        this.id__tipocambio = id__tipocambio;
    }

    public void setId_vendedor(String id_vendedor) {
        this.id_vendedor = id_vendedor;
    }

    public void setDescripcion_linea(String descripcion_linea) {
        this.descripcion_linea = descripcion_linea;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public void setId_unidadventa(Integer id_unidadventa) {
        this.id_unidadventa = id_unidadventa;
    }

    /**
     * Positions are fixed by this list: op is at index 0, CANTIDAD__A__CONVERTIR at 13,
     * CANTIDAD__CONVERTIDAD at 14, id_usuario at 25 and COSTO__DESTINO at 27. Inserting or moving
     * an entry shifts every later index for whoever reads the array.
     */
    public Object[] Grabar() {
        return new Object[]{op, id_sucursal, ID__COMPROBANTE_NI, ID__COMPROBANTE_NS, SERIE__NI, SERIE__NS,
            NUMERO__NI, NUMERO__NS, fecha, id_producto, id_almacen, ID__UNIDAD__BASE,
            ID__UNIDAD__DESTINO, CANTIDAD__A__CONVERTIR, CANTIDAD__CONVERTIDAD,
            id_tranzaccion, VAL__UNIDAD__BASE, VAL__UNIDAD__DESTINO, id_cliente,
            id_direccion, id_igv, id__tipocambio, id_moneda, id_vendedor, descripcion_linea,
            id_usuario, COSTO__BASE, COSTO__DESTINO};
    }

    /**
     * id_unidadventa appears here and not in Grabar, which uses ID__UNIDAD__BASE and
     * ID__UNIDAD__DESTINO instead. For example, with only op set to 1 the array is 1, then nulls,
     * with 0 for id_retazo and 0 for id_estado.
     */
    public Object[] GrabarRetazo() {
        return new Object[]{op, id_sucursal, fecha, id_producto, id_almacen, id_unidadventa, id_retazo, alto,
            ancho, salida, area, stock, id_usuario, id_estado, id_cotizapreventa};
    }

    /**
     * A null id_usuario stays null and "12" becomes 12. Text that Integer.valueOf cannot parse
     * throws NumberFormatException, and no array is returned.
     */
    public Object[] toAuditoria() {
        return new Object[]{op, codigo, cadena_sql, id_usuario == null ? null : Integer.valueOf(id_usuario)};
    }
}
