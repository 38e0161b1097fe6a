package com.bea.bpel.concurrent;

import com.bea.bpel.messages.ApiLogLogger;

/**
 * Signals an incompatibility between the executing thread and currently locked
 * objects
 */
public class LockPermissionException extends ConcurrencyException 
{
    /**
     * A fixed serialVersionUID keeps serialized forms compatible across recompiles.
     */
    private static final long serialVersionUID = -624109975116054881L;
    // //////////////////////////////////////////////////////////////////////////

    private final Object owner;
    /**
     * Both fields are final and assigned only in the constructor.
     */
    private final Object key;
    // //////////////////////////////////////////////////////////////////////////

    /**
     * @param owner the principal that attempted to unlock or reacquire
     *  a lock in an object identified by key
     * @param key the object instance that is being attempted
     * for locking/relocking, but is already locked for a lease period
     */
    public LockPermissionException(Object owner, Object key) 
    {
        // The message is built from both arguments before the fields are set, because super must
        // run first. Neither argument is checked for null.
        super(ApiLogLogger.raiseObjectNotLockedLoggable(owner, key));

        this.owner = owner;
        this.key = key;
    }

    // //////////////////////////////////////////////////////////////////////////

    /**
     * @return the principal that attempted to unlock or reacquire the lock
     */
    public Object getOwner() 
    {
        // Returns the owner passed to the constructor.
        return owner;
    }

    /**
     * @return the key of the object that the owner attempted to lock
     */
    public Object getKey() 
    {
        return key;
    }

    // //////////////////////////////////////////////////////////////////////////

}
