/*
 * Instruction for a fault handlers block: after the process tree is built it gathers its Catch
 * clauses and CatchAll and serves them to FaultHandler through the FaultHandlerContainer contract.
 * Entering it does not run any catch; it stores a closure at the current position as the
 * continuation's fault handler and ends the current path.
 */
package com.bea.bpel.interpreter.internal.instruction.handler;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.instruction.structured.DependentLinks;
import com.bea.bpel.interpreter.internal.process.ProcessNodeUtils;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TFaultHandlers;

public class FaultHandlers extends InstructionImpl<TFaultHandlers> implements FaultHandlerContainer
{
    private List<Catch> catches = new ArrayList<Catch>();
    /**
     * Stays null when the block declares no CatchAll, and FaultHandler then returns null for
     * unmatched faults.
     */
    private CatchAll catchAll = null;

    private DependentLinks dependentLinks;


    protected void onInitialize(final TFaultHandlers definition)
    {
        // Dependent links are built from the parent element of the fault handlers definition.
        this.dependentLinks = new DependentLinks(new XmlObjectInfo(definition).<org.apache.xmlbeans.XmlObject>getParent());
    }

    public void onProcessTreeCompletion()
    {
        // Catches keep discovery order, which decides ties in FaultHandler; if more than one
        // CatchAll is found, the last one is kept.
        for (final ProcessNode node : ProcessNodeUtils.getFirstDescendentsWithDifferentSource(getProcessNode())) {
            if (node.getInstruction() instanceof Catch) {
                this.catches.add((Catch) node.getInstruction());
            } else if (node.getInstruction() instanceof CatchAll) {
                this.catchAll = (CatchAll) node.getInstruction();
            }
        }
    }

    public Transition enter(ExecutionContext context)
    {
        // The closure captures the current program counter and continuation and is stored as the
        // continuation's fault handler.
        StackFrame closure = context.getProgram().newClosure(
                context.getContinuation().getPC(), context.getContinuation());

        context.getContinuation().setFaultHandler(closure);

        return RelativeTransition.END;
    }

    public List<Catch> getCatches()
    {
        // Callers get a read-only view; the list is filled only in onProcessTreeCompletion.
        return Collections.unmodifiableList(this.catches);
    }

    public CatchAll getCatchAll()
    {
        return this.catchAll;
    }

    public DependentLinks getDependentLinks()
    {
        return this.dependentLinks;
    }
}
