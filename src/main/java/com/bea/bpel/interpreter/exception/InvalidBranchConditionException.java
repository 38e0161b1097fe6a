package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;

import javax.xml.namespace.QName;

/**
 * An <code>InvalidBranchConditionException</code> represents the invalidBranchCondition
 * fault of the forEach activity, raised when more completions are required than
 * iterations remain.
 * 
 */
public class InvalidBranchConditionException extends BPELException {
    /**
     * Standard forEach fault name; handlers catch on this exact QName.
     */
    private static final QName FAULT_NAME =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "invalidBranchCondition");

    private final String counterName;
    private final int remainingIterations;
    private final int requiredCompletions;

    /**
     * Constructs an <code>InvalidBranchConditionException</code>.
     *
     * @param counterName The name of the counter variable.
     * @param remainingIterations The count of remaining executions.
     * @param requiredCompletions The number of required completions.
     */
    public InvalidBranchConditionException(final String counterName, final int remainingIterations,
                                           final int requiredCompletions) {
        // Both counts reach the log message and stay available through the getters. For example, 2
        // remaining iterations against 3 required completions can no longer be satisfied, which is
        // the case this fault reports.
        super(ExceptionLogLogger.raiseInvalidBranchConditionLoggable(counterName, remainingIterations,
                requiredCompletions),
                FAULT_NAME);
        this.counterName = counterName;
        this.remainingIterations = remainingIterations;
        this.requiredCompletions = requiredCompletions;
    }

    public String getCounterName() {
        return counterName;
    }

    public int getRemainingIterations() {
        return remainingIterations;
    }

    public int getRequiredCompletions() {
        return requiredCompletions;
    }
}
