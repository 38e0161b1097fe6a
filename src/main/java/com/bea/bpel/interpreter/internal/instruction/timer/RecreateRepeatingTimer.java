/*
 * When the timer held in the current frame's state is repeating, hands it to a new thread started
 * at this instruction's process node under the current thread's parent frame. It then queues a
 * blocked, cancellable timer job for that thread, which depends on the timer's key. A
 * non-repeating timer is left where it is, and in both cases the current thread moves on to the
 * next node.
 */
package com.bea.bpel.interpreter.internal.instruction.timer;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.process.ProcessLocationImpl;
import com.bea.bpel.interpreter.internal.timer.TimerKey;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.state.job.Job;
import com.bea.bpel.state.job.JobQueue;
import com.bea.bpel.timer.Timer;

public class RecreateRepeatingTimer extends InstructionImpl {
    public Transition enter(ExecutionContext context) {
        Timer timer = context.getContinuation().getState().getTimer();

        if (timer.isRepeating()) {
            ExecutionThread newThread =
                context.getProgram().newThread(new ProcessLocationImpl(this
                        .getProcessNode()),
                    context.getProgram().getThread().getParentFrame());

            newThread.getTopStackFrame().getState().setTimer(timer);
            // Clearing the timer here leaves the new thread's top frame as its only holder.
            context.getContinuation().getState().setTimer(null);

            JobQueue jobQueue =
                context.getProcessInstance().getJobQueue();

            // Cancellable, as the first timer job of an event handler's alarm.
            Job job =
                jobQueue.offer(newThread.getThreadID(),
                    Job.JobStatus.BLOCKED_AND_CANCELLABLE, Job.JobType.TIMER);

            jobQueue.addDependency(job.getJobID(), new TimerKey(timer.getID()));
        }

        return RelativeTransition.NEXT;
    }
}
