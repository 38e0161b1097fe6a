/*
 * Ends one branch of a flow. On exit it sets every still-unset link that is a source inside the
 * branch to negative. It then returns a transition that joins the branch thread back to its parent
 * under the process guard lock, and re-queues the parent once no child threads remain.
 */
package com.bea.bpel.interpreter.internal.instruction.structured;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.utils.log.Logger;

import org.apache.xmlbeans.XmlObject;

public class FlowChild
  extends InstructionImpl
{
  private static final Logger LOGGER = Logger.getInstance(FlowChild.class);
  
  private DependentLinks dependentLinks;
  
  /**
   * Runs after exit. The guard lock is held across both the join and the children check, so the
   * two happen as one step for any other code that takes the same lock.
   */
  private static class FlowChildTransition
    implements Transition
  {
    public final boolean execute(ExecutionContext context)
    {
      context.getProcessInstance().getLockManager().acquireGuardLock();
      try
      {
        ExecutionThread parentThread = context.getProgram().join();
        // Only the branch whose join leaves the parent's top frame with no children re-queues the
        // parent. With three branches, the first two to finish leave it waiting and the third
        // wakes it.
        if (!parentThread.getTopStackFrame().hasChildren())
        {
          // We're the last child to finish, add the parent thread back into
          // the job queue so that it may continue executing.
          LOGGER.debug("Waking up parent thread " + parentThread);
          context.getProcessInstance().getJobQueue().offer(parentThread.getThreadID());
        }
      }
      finally
      {
        context.getProcessInstance().getLockManager().releaseGuardLock();
      }

      // Returns false in every case, because the parent is woken directly through the job queue
      // above.
      return false;
    }
  }
  
  /**
   * @see com.bea.bpel.interpreter.internal.instruction.InstructionImpl#onInitialize(org.apache.xmlbeans.XmlObject)
   */
  protected void onInitialize(XmlObject definition)
  {
    dependentLinks = new DependentLinks(definition);
  }
  
  public final Transition exit(ExecutionContext context)
  {
    // Dead-path elimination runs before the join, so targets waiting on links from this branch are
    // released even when their sources were never reached.
    dependentLinks.eliminateDeadPaths(
      context.getProcessInstance().getJobQueue(), context.getContinuation());
    
    return new FlowChildTransition();
  }
}
