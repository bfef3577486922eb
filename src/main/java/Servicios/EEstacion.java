/*
 * Carries a single condicion string, which the setter stores and the getter returns unchanged.
 */
package Servicios;

public class EEstacion {

    private String condicion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
