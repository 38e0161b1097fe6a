package com.bea.bpel.messaging;

/**
 * Exception indicating an unsupported reference has been specified. 
 * 
 * When dispatching messages to remote partners, it is possible that 
 * the specific reference is either malformed or else pointing to some 
 * unsupported service. This exception indicates such an event.
 */
public class UnsupportedReferenceException 
    extends Exception 
{
    /**
     * Fixed so serialized instances stay compatible. Change it only when the serialized form
     * changes incompatibly.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Construct an exception.
     */
    public UnsupportedReferenceException()
    {
    }

    /**
     * Construct an exception with a message.
     * 
     * @param message Exception message
     */
    public UnsupportedReferenceException(String message)
    {
        // This is a checked exception, so callers of send must handle or declare it separately
        // from DispatchException.
        super(message);
    }

    /**
     * Construct an exception with a message and cause.
     * 
     * @param message Exception message
     * @param cause  Optional underlying Throwable
     */
    public UnsupportedReferenceException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Construct an exception with a given cause.
     * 
     * @param cause  Optional underlying Throwable
     */
    public UnsupportedReferenceException(Throwable cause)
    {
        super(cause);
    }
}
