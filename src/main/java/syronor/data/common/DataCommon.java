/*
 * Declares a public class with no members beyond the default constructor.
 */
package syronor.data.common;

public class DataCommon {
}
