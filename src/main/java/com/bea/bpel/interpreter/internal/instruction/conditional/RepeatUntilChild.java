/*
 * Tests a repeatUntil condition after a pass through the body. On exit, a true condition continues
 * with the next node and leaves the loop. A false one returns to START so the body runs again. The
 * test happens only at exit, so the body is entered before the condition is ever checked.
 */
package com.bea.bpel.interpreter.internal.instruction.conditional;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TRepeatUntil;

/**
 * Implementation of the <b>repeatUntil</b> activity.
 *
 */
public class RepeatUntilChild
        extends InstructionImpl<TRepeatUntil>
{
    private Condition condition;

    @Override
    protected void onInitialize(TRepeatUntil definition)
    {
        condition = new ConditionImpl(
                getContext(),
                definition.getCondition(),
                ExpressionFactory.ResolveType.VARIABLES);
    }

    @Override
    public Transition exit(ExecutionContext context)
    {
        if (condition.evaluate(context.getContinuation()))
        {
            return RelativeTransition.NEXT;
        }
        else
        {
            // A condition that never becomes true keeps returning START, and the loop has no count
            // limit.
            return RelativeTransition.START;
        }
    }
}
