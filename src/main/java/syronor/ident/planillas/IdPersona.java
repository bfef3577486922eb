/*
 * Gathers values through setters and packs subsets of them into positional arrays, one method per
 * array, each built fresh from the current fields. Fields are shared across arrays: codigo feeds
 * three of them and id_persona feeds eight. Some pairs of near-identical fields are read by
 * different arrays, such as op and optele, id_estado and idEstado, and id_direccion and
 * iddireccion, so the caller must set the one the target array reads. The five TableModel fields
 * are only stored and returned by reference.
 */
package syronor.ident.planillas;

import java.math.BigDecimal;
import javax.swing.table.TableModel;

public class IdPersona {

    private int op;
    private String id_persona;
    /**
     * Shared by toAuditoria, toPersonaDireccion and toPersonaTelefono, so a value set for one of
     * them also fills the other two.
     */
    private String codigo;
    private String cadena_sql;
    private int id_usuario;
    private int id_sucursal;
    /**
     * id_direccion leads toPersonaDireccion and has a getter. The separate iddireccion field is
     * read only by toPersonaTelefono.
     */
    private int id_direccion;
    private int iddireccion;
    private int id_tipodoc;
    private String doc_persona;
    private String nombre_razon;
    private String razon_comercial;
    private String email;
    private int id_estadocivil;
    /**
     * id_estado feeds toPersona, toCliente, toColaborador, toPersonaDireccion, Contacto, Visitas,
     * GrabarComision and DocumenoCliente. idEstado feeds only toPersonaTelefono and NroCuenta.
     */
    private int id_estado;
    private int idEstado;
    private String direccion;
    private String referencia;
    /**
     * Exposed only through its getter and setter; no array includes it.
     */
    private String condicion;
    private TableModel modelo;
    private TableModel contacto;
    private TableModel modelVisitas;
    private TableModel modelCuenta;
    private TableModel comision;
    /**
     * Takes op's place at index 0 of toPersonaTelefono; that array does not read op.
     */
    private int optele;
    private int id_telefono;
    private int idtipotelefono;
    private String nrotelefono;
    private boolean predeterminado;
    private String id_contacpersona;
    private String id_contacto;
    private String id_Colaborador;
    private int tipo_contacto;
    private String observaciones;
    private boolean garante;
    private int id_diasemana;
    private long id_visita;
    private long id_nrocuenta;
    private String nro_cuenta;
    private int id_banco;
    private int id_moneda;
    private int id_tipocomision;
    private int id_detcomicpersona;
    private BigDecimal porcent_comision;
    /**
     * Exposed only through its getter and setter; no array includes it.
     */
    private long asistencia_id;
    private String cod_barras;
    private String id_vendedor;
    /**
     * Packed last by toCliente and null there until set.
     */
    private BigDecimal linea_credito;
    private int id_cargo;
    private int id_centrocostos;
    private int id_gradoinstruccion;
    private int id_lugartrabajo;
    private int id_profesion;
    private int id_sistprivpens;
    private int id_turno;
    private boolean vendedor;
    private int id_tipocomprobante;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getId_persona() {
        return id_persona;
    }

