package example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Through the example's wiring: a process invokes a partner service answered from reply
 * files, and a deployed process invokes another.
 */
class InvokeTest {

    @Test
    void partnerAnswersWithReplyFileOrFault() throws Exception {
        String out = ExampleRun.run("src/test/resources/jobs/invoke");
        // The one-way invoke reaches the partner and gets no answer.
        assertTrue(out.contains("partner notify Text payload=<text xmlns=\"urn:jobs:invoke\">Ada</text>"), out);
        // The response of lookup feeds check and the reply; check's fault is caught by its name.
        assertTrue(out.contains("partner check Text payload=<text xmlns=\"urn:jobs:invoke\">found Ada</text>"), out);
        assertTrue(out.contains(">found Ada / missing Ada's record</tns:text>"), out);
        // A partner that cannot answer (no reply file for probe) faults the invoke with the system fault.
        assertTrue(out.contains("> stray client ask ask.xml timeout=5\npartner probe Text payload=<text xmlns=\"urn:jobs:invoke\">Ada</text>\n"
                + "fault [instance "), out);
        assertTrue(out.contains("{http://www.bea.com/bpel/system}invokeExecutionFault"), out);
    }

    @Test
    void processInvokesTheProcessThatPlaysThePartnerRole() throws Exception {
        String out = ExampleRun.run("src/test/resources/jobs/callprocess");
        assertTrue(out.contains("deployed callee") && out.contains("deployed caller"), out);
        assertTrue(out.contains(">caller got: callee did the dishes</tns:text>"), out);
        // The callee's fault reply reaches the caller's catch.
        assertTrue(out.contains(">caller got: refused: callee did nothing</tns:text>"), out);
        // A partner link given another's partner role: its reply leaves the other's reference
        // as it was, so the other's invoke starts a new callee.
        assertTrue(out.contains(">callee did the dishes / callee did the dishes</tns:text>"), out);
    }
}
