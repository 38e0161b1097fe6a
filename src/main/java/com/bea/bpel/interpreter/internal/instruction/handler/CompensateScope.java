/*
 * Compensation activity aimed at one named scope: it keeps the target name from the definition and
 * asks the installed handlers for that scope's handler frame ID.
 */
package com.bea.bpel.interpreter.internal.instruction.handler;

import com.bea.bpel.state.InstalledCompensationHandlers;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCompensateScope;

public class CompensateScope extends AbstractCompensate<TCompensateScope>
{
    /**
     * Target scope name, set in onInitialize and passed to the lookup in
     * getCompensationHandlerFrameID.
     */
    private String target;


    protected void onInitialize(final TCompensateScope definition)
    {
        this.target = definition.getTarget();
    }

    String getCompensationHandlerFrameID(final InstalledCompensationHandlers handlers)
    {
        return handlers.getCompensationHandlerFrameID(this.target);
    }
}
