/*
 * Runs the compiled main class of 001_evvono in a child JVM, types two lines into its input, and
 * checks that it prints only the bracketed answers and exits with 0.
 */
package tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class MainTest {

    /** Each unescaped, non-blank [...] of every typed line is printed; the end of input ends it. */
    @Test
    void printsTheAnswersOfALine() throws Exception {
        Path out = Files.createTempFile("main", ".txt");
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", "../001_evvono/target/classes", "main").redirectOutput(out.toFile()).start();
        // In the Java literal, \\[ is a typed \[, so [not] is escaped and [ ] is blank; only red,
        // dark blue and y remain.
        process.getOutputStream().write("Which? [red] [ ] \\[not\\] [dark blue]\nb [y]\n".getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        // Closing the input at 573 is what ends the child. If it still runs after 30 seconds,
        // exitValue throws IllegalThreadStateException and the test fails.
        process.waitFor(30, TimeUnit.SECONDS);
        assertEquals("red\ndark blue\ny\n", new String(Files.readAllBytes(out), StandardCharsets.UTF_8));
        assertEquals(0, process.exitValue());
    }
}
