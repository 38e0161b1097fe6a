package com.bea.bpel.compiler;

/**
 * Exception thrown when a process, or an extension within it, cannot be compiled. The message
 * gives the reason and the cause the underlying failure.
 */
public class CompilerException extends Exception
{
    /**
     * Construct an exception with a message and a cause.
     *
     * @param message the exception message
     * @param cause the underlying Throwable
     */
    public CompilerException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
