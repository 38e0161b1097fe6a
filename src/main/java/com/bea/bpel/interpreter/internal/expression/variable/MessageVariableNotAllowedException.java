/*
 * Selection failure raised when an expression names a message variable as a whole rather than one
 * of its parts; it keeps the variable name and takes its message from ExpressionLogLogger.
 */
package com.bea.bpel.interpreter.internal.expression.variable;

import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.internal.expression.messages.ExpressionLogLogger;

/**
 * Message access is not allowed.
 */
public class MessageVariableNotAllowedException
    extends SelectionFailureException {

    private final String variableName;

    public MessageVariableNotAllowedException(String variableName) {
        super(
              ExpressionLogLogger.raiseMessageVariableNotAllowedLoggable(variableName)
        );
        this.variableName = variableName;
    }

    public String getVariableName() {
        return this.variableName;
    }

}
