/*
 * Holds fecha, id_sucursal and id_transportista, read and written only through getters and
 * setters; the two ints read 0 and fecha is null until set.
 */
package syronor.ident.mantenimiento;

import java.sql.Date;

public class IdTransportista {

    private Date fecha;
    private int id_sucursal;
    private int id_transportista;

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public int getId_transportista() {
        return id_transportista;
    }

    public void setId_transportista(int id_transportista) {
        this.id_transportista = id_transportista;
    }
}
