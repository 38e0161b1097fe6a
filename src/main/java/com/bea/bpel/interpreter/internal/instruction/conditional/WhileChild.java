/*
 * Drives a while loop from a child position. On enter the condition is tested: true continues with
 * the next node, and false ends the parent with PARENT_END. On exit, after one pass of the body,
 * control returns to the parent's start so the loop can run again.
 */
package com.bea.bpel.interpreter.internal.instruction.conditional;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TWhile;

/**
 * Implementation of the <b>WhileChild</b> activity.
 *
 */
public class WhileChild
        extends InstructionImpl<TWhile>
{
    private Condition condition;

    @Override
    protected void onInitialize(TWhile definition)
    {
        condition = new ConditionImpl(
                getContext(),
                definition.getCondition(),
                ExpressionFactory.ResolveType.VARIABLES);
    }

    @Override
    public Transition enter(ExecutionContext context)
    {
        if (condition.evaluate(context.getContinuation()))
        {
            return RelativeTransition.NEXT;
        }
        else
        {
            // If the condition is false at the first test, the body never runs.
            return RelativeTransition.PARENT_END;
        }
    }

    @Override
    public Transition exit(ExecutionContext context)
    {
        // There is no test here; the next check happens when the loop is entered again.
        return RelativeTransition.PARENT_START;
    }
}
