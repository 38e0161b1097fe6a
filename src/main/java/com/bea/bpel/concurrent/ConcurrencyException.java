package com.bea.bpel.concurrent;

import com.bea.alsb.common.logging.CatalogRuntimeException;

import weblogic.logging.Loggable;

/**
 * An exception signaling a violation of the locking protocol of the locking
 * subsystem.  
 */
public abstract class ConcurrencyException extends CatalogRuntimeException 
{
    /**
     * A fixed serialVersionUID keeps serialized forms compatible across recompiles.
     */
    private static final long serialVersionUID = 4344586166048702107L;

    public ConcurrencyException(Loggable message) 
    {
        // Subclasses supply the catalog message, which this class passes on unchanged.
        super(message);
    }

}
