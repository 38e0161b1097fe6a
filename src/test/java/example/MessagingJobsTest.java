package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The request timeout, callbacks, one-way messages, correlation and references in a message,
 * through the example's wiring on the inputs in src/test/resources/jobs.
 */
class MessagingJobsTest {

    private static final String JOBS = "src/test/resources/jobs/";

    @Test
    void callbackListenerTakesReplyFaultAndTimeout() throws Exception {
        String out = ExampleRun.run(JOBS + "callback");
        assertTrue(out.contains("callback reply [instance uuid:") && out.contains(">Hello, World!<"), out);
        assertTrue(out.contains("callback fault [instance uuid:") && out.contains("}noName")
                && out.contains(">empty name<"), out);
        // The blocking request and the callback both time out; the late replies are dropped.
        assertTrue(Pattern.compile("\nfault \\[instance [^\\]]*\\] \\{http://www.bea.com/bpel/system\\}requestTimeout"
                + " The request timed out after 1 seconds.").matcher(out).find(), out);
        assertTrue(Pattern.compile("callback fault \\[instance [^\\]]*\\] \\{http://www.bea.com/bpel/system\\}requestTimeout")
                .matcher(out).find(), out);
        assertTrue(!out.contains("Late,"), out);
        // The timeout fault names the instance that the request created.
        assertTrue(!out.contains("[instance null]"), out);
    }

    @Test
    void oneWayMessageIsAcceptedAndTheInstanceRuns() throws Exception {
        String out = ExampleRun.run(JOBS + "oneway");
        // the instance may forward the note before the request's answer is printed
        assertTrue(out.matches("(?s).*> relay client post note.xml\n(partner forward [^\n]*\n)?accepted\n.*"), out);
        assertTrue(out.contains("partner forward Note payload=") && out.contains(">relayed: hello<"), out);
    }

    @Test
    void laterMessagesReachTheirInstance() throws Exception {
        String out = ExampleRun.run(JOBS + "correlation");
        String first = instance(out, "opened 1 with apple");
        String second = instance(out, "opened 2 with pear");
        assertTrue(!first.equals(second), out);
        // By correlation set: each order's second message reaches the instance of its first.
        assertEquals(second, instance(out, "order 2: pear, fig"));
        assertEquals(first, instance(out, "order 1: apple, plum"));
        // A receive that joins two sets, by the one that its instance initiated.
        assertEquals(instance(out, "joins 1"), instance(out, "joined 1: plum"));
        // By opaque correlation with the instance id of the last reply.
        assertEquals(instance(out, "opened 1 with apple</", 2), instance(out, "order 1: apple, kiwi"));
        // A taken receive, an unknown order and an unknown instance id match nothing.
        for (String request : new String[] {"order client add add1.xml", "order client add add9.xml",
                "tab client add add9.xml instance=nosuch"}) {
            String answer = out.substring(out.lastIndexOf("> " + request + "\n"));
            answer = answer.substring(0, answer.indexOf("\n> ") < 0 ? answer.length() : answer.indexOf("\n> "));
            assertTrue(answer.contains("\nerror com.bea.bpel.messaging.DispatchException: ")
                    && answer.contains("could not be correlated: The message for operation add")
                    && answer.contains("matches no process instance"), answer);
        }
    }

    @Test
    void partnerLinkTakesProcessReferenceFromMessage() throws Exception {
        String out = ExampleRun.run(JOBS + "serviceref");
        // echoA plays the role statically; the reference in the message names echoB.
        assertTrue(out.contains(">B: hi<"), out);
        assertTrue(out.contains("}unsupportedReference [BEA-2032010] BPELKernel has recieved an unsupported reference:"
                + " The endpoint reference of the service reference is invalid: "), out);
    }

    private static String instance(String out, String reply) {
        return instance(out, reply, 1);
    }

    /** The instance id of the nth reply that contains the text. */
    private static String instance(String out, String reply, int nth) {
        Matcher matcher = Pattern.compile("reply \\[instance (\\S+)\\] [^\n]*" + Pattern.quote(reply)).matcher(out);
        for (int i = 0; i < nth; i++) {
            assertTrue(matcher.find(), reply + " in " + out);
        }
        return matcher.group(1);
    }
}
