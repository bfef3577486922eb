/*
 * Declares a public class with no members beyond the default constructor.
 */
package syronor.data.ventas;

public class DataValeConsumo {
}
