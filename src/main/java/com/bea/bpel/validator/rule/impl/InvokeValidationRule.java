/*
 * Validates an invoke activity by giving MessagingValidationRule the partner link, port type and
 * operation to check against the partner role. Once that operation has been resolved, the
 * activity's input and output variables are checked against the operation's messages. The two
 * MessageVariableValidator fields differ only in the diagnostic codes they report.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke;
import org.xmlsoap.schemas.wsdl.TOperation;

/**
 * Validator rule for &lt;bpel:invoke&gt;
 */
public class InvokeValidationRule extends MessagingValidationRule {
    /**
     * Used only when the operation declares an input; a missing inputVariable passes only if the
     * input message exists and has no parts.
     */
    private final MessageVariableValidator inputVariableValidator =
        new MessageVariableValidator(
                DiagnosticCodes.BPEL_SA0048_INPUT_NOT_MSG_TYPE,
                DiagnosticCodes.BPEL_SA0048_INPUT_MISMATCH,
                DiagnosticCodes.VALIDATOR_INPUT_VARIABLE_UNDEFINED,
                DiagnosticCodes.BPEL_SA0047_INPUT_REQUIRED);

    private final MessageVariableValidator outputVariableValidator =
        new MessageVariableValidator(
                DiagnosticCodes.BPEL_SA0048_OUTPUT_NOT_MSG_TYPE,
                DiagnosticCodes.BPEL_SA0048_OUTPUT_MISMATCH,
                DiagnosticCodes.VALIDATOR_OUTPUT_VARIABLE_UNDEFINED,
                DiagnosticCodes.BPEL_SA0047_OUTPUT_REQUIRED);

    public InvokeValidationRule() {
        super(BPELConstants.NAME_INVOKE);
    }

    protected OperationInfo getOperationInfo(ValidationRuleContext ctx) {
        TInvoke invoke = (TInvoke)ctx.getElement();

        return new OperationInfo(invoke.getPartnerLink(),
                // invoke activities require partner roles
                false, invoke.getPortType(), invoke.getOperation());
    }

    protected void validateVariables(ValidationRuleContext ctx,
                                  TOperation operation, QName portTypeName) {
        TInvoke invoke = (TInvoke)ctx.getElement();
        
        if (operation.isSetInput()) {
            inputVariableValidator.validate(ctx,
                    operation.getInput().getMessage(),
                    invoke.getInputVariable());
        }

        // For a request-response operation the output variable is checked the same way, so an
        // absent outputVariable is accepted only for a part-less output message.
        if (operation.isSetOutput()) {
            outputVariableValidator.validate(ctx,
                    operation.getOutput().getMessage(),
                    invoke.getOutputVariable());
        } else {
            // One-way operation: any outputVariable at all is reported, together with the
            // operation name.
            assertFalse(ctx, invoke.isSetOutputVariable(),
                    DiagnosticCodes.BPEL_SA0047_ONEWAY, operation.getName());
        }
    }

}
