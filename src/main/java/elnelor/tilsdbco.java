/*
 * Registers a MapViewer data source with DSManager, using connection details read from a
 * properties file. getWorkDir finds the T_WORK environment variable. getForeignDB reads
 * MYENV.properties from that directory into a DBInfo. connect registers the data source under the
 * given id, or under sdovis_ds by default. main runs this chain.
 */
package elnelor;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;
import java.util.Properties;

import oracle.sdovis.ds.DSManager;

public class tilsdbco {

    static String ds = "sdovis_ds";

    public static final boolean connect() {
        return connect(ds);
    }

    public static final boolean connect(String dsid) {
        // Any missing piece (no T_WORK, no file, unreadable file, missing key) comes back as null,
        // so registration is skipped and false returned.
        DBInfo dbi = getForeignDB();
        if(dbi == null)  {
            System.err.println("cannot get db connection info.");
            return false;
        }

        try {
            DSManager.registerOracleJdbcDS(dsid, dbi.host,
                                           dbi.port, dbi.sid,
                                           "tilszuser", "YOUR_DB_PASSWORD",
                                           "thin",
                                           2);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static DBInfo getForeignDB()   {
        String tw = getWorkDir();
        if(tw == null) return null;

        // The file must sit directly in the work directory; if it is absent, null is returned
        // without an error being printed.
        File f = new File(tw + "/MYENV.properties");
        if(!f.exists()) return null;

        Properties p = new Properties();
        try (FileInputStream fi = new FileInputStream(f)) {
            p.load(fi);
        } catch(Exception e)   {
            e.printStackTrace();
            return null;
        }

        DBInfo dbi = new DBInfo();
        // Only ORACLE_SID and DB_PORT are read from the file; the host is always localhost.
        dbi.sid = p.getProperty("ORACLE_SID");
        dbi.port = p.getProperty("DB_PORT");
        dbi.host = "localhost";

        if(dbi.sid == null ||
           dbi.port == null ||
           dbi.host == null) {
            return null;
        }
        return dbi;
    }

    public static String getWorkDir() {
          Map<String, String> ev = System.getenv();
          // The key is compared ignoring case, so a variable named t_work also matches, and the
          // first match found in the map's iteration order wins.
          for(String k: ev.keySet()) {
              if(k.equalsIgnoreCase("T_WORK")) {
                  return ev.get(k);
              }
          }
          System.out.println("Cannot find T_WORK dir.");
          return null;
    }

    /**
     * Plain holder for the three connection strings; a null field means the value was not found.
     */
    public static class DBInfo {
        public String sid = null;
        public String port = null;
        public String host = null;
    }


    public static void main(String[] args) {
        getWorkDir();
        connect(ds);
    }


}
