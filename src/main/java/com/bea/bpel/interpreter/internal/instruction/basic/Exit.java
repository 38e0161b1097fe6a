/*
 * Carries out the exit activity. Its exit step returns a throw transition instead of moving on to
 * a next activity.
 */
package com.bea.bpel.interpreter.internal.instruction.basic;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.exception.ImmediateTerminationException;
import com.bea.bpel.interpreter.internal.execution.transition.ThrowTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TExit;

/**
 * Implementation of the <b>exit</b> activity.
 *
 */
public class Exit extends InstructionImpl<TExit>
{
    @Override
    public Transition exit(ExecutionContext context)
    {
        // No condition or variable is consulted. Every exit builds a fresh
        // ImmediateTerminationException that carries the raised-exit log message.
        return new ThrowTransition(
                new ImmediateTerminationException(
                        InstructionLogLogger.raiseExitLoggable()));
    }
}
