/*
 * Collects values through setters and offers two positional builders, Grabar with 11 values and
 * Destinos with 7. Both start with op and share id_plancuenta and id_estado, so one instance can
 * feed both. The TableModel is held only for getModelo. Builders read the fields when called, so
 * set them first.
 */
package Contabilidad;

import java.math.BigDecimal;
import javax.swing.table.TableModel;

public class EPlanCuentas {

    private int op;
    /**
     * id_plancuenta is a Long, so it reaches both arrays as null when never set, unlike the int
     * fields, which read 0.
     */
    private Long id_plancuenta;
    private int id_proceso;
    private String codigo;
    private String descripcion;
    private int id_clase;
    private int id_tipocuenta;
    private int id_tiposaldo;
    private int id_empresa;
    private int id_estado;
    private int id_usuario;
    private TableModel modelo;
    private long id_destino;
    /**
     * id_debe and id_haber are Long and may be null, while id_destino is a primitive long that
     * defaults to 0.
     */
    private Long id_debe;
    private Long id_haber;
    /**
     * porcent_destrib is passed to Destinos as set, and no range is checked here.
     */
    private BigDecimal porcent_destrib;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_plancuenta(Long id_plancuenta) {
        this.id_plancuenta = id_plancuenta;
    }

    public void setId_proceso(int id_proceso) {
        this.id_proceso = id_proceso;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setId_clase(int id_clase) {
        this.id_clase = id_clase;
    }

    public void setId_tipocuenta(int id_tipocuenta) {
        this.id_tipocuenta = id_tipocuenta;
    }

    public void setId_tiposaldo(int id_tiposaldo) {
        this.id_tiposaldo = id_tiposaldo;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public void setId_usuario(int id_usuario) {
        this.id_usuario = id_usuario;
    }

    public TableModel getModelo() {
        return modelo;
    }

    public void setModelo(TableModel modelo) {
        this.modelo = modelo;
    }

    public void setId_destino(long id_destino) {
        this.id_destino = id_destino;
    }

    public void setId_debe(Long id_debe) {
        this.id_debe = id_debe;
    }

    public void setId_haber(Long id_haber) {
        this.id_haber = id_haber;
    }

    public void setPorcent_destrib(BigDecimal porcent_destrib) {
        this.porcent_destrib = porcent_destrib;
    }

    public Object[] Grabar() {
        return new Object[]{op, id_plancuenta, id_proceso, codigo, descripcion, id_clase, id_tipocuenta, id_tiposaldo, id_empresa,
            id_estado, id_usuario};
    }

    /**
     * With op 1, id_plancuenta 40 and nothing else set, the array is 1, 0, 40, null, null, null,
     * 0.
     */
    public Object[] Destinos() {
        return new Object[]{op, id_destino, id_plancuenta, id_debe, id_haber, porcent_destrib, id_estado};
    }
}
