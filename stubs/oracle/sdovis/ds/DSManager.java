// Stand-in for the map server's data source manager: opens one JDBC connection
// for each data source and keeps it under the data source's id.
package oracle.sdovis.ds;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import oracle.jdbc.OracleDriver;

public class DSManager {
    static final Map<String, Connection> sources = new HashMap<>();

    public static void registerOracleJdbcDS(String id, String host, String port, String sid, String user,
                                            String password, String driverType, int maxConnections)
            throws SQLException {
        new OracleDriver();
        String url = "jdbc:oracle:" + driverType + ":@" + host + ":" + port + ":" + sid;
        sources.put(id, DriverManager.getConnection(url, user, password));
        System.out.println("DSManager: registered " + id + " at " + url);
    }
}
