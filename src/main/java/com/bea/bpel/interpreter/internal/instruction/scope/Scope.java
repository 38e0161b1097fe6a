package com.bea.bpel.interpreter.internal.instruction.scope;

import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.execution.transition.StandardTransition;
import com.bea.bpel.interpreter.internal.instruction.handler.CompensationHandlerInstaller;
import com.bea.bpel.interpreter.program.StackFrame;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TBoolean;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TScope;

/**
 * Scope instruction
 */
public class Scope extends AbstractScope<TScope> {
    // the property set in the framestate indicates if the scope
    // has completed successfully or not.
    public static final String CHILD_SCOPE_SUCCESS_PROPERTY 
        = "com.bea.bpel.interpreter.internal.instruction.scope.ChildScopeSuccess";
    
    private boolean isolated;

    @Override
    protected void onInitialize(TScope definition) {
        // Only an explicit yes makes the scope isolated. An absent value or no leaves it false.
        isolated = TBoolean.YES.equals(definition.getIsolated());
    }

    /**
     * The duplicated frame is pushed first, and a transaction is started afterwards only for
     * isolated scopes.
     */
    public Transition enter(ExecutionContext context) {
        // duplicate the scope frame
        context.getProgram().pushDup("scope");
        // isolated scopes run in their own transaction
        startTransaction(context);
        return RelativeTransition.NEXT;
    }

    /**
     * Only a fault-free exit waits for child threads and installs the compensation handler. A
     * faulted scope skips both. In either case the enclosing frame records the outcome, and the
     * frame pushed in enter is popped.
     */
    public Transition exit(ExecutionContext context) {
        // check for fault
        FaultException faultException = context.getContinuation().getState().getFaultException();

        if (faultException == null) {
            //
            // if we're here we know at least we've exited normally.
            // Now the child threads of this scope have to be terminated.
            if (disableEventHandlers(context) == false) {
                // jobQueue will wake up once handlers are done
                // we can reschedule to afterwards
                return StandardTransition.WAIT;
            }

            // the scope completed normally, so install its compensation handler
            new CompensationHandlerInstaller(context, getProcessNode()).install();
        }

        updateSuccessProperty(context.getContinuation().getEnclosingFrame(), faultException == null);

        context.getProgram().pop();
        return RelativeTransition.NEXT;
    }

    /**
     * The stored value is an AND over all child scopes. For example, children that succeed, fail,
     * then succeed store true, false, false. With no enclosing frame nothing is recorded.
     */
    private void updateSuccessProperty(StackFrame enclosingFrame, boolean success) {
        if (enclosingFrame == null) return;

        // once a child scope has failed, the property stays false
        Boolean currentSuccess = (Boolean)enclosingFrame.getState().getProperty(CHILD_SCOPE_SUCCESS_PROPERTY);
        if (currentSuccess != null) success = success && currentSuccess;
        enclosingFrame.getState().setProperty(CHILD_SCOPE_SUCCESS_PROPERTY, success);
    }

    private void startTransaction(ExecutionContext ctx) {
        if (isolated) ctx.getContinuation().startTransaction();
    }
}
