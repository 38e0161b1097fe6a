/*
 * Validates processes built around a single copy in an assign, checked against the WSDL under
 * src/test/resources/jobs/assign. validate builds a new context and a validator holding the BPEL
 * rule suite for each call, then wraps the copy in a process with two variables, request and
 * result, of different message types, and ValidatorTest.codes reduces the collected diagnostics to
 * their error codes. The expected lists are compared in order, so a test also pins the order in
 * which the codes are reported.
 */
package com.bea.bpel.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bea.bpel.validator.diagnostic.SeverityLevel;
import com.bea.bpel.validator.rule.impl.BPELValidationSuite;
import com.bea.bpel.validator.rule.impl.DiagnosticCodes;

import example.ExampleMetaData;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;

/**
 * Copies as the validator sees them, against the WSDL of jobs/assign. The process has no start
 * activity (SA0015), its only other error being the copy's.
 */
class CopyValidationTest {

    /**
     * Each call loads the metadata afresh and starts with an empty context, so diagnostics from
     * one test do not carry over to the next.
     */
    private static DefaultValidationContext validate(String copy) throws Exception {
        DefaultValidationContext context = new DefaultValidationContext(
                ExampleMetaData.load(new File("src/test/resources/jobs/assign"), null));
        Validator validator = new Validator();
        validator.addRule(new BPELValidationSuite());
        // request is of type OrderMessage and result of type Result, so any copy between whole
        // variables joins two different message types.
        ProcessDocument doc = ProcessDocument.Factory.parse(
                "<process name='p' targetNamespace='urn:p' xmlns='http://docs.oasis-open.org/wsbpel/2.0/process/executable'"
                + " xmlns:tns='urn:jobs:assign'><variables>"
                + "<variable name='request' messageType='tns:OrderMessage'/><variable name='result' messageType='tns:Result'/>"
                + "</variables><assign>" + copy + "</assign></process>");
        // The validator writes its diagnostics into the context, which is returned for the caller
        // to inspect.
        validator.validate(doc.getProcess(), context);
        return context;
    }

    @Test
    void aPropertyCopyBetweenMessagesOfOtherTypesIsValid() throws Exception {
        // Copying the property tns:orderId reads and writes one property of each message, so the
        // differing message types do not matter.
        assertEquals(Arrays.asList(DiagnosticCodes.BPEL_SA0015), ValidatorTest.codes(validate(
                "<copy><from variable='request' property='tns:orderId'/><to variable='result' property='tns:orderId'/></copy>"),
                SeverityLevel.ERROR));
    }

    @Test
    void aWholeMessageCopyBetweenOtherTypesIsAnError() throws Exception {
        // Copying a whole message into a variable of another type adds SA0043_BOTH, reported
        // before SA0015.
        assertEquals(Arrays.asList(DiagnosticCodes.BPEL_SA0043_BOTH, DiagnosticCodes.BPEL_SA0015), ValidatorTest.codes(validate(
                "<copy><from variable='request'/><to variable='result'/></copy>"), SeverityLevel.ERROR));
    }

    @Test
    void theContentOfALiteralIsNotValidated() throws Exception {
        // the validator's rules would take the throw for an activity
        assertEquals(Arrays.asList(DiagnosticCodes.BPEL_SA0015), ValidatorTest.codes(validate(
                "<copy><from><literal><throw/></literal></from><to variable='result' part='log'/></copy>"),
                SeverityLevel.ERROR));
    }
}
