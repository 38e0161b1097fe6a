package com.bea.bpel.interpreter.process;

import com.bea.bpel.interpreter.execution.Executable;
import com.bea.bpel.interpreter.instruction.Instruction;

import java.util.List;

/**
 * Represent a node in the process definition tree
 * 
 */
public interface ProcessNode extends Executable {

    /**
     * Returns the node ID
     * 
     * @return
     */
    String getID();

    /**
     * Returns the definition source associated with the node
     * 
     * @return
     */
    DefinitionSource getSource();

    /**
     * Returns the parent of process node
     * 
     * @return
     */
    ProcessNode getParent();

    /**
     * Returns the list of children of process node
     * 
     * @return
     */
    List<ProcessNode> getChildren();

    /**
     * Returns the next sibling of the process node
     * 
     * @return
     */
    ProcessNode getSibling();

    /**
     * Returns the process tree which this node belongs to
     * 
     * @return
     */
    ProcessTree getOwner();

    /**
     * Returns the instruction object for this process node
     * 
     * @return
     */
    Instruction getInstruction();

    /**
     * Called when the process tree is finished loading
     */
    void onProcessTreeCompletion();
}
