/*
 * Holds a complete process node tree and an index of its nodes by ID. The constructor sets the
 * owner on every node, then registers and freezes each node, so the tree must be fully built
 * first. iterator walks the tree from the root.
 */
package com.bea.bpel.interpreter.internal.process;

import com.bea.bpel.interpreter.process.ProcessLocation;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.process.ProcessTree;
import com.bea.bpel.state.location.ProcessSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ProcessTreeImpl implements ProcessTree {

    private final ProcessSource processSource;
	private ProcessNodeImpl rootNode;
    private final Map<String,ProcessNode> nodesByID = new HashMap<String,ProcessNode>();

    public ProcessTreeImpl(ProcessSource processSource, ProcessNodeImpl rootNode) {
        assert processSource != null;
		assert rootNode != null;
        this.processSource = processSource;
		this.rootNode = rootNode;

        // Must come before initializeNode, because freezing the nodes makes setOwner fail its
        // assertion.
        this.rootNode.setOwner(this);
        initializeNode(rootNode);
    }

    private void initializeNode(ProcessNode node) {
        // Registers nodes in preorder; if two nodes share an ID, the later one replaces the
        // earlier one in the map.
        nodesByID.put(node.getID(), node);

        node.onProcessTreeCompletion();

        for (ProcessNode child : node.getChildren()) {
            initializeNode(child);
        }
    }

    public ProcessSource getProcessSource() { return processSource; }

	public ProcessNode getRoot() { return rootNode; }

    /**
     * Returns null for an ID that is not in the tree.
     */
    public ProcessNode getNode(String id) { return nodesByID.get(id); }
    
	public Iterator<ProcessLocation> iterator() {
	    return new ProcessLocationIterator(rootNode);
	}
}
