/*
 * Terminates, on entry, every other thread that shares the parent frame of the current
 * continuation's thread, then continues with the next instruction. The whole pass runs under the
 * process instance's guard lock. Each sibling that waits on an inbound messaging activity first
 * has its message target removed from the correlation service, and only then is terminated. A
 * sibling that refuses to terminate raises an IllegalEngineStateException. The static
 * getWaitingMessageTarget is public, so other instructions can locate the same target for a
 * thread.
 */
package com.bea.bpel.interpreter.internal.instruction.program;

import com.bea.bpel.correlation.MessageTarget;
import com.bea.bpel.interpreter.correlation.InboundMessagingActivity;
import com.bea.bpel.interpreter.exception.IllegalEngineStateException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.program.messages.ProgramLogLogger;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.interpreter.program.StackFrame;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TOnMessage;

import weblogic.logging.Loggable;

/**
 * TerminateSiblings instruction
 */
public class TerminateSiblings extends InstructionImpl<TOnMessage> {
    public Transition enter(ExecutionContext context) {
        removeSiblings(context, context.getContinuation());
        return RelativeTransition.NEXT;
    }
    
    /**
     * Siblings are read from the parent frame of stackFrame's thread, and the thread whose ID
     * matches the caller's is skipped, so the caller keeps running.
     */
    private void removeSiblings(ExecutionContext context, StackFrame stackFrame) {
        String myThreadID = stackFrame.getThread().getThreadID();
        // The lock is acquired before the try, so the finally block only ever releases a lock this
        // call actually obtained.
        context.getProcessInstance().getLockManager().acquireGuardLock();
        
        try {
            StackFrame parent = stackFrame.getThread().getParentFrame();
            for (ExecutionThread sibling : parent.getChildren()) {
                if (myThreadID.equals(sibling.getThreadID()) == false) {
                    // The target is removed before terminate(), so the correlation service no
                    // longer holds a target for the terminated thread.
                    MessageTarget target = getWaitingMessageTarget(context, sibling);
                    if (target != null) {
                        getEngineContext().getCorrelationManager().getCorrelationService()
                                .remove(getProcess().getProcessReference(), target);
                    }
                    
                    // A false result aborts the loop with an exception carrying the instance ID
                    // and this frame's ID. Siblings already terminated stay terminated, and the
                    // finally block still releases the lock.
                    if (sibling.terminate() == false) {
                        Loggable message = ProgramLogLogger.raiseThreadNotTerminatedLoggable(sibling);
                        throw new IllegalEngineStateException(message,
                                context.getProcessInstance().getID(),
                                stackFrame.getFrameID());
                    }
                }
            }
        } finally {
            context.getProcessInstance().getLockManager().releaseGuardLock();
        }
    }

    /**
     * The message target of a thread waiting on an inbound messaging activity, or null. A waiting
     * activity advances before it waits, so the thread's PC is on that activity's child.
     */
    public static MessageTarget getWaitingMessageTarget(ExecutionContext context, ExecutionThread thread) {
        // Takes the node at the PC of the thread's top frame; as the method comment says, its
        // parent node holds the waiting activity.
        ProcessNode processNode = thread.getTopStackFrame().getPC().getNode();
        Instruction instruction = processNode.getParent().getInstruction();
        // Any other kind of parent instruction yields null, so callers skip the correlation
        // removal.
        if (instruction instanceof InboundMessagingActivity) {
            return new MessageTarget(context.getProcessInstance().getID(),
                    ((InboundMessagingActivity) instruction).getMessageExchangeKey(thread.getTopStackFrame()));
        }
        return null;
    }
}
