package com.bea.bpel.interpreter.internal.instruction;

import com.bea.bpel.interpreter.EngineContext;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.location.Location;

import org.apache.xmlbeans.XmlObject;

/**
 * Common instruction initialization pattern
 */
public abstract class InstructionImpl<T extends XmlObject> implements
        Instruction<T> {

    private InstructionContext context;

    // Instruction --

    public final void initialize(T definition, InstructionContext context) {
        // The context is stored before onInitialize, so subclass hooks may call getProcess,
        // getProcessNode and getEngineContext. All of these dereference the context, so none of
        // them works before initialize.
        this.context = context;
        onInitialize(definition);
    }

    /**
     * Initializes the instruction with its definition.
     * <p>
     * Called by {@link #initialize} after the context has been set.
     * </p>
     * 
     * @param definition definition of the instruction
     */
    protected void onInitialize(T definition) {
    }

    public InstructionContext getContext() {
        return this.context;
    }

    /**
     * Returns the engine context.
     * 
     * @return engine context
     * 
     * @see InstructionContext#getEngineContext
     */
    protected EngineContext getEngineContext() {
        return this.context.getEngineContext();
    }

    /**
     * Returns the process in which the instruction is running.
     * 
     * @return process
     * 
     * @see InstructionContext#getProcess()
     */
    protected BPELProcess getProcess() {
        return this.context.getProcess();
    }

    /**
     * Returns the process node of the instruction.
     * 
     * @return process node
     * 
     * @see InstructionContext#getProcessNode()
     */
    protected ProcessNode getProcessNode() {
        return this.context.getProcessNode();
    }

    /**
     * By default the instruction does nothing and moves on to the next instruction, both on enter
     * and on exit.
     */
    public Transition enter(ExecutionContext context) {
        return RelativeTransition.NEXT;
    }

    public Transition exit(ExecutionContext context) {
        return RelativeTransition.NEXT;
    }

    public void onProcessTreeCompletion() {
        // nothing
    }

    @Override
    public String toString() {
        // Example output: a Copy at line 12, column 5 prints "Copy [process=<process>; 12,5]".
        // When the location is Location.NULL, the position part is left out.
        StringBuilder sb = new StringBuilder(512);
        sb.append(this.getClass().getSimpleName());
        sb.append(" [process="); //$NON-NLS-1$
        sb.append(this.context.getProcess());
        Location location = this.context.getProcessNode().getSource()
                .getLocation();
        if (location != Location.NULL) {
            sb.append("; "); //$NON-NLS-1$
            sb.append(location.getLine());
            sb.append(","); //$NON-NLS-1$
            sb.append(location.getColumn());
        }
        sb.append("]"); //$NON-NLS-1$
        return sb.toString();
    }

}
