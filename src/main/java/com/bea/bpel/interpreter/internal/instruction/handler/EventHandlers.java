/*
 * Instruction that starts event handlers: after the tree is built it collects its onEvent and
 * onAlarm nodes, and on entry it creates a new execution thread for each one and offers that
 * thread to the instance's job queue as a ready job. onEvent threads are queued as messaging jobs
 * and onAlarm threads as timer jobs. The thread that entered this instruction then ends, so the
 * handlers run only on their own threads.
 */
package com.bea.bpel.interpreter.internal.instruction.handler;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.process.ProcessLocationImpl;
import com.bea.bpel.interpreter.internal.process.ProcessNodeUtils;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.state.job.Job;

import java.util.ArrayList;
import java.util.List;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TEventHandlers;

public class EventHandlers extends InstructionImpl<TEventHandlers>
{
    /**
     * Filled in onProcessTreeCompletion and read on each entry; both lists keep the order in which
     * the nodes were found.
     */
    private List<ProcessNode> onEvents = new ArrayList<ProcessNode>();
    private List<ProcessNode> onAlarms = new ArrayList<ProcessNode>();


    public void onProcessTreeCompletion()
    {
        super.onProcessTreeCompletion();

        // Only the first descendants whose source differs from this node are scanned, and nodes of
        // any other kind are ignored.
        for (final ProcessNode node : ProcessNodeUtils.getFirstDescendentsWithDifferentSource(getProcessNode())) {
            if (BPELConstants.NAME_ON_EVENT.equals(node.getSource().getName())) {
                this.onEvents.add(node);
            } else if (BPELConstants.NAME_ON_ALARM.equals(node.getSource().getName())) {
                this.onAlarms.add(node);
            }
        }
    }

    public Transition enter(ExecutionContext context)
    {
        for (final ProcessNode onEvent : this.onEvents) {
            // Each handler gets its own thread that starts at its node; only the thread ID is put
            // on the job queue.
            final ExecutionThread newThread = context.getProgram().newThread(new ProcessLocationImpl(onEvent));

            context.getProcessInstance().getJobQueue().offer(
                    newThread.getThreadID(),
                    Job.JobStatus.READY,
                    Job.JobType.MESSAGING);
        }

        for (final ProcessNode onAlarm : this.onAlarms) {
            final ExecutionThread newThread = context.getProgram().newThread(new ProcessLocationImpl(onAlarm));

            context.getProcessInstance().getJobQueue().offer(
                    newThread.getThreadID(),
                    Job.JobStatus.READY,
                    Job.JobType.TIMER);
        }

        // always end the parent thread
        return RelativeTransition.END;
    }
}
