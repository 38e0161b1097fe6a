package example;

import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the example on a directory, as its main method does, and returns what it printed.
 */
final class ExampleRun {

    private ExampleRun() {
    }

    static String run(String dir) throws Exception {
        return run(dir, new ArrayList<CompilerExtensionFactory>());
    }

    /**
     * With the extension factories the container hands to the compiler.
     */
    static String run(String dir, List<CompilerExtensionFactory> extensionFactories) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bytes, true, "UTF-8");
        Example example = new Example(new File(dir), out, false, extensionFactories);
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
