/*
 * Holds one customer record as a mutable bean of thirty-six private fields, each read through a
 * get or is method and written through a matching set method. No setter validates, converts or
 * defaults anything, and no field is derived from another, so keeping related values consistent is
 * left to whoever fills the object.
 */
package Tables;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Has only the implicit no-argument constructor. A new instance therefore starts with every
 * String, BigDecimal and Timestamp field null, every int and long field at 0, and every boolean at
 * false.
 */
public class ListCustomers {
    /**
     * Text identifier; nothing here rejects null or blank, so a record can exist without one.
     */
    private String customerId;
    /**
     * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0;
     * the same holds for the other int and long identifiers below.
     */
    private int estadoCivilId;
    private String doc_persona;
    private String nombre_razon;
    private String razon_comercial;
    private String sexo;
    private String email;
    private String paguinaweb;
    /**
     * Stored by reference: setFecha_nac keeps the caller's Timestamp object and getFecha_nac hands
     * that same object back, so calling setTime on it elsewhere changes this record too.
     */
    private Timestamp fecha_nac;
    /**
     * Boolean flags are primitives with no unset state, so a record whose setters were never
     * called reports false for each of them.
     */
    private boolean tipo_persona;
    private boolean cliente_proveedor;
    private boolean deuda_confidencial;
    private boolean no_apto_credito;
    private boolean concientizado;
    private boolean copropietario;
    private String observaciones;
    /**
     * Separate from id_estado further down: both are ints and neither setter touches the other, so
     * the two can hold different values.
     */
    private int estadoId;
    private String vendtitulaarId;
    private String venSuplenteId;
    private String colaboradorId;
    /**
     * Kept as BigDecimal, so it carries the scale it was given and stays null when never set.
     */
    private BigDecimal imp_minimoventa;
    private boolean percep_cliente;
    private boolean agente_perceptor;
    /**
     * Independent of the copropietario flag above; setting one does not change the other.
     */
    private int coopropietarioId;
    private int tipDocIdentidadId;
    /**
     * Another BigDecimal whose range and scale are whatever the caller sets, as no limit is
     * checked here.
     */
    private BigDecimal porcent_percepcion;
    private String persona_refId;
    /**
     * A long, like id_direccion below, and separate from it; the class does not keep the two in
     * step.
     */
    private long direccion_refId;
    private boolean facturar_a_clienteref;
    private boolean gestiona_lineacredito;
    private String direccion;
    private String referencia;
    private int id_sector;
    private int id_estado;
    private long id_direccion;
    private int id_tipvivienda;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getEstadoCivilId() {
        return estadoCivilId;
    }

    public void setEstadoCivilId(int estadoCivilId) {
        this.estadoCivilId = estadoCivilId;
    }

    public String getDoc_persona() {
        return doc_persona;
    }

    public void setDoc_persona(String doc_persona) {
        this.doc_persona = doc_persona;
    }

    public String getNombre_razon() {
        return nombre_razon;
    }

    public void setNombre_razon(String nombre_razon) {
        this.nombre_razon = nombre_razon;
    }

    public String getRazon_comercial() {
        return razon_comercial;
    }

    public void setRazon_comercial(String razon_comercial) {
        this.razon_comercial = razon_comercial;
    }

