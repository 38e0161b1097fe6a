/*
 * Finds where the definition source changes around a node, searching upward for an ancestor or
 * downward for the nearest descendants.
 */
package com.bea.bpel.interpreter.internal.process;

import com.bea.bpel.interpreter.process.DefinitionSource;
import com.bea.bpel.interpreter.process.ProcessNode;

import java.util.ArrayList;
import java.util.List;

public class ProcessNodeUtils {

    private ProcessNodeUtils() { }

    /**
     * Climbs parents while each has the start node's source and returns the first that does not,
     * or null past the root. For example, C(s1) under B(s1) under A(s2) gives A.
     */
    public static ProcessNode getFirstAncestorWithDifferentSource(ProcessNode startNode) {
        ProcessNode check = startNode;
        while (check != null && check.getSource().equals(startNode.getSource())) {
            check = check.getParent();
        }
        return check;
    }


    public static List<ProcessNode> getFirstDescendentsWithDifferentSource(ProcessNode startNode) {
        List<ProcessNode> descendents = new ArrayList<ProcessNode>();
        loadFirstDescendentsWithDifferentSource(startNode, startNode.getSource(), descendents);
        return descendents;
    }

    /**
     * Stops descending at each node whose source differs, so nodes below a match are not visited.
     * Results come in depth-first child order, and the start node, which shares its own source, is
     * never included.
     */
    private static void loadFirstDescendentsWithDifferentSource(ProcessNode node,
                                                                DefinitionSource startSource,
                                                                List<ProcessNode> descendents) {
        if (!node.getSource().equals(startSource)) {
            descendents.add(node);
        } else {
            for (ProcessNode child : node.getChildren()) {
                loadFirstDescendentsWithDifferentSource(child, startSource, descendents);
            }
        }
    }    
    
}
