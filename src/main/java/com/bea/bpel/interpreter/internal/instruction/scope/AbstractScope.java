package com.bea.bpel.interpreter.internal.instruction.scope;

import com.bea.bpel.correlation.MessageTarget;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.instruction.program.TerminateSiblings;
import com.bea.bpel.interpreter.internal.program.ExecutionThreadStatusEvent;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.state.job.Job;
import com.bea.bpel.state.job.JobQueue;

import org.apache.xmlbeans.XmlObject;

/**
 * A common base class for the process and scope instructions.
 */
class AbstractScope<T extends XmlObject> extends InstructionImpl<T> {
    /**
     * Returns true only when every child thread of the current frame was terminated on the spot,
     * and also when there are no children. For each child that could not be terminated, a BLOCKED
     * job for the current thread is queued. That job depends on the child reaching TERMINATED, so
     * the caller can WAIT and be rescheduled.
     */
    boolean disableEventHandlers(ExecutionContext context) {
        boolean disabled = true;

        //
        // get a reference to the jobQueue to post jobs.
        //
        JobQueue jobQueue = context.getProcessInstance().getJobQueue();
        // The guard lock is held for the whole loop and always released in the finally.
        context.getProcessInstance().getLockManager().acquireGuardLock();

        try {
            // go through the threads of this scope
            // if immediate threads have a job that is terminable, then just terminate it
            // otherwise post a dummy job that blocks on completion of the thread
            // so that we are notified when we can complete this scope
            for (ExecutionThread childThread : context.getContinuation().getChildren()) {
                if (terminateUninvokedErrorHandlers(context,
                        childThread) == false) {
                    Job j = jobQueue.offer(context.getProgram().getThread().getThreadID(),
                            Job.JobStatus.BLOCKED,
                            Job.JobType.NORMAL);

                    // don't run until the thread has terminated, which is when
                    // the activity should be done
                    jobQueue.addDependency(j.getJobID(),
                            new ExecutionThreadStatusEvent(childThread.getThreadID(),
                                    ExecutionThread.Status.TERMINATED));
                    disabled = false;
                }
            }
        } finally {
            context.getProcessInstance().getLockManager().releaseGuardLock();
        }
        return disabled;
    }

    /**
     * Terminates the thread only if its job is BLOCKED_AND_CANCELLABLE and terminate() succeeds. A
     * missing job or any other status returns false, which leaves the thread to the dependency
     * job. A thread waiting for a message (an onEvent) has its message target removed from the
     * correlation service once it is terminated.
     */
    private boolean terminateUninvokedErrorHandlers(ExecutionContext context,
                                                    ExecutionThread thread) {
        boolean terminated = false;
        Job job = context.getProcessInstance().getJobQueue().get(thread.getThreadID());

        // if the only job has blocked on a event that will never happen, cancel it
        // that will allow the thread to terminate.  If the thread is not
        // terminable, then we leave the job and will be notified when
        // it is done
        if (job != null &&
            Job.JobStatus.BLOCKED_AND_CANCELLABLE == job.getStatus()) {
            MessageTarget target = TerminateSiblings.getWaitingMessageTarget(context, thread);
            if (thread.terminate()) {
                if (target != null) {
                    getEngineContext().getCorrelationManager().getCorrelationService()
                            .remove(getProcess().getProcessReference(), target);
                }
                terminated = true;
            }
        }
        return terminated;
    }
}
