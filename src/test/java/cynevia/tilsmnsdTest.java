/*
 * Tests tilsmnsd against an H2 TCP server started once per class, holding an eleven-row CITIES
 * table and an empty EMPTY table. Each test fills props with connection settings, then drives
 * init, buildDataSet and destroy, and checks the rows or the failure results.
 */
package cynevia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.DriverManager;
import java.util.Properties;

import org.h2.tools.Server;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class tilsmnsdTest {
    static Server server;
    Properties props = new Properties();
    tilsmnsd provider = new tilsmnsd();

    @BeforeAll
    static void startDatabase(@TempDir Path dir) throws Exception {
        // Port 0 takes a free port, read back by getPort; -ifNotExists lets the first remote
        // connection create the database in the temporary directory.
        server = Server.createTcpServer("-tcpPort", "0", "-baseDir", dir.toString(), "-ifNotExists").start();
        // Connecting as scott/tiger creates database orcl, which matches the sid and credentials
        // that configure puts in props.
        try (var c = DriverManager.getConnection("jdbc:h2:tcp://localhost:" + server.getPort() + "/./orcl", "scott", "tiger");
             var st = c.createStatement()) {
            // x runs from 1 to 11, so the names run from c111 down to c101.
            st.execute("create table CITIES(NAME varchar(9)) as select 'c' || (112 - x) from system_range(1, 11)");
            st.execute("create table EMPTY(NAME varchar(9))");
        }
    }

    @AfterAll
    static void stopDatabase() { server.stop(); }

    @BeforeEach
    void configure() {
        props.putAll(java.util.Map.of("host", "localhost", "port", "" + server.getPort(), "sid", "orcl",
                "user", "scott", "password", "tiger", "table", "CITIES", "key", "NAME"));
    }

    @Test
    void buildsOneRowPerKeyWithCyclingCounter() {
        assertTrue(provider.init(props));
        var rows = provider.buildDataSet(props).getRows();
        provider.destroy();
        assertEquals(11, rows.size());
        // The expected rows come in ascending name order, and the counter rises by 10000 a row and
        // wraps to 0 at the eleventh row.
        assertEquals("[0.0, c101 (key), cnt-0.0 (label text)]", rows.get(0).toString());
        assertEquals("[90000.0, c110 (key), cnt-90000.0 (label text)]", rows.get(9).toString());
        assertEquals("[0.0, c111 (key), cnt-0.0 (label text)]", rows.get(10).toString());
    }

    @Test
    void buildDataSetFailures() {
        assertTrue(provider.init(props));
        // An expression as key and a missing table each yield null, while an empty table yields an
        // empty row list.
        props.put("key", "lower(NAME)");
        assertNull(provider.buildDataSet(props));
        props.put("key", "NAME");
        props.put("table", "MISSING");
        assertNull(provider.buildDataSet(props));
        props.put("table", "EMPTY");
        assertTrue(provider.buildDataSet(props).getRows().isEmpty());
        provider.destroy();
        assertNull(provider.buildDataSet(props));
    }

    @Test
    void initFailures() throws Exception {
        props.remove("password");
        assertFalse(provider.init(props));
        props.put("password", "tiger");
        try (var closed = new java.net.ServerSocket(0)) {
            props.put("port", "" + closed.getLocalPort());
        }
        assertFalse(provider.init(props));
    }
}
