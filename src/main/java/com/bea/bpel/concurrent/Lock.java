package com.bea.bpel.concurrent;

/**
 * Encapsulates properties and behaviors of a lock acquired via a call to
 * {@link LockManager#acquireLock(Object, Object)}.
 */
public interface Lock 
{

    /**
     * Callback registered on a lock through addListener.
     */
    public static interface Listener 
    {
        public void onUnlock();
    }

    /**
     * @return the identity principal that owns this lock instance
     */
    public Object getOwner();

    /**
     * @return the identity of this lock instance
     */
    public Object getKey();

    /**
     * Adds a <code>Listener</code> instance to this particular lock instance
     * 
     * @param l a <code>Listener</code> instance
     */
    public void addListener(Listener l);
}
