/*
 * Validates counter.bpel through ValidatorTest's shared helper, expecting it to fail, and checks
 * both error codes in order and the formatted text of the second.
 */
package com.bea.bpel.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bea.bpel.validator.diagnostic.SeverityLevel;
import com.bea.bpel.validator.diagnostic.format.CompositeLocaleValidationDiagnosticFormatter;
import com.bea.bpel.validator.diagnostic.format.PatternValidationDiagnosticFormatter;
import com.bea.bpel.validator.rule.impl.BPELValidationDiagnosticFormatter;
import com.bea.bpel.validator.rule.impl.DiagnosticCodes;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Variable names: a name declared twice (SA00023) and a forEach counter name that a variable
 * of the enclosed scope reuses (SA00076) give their own codes and texts.
 */
class VariableNameValidatorTest {

    @Test
    void duplicateVariableAndCounterNameClashHaveTheirOwnCodes() throws Exception {
        // The metadata is loaded from the same test-resource directory as the process.
        DefaultValidationContext context = ValidatorTest.validate("src/test/resources/jobs/validator", "counter.bpel", false);
        // The duplicate declaration is reported first and the counter clash second, so get(1)
        // below is the clash.
        assertEquals(Arrays.asList(DiagnosticCodes.BPEL_SA0023, DiagnosticCodes.BPEL_SA0076),
                ValidatorTest.codes(context, SeverityLevel.ERROR));
        PatternValidationDiagnosticFormatter formatter = new PatternValidationDiagnosticFormatter(
                new CompositeLocaleValidationDiagnosticFormatter(new BPELValidationDiagnosticFormatter()));
        // The text names the counter n and ends with the position the validator recorded for the
        // clash.
        assertEquals("<ERROR> The scope enclosed by a forEach must not declare a variable named n, the counterName"
                + " of the forEach. [line 21, column 13]",
                formatter.format(context.getDiagnostics().getDiagnostics(SeverityLevel.ERROR).get(1)));
    }
}
