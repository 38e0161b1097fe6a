/*
 * Ends a thread on exit, choosing how its parent is treated from two flags that both default to
 * false. When wakeParent is false, the parent is ignored whatever parentWaiting says. When it is
 * true, parentWaiting chooses WAKE_UP_WAITING_PARENT over WAKE_UP_PARENT.
 */
package com.bea.bpel.interpreter.internal.instruction.program;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.TerminateThreadTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;

/**
 * TerminateThread instruction
 */
public class TerminateThread extends InstructionImpl {
    private boolean wakeParent = false;
    private boolean parentWaiting = false;
    
    public void setParentWaiting(boolean parentWaiting) {
        this.parentWaiting = parentWaiting;
    }
    
    public void setWakeParent(boolean wakeParent) {
        this.wakeParent = wakeParent;
    }
    
    public Transition exit(ExecutionContext context) {
        if (wakeParent) {
            if (parentWaiting) {
                return TerminateThreadTransition.WAKE_UP_WAITING_PARENT;
            } else {
                return TerminateThreadTransition.WAKE_UP_PARENT;
            }
        } else {
            return TerminateThreadTransition.IGNORE_PARENT;
        }
    }
}
