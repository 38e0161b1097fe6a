/*
 * Base for the scope that forms one forEach iteration. On entry, when debug logging is on, it
 * reads the iteration's counter value and stores it as a frame property for the exit log. On exit,
 * under the guard lock, it records whether the branch succeeded on the counter held by the
 * enclosing frame. It also sets still-unset links that are sources in the scope to negative.
 * Finally it passes whether this completion made the counter complete to the subclass's exitImpl,
 * which picks the next transition.
 */
package com.bea.bpel.interpreter.internal.instruction.structured;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.instruction.scope.Scope;
import com.bea.bpel.interpreter.internal.util.LogActivity;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.Counter;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.utils.log.Logger;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TScope;

public abstract class ForEachChild
  extends InstructionImpl<TScope>
{
  private static final Logger LOGGER = Logger.getInstance(ForEachChild.class);
  
  /**
   * Frame property that carries the branch's counter value from enter to exit. It is written only
   * when debug logging is on at entry.
   */
  static final String COUNTER_VALUE_PROPERTY = 
    "com.bea.bpel.interpreter.internal.instruction.structured.foreach.CoutnerValue";
  
  private DependentLinks dependentLinks;
  
  protected void onInitialize(TScope definition)
  {
    dependentLinks = new DependentLinks(definition);
  }
  
  public final Transition enter(ExecutionContext context)
  {
    if (LOGGER.isDebugEnabled())
    {
      // Runs only under debug, so the variable lookup and parse cost nothing otherwise.
      Long counterValue = initializeCounterValueProperty(context.getContinuation());
      LOGGER.debug(
          new LogActivity(
              this, "Entering branch for counter value " + counterValue));
    }
            
    return super.enter(context);
  }
  
  public final Transition exit(ExecutionContext context)
  {
    if (LOGGER.isDebugEnabled())
    {
      // Can be null if debug logging was turned on after this branch entered. The message then
      // shows "null".
      Long counterValue =
        (Long)context.getContinuation().getState().getProperty(
          COUNTER_VALUE_PROPERTY);
      
      LOGGER.debug(
          new LogActivity(
              this, "Exiting branch for counter value " + counterValue));
    }
    
    // The counter update, the link marking and exitImpl all run inside one hold of the guard lock,
    // so the completion recorded and the transition chosen are decided together.
    context.getProcessInstance().getLockManager().acquireGuardLock();
    try
    {
      boolean madeComplete = updateCounter(context.getContinuation());
      
      // Look for the link names associated with any source statements which may
      // have executed within this scope and set each link to be false.
      dependentLinks.eliminateDeadPaths(
        context.getProcessInstance().getJobQueue(), context.getContinuation());

      return exitImpl(context, madeComplete);
    }
    finally
    {
      context.getProcessInstance().getLockManager().releaseGuardLock();
    }
  }
  
  private boolean updateCounter(StackFrame stackFrame)
  {
    // Determine if the scope exit condition was successfully evaluated.
    boolean successful = wasSuccessful(stackFrame);
    
    // Record the completion on the counter and report whether it made the
    // counter complete.
    Counter counter = getCounter(stackFrame);
    return counter.addCompletion(successful);
  }

  private static Counter getCounter(StackFrame stackFrame)
  {
    // Get the currently active counter from our parent frame
    Counter counter = stackFrame.getEnclosingFrame().getState().getCounter();
    // With assertions off, a missing counter shows up as a NullPointerException in the caller
    // instead.
    assert (counter != null) : "Counter not found";

    return counter;
  }

  private static boolean wasSuccessful(StackFrame stackFrame)
  {
    Boolean successful =
      (Boolean)stackFrame.getState().getProperty(Scope.CHILD_SCOPE_SUCCESS_PROPERTY);

    // Only a stored TRUE counts as success. A missing property and FALSE both count as failure.
    return (successful != null) && successful;
  }

  private static Long initializeCounterValueProperty(StackFrame stackFrame)
  {
    Long counterValue = getCounterValueForBranch(stackFrame);
    
    stackFrame.getState().setProperty(COUNTER_VALUE_PROPERTY, counterValue);
    
    return counterValue;
  }
    
  private static long getCounterValueForBranch(StackFrame stackFrame)
  {
    Counter counter = getCounter(stackFrame);
    // The variable is found by the name the counter carries.
    StackVariable variable = stackFrame.findVariable(counter.getName());

    // The counter value is stored as text, so the text "4" parses to 4. Text that is not a decimal
    // number throws NumberFormatException.
    return Long.parseLong(new XmlObjectInfo((XmlObject)variable.getValue()).getTextValue());
  }
  
  /**
   * Called under the guard lock. madeComplete is true only when this branch's completion made the
   * counter complete.
   */
  abstract Transition exitImpl(ExecutionContext context, boolean madeComplete);
}
