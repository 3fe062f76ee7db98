// Stand-in for Oracle's JDBC driver: hands each jdbc:oracle:thin:@host:port:sid
// connection on to the H2 TCP server at host:port, database sid.
package oracle.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleDriver extends org.h2.Driver {
    private static final Pattern URL = Pattern.compile("jdbc:oracle:thin:@(.*):(.*):(.*)");

    static {
        try {
            DriverManager.registerDriver(new OracleDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        Matcher m = URL.matcher(url);
        return m.matches() ? super.connect("jdbc:h2:tcp://" + m.group(1) + ":" + m.group(2) + "/./" + m.group(3), info) : null;
    }
}
