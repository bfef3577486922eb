/*
 * Swing table model that reads every cell straight from a live scrollable ResultSet rather than
 * copying the rows.
 */
package Lib.DataBase;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.table.AbstractTableModel;

/** A table model that reads its cells from a scrollable ResultSet. */
public class ScrollableTableModel extends AbstractTableModel {

    private final ResultSet rs;

    public ScrollableTableModel(ResultSet rs) {
        this.rs = rs;
    }

    @Override
    public int getRowCount() {
        try {
            // Counts rows by jumping to the last one and taking its number; an empty set makes
            // last() false, giving 0. It needs a scroll-capable ResultSet and moves the cursor on
            // each call.
            return rs.last() ? rs.getRow() : 0;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public int getColumnCount() {
        try {
            return rs.getMetaData().getColumnCount();
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public String getColumnName(int column) {
        try {
            // Swing columns count from 0 and JDBC columns from 1, hence the +1 here and below.
            return rs.getMetaData().getColumnLabel(column + 1);
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public Object getValueAt(int row, int column) {
        try {
            // The cursor is repositioned for every cell, so the ResultSet must stay open while the
            // table is shown; SQL errors become IllegalStateException.
            rs.absolute(row + 1);
            return rs.getObject(column + 1);
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
