/*
 * Signals a repeatEvery duration of zero or fewer milliseconds. The log message reports the
 * milliseconds, the expression text is passed to the parent class, and getMillis returns the
 * rejected value.
 */
package com.bea.bpel.interpreter.internal.instruction.timer;

import com.bea.bpel.interpreter.exception.InvalidExpressionValueException;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;

class InvalidRepeatEveryException
    extends InvalidExpressionValueException {
    private final long millis;

    InvalidRepeatEveryException(final String durationExpression,
                                final long millis) {
        super(InstructionLogLogger.raiseInvalidRepeatEveryLoggable(millis),
            durationExpression);

        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }
}