    public void setId_persona(String id_persona) {
        this.id_persona = id_persona;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setCadena_sql(String cadena_sql) {
        this.cadena_sql = cadena_sql;
    }

    public int getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(int id_usuario) {
        this.id_usuario = id_usuario;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public int getId_direccion() {
        return id_direccion;
    }

    public void setId_direccion(int id_direccion) {
        this.id_direccion = id_direccion;
    }

    public void setIddireccion(int iddireccion) {
        this.iddireccion = iddireccion;
    }

    public void setId_tipodoc(int id_tipodoc) {
        this.id_tipodoc = id_tipodoc;
    }

    public void setDoc_persona(String doc_persona) {
        this.doc_persona = doc_persona;
    }

    public void setNombre_razon(String nombre_razon) {
        this.nombre_razon = nombre_razon;
    }

    public void setRazon_comercial(String razon_comercial) {
        this.razon_comercial = razon_comercial;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId_estadocivil(int id_estadocivil) {
        this.id_estadocivil = id_estadocivil;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public void setIdEstado(int idEstado) {
        this.idEstado = idEstado;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public TableModel getModelo() {
        return modelo;
    }

    public void setModelo(TableModel modelo) {
        this.modelo = modelo;
    }

    public TableModel getContacto() {
        return contacto;
    }

    public void setContacto(TableModel contacto) {
        this.contacto = contacto;
    }

    public TableModel getModelVisitas() {
        return modelVisitas;
    }

    public void setModelVisitas(TableModel modelVisitas) {
        this.modelVisitas = modelVisitas;
    }

    public TableModel getModelCuenta() {
        return modelCuenta;
    }

    public void setModelCuenta(TableModel modelCuenta) {
        this.modelCuenta = modelCuenta;
    }

    public TableModel getComision() {
        return comision;
    }

    public void setComision(TableModel comision) {
        this.comision = comision;
    }

    public void setOptele(int optele) {
        this.optele = optele;
    }

    public void setId_telefono(int id_telefono) {
        this.id_telefono = id_telefono;
    }

    public void setIdtipotelefono(int idtipotelefono) {
        this.idtipotelefono = idtipotelefono;
    }

    public void setNrotelefono(String nrotelefono) {
        this.nrotelefono = nrotelefono;
    }

    public void setPredeterminado(boolean predeterminado) {
        this.predeterminado = predeterminado;
    }

    public void setId_contacpersona(String id_contacpersona) {
        this.id_contacpersona = id_contacpersona;
    }

    public void setId_contacto(String id_contacto) {
        this.id_contacto = id_contacto;
    }

    public void setId_Colaborador(String id_Colaborador) {
        this.id_Colaborador = id_Colaborador;
    }

    public void setTipo_contacto(int tipo_contacto) {
        this.tipo_contacto = tipo_contacto;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setGarante(boolean garante) {
        this.garante = garante;
    }

    public void setId_diasemana(int id_diasemana) {
        this.id_diasemana = id_diasemana;
    }

    public void setId_visita(long id_visita) {
        this.id_visita = id_visita;
    }

    public void setId_nrocuenta(long id_nrocuenta) {
        this.id_nrocuenta = id_nrocuenta;
    }

    public void setNro_cuenta(String nro_cuenta) {
        this.nro_cuenta = nro_cuenta;
    }

    public void setId_banco(int id_banco) {
        this.id_banco = id_banco;
    }

    public void setId_moneda(int id_moneda) {
        this.id_moneda = id_moneda;
    }

    public void setId_tipocomision(int id_tipocomision) {
        this.id_tipocomision = id_tipocomision;
    }

    public void setId_detcomicpersona(int id_detcomicpersona) {
        this.id_detcomicpersona = id_detcomicpersona;
    }

    public void setPorcent_comision(BigDecimal porcent_comision) {
        this.porcent_comision = porcent_comision;
    }

    public long getAsistencia_id() {
        return asistencia_id;
    }

    public void setAsistencia_id(long asistencia_id) {
        this.asistencia_id = asistencia_id;
    }

    public String getCod_barras() {
        return cod_barras;
    }

    public void setCod_barras(String cod_barras) {
        this.cod_barras = cod_barras;
    }

    public void setId_vendedor(String id_vendedor) {
        this.id_vendedor = id_vendedor;
    }

    public void setLinea_credito(BigDecimal linea_credito) {
        this.linea_credito = linea_credito;
    }

    public void setId_cargo(int id_cargo) {
        this.id_cargo = id_cargo;
    }

    public void setId_centrocostos(int id_centrocostos) {
        this.id_centrocostos = id_centrocostos;
    }

    public void setId_gradoinstruccion(int id_gradoinstruccion) {
        this.id_gradoinstruccion = id_gradoinstruccion;
    }

    public void setId_lugartrabajo(int id_lugartrabajo) {
        this.id_lugartrabajo = id_lugartrabajo;
    }

    public void setId_profesion(int id_profesion) {
        this.id_profesion = id_profesion;
    }

    public void setId_sistprivpens(int id_sistprivpens) {
        this.id_sistprivpens = id_sistprivpens;
    }

    public void setId_turno(int id_turno) {
        this.id_turno = id_turno;
    }

    public void setVendedor(boolean vendedor) {
        this.vendedor = vendedor;
    }

    public void setId_tipocomprobante(int id_tipocomprobante) {
        this.id_tipocomprobante = id_tipocomprobante;
    }

    /**
     * Packs 10 values. toCliente repeats this order as its first ten slots, and toProveedor
     * returns it unchanged.
     */
    public Object[] toPersona() {
        return new Object[]{op, id_persona, id_tipodoc, doc_persona, nombre_razon, razon_comercial, email,
            id_estadocivil, id_estado, id_usuario};
    }

    /**
     * Writes toPersona's 10 values out separately in the same order, then appends id_vendedor and
     * linea_credito at indexes 10 and 11. Changing the order in one method does not change the
     * other.
     */
    public Object[] toCliente() {
        return new Object[]{op, id_persona, id_tipodoc, doc_persona, nombre_razon, razon_comercial, email,
            id_estadocivil, id_estado, id_usuario, id_vendedor, linea_credito};
    }

    /**
     * Delegates to toPersona, so it returns a new array with exactly the same 10 values in the
     * same order.
     */
    public Object[] toProveedor() {
        return toPersona();
    }

    /**
     * Packs 19 values. It leaves out razon_comercial, so email sits at index 5. It appends
     * id_cargo through id_turno, then cod_barras, id_sucursal and vendedor.
     */
    public Object[] toColaborador() {
        return new Object[]{op, id_persona, id_tipodoc, doc_persona, nombre_razon, email, id_estadocivil, id_estado,
            id_usuario, id_cargo, id_centrocostos, id_gradoinstruccion, id_lugartrabajo, id_profesion,
            id_sistprivpens, id_turno, cod_barras, id_sucursal, vendedor};
    }

    public Object[] toAuditoria() {
        return new Object[]{op, codigo, cadena_sql, id_usuario};
    }

    /**
     * Packs 5 values with no op slot; with nothing set it yields {0, null, null, null, 0}.
     */
    public Object[] toPersonaDireccion() {
        return new Object[]{id_direccion, codigo, direccion, referencia, id_estado};
    }

    /**
     * Packs 8 values using optele, iddireccion and idEstado rather than op, id_direccion and
     * id_estado. predeterminado packs as false if never set.
     */
    public Object[] toPersonaTelefono() {
        return new Object[]{optele, id_telefono, idtipotelefono, nrotelefono, codigo, predeterminado, iddireccion,
            idEstado};
    }

    /**
     * Packs 8 values. id_contacpersona, id_contacto and id_Colaborador are Strings and null until
     * set, and garante comes last as a boxed boolean.
     */
    public Object[] Contacto() {
        return new Object[]{op, id_contacpersona, id_contacto, id_Colaborador, tipo_contacto, observaciones,
            id_estado, garante};
    }

    /**
     * Returns a one-element array holding only id_contacpersona, which is null until set.
     */
    public Object[] Eliminar() {
        return new Object[]{id_contacpersona};
    }

    /**
     * Packs 6 values; id_visita is a long and boxes to Long.
     */
    public Object[] Visitas() {
        return new Object[]{op, id_visita, id_persona, id_diasemana, id_sucursal, id_estado};
    }

    /**
     * Packs 8 values. id_nrocuenta boxes to Long, nro_cuenta stays a String, and idEstado, not
     * id_estado, sits at index 3.
     */
    public Object[] NroCuenta() {
        return new Object[]{op, id_nrocuenta, nro_cuenta, idEstado, id_persona, id_banco, id_moneda, id_usuario};
    }

    /**
     * Packs 7 values. porcent_comision is the only BigDecimal and is null until set.
     */
    public Object[] GrabarComision() {
        return new Object[]{op, id_detcomicpersona, id_tipocomision, id_persona, porcent_comision, id_estado,
            id_usuario};
    }

    /**
     * Packs 4 values; with only id_persona set to "C1", it yields {0, "C1", 0, 0}.
     */
    public Object[] DocumenoCliente() {
        return new Object[]{op, id_persona, id_tipocomprobante, id_estado};
    }
}
