/*
 * Checks that Gutil parses PostgreSQL array text, including commas and escaped quotes inside
 * quoted elements, bare NULL as null and quoted "NULL" as text, and that it strips thousands
 * separators.
 */
package TableModel;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GutilTest {

    @Test
    void readsPostgresArrayTextWithQuotingAndNulls() {
        assertArrayEquals(new String[]{"0", "F001-15", "Perez, Juan \"JP\"", null, "NULL"},
                new Gutil().ConvertToArray("{0,F001-15,\"Perez, Juan \\\"JP\\\"\",NULL,\"NULL\"}"));
        assertEquals("1234567.50", new Gutil().QuitarFormatNumer("1,234,567.50"));
    }
}
