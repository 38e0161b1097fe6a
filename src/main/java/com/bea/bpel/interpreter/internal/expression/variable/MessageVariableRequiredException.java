/*
 * Selection failure for a part selector applied to a variable whose value is not a message. It
 * carries the variable and part names for callers, and its text comes from ExpressionLogLogger;
 * BPELVariableResolver raises it before any part lookup.
 */
package com.bea.bpel.interpreter.internal.expression.variable;

import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.internal.expression.messages.ExpressionLogLogger;

/**
 * Indicates that a part selector was used on a variable that does not hold a
 * message.
 */
public class MessageVariableRequiredException
    extends SelectionFailureException {

    private final String variableName;
    private final String partName;

    public MessageVariableRequiredException(String variableName,
            String partName) {
        super(
            ExpressionLogLogger.raiseMessageVariableRequiredLoggable(
                variableName, partName
            )
        );
        this.variableName = variableName;
        this.partName = partName;
    }

    public String getVariableName() {
        return this.variableName;
    }

    public String getPartName() {
        return this.partName;
    }

}
