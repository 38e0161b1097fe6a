/*
 * Invalid-expression-value exception raised when a condition yields a non-Boolean. The catalog
 * message is built from the result class, the expression text goes to the superclass, and the
 * class is kept for getResultClass.
 */
package com.bea.bpel.interpreter.internal.expression;

import com.bea.bpel.interpreter.exception.InvalidExpressionValueException;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;

class ExpressionNotBooleanException extends InvalidExpressionValueException {
    private final Class resultClass;

    ExpressionNotBooleanException(String expression, Class resultClass) {
        super(InstructionLogLogger.raiseConditionNotBooleanLoggable(resultClass), expression);
        this.resultClass = resultClass;
    }

    public Class getResultClass() {
        return resultClass;
    }

}
