package com.bea.bpel.interpreter.internal.instruction.conditional;

import com.bea.bpel.interpreter.program.StackFrame;

/**
 * A condition is representative of a boolean expression (or perhaps some more
 * complicated <i>condition</i> to be evaluated during the lifetime of an
 * execution.
 *
 */
public interface Condition
{
    /**
     * Evaluates the condition with respect to the given dynamic stack frame.
     *
     * @param activeFrame The active stack frame <b>after</b> all dynamic scopes
     * have been applied.
     * @return True if the condition evaluated to a true-like state,
     * false otherwise.
     */
    boolean evaluate(StackFrame activeFrame);
}
