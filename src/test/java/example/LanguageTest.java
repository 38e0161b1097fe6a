package example;

import static org.junit.jupiter.api.Assertions.assertTrue;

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

    private static void assertReply(String request, String reply) {
        assertTrue(out.contains("> " + request + "\nreply [instance ")
                && out.contains(">" + reply + "</tns:out>"), request + " -> " + reply + "\n" + out);
        int at = out.indexOf("> " + request + "\n");
        assertTrue(out.indexOf('\n', out.indexOf('\n', at) + 1) > out.indexOf(">" + reply + "</tns:out>", at), out);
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
        assertReply("links client run a.xml", "[ABD]");
        // Without suppressJoinFailure the false join of B throws bpel:joinFailure.
        assertReply("joinfailure client run a.xml", "[AjoinFailure");
    }

    @Test
    void loops() {
        // while runs 3 times, repeatUntil up to 5; a false while runs never, repeatUntil once.
        assertReply("loops client run a.xml", "[wwwrru]");
    }

    @Test
    void forEach() {
        // serial 1..3; parallel 1..3; serial with branches 2 of 1..5 (and a second serial forEach
        // in the same scope starts its own counter); parallel with branches 2 of 1..5 ends the
        // waiting branches 3..5; a final value below the start runs no branch.
        assertReply("foreach client run a.xml", "[s1s2s3pppc1c2q1q2]");
        assertTrue(out.contains("> branches client run a.xml\nfault [instance ")
                && out.contains("}invalidBranchCondition"), out);
    }
}
