/*
 * Declares a public class with no members beyond the default constructor.
 */
package syronor.ident.almacen;

public class IdNotaIngreso {


}
