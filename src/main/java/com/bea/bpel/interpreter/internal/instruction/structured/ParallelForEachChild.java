/*
 * Ends a parallel forEach branch. If this branch made the counter complete, it terminates every
 * other child thread of the parent frame and wakes the parent. Otherwise it ends this thread
 * without waking the parent.
 */
package com.bea.bpel.interpreter.internal.instruction.structured;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.TerminateThreadTransition;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.interpreter.program.StackFrame;

public class ParallelForEachChild
  extends ForEachChild
{
  Transition exitImpl(ExecutionContext context, boolean madeComplete)
  {
    if (madeComplete)
    {
      ExecutionThread currentThread = context.getProgram().getThread();
      StackFrame parentFrame = currentThread.getParentFrame();
      
      for (ExecutionThread child : parentFrame.getChildren())
      {
        // The current thread is skipped by ID, because it ends through the returned transition
        // instead.
        if (!child.getThreadID().equals(currentThread.getThreadID()))
        {
          child.terminate();
        }
      }
      
      return TerminateThreadTransition.WAKE_UP_PARENT;
    }

    return TerminateThreadTransition.IGNORE_PARENT;
  }
}
