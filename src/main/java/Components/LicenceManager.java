package Components;

/**
 * The licence check. This library holds no licence and makes none: GetLicence
 * always refuses (returns null), so the no-argument constructors, which take
 * their connection from the licence, do not connect. Callers use the
 * DatabaseEntity constructors.
 */
public class LicenceManager {

    /**
     * Callers must check for null before reading any getter.
     */
    public static ILicenceInformation GetLicence() {
        return null;
    }
}
