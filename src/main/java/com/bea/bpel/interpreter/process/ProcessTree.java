package com.bea.bpel.interpreter.process;

import com.bea.bpel.state.location.ProcessSource;

/**
 * Iteration yields process locations, not nodes; use getRoot or getNode to reach the nodes
 * themselves.
 */
public interface ProcessTree extends Iterable<ProcessLocation> {

    ProcessSource getProcessSource();

    /**
     * Returns the root of the tree
     * 
     * @return
     */
    ProcessNode getRoot();

    /**
     * Returns the node with the given id if any.
     * 
     * @param id
     * @return
     */
    ProcessNode getNode(String id);

}
