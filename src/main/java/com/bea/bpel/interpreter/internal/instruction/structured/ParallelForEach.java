package com.bea.bpel.interpreter.internal.instruction.structured;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.execution.transition.StandardTransition;
import com.bea.bpel.interpreter.internal.process.ProcessLocationImpl;
import com.bea.bpel.interpreter.internal.process.ProcessNodeUtils;
import com.bea.bpel.interpreter.internal.program.ExecutionThreadStatusEvent;
import com.bea.bpel.interpreter.internal.scheduler.SchedulerHelper;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.Counter;
import com.bea.bpel.state.job.Job;
import com.bea.bpel.state.job.JobQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the start of a parallel forEach activity instance.
 */
public class ParallelForEach
  extends ForEach
{
  private SchedulerHelper helper;
  private ProcessNode associatedScope;

  /**
   * Finds the scope child that every branch runs. If several children are scopes, the last one
   * wins. Presence is checked only by assert.
   */
  public void onProcessTreeCompletion()
  {
    super.onProcessTreeCompletion();

    for (ProcessNode child :
      ProcessNodeUtils.getFirstDescendentsWithDifferentSource(getProcessNode()))
    {
      if (BPELConstants.NAME_SCOPE.equals(child.getSource().getName()))
      {
        associatedScope = child;
      }
    }
    
    assert (associatedScope != null);
    helper = new SchedulerHelper(getEngineContext().getSchedulerService(), getProcess());
  }
  
  /**
   * {@inheritDoc}
   */
  public Transition enter(ExecutionContext context)
  {
    Counter counter = getCounterFactory().newInstance(context.getContinuation());
    logCounter(counter);
    
    // Check if we're already complete, if we are then goto sibling
    if (counter.isComplete())
    {
      // A counter that is already complete skips the body entirely, with no frame pushed and no
      // threads created.
      return RelativeTransition.SIBLING;
    }
    
    // Add a counter to the stack frame so that we can monitor the number of
    // completion events we receive, in addition to which may take place within
    // the nested scopes, which are created immediately below.
    
    // Add an extra frame for the enclosing for each so that variables are scoped
    // properly
    StackFrame forEachFrame = context.getProgram().pushDup("forEach");
    // The counter goes on the pushed forEach frame. ForEachChild reads it from the frame enclosing
    // its own.
    forEachFrame.getState().setCounter(counter);

    // Move this thread to the end of the ForEach
    RelativeTransition.END.execute(context);
    
    // Now create the child threads and add them to the job queue
    List<ExecutionThread> newThreads = new ArrayList<ExecutionThread>();
    
    // One thread per value from next(). Each thread declares its own counter variable, so branches
    // never share the variable.
    while (counter.hasNext())
    {
      int counterValue = counter.next();
      ExecutionThread newThread = context.getProgram().newThread(new ProcessLocationImpl(associatedScope));

      declareCounter(newThread.getTopStackFrame());
      setCounterValue(newThread.getTopStackFrame(), counterValue);

      newThreads.add(newThread);
    }

    // Suspended before the branches are scheduled, as in Flow: a branch's fault must find this
    // thread WAITING, not still RUNNING.
    context.getProgram().setThread(null);
    helper.schedule(newThreads, context.getProcessInstance());

    return StandardTransition.WAIT;
  }

  /** 
   * {@inheritDoc}
   */
  public Transition exit(ExecutionContext context)
  {
    // Re-entered each time the blocking dependency is released. While children remain, the thread
    // is re-queued BLOCKED until the first remaining child terminates.
    JobQueue jobQueue = context.getProcessInstance().getJobQueue();
    
    // Held so that the child check and the job registration cannot interleave with a branch
    // exiting under the same lock.
    context.getProcessInstance().getLockManager().acquireGuardLock();
    try
    {
      // While child threads remain, block this thread until the first of them
      // has terminated.
      ExecutionThread[] childThreads = context.getContinuation().getChildren();
      if (childThreads.length > 0)
      {
        ExecutionThreadStatusEvent event = new ExecutionThreadStatusEvent(childThreads[0].getThreadID(), ExecutionThread.Status.TERMINATED);
        Job job = jobQueue.offer(context.getProgram().getThread().getThreadID(), Job.JobStatus.BLOCKED, Job.JobType.NORMAL);
        jobQueue.addDependency(job.getJobID(), event);
        
        return StandardTransition.WAIT;
      }
    }
    finally
    {
      context.getProcessInstance().getLockManager().releaseGuardLock();
    }

    // Reached only with no children left. Pops the forEach frame pushed in enter.
    context.getProgram().pop();
    
    return RelativeTransition.NEXT;
  }
}
