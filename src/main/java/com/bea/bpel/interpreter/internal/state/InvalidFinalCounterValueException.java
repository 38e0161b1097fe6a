package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.interpreter.exception.InvalidExpressionValueException;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;

/**
 * Exception thrown when a BPEL <code>forEach</code> element's 
 * final counter has an illegal value.
 *
 */
public class InvalidFinalCounterValueException extends InvalidExpressionValueException {

    /**
     * Stored as a long because a rejected value may exceed Integer.MAX_VALUE.
     */
    private final long value;

    /**
     * Constructor.
     * @param expression The final counter value expression.
     * @param value The invalid value.
     */
    public InvalidFinalCounterValueException(String expression, long value) {
        // CounterFactory raises this for a Long result below zero or above Integer.MAX_VALUE.
        super(InstructionLogLogger.raiseFinalCounterValueInvalidLoggable(value), expression);
        this.value = value;
    }

    /**
     * Returns the invalid value that was calculated.
     *
     * @return the invalid value that was calculated.
     */
    public long getValue() {        
        return value;
    }

}
