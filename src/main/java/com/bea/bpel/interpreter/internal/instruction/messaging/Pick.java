package com.bea.bpel.interpreter.internal.instruction.messaging;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.execution.transition.StandardTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.process.ProcessLocationImpl;
import com.bea.bpel.interpreter.internal.process.ProcessNodeUtils;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.state.job.Job;
import com.bea.bpel.state.job.JobQueue;

import java.util.ArrayList;
import java.util.List;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TPick;

/**
 * Pick activities start a thread for each of their {@code onMessage} and
 * {@code onAlarm} children and wait.
 */
public class Pick extends InstructionImpl<TPick> {

    /**
     * Message receivers.
     */
    private final List<ProcessNode> onMessages = new ArrayList<ProcessNode>();
    /**
     * Event alarm definitions.
     */
    private final List<ProcessNode> onAlarms = new ArrayList<ProcessNode>();

    //
    // LifeCycle
    //

    /** {@inheritDoc} */
    public void onProcessTreeCompletion() {
        // gather onMessage and onAlarm children so that they can be referred to in any processing
        // of the thread
        for (final ProcessNode node : ProcessNodeUtils.getFirstDescendentsWithDifferentSource(getProcessNode())) {
            // Children whose source is neither onMessage nor onAlarm are ignored.
            if (BPELConstants.NAME_ON_MESSAGE.equals(
                    node.getSource().getName())) {
                this.onMessages.add(node);
            } else if (BPELConstants.NAME_ON_ALARM.equals(
                    node.getSource().getName())) {
                this.onAlarms.add(node);
            }
        }
    }

    //
    // Execution
    //

    /** {@inheritDoc} */
    public Transition enter(final ExecutionContext context) {
        // The pick thread's own position is moved to END before the child threads are queued and
        // WAIT is returned.
        RelativeTransition.END.execute(context);

        final JobQueue jobQueue = context.getProcessInstance().getJobQueue();

        // create a new thread for each message or alarm that we are waiting on
        for (final ProcessNode onMessage : this.onMessages) {
            final ExecutionThread childThread =
                    context.getProgram().newThread(new ProcessLocationImpl(onMessage));
            // onMessage threads are queued as MESSAGING jobs and alarm threads as TIMER jobs. Both
            // start READY, with no dependency added here.
            jobQueue.offer(childThread.getThreadID(), Job.JobStatus.READY, Job.JobType.MESSAGING);
        }
        for (final ProcessNode onAlarm : this.onAlarms) {
            final ExecutionThread childThread =
                    context.getProgram().newThread(new ProcessLocationImpl(onAlarm));
            jobQueue.offer(childThread.getThreadID(), Job.JobStatus.READY, Job.JobType.TIMER);
        }

        // WAIT suspends the pick's thread while the queued child threads run.
        return StandardTransition.WAIT;
    }

    /** {@inheritDoc} */
    public Transition exit(final ExecutionContext context) {
        return RelativeTransition.NEXT;
    }
}