    public String getSexo() {
        return sexo;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPaguinaweb() {
        return paguinaweb;
    }

    public void setPaguinaweb(String paguinaweb) {
        this.paguinaweb = paguinaweb;
    }

    public Timestamp getFecha_nac() {
        return fecha_nac;
    }

    public void setFecha_nac(Timestamp fecha_nac) {
        this.fecha_nac = fecha_nac;
    }

    /**
     * Boolean properties use the is prefix for getters and set for setters, the JavaBeans pattern
     * that java.beans introspection relies on to pair them as one read-write property.
     */
    public boolean isTipo_persona() {
        return tipo_persona;
    }

    public void setTipo_persona(boolean tipo_persona) {
        this.tipo_persona = tipo_persona;
    }

    public boolean isCliente_proveedor() {
        return cliente_proveedor;
    }

    public void setCliente_proveedor(boolean cliente_proveedor) {
        this.cliente_proveedor = cliente_proveedor;
    }

    public boolean isDeuda_confidencial() {
        return deuda_confidencial;
    }

    public void setDeuda_confidencial(boolean deuda_confidencial) {
        this.deuda_confidencial = deuda_confidencial;
    }

    public boolean isNo_apto_credito() {
        return no_apto_credito;
    }

    public void setNo_apto_credito(boolean no_apto_credito) {
        this.no_apto_credito = no_apto_credito;
    }

    public boolean isConcientizado() {
        return concientizado;
    }

    public void setConcientizado(boolean concientizado) {
        this.concientizado = concientizado;
    }

    public boolean isCopropietario() {
        return copropietario;
    }

    public void setCopropietario(boolean copropietario) {
        this.copropietario = copropietario;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public int getEstadoId() {
        return estadoId;
    }

    public void setEstadoId(int estadoId) {
        this.estadoId = estadoId;
    }

    /**
     * The field and both accessors share the spelling vendtitulaarId, so any lookup of this
     * property by name must use that exact spelling.
     */
    public String getVendtitulaarId() {
        return vendtitulaarId;
    }

    public void setVendtitulaarId(String vendtitulaarId) {
        this.vendtitulaarId = vendtitulaarId;
    }

    public String getVenSuplenteId() {
        return venSuplenteId;
    }

    public void setVenSuplenteId(String venSuplenteId) {
        this.venSuplenteId = venSuplenteId;
    }

    public String getColaboradorId() {
        return colaboradorId;
    }

    public void setColaboradorId(String colaboradorId) {
        this.colaboradorId = colaboradorId;
    }

    public BigDecimal getImp_minimoventa() {
        return imp_minimoventa;
    }

    public void setImp_minimoventa(BigDecimal imp_minimoventa) {
        this.imp_minimoventa = imp_minimoventa;
    }

    public boolean isPercep_cliente() {
        return percep_cliente;
    }

    public void setPercep_cliente(boolean percep_cliente) {
        this.percep_cliente = percep_cliente;
    }

    public boolean isAgente_perceptor() {
        return agente_perceptor;
    }

    public void setAgente_perceptor(boolean agente_perceptor) {
        this.agente_perceptor = agente_perceptor;
    }

    public int getCoopropietarioId() {
        return coopropietarioId;
    }

    public void setCoopropietarioId(int coopropietarioId) {
        this.coopropietarioId = coopropietarioId;
    }

    public int getTipDocIdentidadId() {
        return tipDocIdentidadId;
    }

    public void setTipDocIdentidadId(int tipDocIdentidadId) {
        this.tipDocIdentidadId = tipDocIdentidadId;
    }

    public BigDecimal getPorcent_percepcion() {
        return porcent_percepcion;
    }

    public void setPorcent_percepcion(BigDecimal porcent_percepcion) {
        this.porcent_percepcion = porcent_percepcion;
    }

    public String getPersona_refId() {
        return persona_refId;
    }

    public void setPersona_refId(String persona_refId) {
        this.persona_refId = persona_refId;
    }

    public long getDireccion_refId() {
        return direccion_refId;
    }

    public void setDireccion_refId(long direccion_refId) {
        this.direccion_refId = direccion_refId;
    }

    public boolean isFacturar_a_clienteref() {
        return facturar_a_clienteref;
    }

    public void setFacturar_a_clienteref(boolean facturar_a_clienteref) {
        this.facturar_a_clienteref = facturar_a_clienteref;
    }

    public boolean isGestiona_lineacredito() {
        return gestiona_lineacredito;
    }

    public void setGestiona_lineacredito(boolean gestiona_lineacredito) {
        this.gestiona_lineacredito = gestiona_lineacredito;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public int getId_sector() {
        return id_sector;
    }

    public void setId_sector(int id_sector) {
        this.id_sector = id_sector;
    }

    public int getId_estado() {
        return id_estado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public long getId_direccion() {
        return id_direccion;
    }

    public void setId_direccion(long id_direccion) {
        this.id_direccion = id_direccion;
    }

    public int getId_tipvivienda() {
        return id_tipvivienda;
    }

    public void setId_tipvivienda(int id_tipvivienda) {
        this.id_tipvivienda = id_tipvivienda;
    }
    
    
    
}
