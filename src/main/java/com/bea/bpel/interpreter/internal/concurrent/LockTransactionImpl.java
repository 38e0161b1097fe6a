/*
 * Implements a lock transaction on the process instance's lock manager, acquiring locks for an
 * owner object built from the transaction ID and releasing them all at once. When a lock
 * conflicts, it attaches a BlockedListener to the held lock before rethrowing, so the blocked
 * thread's job is scheduled again on unlock. The interpreter loop turns the rethrown exception
 * into a WAIT transition. Equality, hashing and toString depend only on the ID.
 */
package com.bea.bpel.interpreter.internal.concurrent;

import com.bea.bpel.concurrent.Lock;
import com.bea.bpel.concurrent.LockConflictException;
import com.bea.bpel.concurrent.LockPermissionException;
import com.bea.bpel.interpreter.concurrent.LockTransaction;
import com.bea.bpel.interpreter.internal.program.ProgramContext;

import java.io.Serializable;

public class LockTransactionImpl implements LockTransaction
{
    private static final long serialVersionUID = 4837267684414022561L;

    /**
     * Serializable owner passed to the lock manager. Two owners with the same ID are equal, so two
     * transactions sharing an ID count as one owner wherever owners are compared with equals.
     */
    private static class TransactionOwner implements Serializable
    {
        private static final long serialVersionUID = 1420441239493912833L;
        
        private final String id;
        
        private TransactionOwner(String id)
        {
            assert id != null;
            this.id = id;
        }

        public int hashCode()
        {
            return id.hashCode();
        }

        public boolean equals(Object obj)
        {
            if (obj == this) return true;
            if (!(obj instanceof TransactionOwner)) return false;
            TransactionOwner that = (TransactionOwner)obj;
            return this.id.equals(that.id);
        }
        
        public String toString()
        {
            return id;
        }
    }
    
    private final TransactionOwner owner;
    private final ProgramContext context;
    
    public LockTransactionImpl(ProgramContext context, 
        String id)
    {
        assert context != null;
        assert id != null;
        
        this.owner = new TransactionOwner(id);
        this.context = context;
    }
    
    public String getID()
    {
        return owner.id;
    }
    
    public void lock(Object key)
        throws LockConflictException
    {
        // The guard lock is held both while acquiring and, on conflict, while attaching the
        // listener, and the finally block releases it on every path.
        context.getProcessInstance().getLockManager()
            .acquireGuardLock();
        try
        {
            context.getProcessInstance().getLockManager()
                .acquireLock(owner, key);
        }
        catch (LockConflictException ex)
        {
            // A conflict implies the key already has a lock, which the assert expects.
            Lock lock = context.getProcessInstance().getLockManager().getLock(key);
            assert lock != null;
            // The listener is built here while the interpreter still has the current thread
            // registered, so it queues that thread's job as blocked.
            lock.addListener(new BlockedListener(context));
            throw ex;
        }
        finally
        {
            context.getProcessInstance().getLockManager()
                .releaseGuardLock();
        }
    }

    public void unlockAll()
        throws LockPermissionException
    {
        // Releases every lock held by this owner in a single call.
        context.getProcessInstance().getLockManager()
            .releaseAll(owner);
    }
    
    public int hashCode()
    {
        return getID().hashCode();
    }
    
    public boolean equals(Object obj)
    {
        if (obj == this) return true;
        // Equal to any LockTransaction with the same ID, not just other instances of this class,
        // which keeps it consistent with the ID-based hashCode.
        if (!(obj instanceof LockTransaction)) return false;
        LockTransaction other = (LockTransaction)obj;
        return this.getID().equals(other.getID());
    }
    
    public String toString()
    {
        return owner.toString();
    }
}
