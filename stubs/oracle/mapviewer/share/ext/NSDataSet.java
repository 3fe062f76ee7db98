// Stand-in for the map server's NSDataSet: the rows a data provider returns.
package oracle.mapviewer.share.ext;

import java.util.Vector;

public class NSDataSet {
    private final Vector rows;

    public NSDataSet(Vector rows) { this.rows = rows; }

    public Vector getRows() { return rows; }
}
