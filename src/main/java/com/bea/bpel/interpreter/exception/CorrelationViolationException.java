package com.bea.bpel.interpreter.exception;

import javax.xml.namespace.QName;

import weblogic.logging.Loggable;

/**
 * A <code>CorrelationViolationException</code> represents a fault that occurs
 * when an incoming message does not match any of the expected correlation,
 * or an incoming message for a new instance contains correlation values
 * that do not match the expected correlation.
 * 
 */
public class CorrelationViolationException extends BPELException {
    /**
     * Standard fault name. Unlike the messaging faults, this one carries no partner link or
     * operation, only the caller's Loggable.
     */
    private static final QName FAULT_NAME =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "correlationViolation");

    /**
     * Constructs a <code>CorrelationViolationException</code>.
     *
     *@param message The associated <code>Loggable</code>.
     */
    public CorrelationViolationException(Loggable message) {
        super(message, FAULT_NAME);
    }
}
