/*
 * Forms one node of the process tree, carrying an instruction and the definition source it came
 * from. Each node links to its parent, its next sibling and its ordered children. addChild and
 * insert keep the parent, sibling and owner links in step while the tree is built.
 * onProcessTreeCompletion then freezes the node, after which the link setters fail their
 * assertions. enter and exit hand off to the instruction, and equality and hashing use only the
 * ID.
 */
package com.bea.bpel.interpreter.internal.process;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.process.DefinitionSource;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.process.ProcessTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProcessNodeImpl implements ProcessNode {

    private final String id;
    private final DefinitionSource source;
    private final Instruction instruction;
    
    private ProcessNodeImpl parent;
    private ProcessTree owner;
    /**
     * Points to the next node in the parent's children list, or null for the last child.
     */
    private ProcessNode sibling = null;
    private final List<ProcessNode> children = new ArrayList<ProcessNode>();

    /**
     * Set by onProcessTreeCompletion; the setters check it only through assert, so it is enforced
     * only when assertions are enabled.
     */
    private boolean frozen = false;
    
    public ProcessNodeImpl(String id, 
    		               DefinitionSource source,
                           Instruction instruction) {
        assert id != null;
        assert source != null;
        assert instruction != null;
        this.id = id;
        this.source = source;
        this.instruction = instruction;
    }
    
    public String getID() { return id; }

    public DefinitionSource getSource() { return source; }

    /**
     * Recurses through every descendant, so a whole subtree attached here shares one owner.
     */
    void setOwner(ProcessTree owner) {
        assert !frozen : "Node is frozen";
        this.owner = owner;
        for (ProcessNode child : children) {
            ((ProcessNodeImpl) child).setOwner(owner);
        }
    }
    
    public ProcessTree getOwner() {
        return owner;
    }
    
    private void setParent(ProcessNodeImpl parentNode) {
        assert !frozen : "Node is frozen";
        this.parent = parentNode;
    }
    
    public ProcessNode getParent() { return parent; }
    
    private void setSibling(ProcessNode sibling) {
        assert !frozen : "Node is frozen";
        this.sibling = sibling;
    }
    
    public ProcessNode getSibling() { return sibling; }
    
    public void addChild(ProcessNodeImpl childNode) {
        assert !frozen : "Node is frozen";
        assert childNode != null;
        // The new child becomes the last child, so its sibling is cleared and the previous last
        // child is then pointed at it.
        childNode.setSibling(null);
        childNode.setParent(this);
        childNode.setOwner(owner);
        if (!children.isEmpty()) {
            ((ProcessNodeImpl) children.get(children.size()-1)).setSibling(childNode);
        }
        children.add(childNode);
    }
    
    public List<ProcessNode> getChildren() {
        return Collections.<ProcessNode>unmodifiableList(children);
    }
    
    /**
     * Puts newNode into this node's slot under the same parent and then appends this node as
     * newNode's last child. For parent P with children [A, B, C], B.insert(N) gives P the children
     * [A, N, C], with A's sibling N, N's sibling C, and B under N with no sibling. A root node
     * throws IllegalStateException.
     */
    public void insert(ProcessNodeImpl newNode) {
        assert !frozen : "Node is frozen";
        assert newNode != null;
        if (this.parent == null) {
            throw new IllegalStateException("Cannot insert as this node has no parent");
        }
        int index = this.parent.indexOf(this);
        assert index >= 0 : "Can't find this node in the parent list";
        // The order matters: resetSiblingRelationships copies this.sibling to newNode, so it must
        // run before addChild, which clears this node's sibling.
        resetParentChildRelationships(newNode, index);
        resetSiblingRelationships(index, newNode);
        newNode.addChild(this);
    }

    private void resetSiblingRelationships(int index, ProcessNodeImpl newNode) {
        if (index > 0) {
            ((ProcessNodeImpl) this.parent.children.get(index-1)).setSibling(newNode);
        }
        newNode.setSibling(this.sibling);
    }

    private void resetParentChildRelationships(ProcessNodeImpl newNode, int index) {
        newNode.setParent(this.parent);
        this.parent.children.set(index, newNode);
    }

    private int indexOf(ProcessNodeImpl node) {
        assert node != null;
        // Matches through equals, so the first child with the same ID is found; returns -1 when
        // none matches.
        for (int i = 0; i < children.size(); i++) {
        	if (children.get(i).equals(node)) {
        		return i;
        	}
        }
        return -1;
    }

    public Instruction getInstruction() { return instruction; }

    /**
     * Runs the instruction's completion hook first and only then freezes the node.
     */
    public void onProcessTreeCompletion() {
        instruction.onProcessTreeCompletion();
        frozen = true;
    }
    
    public Transition enter(ExecutionContext context) {
        return instruction.enter(context);
    }
    
    public Transition exit(ExecutionContext context) {
        return instruction.exit(context);
    }

    public String toString() {
        return getID() + " (" + source + ")";
    }
    
    public int hashCode() {
        return getID().hashCode();
    }

    public boolean equals(Object obj) {
        if (obj == this) { return true; }
        // Only ProcessNodeImpl instances can be equal, and only by ID.
        if (!(obj instanceof ProcessNodeImpl)) { return false; }
        
        ProcessNodeImpl that = (ProcessNodeImpl) obj;
        return this.getID().equals(that.getID());
    }
}
