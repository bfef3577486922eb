package Contabilidad;

public class EConfiguracion_Cuenta {

    private int op;
    private long id_configuracicon;
    private long id_cuentadebe;
    private long id_cuentahaber;
    private String id_producto;
    private int subdiarioId;
    private int id_empresa;
    private int id_estado;
    private int id_usuario;
    private String observaciones;
    private String tabla;

    public void setOp(int op) {
        this.op = op;
    }

    public void setId_configuracicon(long id_configuracicon) {
        this.id_configuracicon = id_configuracicon;
    }

    public void setId_cuentadebe(long id_cuentadebe) {
        this.id_cuentadebe = id_cuentadebe;
    }

    public void setId_cuentahaber(long id_cuentahaber) {
        this.id_cuentahaber = id_cuentahaber;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public void setSubdiarioId(int subdiarioId) {
        this.subdiarioId = subdiarioId;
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

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setTabla(String tabla) {
        this.tabla = tabla;
    }

    public Object[] Grabar() {
        return new Object[]{op, id_configuracicon, id_cuentadebe, id_cuentahaber, id_producto, subdiarioId,
            id_empresa, id_estado, id_usuario, observaciones, tabla};
    }
}
