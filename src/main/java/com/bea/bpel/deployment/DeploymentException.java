package com.bea.bpel.deployment;

/**
 * Exception thrown when a deployment operation fails, for example when a process cannot be
 * compiled or the deployment session is no longer usable.
 */
public class DeploymentException extends Exception
{
    /**
     * Construct an exception.
     */
    public DeploymentException()
    {
    }

    /**
     * Construct an exception with a message.
     */
    public DeploymentException(String message)
    {
        super(message);
    }

    /**
     * Construct an exception with a message and a cause.
     */
    public DeploymentException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Construct an exception with a cause.
     */
    public DeploymentException(Throwable cause)
    {
        super(cause);
    }
}
