/*
 * Installs the compensation handler of the scope at a given process node. install builds a closure
 * for the handler the scope declares, or, if it declares none but the continuation already holds
 * installed handlers, for the implicit handler, and installs it on the enclosing frame.
 * installLocalOnly installs only a declared handler, directly on the current continuation. Both
 * finish by marking the continuation's handlers as installed, whether or not a handler was found.
 * Each closure is made by the program with the current continuation.
 */
package com.bea.bpel.interpreter.internal.instruction.handler;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.internal.process.ProcessLocationImpl;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.StackFrame;

public class CompensationHandlerInstaller
{
    private final ExecutionContext context;
    /**
     * Node whose children are searched for a declared compensation handler.
     */
    private final ProcessNode currentNode;


    public CompensationHandlerInstaller(final ExecutionContext context, final ProcessNode currentNode)
    {
        assert context != null;
        assert currentNode != null;

        this.context = context;
        this.currentNode = currentNode;
    }

    public void install()
    {
        final StackFrame compensationHandler = getCompensationHandlerToInstall();

        if (compensationHandler != null) {
            // The handler goes to the lexical parent, the continuation's enclosing frame; with no
            // enclosing frame it is not installed anywhere, but the installed flag is still set
            // below.
            final StackFrame lexicalParent = this.context.getContinuation().getEnclosingFrame();

            if (lexicalParent != null) {
                lexicalParent.installCompensationHandler(compensationHandler);
            }
        }

        this.context.getContinuation().setCompensationHandlersInstalled();
    }

    public void installLocalOnly()
    {
        // Only a declared handler is used here, never the implicit one, and it is installed on the
        // continuation itself rather than on its parent.
        final StackFrame localCompensationHandler = getDeclaredCompensationHandler();

        if (localCompensationHandler != null) {
            this.context.getContinuation().installCompensationHandler(localCompensationHandler);
        }

        this.context.getContinuation().setCompensationHandlersInstalled();
    }

    private StackFrame getCompensationHandlerToInstall()
    {
        StackFrame compensationHandler = getDeclaredCompensationHandler();

        if (compensationHandler == null) {
            // An implicit handler is made only when the continuation already holds installed
            // handlers of its own, so a scope with no handler and nothing to compensate inside it
            // installs nothing.
            if (this.context.getContinuation().hasLocalInstalledCompensationHandlers()) {
                compensationHandler = createImplicitCompensationHandler();
            }
        }

        return compensationHandler;
    }

    private StackFrame createImplicitCompensationHandler()
    {
        // Closure over the root of the shared IMPLICIT compensation handler tree, bound to the
        // current continuation.
        return this.context.getProgram().newClosure(
                new ProcessLocationImpl(CompensationHandler.IMPLICIT.getRoot()),
                this.context.getContinuation());
    }

    private StackFrame getDeclaredCompensationHandler()
    {
        // Null when the scope declares no compensation handler before a nested scope cuts off the
        // search.
        final ProcessNode compensationHandler = findCompensationHandlerNode(this.currentNode);

        if (compensationHandler != null) {
            return this.context.getProgram().newClosure(new ProcessLocationImpl(compensationHandler), this.context.getContinuation());
        }

        return null;
    }

    /**
     * Depth-first search of startNode's children, in child order, that returns the first node
     * whose source is named as a compensation handler. Meeting a scope child ends the scan of that
     * child list with null, and the caller's loop then goes on to its own next child. For example,
     * with children sequence then compensationHandler, the sequence subtree is searched first and
     * the handler is found after it.
     */
    private static ProcessNode findCompensationHandlerNode(final ProcessNode startNode)
    {
        for (final ProcessNode node : startNode.getChildren()) {

            // exit if we go off the edge of the universe (e.g. to a nested scope)
            if (isDifferentScopeNode(node)) {
                return null;
            }

            if (BPELConstants.NAME_COMPENSATIONHANDLER.equals(node.getSource().getName())) {
                return node;
            }

            final ProcessNode descendent = findCompensationHandlerNode(node);

            if (descendent != null) {
                return descendent;
            }
        }

        return null;
    }

    /**
     * True whenever node is a scope. Any scope met below the start node is a nested scope,
     * so the search stops there.
     */
    private static boolean isDifferentScopeNode(final ProcessNode node)
    {
        return BPELConstants.NAME_SCOPE.equals(node.getSource().getName());
    }

}
