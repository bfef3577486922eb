/*
 * Holds one documento String, which stays null until setDocumento runs.
 */
package Creditos;

public class CreditoListEntity {
    private String documento;

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

}
