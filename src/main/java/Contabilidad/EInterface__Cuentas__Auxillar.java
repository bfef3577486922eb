/*
 * Collects values through setters, and Grabar returns eleven of them in a fixed order. The
 * attached TableModel is kept only for getModelo and is not part of the array.
 */
package Contabilidad;

import javax.swing.table.TableModel;

public class EInterface__Cuentas__Auxillar {

    private int op;
    private int id_interface;
    private int id_operacion;
    private int id_campo;
    /**
     * id_cuentadebe and id_cuentahaber are Integer, so either can reach Grabar as null, while the
     * int fields come out as 0 when unset.
     */
    private Integer id_cuentadebe;
    private Integer id_cuentahaber;
    private String formula;
    private int id_impuesto;
    private String glosa;
    private int id_estado;
    private int id_usuario;
    private TableModel modelo;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_interface(int id_interface) {
        this.id_interface = id_interface;
    }

    public int getId_operacion() {
        return id_operacion;
    }

    public void setId_operacion(int id_operacion) {
        this.id_operacion = id_operacion;
    }

    public void setId_campo(int id_campo) {
        this.id_campo = id_campo;
    }

    public void setId_cuentadebe(Integer id_cuentadebe) {
        this.id_cuentadebe = id_cuentadebe;
    }

    public void setId_cuentahaber(Integer id_cuentahaber) {
        this.id_cuentahaber = id_cuentahaber;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setId_impuesto(int id_impuesto) {
        this.id_impuesto = id_impuesto;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public int getId_usuario() {
        return id_usuario;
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

    /**
     * Indices 4 and 5 hold id_cuentadebe and id_cuentahaber, index 6 is formula and index 10 is
     * id_usuario. Calling setModelo has no effect on the result.
     */
    public Object[] Grabar() {
        return new Object[]{op, id_interface, id_operacion, id_campo, id_cuentadebe, id_cuentahaber, formula, id_impuesto, glosa,
            id_estado, id_usuario};
    }
}
