package com.bea.bpel.interpreter.state;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.concurrent.LockManager;
import com.bea.bpel.state.InitializationContext;
import com.bea.bpel.state.job.JobQueue;
import com.bea.bpel.state.messaging.MessageExchangeQueue;

/**
 * Gives per-instance access to the job queue, messaging queue and lock manager. isTerminated
 * reports the effect of terminate, which may end either the instance or only its program.
 */
public interface ProcessInstanceContext extends InitializationContext {

    /**
     * Returns the process reference.
     * 
     * @return
     */
    ProcessReference getProcessReference();

    /**
     * Returns the process instance ID
     * 
     * @return
     */
    String getID();

    /**
     * Returns the current job queue associated with this instance.
     * 
     * @return
     */
    JobQueue getJobQueue();

    /**
     * @return The messaging queue for this process.
     */
    MessageExchangeQueue getMessagingQueue();

    /**
     * 
     * @return The lock manager for this process.
     */
    LockManager getLockManager();

    /**
     * Terminate the process instance or the associated program
     */
    void terminate();

    /**
     * Returns true if the process instance is terminated. Otherwise, returns
     * false.
     * 
     * @return
     */
    boolean isTerminated();
}
