// Stand-in for the map server's part in running the tilsmnsd plug-in: takes
// name=value arguments (host port sid user password table key) as both the
// plug-in's parameters and the request's, and prints the data set, a row a line.
package cynevia;

import java.util.Properties;

import oracle.mapviewer.share.ext.NSDataSet;

public class tilsmnsdhost {
    public static void main(String[] args) {
        Properties props = new Properties();
        for (String arg : args) {
            String[] nv = arg.split("=", 2);
            props.setProperty(nv[0], nv[1]);
        }
        tilsmnsd provider = new tilsmnsd();
        if (!provider.init(props)) return;
        NSDataSet ds = provider.buildDataSet(props);
        if (ds == null) System.out.println("null");
        else for (Object row : ds.getRows()) System.out.println(row);
        provider.destroy();
    }
}
