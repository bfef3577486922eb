/*
 * Parses the text form of a PostgreSQL array into strings and strips commas from formatted
 * numbers; neither method keeps any state.
 */
package TableModel;

import java.util.ArrayList;
import java.util.List;

public class Gutil {

    /**
     * Turns the text form of a PostgreSQL text[] ({0,15,"a b"}) into its
     * elements; a NULL element is null.
     */
    public String[] ConvertToArray(Object obj) {
        String text = obj.toString().trim();
        // The braces are removed only when both ends have them.
        if (text.startsWith("{") && text.endsWith("}")) {
            text = text.substring(1, text.length() - 1);
        }
        List<String> items = new ArrayList<>();
        StringBuilder item = new StringBuilder();
        boolean quoted = false, wasQuoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A backslash copies the next character literally; a lone trailing backslash falls
            // through to the last branch and is kept.
            if (c == '\\' && i + 1 < text.length()) {
                item.append(text.charAt(++i));
            } else if (c == '"') {
                quoted = !quoted;
                // wasQuoted lets a quoted "NULL" stay literal text, while a bare NULL becomes
                // null.
                wasQuoted = true;
            } else if (c == ',' && !quoted) {
                items.add(element(item, wasQuoted));
                item.setLength(0);
                wasQuoted = false;
            } else {
                item.append(c);
            }
        }
        // Empty braces yield an empty array; spaces are not trimmed, so {a, b} gives "a" and " b".
        if (!text.isEmpty()) {
            items.add(element(item, wasQuoted));
        }
        return items.toArray(new String[0]);
    }

    private String element(StringBuilder item, boolean wasQuoted) {
        String value = item.toString();
        return !wasQuoted && value.equals("NULL") ? null : value;
    }

    /** Drops the thousands separators of a formatted number ("1,234.50" gives "1234.50"). */
    public String QuitarFormatNumer(String number) {
        return number.replace(",", "").trim();
    }
}
