package com.bea.bpel.interpreter.process;

import com.bea.bpel.state.location.VisitState;

/**
 * Associate an instruction, a DOM node, and state information with a location
 * in the process tree
 * 
 */
public interface ProcessLocation {
    /**
     * Returns the process node object for this location.
     * 
     * @return
     */
    ProcessNode getNode();

    /**
     * Returns the state of this location
     * 
     * @return
     */
    VisitState getState();
}
