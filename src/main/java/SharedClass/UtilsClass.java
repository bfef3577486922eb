package SharedClass;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class UtilsClass {

    /** Position (from 1) of the column with that name in the row, or -1. */
    public static int GetOrdinal(ResultSet rs, String columnName) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        for (int i = 1; i <= md.getColumnCount(); i++) {
            // Compares labels, not names, ignoring case. With duplicate labels, the first one
            // wins.
            if (md.getColumnLabel(i).equalsIgnoreCase(columnName)) {
                return i;
            }
        }
        return -1;
    }
}
