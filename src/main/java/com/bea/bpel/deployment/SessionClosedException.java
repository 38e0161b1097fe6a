package com.bea.bpel.deployment;

/**
 * Exception thrown when a deployment operation is invoked on a session that has been committed
 * or cancelled, or that another session has replaced.
 */
public class SessionClosedException extends DeploymentException
{
    /**
     * Construct an exception with a message.
     */
    public SessionClosedException(String message)
    {
        super(message);
    }
}
