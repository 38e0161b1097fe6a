package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * J11, the structured activities: each process of jobs/language appends to a string as its
 * activities run and replies with it.
 */
class LanguageTest {

    private static String out;

    @BeforeAll
    static void runAll() throws Exception {
        out = ExampleRun.run("src/test/resources/jobs/language");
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
    void flowJoinFailureRepeated() {
        // 100 requests, 1 second each: B's joinFailure is raised on a branch thread that may run
        // while the flow is being entered, and every one must still reach the process's catch.
        Matcher answer = Pattern.compile("> joinfailure client run a.xml timeout=1\n(.*)").matcher(out);
        int replies = 0;
        while (answer.find()) {
            assertTrue(answer.group(1).startsWith("reply [instance ") && answer.group(1).contains(">[aAjoinFailure</tns:out>"),
                    answer.group(1));
            replies++;
        }
        assertEquals(100, replies, out);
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
