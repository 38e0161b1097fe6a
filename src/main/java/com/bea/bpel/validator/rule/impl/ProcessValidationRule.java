/*
 * Checks that the process element carries both a name and a targetNamespace; the two asserts are
 * independent, so a process missing both gets two diagnostics, and validation always continues
 * into children.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;

/**
 * Process validator rule
 */
public class ProcessValidationRule extends ValidationRuleAdapter {

    public ProcessValidationRule() {
        super(BPELConstants.NAME_PROCESS);
    }

    public boolean validateEnter(ValidationRuleContext ctx) {
        TProcess process = (TProcess)ctx.getElement();

        assertNotNull(ctx, process.getName(),
                DiagnosticCodes.VALIDATOR_PROCESS_NOT_NAMED);

        assertNotNull(ctx, process.getTargetNamespace(),
                DiagnosticCodes.VALIDATOR_PROCESS_NO_TARGET_NAMESPACE);

        return true;
    }
}
