/*
 * Base instruction for compensation activities: on exit it reads the installed compensation
 * handlers of the continuation's enclosing frame, asks the subclass which handler frame ID to use,
 * and pushes that frame onto the program stack. If no handlers are installed or the subclass
 * returns null, nothing is pushed and NEXT is returned either way.
 */
package com.bea.bpel.interpreter.internal.instruction.handler;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.InstalledCompensationHandlers;

import org.apache.xmlbeans.XmlObject;

public abstract class AbstractCompensate <T extends XmlObject> extends InstructionImpl<T>
{
    public Transition exit(ExecutionContext context)
    {
        // Place the compensation handler for the specified scope on the stack (if any).
        StackFrame outerFrame = context.getContinuation().getEnclosingFrame();
        InstalledCompensationHandlers handlers = outerFrame.getInstalledCompensationHandlers();

        if (handlers != null) {
            String compensationFrameID = getCompensationHandlerFrameID(handlers);

            if (compensationFrameID != null) {
                StackFrame stackFrame = context.getProgram().getStackFrame(compensationFrameID);
                context.getProgram().push(stackFrame);
            }
        }

        return RelativeTransition.NEXT;
    }

    /**
     * Subclasses choose the frame ID from the installed handlers; a null result means no frame is
     * pushed.
     */
    abstract String getCompensationHandlerFrameID(InstalledCompensationHandlers handlers);
}
