/*
 * Copies a ResultSet's column labels and rows into lists once, in createModelFromResultSet, then
 * answers every Swing table query from those lists without touching the ResultSet again.
 */
package TableModel;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/** The rows of a ResultSet, read once and held in memory. */
public class ListTableModel extends AbstractTableModel {

    private final List<String> columns = new ArrayList<>();
    private final List<Object[]> rows = new ArrayList<>();

    /**
     * Reads forward with next() from the current cursor, so rows already passed are skipped; it
     * leaves the ResultSet open with its cursor past the end.
     */
    public static ListTableModel createModelFromResultSet(ResultSet rs) throws SQLException {
        ListTableModel model = new ListTableModel();
        ResultSetMetaData md = rs.getMetaData();
        int count = md.getColumnCount();
        for (int i = 1; i <= count; i++) {
            model.columns.add(md.getColumnLabel(i));
        }
        while (rs.next()) {
            Object[] row = new Object[count];
            for (int i = 0; i < count; i++) {
                // JDBC index i+1 fills array slot i, matching Swing's columns that count from 0.
                row[i] = rs.getObject(i + 1);
            }
            model.rows.add(row);
        }
        return model;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int column) {
        return columns.get(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        // An out-of-range row or column throws an index exception rather than returning null.
        return rows.get(row)[column];
    }
}
