/*
 * Exception for a single invalid variable that carries its validation errors. The message combines
 * the variable name with the errors joined into one string, and getErrors returns the list that
 * was passed in.
 */
package com.bea.bpel.interpreter.internal.variable;

import com.bea.bpel.interpreter.exception.InvalidVariablesException;
import com.bea.bpel.interpreter.internal.variable.messages.VariableLogLogger;
import com.bea.bpel.utils.StringUtils;

import java.util.List;

/**
 * An exception thrown when a variable is found to be invalid.
 *
 */
@SuppressWarnings("serial")
public class InvalidVariableException extends InvalidVariablesException
{
    private final List<String> errors;

    public InvalidVariableException ( final String variable, final List<String> errors )
    {
        super(VariableLogLogger.raiseInvalidVariableLoggable(variable, StringUtils.toString(errors)), variable);
        this.errors = errors;
    }

    public List<String> getErrors()
    {
        return errors;
    }
}
