/*
 * Shared behavior of the branch instructions. onInitialize compiles the branch condition.
 * onProcessTreeCompletion fixes the exit point as the EXIT visit of the first ancestor with a
 * different source node. On enter, a true condition continues with the next node, while a false
 * one moves to the sibling branch. On exit, control jumps straight to that ancestor's exit, so a
 * branch whose body ran never hands control to the sibling branches.
 */
package com.bea.bpel.interpreter.internal.instruction.conditional;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.internal.execution.transition.ProcessLocationTransition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.process.ProcessLocationImpl;
import com.bea.bpel.interpreter.internal.process.ProcessNodeUtils;
import com.bea.bpel.interpreter.process.ProcessLocation;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.state.location.VisitState;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TBooleanExpr;

/**
 * The commonalities of the branch instructions are factored out here.
 *
 */
abstract class IfBranch<T extends XmlObject>
        extends InstructionImpl<T>
{
    private Condition condition;

    private ProcessLocation exitLocation;

    @Override
    protected void onInitialize(T definition)
    {
        TBooleanExpr condition = getBooleanExpr(definition);
        this.condition = new ConditionImpl(
                getContext(),
                condition,
                ExpressionFactory.ResolveType.VARIABLES);
    }

    @Override
    public void onProcessTreeCompletion()
    {
        // This needs the finished tree to find ancestors, which is why it runs here rather than in
        // onInitialize.
        ProcessNode ancestor = ProcessNodeUtils.getFirstAncestorWithDifferentSource(getProcessNode());
        assert ancestor != null;

        exitLocation = new ProcessLocationImpl(
                ancestor,
                VisitState.EXIT);
    }

    protected abstract TBooleanExpr getBooleanExpr(T definition);

    @Override
    public Transition enter(ExecutionContext context)
    {
        if (condition.evaluate(context.getContinuation()))
        {
            return RelativeTransition.NEXT;
        }
        else
        {
            return RelativeTransition.SIBLING;
        }
    }

    @Override
    public Transition exit(ExecutionContext context)
    {
        // The exit location is fixed once per instruction and shared by every execution.
        return new ProcessLocationTransition(exitLocation);
    }
}
