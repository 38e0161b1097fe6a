/*
 * Runs the example on the steps job, captures everything it prints and turns the step event lines
 * into one ordered event list per instance. It then checks four instances: a condition that holds,
 * a condition that fails, a fault caught by a scope, and a message taken into two variables by its
 * parts. run polls count until the expected number of instances have ended, because events can
 * still arrive after a reply.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The step events of ProcessMetaData.getProcessStepListener(), printed by the example's trace
 * option, in order for each instance.
 */
class StepEventTest {

    /**
     * Group 1 is the kind before StepEventImpl, group 2 the first field (the instance key), and
     * group 3 everything after the skipped second field; for example, "  step
     * ActivityStepEventImpl [k; main,0; receive; START]" gives Activity, k and "receive; START".
     */
    private static final Pattern STEP = Pattern.compile("  step (\\w+)StepEventImpl \\[([^;]+); [^;]+; (.*)\\]");

    /** The events of each instance, in order, as "Kind source; ...; state". */
    private static Map<String, List<String>> run(String dir, int instances) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Output goes to an in-memory UTF-8 stream with autoflush, so each poll sees the lines
        // already printed.
        Example example = new Example(new File(dir), new PrintStream(bytes, true, "UTF-8"), true);
        try {
            example.deployAll();
            example.run(new File(dir, "requests"));
            // The last events of an instance may follow its reply.
            for (int i = 0; i < 100 && count(bytes.toString("UTF-8")) < instances; i++) {
                // Polls at most 100 times, 100 ms apart (about ten seconds). If fewer instances
                // end in that time, parsing still runs and the size assertion fails.
                Thread.sleep(100);
            }
        } finally {
            // Closing in finally shuts the example down even when deploying or running throws.
            example.close();
        }
        Map<String, List<String>> events = new LinkedHashMap<String, List<String>>();
        for (String line : bytes.toString("UTF-8").split("\n")) {
            // Removes braced names and line/column positions first, so sources compare as bare
            // names such as "receive".
            Matcher step = STEP.matcher(line.replaceAll("\\{[^}]*\\}| \\[line \\d+, column \\d+\\]", ""));
            if (step.matches()) {
                // LinkedHashMap keeps instances in the order of their first event, and the test
                // indexes them by that position.
                events.computeIfAbsent(step.group(2), id -> new ArrayList<String>())
                      .add(step.group(1) + " " + step.group(3));
            }
        }
        return events;
    }

    /** The number of instances that have ended. */
    private static int count(String text) {
        // An instance counts as ended when an event whose second field is main,0 reports END or
        // EXCEPTION.
        Matcher end = Pattern.compile("main,0; \\w+ \\[line \\d+, column \\d+\\]; (END|EXCEPTION)\\]").matcher(text);
        int count = 0;
        while (end.find()) {
            count++;
        }
        return count;
    }

    @Test
    void eventsFollowTheActivitiesBranchesConditionsUpdatesAndFaults() throws Exception {
        List<List<String>> instances = new ArrayList<List<String>>(run("src/test/resources/jobs/steps", 4).values());
        assertEquals(4, instances.size(), instances.toString());
        // The copy events appear twice: once for the assign before the if and once for the assign
        // in the taken branch.
        List<String> copy = Arrays.asList("Activity copy; START", "UpdatedVariables copy; [response]", "Activity copy; END");
        List<String> expected = new ArrayList<String>(Arrays.asList(
                "Activity steps; START", "Activity sequence; START",
                "Activity receive; START", "UpdatedVariables receive; [request]", "Activity receive; END",
                "Activity assign; START"));
        expected.addAll(copy);
        expected.addAll(Arrays.asList("Activity assign; END",
                "Activity if; START", "EvaluateCondition if", "Branch assign; if; START", "Activity assign; START"));
        expected.addAll(copy);
        expected.addAll(Arrays.asList("Activity assign; END", "Branch assign; if; END", "Activity if; END",
                "Activity reply; START", "Activity reply; END", "Activity sequence; END", "Activity steps; END"));
        assertEquals(expected, instances.get(0));
        // The condition is false: the else branch runs instead.
        List<String> otherwise = instances.get(1);
        // A start of 0 or -1 fails the assertion. subList throws if fewer than six events follow
        // it.
        int start = otherwise.indexOf("EvaluateCondition if");
        assertTrue(start > 0, otherwise.toString());
        assertEquals(Arrays.asList("EvaluateCondition if", "Branch else; if; START", "Activity empty; START",
                "Activity empty; END", "Branch else; if; END", "Activity if; END"),
                otherwise.subList(start, start + 6));

        // A fault: EXCEPTION for the throw, then the catch runs as a branch of the scope, which ends.
        List<String> fault = instances.get(2);
        start = fault.indexOf("Activity throw; START");
        assertTrue(start > 0, fault.toString());
        assertEquals(Arrays.asList("Activity throw; START", "Activity throw; EXCEPTION", "Branch catch; scope; START",
                "Activity sequence; START", "Activity assign; START"), fault.subList(start, start + 5));
        // Checks the last six events, which unwind from the reply outward to the process.
        assertEquals(Arrays.asList("Activity reply; END", "Activity sequence; END", "Branch catch; scope; END",
                "Activity scope; END", "Activity sequence; END", "Activity fault; END"),
                fault.subList(fault.size() - 6, fault.size()));

        // A message taken into two variables by its parts: the update names both.
        List<String> parts = instances.get(3);
        // Both orders of the two variable names are accepted.
        assertTrue(parts.contains("UpdatedVariables onMessage; [first, second]")
                || parts.contains("UpdatedVariables onMessage; [second, first]"), parts.toString());
    }
}
