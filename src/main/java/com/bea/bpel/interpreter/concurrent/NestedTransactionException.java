/*
 * Signals that a nested transaction was refused; ConcurrencyController.startTransaction declares
 * it, and its message comes from a catalog loggable that takes no arguments.
 */
package com.bea.bpel.interpreter.concurrent;

import com.bea.bpel.concurrent.ConcurrencyException;
import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;

public class NestedTransactionException extends ConcurrencyException {
    private static final long serialVersionUID = 8180085613839853443L;

    public NestedTransactionException() {
        super(ExceptionLogLogger.raiseNestedTransactionsNotAllowedLoggable());
    }
}
