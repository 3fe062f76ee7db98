/*
 * Serves a MapViewer node set read from a database table through one JDBC connection held in conn.
 * init reads the connection settings from the given properties and opens the connection with
 * auto-commit off. buildDataSet then runs a select of one key column from the named table, ordered
 * by that column, and turns each row into a counter, key and label field. destroy closes the
 * shared connection, so calls go init, then any number of buildDataSet, then destroy.
 */
package cynevia;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.jdbc.OracleDriver;
import oracle.mapviewer.share.Field;
import oracle.mapviewer.share.ext.NSDataProvider;
import oracle.mapviewer.share.ext.NSDataSet;
import oracle.mapviewer.share.ext.NSRow;

//
// simple node set data provider
//
public class tilsmnsd implements NSDataProvider {
    String host = "localhost";
    String sid = "orcl";
    String port = "1521";
    String username = "scott";
    String password = "tiger";
    Connection conn = null;

    private Connection getConnection() throws SQLException {
        String jdbcURL = "jdbc:oracle:thin:@"+
                         host+":"+port+":"+sid;
        // Creating a driver instance loads the Oracle driver class, so DriverManager can match the
        // thin URL built above.
        new OracleDriver();
        Connection lc = DriverManager.getConnection(jdbcURL,
                                                    username,
                                                    password);
        lc.setAutoCommit(false);
        return lc;
    }

    public boolean init(Properties props) {
        // getProperty returns null for a missing key, which replaces the default that was set on
        // the field.
        host = props.getProperty("host");
        sid = props.getProperty("sid");
        port = props.getProperty("port");
        username = props.getProperty("user");
        password = props.getProperty("password");
        try {
            // On failure the error is printed, conn stays null and init returns false.
            conn = getConnection();
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return false;
        }
        return true;
    }

    // only plain (optionally schema-qualified) identifiers may be put into the query text
    private static boolean isSafeIdentifier(String s) {
        return s == null || s.matches("[A-Za-z0-9_$#.]+");
    }

    public NSDataSet buildDataSet(Hashtable params) {
        // Both names are pasted into the SQL text, so they are checked before the query is built.
        String table = (String) params.get("table");
        String key = (String) params.get("key");

        if (!isSafeIdentifier(table) || !isSafeIdentifier(key)) {
            System.err.println("NSDP: invalid table or key name");
            return null;
        }

        String sql = "select " + key + " from "+table+" order by "+key;
        System.out.println("NSDP query: "+sql);
        Statement stmt = null;
        ResultSet rset = null;
        Vector rows = new Vector();

        try {
            stmt = conn.createStatement();
            rset = stmt.executeQuery(sql);
            // The counter steps 0, 10000, … 90000 and then wraps: after the tenth row cc reaches
            // 100000 and is reset, so the eleventh row gets 0 again.
            double cc = 0;
            while(rset.next()) {
                Field counter_field = new Field(cc);
                String nstr = rset.getString(1);
                Field node_field = new Field(nstr);
                // The node value from the first result column is the row's key field.
                node_field.setKey(true);
                // The label joins the counter's double value, so it reads "cnt-0.0", "cnt-10000.0"
                // and so on.
                Field count_field = new Field("cnt-"+cc);
                count_field.setLabelText(true);
                NSRow row = new NSRow(new Field[]{
                        counter_field, node_field, count_field});
                rows.add(row);
                cc += 10000;
                if(cc >= 100000) cc = 0;
            }
            // The finally block below still closes the statement and result set after this return.
            return new NSDataSet(rows);
        } catch (Exception ee) {
            ee.printStackTrace(System.err);
        } finally {
            if (stmt != null) try {stmt.close(); } catch (Exception ee) {}
            if (rset != null) try {rset.close(); } catch (Exception ee) {}
        }
        // Only reached when the query or row building threw, so callers get null on failure.
        return null;
    }

    public void destroy() {
        if (conn != null) {
            try {
                conn.close();
            } catch (Exception ee) {
                ee.printStackTrace(System.err);
            }
        }
    }

}
