/*
 * Signals a duration whose text is out of range for an XML duration, with a log message built from
 * that text and the text itself kept.
 */
package com.bea.bpel.interpreter.internal.instruction.timer;

import com.bea.bpel.interpreter.exception.InvalidExpressionValueException;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;

class InvalidDurationException extends InvalidExpressionValueException {
    InvalidDurationException(final String expression) {
        super(InstructionLogLogger.raiseInvalidDurationLoggable(expression),
            expression);
    }
}
