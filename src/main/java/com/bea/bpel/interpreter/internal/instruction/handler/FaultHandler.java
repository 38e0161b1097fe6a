/*
 * Picks where a fault is handled: built from the location of a fault handler container and a job
 * queue, it eliminates dead link paths for the active frame and returns the location of the best
 * catch clause for the fault. Among matching Catch clauses the highest MatchLevel wins; if none
 * match, the container's catch-all is used, and if that is null too, null is returned.
 */
package com.bea.bpel.interpreter.internal.instruction.handler;

import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.process.ProcessLocationImpl;
import com.bea.bpel.interpreter.process.ProcessLocation;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.job.JobQueue;
import com.bea.bpel.state.messaging.Fault;

import javax.xml.namespace.QName;

public class FaultHandler
{
    private FaultHandlerContainer faultHandlerContainer;
    private JobQueue jobQueue;

    public FaultHandler(final ProcessLocation location, final JobQueue jobQueue)
    {
        assert location != null;
        assert jobQueue != null;

        ProcessNode processNode = location.getNode();

        // The node at location must hold a FaultHandlerContainer instruction, or this cast throws
        // ClassCastException.
        this.faultHandlerContainer = (FaultHandlerContainer) processNode.getInstruction();
        this.jobQueue = jobQueue;
    }

    public ProcessLocation handle(final Fault fault, final StackFrame activeFrame)
    {
        assert fault != null;
        assert activeFrame != null;

        final QName faultName = fault.getName();

        assert faultName != null;

        // Dead path elimination runs before any catch is chosen, even when no handler matches and
        // null is returned.
        cleanup(activeFrame);

        return getMatchingCatch(fault);
    }

    private void cleanup(final StackFrame activeFrame)
    {
        this.faultHandlerContainer.getDependentLinks().eliminateDeadPaths(this.jobQueue, activeFrame);
    }

    private ProcessLocation getMatchingCatch(final Fault fault)
    {
        Instruction bestMatch = getBestCatch(this.faultHandlerContainer, fault);

        if (bestMatch == null) {
            bestMatch = this.faultHandlerContainer.getCatchAll();
        }

        if (bestMatch != null) {
            // The result points at the process node of the chosen catch instruction.
            return new ProcessLocationImpl(bestMatch.getContext().getProcessNode());
        }

        return null;        
    }

    private static Catch getBestCatch(final FaultHandlerContainer faultHandlerContainer, final Fault fault)
    {
        Catch bestMatch = null;

        for (final Catch catchOper : faultHandlerContainer.getCatches()) {
            if (catchOper.isMatch(fault)) {
                // The current best is replaced only by a strictly higher rank, so among equally
                // specific matches the first in container order wins. For example, NAME then
                // NAME_AND_ELEMENT keeps the second, and two NAME matches keep the first.
                if (bestMatch == null || bestMatch.compareTo(catchOper) < 0) {
                    bestMatch = catchOper;
                }
            }
        }

        return bestMatch;
    }
}
