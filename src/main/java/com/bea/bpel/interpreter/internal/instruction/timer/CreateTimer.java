package com.bea.bpel.interpreter.internal.instruction.timer;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.execution.transition.StandardTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.timer.TimerKey;
import com.bea.bpel.state.job.Job;
import com.bea.bpel.state.job.JobQueue;
import com.bea.bpel.timer.Timer;

import org.apache.xmlbeans.XmlObject;

/**
 * Starts the timer for an activity and parks the current thread until the timer fires.
 */
public class CreateTimer extends InstructionImpl {
    private TimerFactory timerFactory;

    private Job.JobStatus waitStatus = Job.JobStatus.BLOCKED;

    /**
     * Set the wait status: BLOCKED (the default) or BLOCKED_AND_CANCELLABLE for an event handler's
     * alarm, which its scope cancels when it completes.
     *
     * @param waitStatus the job status on waiting
     */
    public void setWaitStatus(final String waitStatus) {
        this.waitStatus = Job.JobStatus.valueOf(waitStatus);
    }

    protected void onInitialize(XmlObject definition) {
        this.timerFactory = new TimerFactory(getContext(), definition);
    }

    public Transition enter(ExecutionContext context) {
        Timer timer = timerFactory.newTimer(context);

        // A null timer means the duration was not positive or the deadline has already passed.
        // Execution continues at once without waiting.
        if (timer == null) {
            return RelativeTransition.NEXT;
        }

        context.getContinuation().getState().setTimer(timer);
        // Advances the continuation before returning WAIT, so a resumed thread continues after
        // this instruction rather than creating the timer again.
        RelativeTransition.NEXT.execute(context);

        JobQueue jobQueue =
            context.getProcessInstance().getJobQueue();

        // The job stays blocked until its dependency on the timer's key is satisfied.
        Job job =
            jobQueue.offer(context.getProgram().getThread().getThreadID(),
                this.waitStatus, Job.JobType.TIMER);

        jobQueue.addDependency(job.getJobID(), new TimerKey(timer.getID()));

        return StandardTransition.WAIT;
    }
}
