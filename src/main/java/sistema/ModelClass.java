/*
 * Subclasses Swing's DefaultTableModel adding nothing, so every behaviour is inherited.
 */
package sistema;

import javax.swing.table.DefaultTableModel;

public class ModelClass extends DefaultTableModel {
}
