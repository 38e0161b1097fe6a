/*
 * Ends the current execution thread. Under the process instance's guard lock, it reads the
 * program's thread, joins it to get the parent thread, and then lets the chosen strategy decide
 * how the parent is notified; execute always returns false. WAKE_UP_WAITING_PARENT reports the
 * ended thread's TERMINATED status to the job queue as a dependency update, WAKE_UP_PARENT offers
 * the parent's thread ID to the job queue, and IGNORE_PARENT sends nothing. Because the
 * constructor is private, these nested constants are the only strategies.
 */
package com.bea.bpel.interpreter.internal.execution.transition;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.program.ExecutionThreadStatusEvent;
import com.bea.bpel.interpreter.program.ExecutionThread;

public abstract class TerminateThreadTransition
    implements Transition
{

    // Transitions

    public static final Transition WAKE_UP_WAITING_PARENT =
        new TerminateThreadTransition() {
        // Reports the terminated thread's ID with TERMINATED status through the job queue's
        // updateDependency instead of queueing the parent; the parent argument is not used.
        void wakeUp(ExecutionContext context, ExecutionThread parentThread, ExecutionThread terminatedThread) {
            context.getProcessInstance().getJobQueue().updateDependency(
                new ExecutionThreadStatusEvent(terminatedThread.getThreadID(), ExecutionThread.Status.TERMINATED));
        }
        public String toString()
        {
            return getClass().getName();
        }
    };

    public static final Transition WAKE_UP_PARENT = new TerminateThreadTransition()
    {
        void wakeUp(ExecutionContext context,
            ExecutionThread parentThread, ExecutionThread terminatedThread)
        {
            // Queues the parent by offering its thread ID to the job queue; the terminated thread
            // argument is not used.
            context.getProcessInstance().getJobQueue().offer(parentThread.getThreadID());
        }
        
        public String toString()
        {
            return getClass().getName();
        }
    };

    public static final Transition IGNORE_PARENT = new TerminateThreadTransition()
    {
        // No notification of any kind is sent.
        void wakeUp(ExecutionContext context,
            ExecutionThread parentThread, ExecutionThread terminatedThread)
        {
        }
        
        public String toString()
        {
            return getClass().getName();
        }
    };
    

    // Construction

    private TerminateThreadTransition()
    {
        // Nothing
    }

    // Transition

    public boolean execute(ExecutionContext context)
    {
        // The guard lock spans both the join and the notification, so other holders of the lock
        // see them as one step; finally releases the lock even if either of them throws.
        context.getProcessInstance().getLockManager().acquireGuardLock();
        try {
            // The current thread is read before join so that wakeUp still receives the thread that
            // is ending.
            ExecutionThread thread = context.getProgram().getThread();
            ExecutionThread parentThread = context.getProgram().join();
            wakeUp(context, parentThread, thread);

            // Always false, the same result as WAIT.
            return false;
        } finally {
            context.getProcessInstance().getLockManager().releaseGuardLock();
        }
    }

    // Abstract behavior

    abstract void wakeUp(ExecutionContext context, ExecutionThread parentThread, ExecutionThread terminatedThread);
    
}
