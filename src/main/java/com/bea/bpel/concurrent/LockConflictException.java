package com.bea.bpel.concurrent;

import com.bea.bpel.messages.ApiLogLogger;

/**
 * Signals a conflict with a previous locking operation on a given identity.
 */
public class LockConflictException extends ConcurrencyException 
{
    /**
     * A fixed serialVersionUID keeps serialized forms compatible across recompiles.
     */
    private static final long serialVersionUID = -8904396136649426114L;

    // //////////////////////////////////////////////////////////////////////////

    private final Object key;

    // //////////////////////////////////////////////////////////////////////////

    /**
     * @param key the object that is already locked, as per the LockManager
     *  instance throwing this Exception
     */
    public LockConflictException(Object key) 
    {
        // The message is built from the constructor argument, because super must run before the
        // field is assigned.
        super(ApiLogLogger.raiseLockFailedLoggable(key));
        this.key = key;
    }

    // //////////////////////////////////////////////////////////////////////////

    /**
     * @return the object that is already locked, as per the LockManager
     *  instance throwing this Exception
     */
    public Object getKey() 
    {
        // Returns exactly the key given to the constructor, with no null check applied.
        return key;
    }

    // //////////////////////////////////////////////////////////////////////////

}
