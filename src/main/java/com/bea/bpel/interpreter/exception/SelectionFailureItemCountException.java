/*
 * A selectionFailure fault for an expression whose result had the wrong number of items; the
 * expression and the count go into the catalog message and stay available to callers.
 */
package com.bea.bpel.interpreter.exception;

import com.bea.bpel.interpreter.exception.messages.ExceptionLogLogger;

public class SelectionFailureItemCountException extends SelectionFailureException {
    private final String expression;
    private final int itemCount;

    public SelectionFailureItemCountException(final String expression, final int itemCount) {
        super(ExceptionLogLogger.raiseSelectionFailureWrongSizeLoggable(expression, itemCount));
        this.expression = expression;
        this.itemCount = itemCount;
    }

    public String getExpression() {
        return expression;
    }

    public int getItemCount() {
        return itemCount;
    }
}
