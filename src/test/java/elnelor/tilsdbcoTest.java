/*
 * Tests tilsdbco.connect, which takes its settings from MYENV.properties: a running server gives
 * true, while a missing file, a missing DB_PORT or a closed port gives false.
 */
package elnelor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.h2.tools.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class tilsdbcoTest {
    /**
     * Both tests rewrite or delete this one file under T_WORK, so neither depends on what the
     * other left.
     */
    static final Path env = Path.of(System.getenv("T_WORK"), "MYENV.properties");

    static void writeEnv(String text) throws Exception {
        Files.createDirectories(env.getParent());
        Files.writeString(env, text);
    }

    @Test
    void registersDataSource(@TempDir File dir) throws Exception {
        Server server = Server.createTcpServer("-tcpPort", "0", "-baseDir", dir.getPath(), "-ifNotExists").start();
        try {
            writeEnv("ORACLE_SID=orcl\nDB_PORT=" + server.getPort());
            assertTrue(tilsdbco.connect("test_ds"));
        } finally {
            server.stop();
        }
    }

    @Test
    void connectFailures() throws Exception {
        Files.deleteIfExists(env);
        assertFalse(tilsdbco.connect());
        writeEnv("ORACLE_SID=orcl");
        assertFalse(tilsdbco.connect());
        // Binding port 0 takes a free port, and closing the socket at the end of the try leaves
        // that port with no listener.
        try (var closed = new java.net.ServerSocket(0)) {
            writeEnv("ORACLE_SID=orcl\nDB_PORT=" + closed.getLocalPort());
        }
        assertFalse(tilsdbco.connect());
    }
}
