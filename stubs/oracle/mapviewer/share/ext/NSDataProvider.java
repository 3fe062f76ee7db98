// Stand-in for the map server's interface of nonspatial data provider plug-ins.
package oracle.mapviewer.share.ext;

import java.util.Hashtable;
import java.util.Properties;

public interface NSDataProvider {
    boolean init(Properties props);

    NSDataSet buildDataSet(Hashtable params);

    void destroy();
}
