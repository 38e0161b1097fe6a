package com.bea.bpel.messaging;

/**
 * Exception indicating that a message could not be dispatched.
 * 
 * It is raised when a message is created for an unknown process or message type, when no
 * process instance or start activity accepts an inbound message, or when dispatching fails
 * for another reason, which is then given as the cause.
 */
public class DispatchException 
    extends Exception 
{
    /**
     * Fixed so serialized instances stay compatible. Change it only when the serialized form
     * changes incompatibly.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Construct an exception with a message.
     * 
     * @param message Exception message
     */
    public DispatchException(String message)
    {
        super(message);
    }

    /**
     * Construct an exception with a message and cause.
     * 
     * @param message Exception message
     * @param cause  Optional underlying Throwable
     */
    public DispatchException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
