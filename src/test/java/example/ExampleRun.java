package example;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

/**
 * Runs the example on a directory, as its main method does, and returns what it printed.
 */
final class ExampleRun {

    private ExampleRun() {
    }

    static String run(String dir) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bytes, true, "UTF-8");
        Example example = new Example(new File(dir), out, false);
        try {
            example.deployAll();
            File requests = new File(dir, "requests");
            if (requests.exists()) {
                example.run(requests);
            }
        } finally {
            example.close();
        }
        return bytes.toString("UTF-8");
    }
}
