/*
 * Compensation activity with no target: it takes the frame ID the installed handlers return
 * without a scope name, and AbstractCompensate pushes that frame if the ID is not null.
 */
package com.bea.bpel.interpreter.internal.instruction.handler;

import com.bea.bpel.state.InstalledCompensationHandlers;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCompensate;

public class Compensate extends AbstractCompensate<TCompensate>
{
    String getCompensationHandlerFrameID(final InstalledCompensationHandlers handlers)
    {
        return handlers.getCompensationHandlerFrameID();
    }
}
