/*
 * Runs jobs/events once for the whole class through ExampleRun and checks the printed output for
 * the replies of the onEvent handlers on the scope and on the process. Each test only searches the
 * shared text, so the tests do not depend on each other's order.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Event handlers (onEvent) on a scope and on the process, through the example on jobs/events.
 */
class EventHandlersTest {

    private static String out;

    /**
     * Deployment and every request run once here; the static out is only read afterwards.
     */
    @BeforeAll
    static void run() throws Exception {
        out = ExampleRun.run("src/test/resources/jobs/events");
    }

    @Test
    void aProcessWithEventHandlersDeploysAndRuns() {
        assertTrue(out.contains("deployed events"), out);
        assertTrue(out.contains("Response out=<out>log: one two done</out>"), out);
    }

    @Test
    void aScopesOnEventRunsForEachMessageWhileTheScopeRuns() {
        assertTrue(out.contains("<out>pong:one</out>") && out.contains("<out>pong:two</out>"), out);
        assertTrue(out.contains("> events client finish one.xml instance=last timeout=3\nreply [instance "), out);
        assertTrue(out.contains("Response out=<out>log: one two</out>"), out);
    }

    @Test
    void aScopesOnEventRefusesAMessageOnceTheScopeHasEnded() {
        // Once the scope has ended, the ping fails at dispatch with a DispatchException instead of
        // waiting, and the next assertion confirms it never turned into a requestTimeout.
        assertTrue(out.contains("> events client ping two.xml instance=last timeout=3\n"
                + "error com.bea.bpel.messaging.DispatchException: "), out);
        assertFalse(out.contains("requestTimeout"), out);
    }

    @Test
    void theProcesssOnEventRunsBeforeAndAfterTheScope() {
        assertTrue(out.contains("<out>status:one log: one two</out>"), out);
        assertTrue(out.contains("<out>status:two log: one two</out>"), out);
    }
}
