/*
 * Signals a deadline whose text is out of range for an XML date or dateTime, with a log message
 * built from that text.
 */
package com.bea.bpel.interpreter.internal.instruction.timer;

import com.bea.bpel.interpreter.exception.InvalidExpressionValueException;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;

class InvalidDateException extends InvalidExpressionValueException {
    InvalidDateException(final String expression) {
        super(InstructionLogLogger.raiseInvalidDateLoggable(expression),
            expression);
    }
}
