package com.bea.bpel.services.concurrent;

import com.bea.bpel.concurrent.Lock;
import com.bea.bpel.concurrent.LockConflictException;
import com.bea.bpel.concurrent.LockManager;
import com.bea.bpel.concurrent.LockPermissionException;
import com.bea.bpel.utils.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** An in-memory LockManager API implementation. */
public class InMemoryLockManager implements LockManager {
  private static final Logger LOGGER =
          Logger.getInstance(InMemoryLockManager.class);

  /**
   * One owner holds one key; listeners added here are handed back for notification when the key is
   * unlocked.
   */
  private static class LockImpl implements Lock {
    private final Object owner;
    private final Object key;
    private final List<Listener> listeners = new ArrayList<Listener>();
    
    private LockImpl(final Object owner, final Object key) {
      this.owner = owner;
      this.key = key;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.concurrent.Lock#getOwner()
     */
    public Object getOwner() {
      return owner;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.concurrent.Lock#getKey()
     */
    public Object getKey() {
      return key;
    }

    /* (non-Javadoc)
     * @see com.bea.bpel.concurrent.Lock#addListener(com.bea.bpel.concurrent.Lock.Listener)
     */
    public void addListener(final Lock.Listener listener) {
      listeners.add(listener);
    }
  }
  
  /**
   * A key is in its owner's set exactly when locksByKey maps it to that owner's lock. Both maps
   * change only while guardLock is held.
   */
  private final Map<Object,Set<Object>> keysByOwner =
      new HashMap<Object,Set<Object>>();
  private final Map<Object, LockImpl> locksByKey =
      new HashMap<Object, LockImpl>();
  private final java.util.concurrent.locks.Lock guardLock =
      new java.util.concurrent.locks.ReentrantLock();
  

  /* (non-Javadoc)
   * @see com.bea.bpel.concurrent.LockManager#acquireLock(java.lang.Object, java.lang.Object)
   */
  public Lock acquireLock(final Object owner, final Object key)
      throws LockConflictException {
    assert owner != null;
    assert key != null;
    
    acquireGuardLock();
    try {
      Lock lock = locksByKey.get(key);
      if (null == lock) {
        // Lock is not in use. Grant the lock.
        lock = acquireLockImpl(owner, key);
      } else if (!lock.getOwner().equals(owner)) {
        // Lock is in use by someone else.
        throw new LockConflictException(key);
      }

      return lock;
    } finally {
      releaseGuardLock();
    }
  }

  private Lock acquireLockImpl(final Object owner, final Object key) {
    final LockImpl lock = new LockImpl(owner, key);
    getKeysForOwner(owner).add(key);
    locksByKey.put(key, lock);
    
    return lock;
  }
  
  private Collection<Object> getKeysForOwner(final Object owner) {
    Set<Object> locks = keysByOwner.get(owner);
    if (null == locks) {
      // Owner has no locks. Create an entry for the owner now.
      locks = new HashSet<Object>();
      keysByOwner.put(owner, locks);
    }
    return locks;
  }

  /* (non-Javadoc)
   * @see com.bea.bpel.concurrent.LockManager#getLock(java.lang.Object)
   */
  public Lock getLock(final Object key) {
    assert key != null;

    acquireGuardLock();
    try {
      return locksByKey.get(key);
    } finally {
      releaseGuardLock();
    }
  }
  
  /* (non-Javadoc)
   * @see com.bea.bpel.concurrent.LockManager#releaseAll(java.lang.Object)
   */
  public void releaseAll(final Object owner) throws LockPermissionException {
    // Listeners are collected here and notified outside the guarded region.
    final List<Lock.Listener> listeners = new ArrayList<Lock.Listener>();

    acquireGuardLock();
    try {
      // Taking the owner's whole set out first means each key is unlocked without touching
      // keysByOwner again; an owner with no locks is a no-op.
      final Collection<Object> keys = keysByOwner.remove(owner);
      if (null != keys) {
        for (final Object key : keys) {
          listeners.addAll(unlockImpl(owner, key));
        }
      }
    } finally {
      releaseGuardLock();
    }
    
    // Notify outside the guarded region.
    notifyListeners(listeners);
  }

  /* (non-Javadoc)
   * @see com.bea.bpel.concurrent.LockManager#releaseLock(Object, java.lang.Object)
   */
  public void releaseLock(final Object owner, final Object key) {
    // Listeners are collected here and notified outside the guarded region.
    List<Lock.Listener> listeners = null;
    
    acquireGuardLock();
    try {
      Lock lock = locksByKey.get(key);
      // Releasing a key nobody holds is allowed and notifies no one.
      if (null == lock) {
        // No-op. Nothing to do.
        return;
      }
      
      if (!lock.getOwner().equals(owner)) {
        // Lock not owned by caller.
        throw new LockPermissionException(owner, key);
      }
      
      // The owner set is trimmed before unlocking so both maps change together under the guard.
      removeFromOwnerMap(owner, key);
      listeners = unlockImpl(owner, key);
    } finally {
      releaseGuardLock();
    }
    
    // Notify outside the guarded region.
    notifyListeners(listeners);
  }
  
  private void removeFromOwnerMap(final Object owner,
                                  final Object key) {
    // Remove from keysByOwner map. Throw away empty sets here
    // to avoid having to do it later.
    final Set<Object> keys = keysByOwner.get(owner);
    assert keys != null : "Owner not in keysByOwner map";
    final boolean removed = keys.remove(key);
    assert removed : "Key not in keysByOwner map";
    if (keys.isEmpty()) {
      keysByOwner.remove(owner);
    }
  }

  private List<Lock.Listener> unlockImpl(final Object owner, final Object key) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Unlocking object (" + key + ")");
    }

    final LockImpl lock = locksByKey.remove(key);
    if (lock == null) {
      return Collections.emptyList();
    }

    // Only the owner of a lock is expected to unlock it.
    assert owner.equals(lock.getOwner()) : "Wrong owner";
    
    // The caller notifies these listeners outside the guarded block.
    return lock.listeners;
  }
  
  /**
   * Runs listener code after the guard is released, so other threads are not blocked while it
   * executes. Accepts null as an empty list.
   */
  private void notifyListeners(final List<Lock.Listener> listeners) {
    if (listeners != null) {
      for (final Lock.Listener listener : listeners) {
        listener.onUnlock();
      }
    }
  }

  /**
   * Every acquire must be paired with a release on the same thread; the ReentrantLock allows the
   * same thread to take it again.
   */
  public void acquireGuardLock() {
    guardLock.lock();
  }

  public void releaseGuardLock() {
    guardLock.unlock();
  }

  @Override
  public String toString() {
    return locksByKey.toString();
  }
}
