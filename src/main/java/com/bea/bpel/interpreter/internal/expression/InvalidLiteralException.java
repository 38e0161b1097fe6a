/*
 * Invalid-variables exception for a literal that cannot be used; its catalog message takes no
 * arguments, and the literal's text is passed to the superclass.
 */
package com.bea.bpel.interpreter.internal.expression;

import com.bea.bpel.interpreter.exception.InvalidVariablesException;
import com.bea.bpel.interpreter.internal.expression.messages.ExpressionLogLogger;

public class InvalidLiteralException
        extends InvalidVariablesException
{
    public InvalidLiteralException(String literal)
    {
        super(ExpressionLogLogger.raiseLiteralInvalidLoggable(), literal);
    }

}
