package com.bea.bpel.interpreter.concurrent;

import com.bea.bpel.concurrent.LockConflictException;
import com.bea.bpel.concurrent.LockPermissionException;

import java.io.Serializable;

/**
 * A lock transaction aggregates locks related to a single unit of work
 * on a single serial thread.
 * 
 * A LockTransaction may be reused by invoking unlockAll. To complete the
 * lock transaction, an implementation should unlock all objects locked
 * during the course of the transaction.
 *
 */
public interface LockTransaction extends Serializable {

    /**
     * Return the id of the transaction.
     * 
     * @return the id
     */
    public String getID();

    /**
     * Lock the specified object for this transaction.
     * 
     * @param lockObject the object to lock
     * @throws LockConflictException if the lock cannot be obtained
     */
    public void lock(Object lockObject) throws LockConflictException;
    
    /**
     * Release all of the locks that have been acquired for this transaction
     * 
     * Only the locking thread can unlock an object.
     * 
     * @throws LockPermissionException if an unlock was attempted by a non-locking thread
     */
    public void unlockAll() throws LockPermissionException;
}
