// Stand-in for the map server's NSRow: the fields of one row.
package oracle.mapviewer.share.ext;

import java.util.Arrays;

import oracle.mapviewer.share.Field;

public class NSRow {
    private final Field[] fields;

    public NSRow(Field[] fields) { this.fields = fields; }

    public String toString() { return Arrays.toString(fields); }
}
