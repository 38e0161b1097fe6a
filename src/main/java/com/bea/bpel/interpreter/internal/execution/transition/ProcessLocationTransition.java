/*
 * Transition that sets the current continuation's program counter to a fixed location chosen at
 * construction and returns true, the same value CONTINUE returns.
 */
package com.bea.bpel.interpreter.internal.execution.transition;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.process.ProcessLocation;

public class ProcessLocationTransition implements Transition
{

    private final ProcessLocation location;

    public ProcessLocationTransition(ProcessLocation location)
    {
        assert location != null;
        this.location = location;
    }

    public boolean execute(ExecutionContext context)
    {
        context.getContinuation().setPC(location);
        return true;
    }

}
