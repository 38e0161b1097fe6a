package com.bea.bpel.interpreter.exception;

import javax.xml.namespace.QName;

import weblogic.logging.Loggable;

/**
 * An <code>InvalidExpressionValueException</code> represents a fault that occurs
 * while evaluating the expression value.
 * 
 */
public class InvalidExpressionValueException extends BPELException {
    /**
     * Standard fault name. The expression is kept only for getExpression; it is not added to the
     * fault description, which comes from the Loggable alone.
     */
    private static final QName FAULT_NAME =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "invalidExpressionValue");

    /** The expression that produced the invalid value */
    private final String expression;

    /**
     * Constructs an <code>InvalidExpressionValueException</code>.
     *
     * @param loggable The associated <code>Loggable</code>.
     * @param expression The expression.
     */
    public InvalidExpressionValueException(final Loggable loggable, final String expression) {
        super(loggable, FAULT_NAME);
        this.expression = expression;
    }

    public String getExpression() {
        return expression;
    }
}
