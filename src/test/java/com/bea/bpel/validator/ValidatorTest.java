/*
 * Validates BPEL processes with the BPEL validation suite, using metadata loaded from the
 * process's directory, and checks the boolean outcome, the diagnostic codes and one formatted
 * message. The static helpers are shared with VariableNameValidatorTest. validate builds a fresh
 * context, parses the process with line numbers and asserts the result. codes lists the codes of
 * one severity in the order the context returns them.
 */
package com.bea.bpel.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.diagnostic.SeverityLevel;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;
import com.bea.bpel.validator.diagnostic.format.CompositeLocaleValidationDiagnosticFormatter;
import com.bea.bpel.validator.diagnostic.format.PatternValidationDiagnosticFormatter;
import com.bea.bpel.validator.rule.impl.BPELValidationDiagnosticFormatter;
import com.bea.bpel.validator.rule.impl.BPELValidationSuite;
import com.bea.bpel.validator.rule.impl.DiagnosticCodes;

import example.ExampleMetaData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.xmlbeans.XmlOptions;
import org.junit.jupiter.api.Test;
import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;

/**
 * A process and its WSDL validated with the BPEL suite, through the example's metadata.
 */
class ValidatorTest {

    static DefaultValidationContext validate(String dir, String bpel, boolean expectValid) throws Exception {
        // A new context on each call keeps one process's diagnostics apart from another's.
        DefaultValidationContext context = new DefaultValidationContext(ExampleMetaData.load(new File(dir), null));
        Validator validator = new Validator();
        validator.addRule(new BPELValidationSuite());
        ProcessDocument doc = ProcessDocument.Factory.parse(new File(dir, bpel), new XmlOptions().setLoadLineNumbers());
        // The diagnostics' text is the assertion message, so a wrong outcome shows what the
        // validator reported.
        assertEquals(expectValid, validator.validate(doc.getProcess(), context), context.getDiagnostics().toString());
        return context;
    }

    /**
     * Tests compare this with a list, so the codes must keep the order in which the context
     * reports them.
     */
    static List<DiagnosticCode> codes(DefaultValidationContext context, SeverityLevel level) {
        List<DiagnosticCode> codes = new ArrayList<DiagnosticCode>();
        for (ValidationDiagnostic diagnostic : context.getDiagnostics().getDiagnostics(level)) {
            codes.add(diagnostic.getCode());
        }
        return codes;
    }

    @Test
    void validProcessHasNoDiagnostic() throws Exception {
        assertTrue(validate("example/sample", "greeting.bpel", true).getDiagnostics().isEmpty());
    }

    @Test
    void mistakesGiveTheirCodesAndTexts() throws Exception {
        DefaultValidationContext context = validate("example/sample", "broken.bpel", false);
        // Comparing the whole list also proves that no third error was raised and that the missing
        // duration comes before the undefined variable.
        assertEquals(Arrays.asList(DiagnosticCodes.VALIDATOR_NO_DURATION_EXPRESSION,
                DiagnosticCodes.VALIDATOR_OUTPUT_VARIABLE_UNDEFINED), codes(context, SeverityLevel.ERROR));
        // The pattern formatter wraps the locale-composite formatter, which wraps the BPEL
        // formatter supplying the text; the output is the severity in angle brackets, the text,
        // then the position.
        PatternValidationDiagnosticFormatter formatter = new PatternValidationDiagnosticFormatter(
                new CompositeLocaleValidationDiagnosticFormatter(new BPELValidationDiagnosticFormatter()));
        // get(1) is the second error, the undefined output variable, matching the order asserted
        // above.
        assertEquals("<ERROR> Output variable answer is not defined. [line 15, column 69]",
                formatter.format(context.getDiagnostics().getDiagnostics(SeverityLevel.ERROR).get(1)));
    }
}
