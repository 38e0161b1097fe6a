package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The structured activities: each process of jobs/language appends to a string as its
 * activities run and replies with it.
 */
class LanguageTest {

    private static final String DIR = "src/test/resources/jobs/language";

    private static String out;

    @BeforeAll
    static void runAll() throws Exception {
        out = ExampleRun.run(DIR);
    }

    /** The line printed after the request: its reply or fault. */
    private static String answer(String request) {
        return out.substring(out.indexOf("> " + request + "\n")).split("\n")[1];
    }

    private static void assertReply(String request, String reply) {
        String line = answer(request);
        assertTrue(line.startsWith("reply [instance ") && line.contains(">" + reply + "</tns:out>"),
                request + " -> " + reply + "\n" + out);
    }

    private static void assertFault(String request, String fault) {
        assertTrue(answer(request).startsWith("fault [instance ")
                && answer(request).contains("{http://docs.oasis-open.org/wsbpel/2.0/process/executable}" + fault + " "), out);
    }

    private static List<String> sorted(String values) {
        List<String> list = new ArrayList<String>(Arrays.asList(values.split("(?=\\D)")));
        list.remove("");
        Collections.sort(list);
        return list;
    }

    @Test
    void structure() {
        assertReply("structure client run a.xml", "[then.");
        assertReply("structure client run b.xml", "[elseif.");
        assertReply("structure client run c.xml", "[else.");
    }

    @Test
    void flowWithLinks() {
        // AC is false: C is skipped and its links CD, CE, CF are set false (dead-path elimination);
        // D joins BD or CD and runs, E (CE only) and F ($BF and $CF) are skipped.
        // The second flow: GX's source sits in the if branch not taken, so X is skipped, XY is
        // false and Y's joinCondition not($XY) holds.
        // The third flow runs in a while: its link is new in each iteration, false in the second.
        assertReply("links client run a.xml", "[ABDYA0B0A1A2B2]");
        // Without suppressJoinFailure the false join of B throws bpel:joinFailure; b, which
        // suppresses it on its own, is skipped first.
        assertReply("joinfailure client run a.xml", "[aAjoinFailure");
    }

    @Test
    void aBranchFaultReachesTheCatchEveryTime() throws Exception {
        // B's joinFailure, and the faults of a flow's and of a parallel forEach's branches, which
        // all throw, are raised on branch threads that may run while the flow or forEach is being
        // entered, or while a sibling's fault is pending; each of 100 requests must still reach
        // the process's catch, once: not time out, and not lose its reply to a second fault.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Example example = new Example(new File(DIR), new PrintStream(bytes, true, "UTF-8"), false);
        try {
            example.deployAll();
            for (int i = 0; i < 100; i++) {
                example.send("joinfailure", "client", "run", "a.xml", "timeout=1");
                example.send("parallelfault", "client", "run", "a.xml", "timeout=1");
                example.send("flowfault", "client", "run", "a.xml", "timeout=1");
            }
        } finally {
            example.close();
        }
        String replies = bytes.toString("UTF-8");
        assertEquals(100, replies.split(">\\[aAjoinFailure</tns:out>", -1).length - 1, replies);
        assertEquals(200, replies.split(">\\[boom</tns:out>", -1).length - 1, replies);
    }

    @Test
    void loops() {
        // while runs 3 times, repeatUntil up to 5; a false while runs never, repeatUntil once.
        assertReply("loops client run a.xml", "[wwwrru]");
    }

    @Test
    void forEach() {
        // serial 1..3; parallel 1..3, each branch with its own counter value; serial with
        // branches 2 of 1..5 (a second serial forEach in the same scope starts its own counter);
        // parallel with branches 2 of 1..5 ends the waiting branches 3..5; branches 2 of 1..3
        // where branch 1 faults: with successfulBranchesOnly all three run, without it two; a
        // final value below the start runs no branch.
        Matcher reply = Pattern.compile(
                "> foreach client run a.xml\nreply .*>\\[s1s2s3((?:p\\d){3})c1c2((?:q\\d){2})o1o2o3f1f2\\]<").matcher(out);
        assertTrue(reply.find(), out);
        assertEquals(Arrays.asList("p1", "p2", "p3"), sorted(reply.group(1)));
        assertEquals(Arrays.asList("q1", "q2"), sorted(reply.group(2)));
        // More required branches than the range holds; a counter value below zero.
        assertFault("branches client run a.xml", "invalidBranchCondition");
        assertFault("negative client run a.xml", "invalidExpressionValue");
    }
}
