package com.bea.bpel.compiler.extensions;

/**
 * Exception thrown when a compiled extension assign operation fails to evaluate, or cannot read
 * a variable it needs.
 */
public class EvaluationException extends Exception
{
    /**
     * Construct an exception with a message and a cause.
     *
     * @param message the exception message
     * @param cause the underlying Throwable
     */
    public EvaluationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
