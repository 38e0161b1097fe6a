package example;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Pick with several onMessage, through the example on jobs/pick.
 */
class PickTest {

    @Test
    void theBranchOfTheMessageRunsAndTheOthersStopWaiting() throws Exception {
        String out = ExampleRun.run("src/test/resources/jobs/pick");
        Matcher replies = Pattern.compile("reply \\[instance (\\S+)\\] Response out=<out>(\\S+)</out>").matcher(out);
        StringBuilder answers = new StringBuilder();
        java.util.List<String> instances = new java.util.ArrayList<String>();
        while (replies.find()) {
            instances.add(replies.group(1));
            answers.append(replies.group(2)).append(' ');
        }
        assertTrue(answers.toString().equals("begin:one start:two left:one "), out);
        // start, the branch the first instance did not take, creates a second instance
        assertNotEquals(instances.get(0), instances.get(1), out);
        assertTrue(instances.get(1).equals(instances.get(2)), out);
    }
}
