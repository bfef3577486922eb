/*
 * Four String getters; LicenceManager.GetLicence returns this type, always null.
 */
package Components;

public interface ILicenceInformation {

    String getUrl();

    String getDriver();

    String getUsuario();

    String getClave();
}
