/*
 * Runs the example in a separate JVM with -Dbpel.debug=true and a bpel-debug.properties in a
 * temporary working directory. It then reads the child's stderr to check that only the filtered
 * classes logged, in the configured pattern, and reads stdout to confirm that the sample's request
 * was answered.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * bpel-debug.properties in the working directory (pattern, filters) and the host's debug
 * switch. The logger reads its file once when it loads, so the example runs in its own JVM.
 */
class DebugLogTest {

    @Test
    void debugLinesOfTheChosenClassesInThePattern(@TempDir Path work) throws Exception {
        // The pattern puts the logger name and the message around " | ", which the regex below
        // keys on; filters names one package and one class.
        Files.write(work.resolve("bpel-debug.properties"), (
                "pattern=%c | %m\n"
                + "filters=com.bea.bpel.interpreter.internal.program,com.bea.bpel.messaging.InboundDispatcher\n")
                .getBytes("UTF-8"));
        // The child uses the current JVM's java binary and class path, and the temporary directory
        // is its working directory, so the logger finds the properties file there.
        Process run = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dbpel.debug=true", "-cp", System.getProperty("java.class.path"), Example.class.getName(),
                new File("example/sample").getAbsolutePath())
                .directory(work.toFile()).redirectError(work.resolve("err").toFile())
                .redirectOutput(work.resolve("out").toFile()).start();
        assertEquals(0, run.waitFor());
        String err = new String(Files.readAllBytes(work.resolve("err")), "UTF-8");
        Set<String> classes = new TreeSet<String>();
        // Each debug line starts with "<Debug> ", then the class from %c, then the separator from
        // the pattern.
        Matcher debug = Pattern.compile("(?m)^<Debug> (\\S+) \\| ").matcher(err);
        while (debug.find()) {
            // Classes inside the filtered package are folded into the package name, so the set can
            // equal the two filter entries whichever classes of that package logged.
            classes.add(debug.group(1).startsWith("com.bea.bpel.interpreter.internal.program.")
                    ? "com.bea.bpel.interpreter.internal.program" : debug.group(1));
        }
        assertEquals(new TreeSet<String>(Arrays.asList("com.bea.bpel.interpreter.internal.program",
                "com.bea.bpel.messaging.InboundDispatcher")), classes, err);
        // Interpreter sits outside the filtered subpackage, so none of its debug lines may appear.
        assertTrue(!err.contains("<Debug> com.bea.bpel.interpreter.internal.Interpreter"), err);
        assertTrue(new String(Files.readAllBytes(work.resolve("out")), "UTF-8").contains("Hello, Ada!"));
    }
}
