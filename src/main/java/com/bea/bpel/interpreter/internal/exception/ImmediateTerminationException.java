/*
 * Unchecked exception that carries a Loggable catalog message; the two-argument form also records
 * the underlying failure as its cause.
 */
package com.bea.bpel.interpreter.internal.exception;

import com.bea.alsb.common.logging.CatalogRuntimeException;

import weblogic.logging.Loggable;

public class ImmediateTerminationException extends CatalogRuntimeException
{
    private static final long serialVersionUID = -3715458757561328478L;

    public ImmediateTerminationException(Loggable message) {
        super(message);
    }

    public ImmediateTerminationException(Loggable message, Throwable cause) {
        super(message);
        // The cause is attached after construction with initCause, so getCause returns it even
        // though only the message goes to the superclass constructor.
        initCause(cause);
    }

}
