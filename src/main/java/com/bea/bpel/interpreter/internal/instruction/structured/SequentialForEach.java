package com.bea.bpel.interpreter.internal.instruction.structured;

import com.bea.bpel.interpreter.exception.CompletionConditionFailureException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.Counter;

/**
 * Represents the start of a sequential forEach activity instance.
 */
public class SequentialForEach
  extends ForEach
{
  public Transition enter(ExecutionContext context)
  {
    StackFrame currentFrame = context.getContinuation();
    Counter counter = currentFrame.getState().getCounter();

    // The counter is null only on the first entry. Later iterations return here through START with
    // the counter already stored on this frame.
    if (counter == null)
    {
      counter = getCounterFactory().newInstance(currentFrame);
      logCounter(counter);
    
      // Check if we're already complete, if we are then goto sibling
      if (counter.isComplete())
      {
        // A counter that is already complete skips the body before any frame is pushed.
        return RelativeTransition.SIBLING;
      }
      
      // Add a counter to the stack frame so that we can monitor the number of
      // completion events we receive, in addition to which may take place within
      // the nested scopes, which are created immediately below.
      currentFrame.getState().setCounter(counter);
    }

    // Add an extra frame for the enclosing for each so that variables are scoped
    // properly
    StackFrame newFrame = context.getProgram().pushDup("forEach");
    // The counter is redeclared in each iteration's new frame. The continuation below is that new
    // frame.
    declareCounter(newFrame);
    
    int counterValue = counter.next();
    setCounterValue(context.getContinuation(), counterValue);

    return RelativeTransition.NEXT;
  }

  /**
   * The counter sits on the frame below the per-iteration frame. If it is complete, the loop ends
   * and the counter is removed from that frame, so that a later forEach there starts its own.
   * If it is incomplete with no values left, exit throws. Otherwise the frame is popped and the
   * loop restarts from START.
   */
  public Transition exit(ExecutionContext context)
  {
    StackFrame counterFrame = context.getContinuation().getEnclosingFrame();
    Counter counter = counterFrame.getState().getCounter();
    if (counter.isComplete())
    {
      context.getProgram().pop();
      counterFrame.getState().setCounter(null);
      return RelativeTransition.NEXT;
    }
    else if (!counter.hasNext())
    {
      throw new CompletionConditionFailureException(getCounterName());
    }

    context.getProgram().pop();

    return RelativeTransition.START;
  }
}
