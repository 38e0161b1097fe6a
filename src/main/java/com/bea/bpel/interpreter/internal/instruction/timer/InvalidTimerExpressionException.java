/*
 * Reports a date, dateTime or duration value that fails XML schema validation, together with the
 * validation messages gathered for it. The log message joins the messages into one string through
 * StringUtils, and getErrors returns the same list object given to the constructor.
 */
package com.bea.bpel.interpreter.internal.instruction.timer;

import com.bea.bpel.interpreter.exception.InvalidExpressionValueException;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;
import com.bea.bpel.utils.StringUtils;

import java.util.List;

public class InvalidTimerExpressionException
    extends InvalidExpressionValueException {
    private final List<String> errors;

    public InvalidTimerExpressionException(final String expression,
                                           final List<String> errors) {
        super(InstructionLogLogger
            .raiseInvalidTimerExpressionLoggable(
                expression,
                StringUtils.toString(errors)),
            expression);

        this.errors = errors;
    }

    public List<String> getErrors() {
        return errors;
    }
}
