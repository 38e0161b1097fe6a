package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;

import javax.xml.namespace.QName;

/**
 * A <code>JoinFailureException</code> represents the joinFailure fault,
 * raised when the join condition of an activity evaluates to false.
 * 
 */
public class JoinFailureException extends BPELException {
    /** The joinFailure fault name */
    public final static QName FAULT_NAME =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "joinFailure");

    /**
     * Constructs a <code>JoinFailureException</code>.
     */
    public JoinFailureException() {
        // Takes no details; the description comes from a fixed catalog message. FAULT_NAME is
        // public so other code can match this fault by name.
        super(ExceptionLogLogger.raiseJoinFailureLoggable(), FAULT_NAME);
    }
}
