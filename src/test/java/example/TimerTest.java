package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Timers through the example's wiring: wait, pick onAlarm, event handler onAlarm, run by the in-memory
 * timer service (one run of jobs/timers; each process reports to a partner, printed as "partner report").
 */
class TimerTest {

    private static String out;

    @BeforeAll
    static void run() throws Exception {
        out = ExampleRun.run("src/test/resources/jobs/timers");
    }

    private static String lineAfter(String request) {
        int at = out.indexOf("> " + request);
        assertTrue(at >= 0, out);
        String[] lines = out.substring(at).split("\n");
        return lines[1];
    }

    @Test
    void waitForThenWaitUntilAPastDeadline() {
        int forDone = out.indexOf("waited for ada");
        // The wait for PT1S outlasts the requests that follow it; an elapsed deadline goes on at once.
        assertTrue(forDone > out.indexOf("> picker client open bob.xml"), out);
        assertTrue(out.indexOf("waited until ada") > forDone, out);
    }

    @Test
    void pickMessageBeatsTheAlarmAndCancelsIt() {
        assertTrue(lineAfter("picker client go ada.xml").contains(">message ada<"), out);
        assertFalse(out.contains("alarm ada"), out);
    }

    @Test
    void pickAlarmFiresAndItsLosingMessageBranchNoLongerListens() {
        assertTrue(out.contains("partner report Text payload=<tns:text xmlns:tns=\"urn:jobs:timers\">alarm bob</tns:text>"), out);
        // A message for the losing onMessage is refused at once, as for a completed branch.
        assertTrue(lineAfter("picker client go bob.xml").startsWith("error"), out);
        assertFalse(out.contains("requestTimeout"), out);
    }

    @Test
    void eventHandlerAlarmsFireAndAnIdleOneLetsItsScopeComplete() {
        assertTrue(out.contains(">process tick cy<") && out.contains(">scope tick cy<"), out);
        assertTrue(out.contains(">done cy<"), out);
        assertFalse(out.contains("late tick"), out);
        assertEquals(out.indexOf(">done cy<"), out.lastIndexOf(">done cy<"), out);
    }

    @Test
    void repeatingAlarmFiresUntilItsScopeCompletes() {
        // repeatEvery PT1S during a wait of PT2.5S; then a pick whose alarm deadline has passed.
        assertEquals(2, out.split(">tick dee<", -1).length - 1, out);
        assertTrue(out.indexOf(">done dee<") > out.lastIndexOf(">tick dee<"), out);
    }
}
