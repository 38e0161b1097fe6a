/*
 * An instruction that, on exit, pops the top frame of the context's program stack and then
 * continues with the next instruction.
 */
package com.bea.bpel.interpreter.internal.instruction.program;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;

/**
 * PopFrame instruction
 */
public class PopFrame extends InstructionImpl {
    public Transition exit(ExecutionContext context) {
        context.getProgram().pop();
        return RelativeTransition.NEXT;
    }
}
