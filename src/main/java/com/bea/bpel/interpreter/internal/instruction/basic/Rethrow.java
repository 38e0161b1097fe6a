/*
 * Carries out the rethrow activity. It looks up the fault that the continuation currently holds
 * and throws that same fault again, rather than creating a new one.
 */
package com.bea.bpel.interpreter.internal.instruction.basic;

import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.ThrowTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TRethrow;

/**
 * Implementation of the <b>rethrow</b> activity.
 *
 */
public class Rethrow extends InstructionImpl<TRethrow>
{
    @Override
    public Transition exit(ExecutionContext context)
            throws FaultException
    {
        FaultException currentFault =
                context.getContinuation().findFault();
        // Precondition: the continuation must reach a current fault. Only the assertion checks
        // this, so with assertions off a null reaches the throw transition.
        assert currentFault != null;

        return new ThrowTransition(currentFault);
    }
}
