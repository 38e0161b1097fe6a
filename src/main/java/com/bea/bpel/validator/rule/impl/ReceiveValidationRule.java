/*
 * Validates a receive activity against the process's own role (myRole) of its partner link, then
 * checks its variable against the operation's input message.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;
import org.xmlsoap.schemas.wsdl.TOperation;

/**
 * Validation rule for bpel:receive elements
 */
public class ReceiveValidationRule extends MessagingValidationRule {
    /**
     * Shares the undefined-variable and required-variable codes with invoke's input validator, but
     * reports type problems with the SA0058 codes.
     */
    private final MessageVariableValidator inputVariableValidator =
        new MessageVariableValidator(
                DiagnosticCodes.BPEL_SA0058_INPUT_NOT_MSG_TYPE,
                DiagnosticCodes.BPEL_SA0058_INPUT_MISMATCH,
                DiagnosticCodes.VALIDATOR_INPUT_VARIABLE_UNDEFINED,
                DiagnosticCodes.BPEL_SA0047_INPUT_REQUIRED);

    public ReceiveValidationRule() {
        super(BPELConstants.NAME_RECEIVE);
    }

    protected OperationInfo getOperationInfo(ValidationRuleContext ctx) {
        TReceive receive = (TReceive)ctx.getElement();

        return new OperationInfo(receive.getPartnerLink(), true /* myRole */, 
                receive.getPortType(), receive.getOperation());
    }

    protected void validateVariables(ValidationRuleContext ctx, 
                                     TOperation operation,
                                     QName portTypeName) {
        TReceive activity = (TReceive)ctx.getElement();
        
        // getInput() is never null here, because validateOperation in the base class reports and
        // returns null for an operation without an input, and validateVariables is reached only
        // with a non-null operation. A missing variable attribute is accepted only when the input
        // message exists and has no parts.
        inputVariableValidator.validate(ctx, 
                operation.getInput().getMessage(), activity.getVariable());
    }
}
