package com.bea.bpel.interpreter.internal.instruction.messaging;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.process.ProcessLocationImpl;
import com.bea.bpel.interpreter.process.ProcessLocation;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.state.job.Job;
import com.bea.bpel.state.job.JobQueue;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TOnEvent;

/**
 * Re-enables an onEvent handler by starting a new thread at the
 * handler's entry location.
 */
public class ReenableOnEvent extends InstructionImpl<TOnEvent> {

    private ProcessLocation reenableLocation;

    //
    // LifeCycle
    //

    public void onProcessTreeCompletion() {
        // climb up while the parent node is an onEvent
        ProcessNode reenableNode = getProcessNode();
        // The loop climbs while the parent is an onEvent and stops at a node with no parent, so
        // the location is the topmost node of that chain.
        while (reenableNode != null && reenableNode.getParent() != null &&
                (BPELConstants.NAME_ON_EVENT.equals(
                        reenableNode.getParent().getSource().getName()))) {
            reenableNode = reenableNode.getParent();
        }
        // This check only runs when assertions are enabled.
        assert reenableNode != null;
        this.reenableLocation = new ProcessLocationImpl(reenableNode);
    }

    /**
     * The new thread is created in the parent frame of the current thread, not in the current
     * frame. It is queued READY as a MESSAGING job, and the current thread continues with NEXT.
     */
    public Transition enter(final ExecutionContext context) {
        // create a new thread in the parent frame that will handle the next message
        final ExecutionThread newThread = context.getProgram().newThread(
                reenableLocation,
                context.getProgram().getThread().getParentFrame());

        // add the handler to the queue
        final JobQueue jobQueue = context.getProcessInstance().getJobQueue();
        jobQueue.offer(newThread.getThreadID(), Job.JobStatus.READY, Job.JobType.MESSAGING);

        return RelativeTransition.NEXT;
    }
}
