package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.rule.Assert;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;
import org.xmlsoap.schemas.wsdl.TMessage;

/**
 * Helper class for validating message variables against operation
 * messages. 
 */
class MessageVariableValidator extends Assert {
    private DiagnosticCode notMessageTypeCode;
    private DiagnosticCode mismatchMessageTypeCode;
    private DiagnosticCode variableUndefinedCode;
    private DiagnosticCode variableRequiredCode;

    /**
     * All four codes must be non-null. This is checked only when Java assertions are enabled;
     * otherwise a null code reaches the inherited assertion methods unchanged.
     */
    public MessageVariableValidator(DiagnosticCode notMessageTypeCode,
                                    DiagnosticCode mismatchMessageTypeCode,
                                    DiagnosticCode variableUndefinedCode,
                                    DiagnosticCode variableRequiredCode) {
        assert notMessageTypeCode != null;
        assert mismatchMessageTypeCode != null;
        assert variableUndefinedCode != null;
        assert variableRequiredCode != null;

        this.notMessageTypeCode = notMessageTypeCode;
        this.mismatchMessageTypeCode = mismatchMessageTypeCode;
        this.variableUndefinedCode = variableUndefinedCode;
        this.variableRequiredCode = variableRequiredCode;
    }

    /**
     * Validates a message variable against the given operation
     * message. If the operation message declares parts, 
     * <code>variableName</code> must be defined and name a message
     * variable of the same type. If the operation message does not
     * declare parts, <code>variableName</code> can be null; if it is
     * not null, it must be defined and name a message variable of the
     * same type. Any violations are reported through the assertion
     * methods inherited from {@link Assert}.
     * 
     * @param ctx the validation rule context
     * @param operMessageName name of the operation input|output|fault
     *                        message
     * @param variableName name of the variable to validate against
     *                     the operation message
     */
    protected void validate(ValidationRuleContext ctx,
                            QName operMessageName, String variableName) {
        if (variableName != null) {
            TVariable variable = ctx.getDeclarationResolver()
                .getVariable(variableName);

            // The checks run in order: undefined, then not message-typed, then type mismatch. Each
            // variable gets at most one diagnostic.
            if (variable == null) {
                fail(ctx, variableUndefinedCode, variableName);
            } else if (!variable.isSetMessageType()) {
                fail(ctx, notMessageTypeCode, variableName);
            } else {
                // QName equality compares namespace URI and local part and ignores the prefix. So
                // ns1:Req and ns2:Req match when both prefixes map to the same URI.
                assertEquals(ctx, operMessageName, variable.getMessageType(),
                        mismatchMessageTypeCode, variableName);
            }
        } else {
            // An omitted variable is allowed only when the operation message declares zero parts.
            TMessage message =
                ctx.getValidationContext().getProcessMetaData()
                    .getMessage(operMessageName);

            assertTrue(ctx, message != null && message.sizeOfPartArray() == 0,
                    variableRequiredCode);
        }
    }
}
