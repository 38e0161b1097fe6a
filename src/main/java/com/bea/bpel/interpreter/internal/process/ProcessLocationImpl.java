/*
 * Marks one step in a walk of the process tree: a node together with whether it is being entered
 * or exited.
 */
package com.bea.bpel.interpreter.internal.process;

import com.bea.bpel.interpreter.process.ProcessLocation;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.state.location.VisitState;

public class ProcessLocationImpl implements ProcessLocation {

    private final ProcessNode node;
    private final VisitState state;

    /**
     * With no state given, the location is the ENTER side of the node.
     */
    public ProcessLocationImpl(ProcessNode node) {
        this(node, VisitState.ENTER);
    }
    
    public ProcessLocationImpl(ProcessNode node, VisitState state) {
        assert node != null;
        assert state != null;
        this.node = node;
        this.state = state;
    }
    
    public ProcessNode getNode() { return node; }

    public VisitState getState() { return state; }

    public String toString() {
        return node + "  - " + state;
    }
}
