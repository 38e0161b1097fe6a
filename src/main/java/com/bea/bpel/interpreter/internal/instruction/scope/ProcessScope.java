package com.bea.bpel.interpreter.internal.instruction.scope;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.execution.transition.StandardTransition;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;

/**
 * ProcessScope instruction
 */
public class ProcessScope extends AbstractScope<TProcess> {
    public Transition enter(ExecutionContext context) {
        // duplicate the scope frame; just marks the start of the process
        context.getProgram().pushDup("process");
        return RelativeTransition.NEXT;
    }

    /**
     * Unlike Scope, there is no fault check here. While child threads are still running it returns
     * WAIT without popping. Once the queued jobs wake the thread and every child has terminated,
     * the frame duplicated in enter is popped.
     */
    public Transition exit(ExecutionContext context) {
        // NOTE: no fault handling for process scope!

        if (disableEventHandlers(context) == false) {
            // jobQueue will wake up once handlers are done
            // we can reschedule to afterwards
            return StandardTransition.WAIT;
        }

        context.getProgram().pop();
        return RelativeTransition.NEXT;
    }
}
