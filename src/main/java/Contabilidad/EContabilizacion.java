/*
 * Setters fill five ints, and two builders return them. resetAllJobs gives anio, id_mes,
 * id_auxillar and id_empresa, and processAllJobs gives the same four in the same positions plus
 * id_usuario at index 4.
 */
package Contabilidad;

public class EContabilizacion {

    private int anio;
    private int id_mes;
    private int id_auxillar;
    private int id_empresa;
    /**
     * id_usuario has no getter and is read only by processAllJobs; when unset it comes out as 0.
     */
    private int id_usuario;

    public int getAnio() {
        return anio;
    }

    public void setAnio(int anio) {
        this.anio = anio;
    }

    public int getId_mes() {
        return id_mes;
    }

    public void setId_mes(int id_mes) {
        this.id_mes = id_mes;
    }

    public int getId_auxillar() {
        return id_auxillar;
    }

    public void setId_auxillar(int id_auxillar) {
        this.id_auxillar = id_auxillar;
    }

    public int getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public void setId_usuario(int id_usuario) {
        this.id_usuario = id_usuario;
    }

    public Object[] resetAllJobs() {
        return new Object[]{anio, id_mes, id_auxillar, id_empresa};
    }

    public Object[] processAllJobs() {
        return new Object[]{anio, id_mes, id_auxillar, id_empresa, id_usuario};
    }
}
