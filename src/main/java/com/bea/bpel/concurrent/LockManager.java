package com.bea.bpel.concurrent;

/**
 * A LockManager manages a set of locks indexed by keys.
 * To acquire a lock on an object identified by an identity key, simply invoke:
 * {@link #acquireLock(Object, Object)} with a unique object owner object and an
 *  identity key object. As the name and signature implies, the LockManager will
 * create, index and validate the integrity of a token lock object associated
 * with the argument identity key object until the object owner releases the
 * lock or releases all of its currently acquired locks. The interface to
 * {@link #acquireLock(Object, Object)} will return instantly. It returns to the
 * caller a Lock object that can be used to inspect properties and behaviors of
 * that particular lock instance.
 * 
 * If the lock cannot be acquired immediately, the {@link #acquireLock(Object, Object)} 
 * method will fail by throwing a LockConflictException, as opposed to blocking 
 * and waiting for the lock to be released by whomever is holding it. Guard 
 * locks are provided to enable the user to obtain exclusive manipulation of the 
 * locking subsystem in a means that will prevent concurrent race conditions 
 * from occurring, and have undefined effect with these method invocations are 
 * invoked out of order, or release attempted on an already released guard lock.
 * 
 * This functionality, combined with the implicit knowledge of the availability
 * of a lock, allows the user to create cooperative lock handling methods. The
 * user can have the same object owner lock multiple times, and still have to
 * invoke only one release for the same object owner.
 * 
 * A typical behavioral pattern would be for an object owner to attempt to lock
 * an object identified by key. If it fails and the lock status returned by
 * ({@link #getLock(Object)} is held by the same object owner instance, then the
 * lock will have to be manually subdivided and managed among the various layers
 * if an object owner locks it multiple times without releasing it a multiply
 * times, where this instance, and that instance lay in the same call hierarchy.
 * 
 * If, on the other hand, the lock returned by ({@link #getLock(Object)} is not
 * held by the same object owner making the attempt to reacquire the lock, then
 * the alternative behavior is for the object owner requiring the lock to
 * recurse itself on the locking or yielding steps until the lock becomes
 * available or the object owner gives up and breaks out of the loop.
 * 
 * Ideally, object owners should mix and match behaviors in order to obtain
 * fail-safe methods for acquiring, locking and releasing objects. In order to
 * relieve the need for explicit code to release locks, the TransactionService
 * can be called upon to manage locks on behalf of the object owner. Normally
 * the object owner registers for transactional cleanup, for though a locking
 * subsystem state transition should be idempotent, we don't want to leave
 * objects unintentionally locked.
 * 
 * There is a caveat that must be noted: Pessimistic (as in the case of most
 * databases) or limited-optimistic (weblogic) locking strategies are not
 * applied, therefore object instances must be refetched during the
 * lock-refetch-manipulate-dirty-checkupdate optimistic concurrency pattern to
 * ensure that cached object instances have not aged and are still valid. This
 * means to understand and utilize the locking subsystem, the user has the
 * onerous task of also understanding and properly implementing and integrating
 * whatever handshaking mechanisms and peculiarities of the transactional
 * persistence mechanism they are using.
 */
public interface LockManager {
	/**
	 * Acquires a guard lock on the underlying locking subsystem for the calling
	 * thread. Guard locks must be acquired for all subsequent locking subsystem
	 * operations. Undefined side effects occur when guard locks are not acquired
	 * in a serial manner, or they are not released a serial manner. Must be
	 * called after a previous guard lock is released, or before a guard lock
	 * release operation on the locking subsystem. Guard locks are NOT locks on
	 * individual objects controlled by the locking subsystem, on the contrary,
	 * they provide exclusive ownership of the locking subsystem, therefore
	 * individual shared objects manipulated by the locking subsystem. Guard lock
	 * inquiry operations do NOT need guard locks to be acquired before and
	 * release after its use for it to exhibit the correct behavior. Failure to
	 * honor this contract will have undefined results.
	 * 
	 * This operation will block until this object owner is able to acquire a
	 * guard locks, but the holding time should to be minimal.
	 */
	void acquireGuardLock();

