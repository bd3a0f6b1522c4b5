package tests;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * One proxy folder with one packaged plug-in in plugins/, started through the stand-in proxy.
 */
class StandIn {

    final Path dir;
    private final String plugin;

    private StandIn(String jar, String plugin) throws IOException {
        this.plugin = plugin;
        // Every StandIn gets a fresh folder, so each test starts as a first install.
        dir = Files.createTempDirectory("standin");
        Files.createDirectories(dir.resolve("plugins"));
        Files.copy(Paths.get(jar), dir.resolve("plugins/" + plugin + ".jar"));
    }

    static StandIn poll() throws IOException {
        return new StandIn("../001_evvono/target/BungeePoll.jar", "BungeePoll");
    }

    static StandIn survey() throws IOException {
        return new StandIn("../002_evvono/target/BungeeSurvey.jar", "BungeeSurvey");
    }

    /**
     * Starts the proxy, types the lines on its console, ends it and returns all it printed.
     */
    String run(String... lines) throws Exception {
        Session session = start();
        session.type(lines);
        return session.end();
    }

    Session start() throws IOException {
        return new Session();
    }

    /**
     * A running proxy: lines are typed on its console one by one.
     */
    class Session {
        /**
         * Output goes to a file instead of a pipe, so await can read it while the proxy runs and
         * the child never blocks on a full pipe buffer.
         */
        private final Path out = dir.resolve("out.txt");
        private final Process process;
        private final Writer in;

        private Session() throws IOException {
            process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "-jar", Paths.get("../stubs/target/proxy-stand-in.jar").toAbsolutePath().toString())
                    .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(out.toFile()).start();
            in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        }

        void type(String... lines) throws IOException {
            // Each line ends with a newline so the console reads it as one command.
            for (String line : lines) in.write(line + "\n");
            // The writer buffers, so nothing reaches the proxy until this flush.
            in.flush();
        }

        /** Waits until the proxy has printed the text. */
        void await(String text) throws Exception {
            // Polls every 100 ms up to 300 times, about 30 s. It returns without failing when the
            // text never comes, leaving the caller's asserts to report it.
            for (int i = 0; i < 300 && !new String(Files.readAllBytes(out), StandardCharsets.UTF_8).contains(text); i++)
                Thread.sleep(100);
        }

        String end() throws Exception {
            type("end");
            // Closing stdin gives the console end of input after the "end" line.
            in.close();
            // Fails after 90 s instead of hanging the build. The output is read only after exit,
            // so it is complete.
            assertTrue(process.waitFor(90, TimeUnit.SECONDS), "the proxy did not end");
            return new String(Files.readAllBytes(out), StandardCharsets.UTF_8);
        }
    }

    /**
     * Creates a first question and stops it, creates a second and lets 15 minutes pass; returns
     * cache.yml as the proxy, still running, holds it then.
     */
    String autosavedCache(String create, String stop) throws Exception {
        Session session = start();
        session.type(create + " First?", stop, create + " Second?");
        // Fifteen "minute" lines pass fifteen minutes of proxy time. With the default length of
        // one minute, "Second?" ends by itself well before the autosave.
        session.type(Collections.nCopies(15, "minute").toArray(new String[0]));
        session.type(create + " Third?");
        // Third can only start once Second has ended. Its start message shows that the minute
        // lines typed before it were handled, so the autosave has run.
        session.await("question: Third?");
        // The file is read while the proxy still runs, before end() types "end", so it shows what
        // the autosave wrote rather than anything written on the way down.
        String cache = read("cache.yml");
        session.end();
        return cache;
    }

    Path file(String name) {
        // The plug-in's own files live in plugins/<plugin>/, beside its jar.
        return dir.resolve("plugins/" + plugin + "/" + name);
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(file(name)), StandardCharsets.UTF_8);
    }

    void edit(String name, String from, String to) throws IOException {
        String text = read(name);
        // A default text that has changed fails here by name, instead of the replace doing
        // nothing.
        assertTrue(text.contains(from), name + " holds no " + from);
        // replace changes every occurrence, not only the first.
        Files.write(file(name), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Points config.yml at a store; MySQL is the test database that .ci/run makes, emptied first.
     */
    void store(String database) throws Exception {
        edit("config.yml", "  database: TXT", "  database: " + database);
        // Only MySQL needs the name and credentials that .ci/run sets up.
        if (!database.equals("MySQL")) return;
        edit("config.yml", "db-name", "bungeetest");
        edit("config.yml", "MySQLUser: user", "MySQLUser: bungee");
        edit("config.yml", "MySQLPw: password", "MySQLPw: bungee");
        try (Connection c = mysql()) {
            // Dropping the table keeps history from earlier tests out of this one.
            c.createStatement().execute("DROP TABLE IF EXISTS bungeePoll");
        }
    }

    /** The test database that .ci/run makes. */
    static Connection mysql() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://localhost/bungeetest", "bungee", "bungee");
    }

    /** How many connections of the test database's user are open, this one left out. */
    static int otherMySQLConnections() throws SQLException {
        try (Connection c = mysql()) {
            // Leaving out this query's own connection counts only the ones the plug-in holds.
            ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM information_schema.PROCESSLIST "
                    + "WHERE USER = 'bungee' AND ID <> CONNECTION_ID()");
            rs.next();
            return rs.getInt(1);
        }
    }
}
