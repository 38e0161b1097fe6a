/*
 * Compiles a condition once, in the constructor. The engine's expression factory receives an
 * adaptor over the instruction context plus the given resolve type, and the result is wrapped as a
 * BooleanExpression. Each later call to evaluate resolves that stored expression against the
 * supplied stack frame.
 */
package com.bea.bpel.interpreter.internal.instruction.conditional;

import com.bea.bpel.interpreter.expression.ExpressionFactory;
import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.expression.BooleanExpression;
import com.bea.bpel.interpreter.internal.expression.ExpressionContextAdaptor;
import com.bea.bpel.interpreter.program.StackFrame;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TExpression;

public class ConditionImpl
        implements Condition
{
    private final BooleanExpression expression;

    public ConditionImpl(
            Instruction.InstructionContext context,
            TExpression condition,
            ExpressionFactory.ResolveType resolveType)
    {
        // These checks run only with assertions enabled. A null context would still fail at the
        // factory lookup below.
        assert context != null : "context is mandatory";
        assert condition != null : "condition is mandatory";

        this.expression = new BooleanExpression(
                context.getEngineContext().getExpressionFactory()
                        .newInstance(
                                new ExpressionContextAdaptor(context),
                                condition,
                                resolveType));
    }

    public boolean evaluate(StackFrame activeFrame)
    {
        // The same compiled expression is reused for every call; only the frame changes between
        // evaluations.
        return expression.resolve(activeFrame, null);
    }
}