	/**
	 * Releases a guard lock on the underlying locking subsystem. Previously
	 * obtained guard locks must be held and a guard lock release operation on the
	 * locking subsystem must be called before. Guard locks are NOT locks on
	 * individual objects controlled by the locking subsystem, on the contrary,
	 * they provide exclusive ownership of the locking subsystem, therefore
	 * individual shared objects manipulated by the locking subsystem. Guard lock
	 * inquiry operations do NOT need guard locks to be acquired before and
	 * release after its use for it to exhibit the correct behavior. Failure to
	 * honor this contract will have undefined results.
	 */
	void releaseGuardLock();

	/**
	 * Acquire a lock for a specified object identified by a key on behalf of the
	 * given object owner identified by an instance of an object owner. The locking
	 * subsystem provides no protection from the same object owner acquiring the
	 * lock multiple times. Permission m may or may not be given to the same object
	 * owner to lock an object multiple times. A lock on a particular key is normal 
	 * reentrant, and is the obligation of the objects to implement a means of 
	 * dealing with barrier locks (one way and round trip lock restrictions). The 
	 * caller should check the owner who holds the lock against it's own identity.
	 * 
	 * The calling thread MUST already hold a guard lock obtained with a call to
	 * {@link #acquireGuardLock()}, else this operation will have undefined
	 * results.
	 * 
	 * This operation will instantly fail to acquire the lock, as opposed to
	 * blocking and waiting for the lock to be released by whoever is holding it.
	 * 
	 * @param owner the identity of object who wants to lock the object identified
	 *              by keys and optionally the owner of an already acquired lock
	 * @param key   the identity of the object to be locked
	 * 
	 * @return the instance of a Lock object returned to an object owner for a
	 *         particular object identified by key's lock status.
	 * 
	 * @throws LockConflictException   if the argument owner was not able to lock
	 *                                 the object identified by the argument key
	 * @throws IllegalArgumentException if the argument owner or the argument key
	 *                                 is null
	 */
	Lock acquireLock(Object owner, Object key) throws LockConflictException;

	/**
	 * Returns as a Lock the owner and status of a lock associated with a key.
	 * Method executes in an idempotent manner such that a null reference is
	 * returned if no lock is held by any owner, and reentrant if held by a lock
	 * holder in the same thread as well as the current thread calling this method.
	 * 
	 * The calling thread MUST already hold a guard lock obtained with a call to
	 * {@link #acquireGuardLock()}, else this operation will have undefined
	 * results.
	 * 
	 * This operation will allow an inquiry on a particular key identified object
	 * to be locked or not, allowing the barrier lock mechanism to exist for
	 * deadlock avoidance reasons, for example, if the object is locked already by
	 * another owner, the object locker has to relinquish locks for object it has
	 * and then recheck to see if that object is still locked, such that it may go
	 * on to reacquire all previously held locks, or acquire this one at a later
	 * time, preventing a potential deadlock.
	 * 
	 * @param key the key by which to query the status of the lock.
	 * @return the Lock instance held by the current lock holder for a particular object 
	 *   identified by key, or null if no lock is held by anyone.
	 */
	Lock getLock(Object key);

	/**
	 * Releases a previously acquired lock for a specified object identified by a
	 * key on behalf of the given object owner identified by an instance of an
	 * object owner. The locking subsystem will ensure that the same object owner
	 * that originally locked the object identified by key is the one who is
	 * releasing it, or throw an exception.
	 * 
	 * The calling thread MUST already hold a guard lock obtained with a call to
	 * {@link #acquireGuardLock()}, else this operation will have undefined
	 * results.
	 * 
	 * @param owner the identity of object who wants to release the object
	 *              identified by keys
	 * @param key   the identity of the object to be locked
	 * 
	 * @throws LockPermissionException if the argument owner does not own the lock
	 *                                 in the object identified by the argument key
	 * @throws IllegalArgumentException if the argument owner does not own the lock
	 *                                 in the object identified by the argument key
	 */
	void releaseLock(Object owner, Object key) throws LockPermissionException;

	/**
	 * Releases all of the object owner's currently held locks on all objects for
	 * the argument owner.
	 * 
	 * The calling thread MUST already hold a guard lock obtained with a call to
	 * {@link #acquireGuardLock()}, else this operation will have undefined
	 * results. 
	 * 
	 * @param owner the identity of object who wants to release the object
	 *              identified by keys
	 * @throws LockPermissionException if the argument owner is already holding any
	 *                                 locks in any objects
	 */
	void releaseAll(Object owner) throws LockPermissionException;
}
