package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;

import javax.xml.namespace.QName;

/**
 * A <code>SubLanguageExecutionFaultException</code> represents a fault that occurs
 * when an execution fails in a sub language like XPath.
 * It causes the fault subLanguageExecutionFault.
 * 
 */
public class SubLanguageExecutionFaultException extends BPELException {
    private static final QName FAULT_NAME =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "subLanguageExecutionFault");

    /**
     * Constructs a <code>SubLanguageExecutionFaultException</code>.
     *
     * @param ex The exception.
     */
    public SubLanguageExecutionFaultException(final Exception ex) {
        // Reads ex.getMessage() first, so a null ex throws NullPointerException before the
        // exception is built.
        super(ExceptionLogLogger.raiseSubLanguageExecutionFaultLoggable(ex.getMessage()), FAULT_NAME);
        // Keeps the sub-language exception as the cause so its stack trace is not lost.
        initCause(ex);
    }
}
