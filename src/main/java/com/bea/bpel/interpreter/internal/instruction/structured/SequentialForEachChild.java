/*
 * Ends a sequential forEach iteration by always moving on to the next instruction, whatever
 * madeComplete is. The loop's own exit decides whether to repeat.
 */
package com.bea.bpel.interpreter.internal.instruction.structured;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;

public class SequentialForEachChild
  extends ForEachChild
{
  Transition exitImpl(ExecutionContext context, boolean madeComplete)
  {
    return RelativeTransition.NEXT;
  }
}
