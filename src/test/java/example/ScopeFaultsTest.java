package example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Scopes with faults and compensation, through the example on jobs/faults: each scope of
 * scopes.bpel adds its mark to the log that the reply carries.
 */
class ScopeFaultsTest {

    private static String out;

    @BeforeAll
    static void run() throws Exception {
        out = ExampleRun.run("src/test/resources/jobs/faults");
    }

    private static void assertLogHas(String marks) {
        assertTrue(out.contains(marks), out);
    }

    @Test
    void scopesAnswerWithTheirLog() {
        assertTrue(out.contains("Response out=<out>log:name;message:why;element:bad;nodata;all;inner;outer;"
                + "undo-b;undo-a;compensated;undo-c;one;undo-e;implicit;undo-f;nested;</out>"), out);
    }

    @Test
    void theMostSpecificMatchingCatchRuns() {
        // by name; by name and message type with the data in the fault variable (over the catch by
        // name only); by the element of a one-part message
        assertLogHas("log:name;message:why;element:bad;");
    }

    @Test
    void aCatchWithAFaultVariableNeedsDataElseCatchAll() {
        assertLogHas("element:bad;nodata;all;");
    }

    @Test
    void rethrowReachesTheEnclosingScope() {
        assertLogHas("all;inner;outer;");
    }

    @Test
    void compensateRunsTheCompletedChildrenInReverseOrderAndCompensateScopeOnlyTheTarget() {
        assertLogHas("outer;undo-b;undo-a;compensated;undo-c;one;");
    }

    @Test
    void anUncaughtFaultInAScopeCompensatesItsChildrenAndIsRethrown() {
        assertLogHas("one;undo-e;implicit;");
    }

    @Test
    void aScopeWithoutAHandlerCompensatesItsChildScopeInThatScope() {
        assertLogHas("implicit;undo-f;nested;");
    }

    @Test
    void anUncaughtFaultReachingTheProcessIsTheRequestersFault() {
        assertTrue(out.matches("(?s).*> uncaught client run go.xml\nfault \\[instance \\S+\\] \\{urn:jobs:faults\\}failed "
                + "\\S+ Failure reason=<reason>no go</reason>\n.*"), out);
        assertTrue(out.matches("(?s).*> bare client run go.xml\nfault \\[instance \\S+\\] \\{urn:jobs:faults\\}bare[^\n]*\n.*"), out);
    }

    @Test
    void exitEndsTheInstanceBeforeItsReply() {
        assertTrue(out.matches("(?s).*> exits client run go.xml timeout=2\nfault \\[instance \\S+\\] "
                + "\\{http://docs.oasis-open.org/wsbpel/2.0/process/executable\\}missingReply .*"), out);
    }
}
