/*
 * Walks a process tree depth-first, giving an ENTER location for each node before its children and
 * an EXIT location after them. After a node's exit it moves to its sibling's enter or, failing
 * that, to its parent's exit.
 */
package com.bea.bpel.interpreter.internal.process;

import com.bea.bpel.interpreter.internal.util.AbstractIterator;
import com.bea.bpel.interpreter.process.ProcessLocation;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.state.location.VisitState;

public class ProcessLocationIterator extends AbstractIterator<ProcessLocation> {
    
    public ProcessLocationIterator(ProcessNode startNode) {
        super(new ProcessLocationImpl(startNode));
    }
    
    /**
     * Starts at the location after startLocation, so the given location itself is not produced
     * first.
     */
    public ProcessLocationIterator(ProcessLocation startLocation) {
        super(getNextImpl(startLocation));
    }

    protected ProcessLocation getNext(ProcessLocation current) {
        return getNextImpl(current);
    }
    
    /**
     * For root R with leaf children A and B, starting from R ENTER this yields A ENTER, A EXIT, B
     * ENTER, B EXIT, R EXIT, and then null.
     */
    private static ProcessLocation getNextImpl(ProcessLocation current) {
        if (current.getState() == VisitState.ENTER) {
            if (!current.getNode().getChildren().isEmpty()) {
                return new ProcessLocationImpl(current.getNode().getChildren().get(0));
            }
            return new ProcessLocationImpl(current.getNode(), VisitState.EXIT);
        } else {
            if (current.getNode().getSibling() != null) {
                return new ProcessLocationImpl(current.getNode().getSibling());    
            } else if (current.getNode().getParent() != null) {
                return new ProcessLocationImpl(current.getNode().getParent(), VisitState.EXIT);
            }
        }
        // Reached after exiting a node that has neither a sibling nor a parent, which is the root,
        // so there is no further location.
        return null;
    }

}
