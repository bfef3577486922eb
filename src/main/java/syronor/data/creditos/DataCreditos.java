/*
 * Declares a public class with no members beyond the default constructor.
 */
package syronor.data.creditos;

public class DataCreditos {
}
