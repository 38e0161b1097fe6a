package com.bea.bpel.deployment;

/**
 * Exception thrown when a deployment operation is invoked and there is an active deployment
 * session already in progress.
 */
public class SessionAlreadyActiveException extends DeploymentException
{
    /**
     * Construct an exception.
     */
    public SessionAlreadyActiveException()
    {
    }

    /**
     * Construct an exception with a message.
     */
    public SessionAlreadyActiveException(String message)
    {
        // Each constructor only forwards its arguments to the matching DeploymentException
        // constructor, so callers can catch this as a DeploymentException.
        super(message);
    }

    /**
     * Construct an exception with a message and a cause.
     */
    public SessionAlreadyActiveException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Construct an exception with a cause.
     */
    public SessionAlreadyActiveException(Throwable cause)
    {
        super(cause);
    }
}
