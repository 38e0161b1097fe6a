// Stand-in for the host's com.bea.alsb.common.logging package (the host application provides the
// real one), written from the project's callers.
package com.bea.alsb.common.logging;

import weblogic.logging.Loggable;

/**
 * A runtime exception carrying a catalog message. Its message is the Loggable's text (without the
 * id); the cause is left unset so subclasses can call initCause. Nothing is logged on construction.
 */
public class CatalogRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    /** Not serialized: a Loggable holds a class loader and a message logger. */
    private final transient Loggable loggable;

    public CatalogRuntimeException(Loggable loggable)
    {
        super(loggable.getMessageText());
        this.loggable = loggable;
    }

    public Loggable getLoggable()
    {
        return loggable;
    }
}
