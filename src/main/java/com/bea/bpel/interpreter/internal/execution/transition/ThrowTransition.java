/*
 * Transition whose execute throws the same runtime exception instance, given at construction, on
 * every call, so it never returns normally.
 */
package com.bea.bpel.interpreter.internal.execution.transition;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;

public class ThrowTransition implements Transition
{

    private final RuntimeException exception;

    public ThrowTransition(RuntimeException exception)
    {
        assert exception != null;
        this.exception = exception;
    }

    public boolean execute(ExecutionContext context)
    {
        throw exception;
    }

}
