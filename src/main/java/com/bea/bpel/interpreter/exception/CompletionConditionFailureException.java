package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;

import javax.xml.namespace.QName;

/**
 * A <code>CompletionConditionFailureException</code> represents the completionConditionFailure
 * fault of the forEach activity.
 * 
 */
public class CompletionConditionFailureException extends BPELException{
    /**
     * Standard forEach fault name; handlers catch on this exact QName.
     */
    private static final QName FAULT_NAME =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "completionConditionFailure");

    private final String counterName;

    /**
     * Constructs a <code>CompletionConditionFailureException</code>.
     *
     * @param counterName The name of the counter variable.
     */
    public CompletionConditionFailureException(String counterName) {
        // The counter name goes into the log message and is also kept for getCounterName.
        super(ExceptionLogLogger.raiseCompletionConditionFailureLoggable(counterName), FAULT_NAME);
        this.counterName = counterName;
    }

    public String getCounterName() {
        return counterName;
    }
}
