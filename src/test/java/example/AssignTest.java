package example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Assign and variables, through the example on jobs/assign.
 */
class AssignTest {

    private static String out;

    @BeforeAll
    static void run() throws Exception {
        out = ExampleRun.run("src/test/resources/jobs/assign");
    }

    @Test
    void assignAnswersFromEveryKindOfCopy() {
        assertTrue(out.contains("deployed assign"), out);
        assertTrue(out.contains("Result log=<log>items=2 note=pear id=A7 data=throw invalid</log>"), out);
    }

    @Test
    void expressionQueryAndGetVariableProperty() {
        // count() over the request, a query from the request into the note of the copy, and the
        // property read through bpel:getVariableProperty
        assertTrue(out.contains("<log>items=2 note=pear id=A7"), out);
    }

    @Test
    void aLiteralIsCopiedAndPropertyToSetsTheIdOfTheWholePart() {
        // the literal gave id L1; the copy of the property overwrote it with the request's
        assertTrue(out.matches("(?s).*order=<tns:order [^>]*><tns:id>A7</tns:id><tns:remark>kept</tns:remark></tns:order>.*"), out);
    }

    @Test
    void aLiteralHoldingABpelElementIsDataNotProcess() {
        assertTrue(out.contains(" data=throw "), out);
    }

    @Test
    void keepSrcElementNameNeedsTheTargetsSubstitutionGroup() {
        assertTrue(out.contains("<tns:remark>kept</tns:remark>"), out);
        assertTrue(out.matches("(?s).*> keepName client run order.xml timeout=3\nfault \\[instance \\S+\\] "
                + "\\{http://docs.oasis-open.org/wsbpel/2.0/process/executable\\}mismatchedAssignmentFailure .*"), out);
    }

    @Test
    void doXslTransformUsesTheStylesheetBesideTheProcess() {
        assertTrue(out.contains("summary=<tns:summary id=\"A7\" xmlns:tns=\"urn:jobs:assign\"><tns:count>2</tns:count></tns:summary>"), out);
    }

    @Test
    void expressionsTakeLargeNumbersInfinityUnqualifiedChildrenAndInnerElements() {
        // a whole number beyond the int range read from an unsignedInt variable, a division by
        // zero, a query step to an unqualified child, which the validator looks for in no
        // namespace, and the transformation of an element inside a part, which is its root
        assertTrue(out.contains("<log>size=4000000000 quotient=Infinity left=L root=item</log>"), out);
        assertTrue(!out.contains("names no child element"), out);
    }

    @Test
    void validateChecksAgainstTheProcessSchemas() {
        // assign validate="yes" and <validate> pass the valid copy; <validate> faults on the
        // order without its id, which the scope catches
        assertTrue(out.contains("data=throw invalid</log>"), out);
        // and pass a type variable and a type part, validated against their schema type: the
        // named targets take 2, then the targets written as expressions take 3
        assertTrue(out.contains(" count=<count>3</count>"), out);
    }
}
