/*
 * Instruction for a compensation handler body: entering its node returns SIBLING instead of NEXT,
 * and exiting pops the program's top frame and continues. CompensationHandlerInstaller builds a
 * closure over the static IMPLICIT tree when a scope declares no handler but already holds
 * installed handlers of its own.
 */
package com.bea.bpel.interpreter.internal.instruction.handler;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.execution.transition.StandardTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.preprocess.tree.ImplicitProcessTreeCompiler;
import com.bea.bpel.interpreter.process.ProcessTree;
import com.bea.bpel.state.location.ProcessSource;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer;

public class CompensationHandler extends InstructionImpl<TActivityContainer>
{
    /**
     * Compiled once, when the class loads, from the ImplicitCompensationHandler.bpel resource
     * beside this class.
     */
    public static final ProcessTree IMPLICIT =
            new ImplicitProcessTreeCompiler().compile(ProcessSource.IMPLICIT_COMPENSATION_HANDLER,
                    CompensationHandler.class.getResource("ImplicitCompensationHandler.bpel"));

    public Transition enter(ExecutionContext context)
    {
        // SIBLING moves past this node instead of into it, so the handler body does not run in the
        // normal flow through its position.
        return RelativeTransition.SIBLING;
    }

    public Transition exit(ExecutionContext context)
    {
        // Pops the program's top frame, then returns CONTINUE.
        context.getProgram().pop();
        return StandardTransition.CONTINUE;
    }
 }
