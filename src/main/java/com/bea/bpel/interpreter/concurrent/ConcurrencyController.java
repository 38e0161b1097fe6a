package com.bea.bpel.interpreter.concurrent;

/**
 * Binds a lock transaction to the executing thread's group. startTransaction may refuse to nest
 * with NestedTransactionException, so a group that needs another group's transaction should adopt
 * it through inheritTransaction and check the returned flag.
 */
public interface ConcurrencyController {
    /**
     * A convenience method for obtaining a lock transaction from the current
     * executing thread's process lock thread group.
     *
     * @return a lock transaction
     * @throws NestedTransactionException if nested transactions are not allowed
     */
    public LockTransaction startTransaction() throws NestedTransactionException;

    /**
     * Inherits the transaction associated with the thread of the source thread group
     * 
     * @param source the thread group from which to inherit the transaction
     * @return whether the inheritance was successfully made
     */
    public boolean inheritTransaction(ConcurrencyController source);

    /**
     * Clears the transaction reference from the controller
     */
    public void endTransaction();

    /**
     * A convenience method for obtaining the transaction
     * associated with the current executing thread.
     *
     * @return the current threads transaction
     */
    public LockTransaction getTransaction();

    /**
     * A convenience method for obtaining the lock transaction
     * associated with the current executing thread. This version
     * is sure to find transactions associated
     * with the context hierarchy and not the process hierarchy.
     *
     * @return the current threads context transaction
     */
    public LockTransaction getContextTransaction();


}
