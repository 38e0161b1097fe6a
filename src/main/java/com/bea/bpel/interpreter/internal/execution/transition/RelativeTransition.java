/*
 * Groups shared, stateless transitions that move the current continuation's program counter
 * relative to where it is now. They move to the enter or exit state of the current node or its
 * parent, or to the next location produced by ProcessLocationIterator. Each one builds a new
 * ProcessLocationImpl rather than altering the existing location, and the class itself cannot be
 * instantiated.
 */
package com.bea.bpel.interpreter.internal.execution.transition;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.process.ProcessLocationImpl;
import com.bea.bpel.interpreter.internal.process.ProcessLocationIterator;
import com.bea.bpel.interpreter.process.ProcessLocation;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.state.location.VisitState;

import java.util.Iterator;

public class RelativeTransition
{
    /**
     * Skips past the current node: an ENTER location is first changed to EXIT of the same node, so
     * NEXT starts from the node's exit instead of its entry. A location in any other state goes to
     * NEXT unchanged.
     */
    public static final Transition SIBLING = new Transition()
    {
        public boolean execute(ExecutionContext context)
        {
            ProcessLocation pc = context.getContinuation().getPC();
            if (pc.getState() == VisitState.ENTER)
            {
                context.getContinuation().setPC(
                        new ProcessLocationImpl(pc.getNode(), VisitState.EXIT));
            }
            // The result is whatever NEXT returns, so it is false when no location follows.
            return NEXT.execute(context);
        }
    };
    public static final Transition PARENT_START = new Transition()
    {
        public boolean execute(ExecutionContext context)
        {
            ProcessLocation pc = context.getContinuation().getPC();
            // The parent is read from the current node, and the program counter moves to the
            // parent's ENTER state.
            ProcessNode parentNode = pc.getNode().getParent();
            context.getContinuation().setPC(
                    new ProcessLocationImpl(parentNode, VisitState.ENTER));
            return true;
        }
    };
    public static final Transition PARENT_END = new Transition()
    {
        public boolean execute(ExecutionContext context)
        {
            ProcessLocation pc = context.getContinuation().getPC();
            // Moves to the parent's EXIT state, whatever state the current node is in.
            ProcessNode parentNode = pc.getNode().getParent();
            context.getContinuation().setPC(
                    new ProcessLocationImpl(parentNode, VisitState.EXIT));
            return true;
        }
    };
    public static final Transition START = new Transition()
    {
        public boolean execute(ExecutionContext context)
        {
            ProcessLocation pc = context.getContinuation().getPC();
            // Moves back to the current node's ENTER state, whatever its present state.
            context.getContinuation().setPC(
                    new ProcessLocationImpl(pc.getNode(), VisitState.ENTER));
            return true;
        }
    };
    public static final Transition END = new Transition()
    {
        public boolean execute(ExecutionContext context)
        {
            ProcessLocation pc = context.getContinuation().getPC();
            // Moves to the current node's EXIT state, whatever its present state.
            context.getContinuation().setPC(
                    new ProcessLocationImpl(pc.getNode(), VisitState.EXIT));
            return true;
        }
    };
    public static final Transition NEXT = new Transition()
    {
        public boolean execute(ExecutionContext context)
        {
            // A fresh iterator is built from the current program counter on each call, so this
            // shared constant keeps no traversal state; only the iterator's first element is used.
            Iterator<ProcessLocation> locationIter = new ProcessLocationIterator(
                    context.getContinuation().getPC());
            if (locationIter.hasNext())
            {
                ProcessLocation location = locationIter.next();
                context.getContinuation().setPC(location);
                return true;
            }
            else
            {
                // No location follows, so the program counter is left unchanged and false is
                // returned, the same value WAIT returns.
                return false;
            }
        }
    };

    /**
     * Private constructor; only the static constants are meant to be used.
     */
    private RelativeTransition()
    {

    }

}
