package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.interpreter.InterpreterConstants;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.InstalledCompensationHandlers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

/**
 * Implementation of {@link InstalledCompensationHandlers}.
 * <p>
 * This implementation maintains two separate mechanisms for looking up
 * installed compensation handlers:
 * </p>
 * <ul>
 * <li>
 * A <em>queue</em> of frame IDs, used for the default compensation order.
 * Frame IDs are taken from this queue in LIFO order.
 * </li>
 * <li>
 * A <em>map</em> used for named scopes.  Each name is mapped to a 
 * <code>List</code> of frame IDs.
 * </li>
 * </ul>
 * <p>
 * Both are updated with newly installed compensation handlers.  Once a
 * handler has been looked up by name, the default compensation order is
 * no longer available.
 * </p>
 *
 * @see com.bea.bpel.state.InstalledCompensationHandlers
 */
public class InstalledCompensationHandlersImpl implements InstalledCompensationHandlers {

    private static final long serialVersionUID = 3977302109685559858L;

    /**
     * A parent whose element name is scope or process ends the upward search for a handler's
     * naming scope.
     */
    private static final Set<QName> SCOPE_PARENTS = new HashSet<QName>(
            Arrays.asList(new QName[] {BPELConstants.NAME_SCOPE, BPELConstants.NAME_PROCESS}));

    /**
     * Map of compensation handler frame ID lists organized by scope name.
     */
    private Map<String, List<String>> nameMap;

    /**
     * Queue of compensation handler frame IDs to use when the default 
     * compensation order is requested in the local scope.
     */
    private List<String> queue;

    /**
     * Flag indicating whether the default compensation order is still
     * allowed.  Once this is set to false, there is no way back.
     */
    private boolean allowDefaultCompensationOrder;

    private Status status;
    
    /**
     * Constructor.
     * <br>
     * This ctor creates an instance for which the default compensation order
     * is allowed (later calls to {@link #getCompensationHandlerFrameID()} 
     * will succeed).
     */
    public InstalledCompensationHandlersImpl() {
        this.nameMap = new ConcurrentHashMap<String, List<String>>();
        this.queue = new ArrayList<String>();
        this.allowDefaultCompensationOrder = true;
        this.status = Status.OPEN;
    }

    /**
     * {@inheritDoc}
     */
    public String getCompensationHandlerFrameID(String name) {
        // The default compensation order is precluded.
        allowDefaultCompensationOrder = false;
        
        String frameID = null;
        // An unknown name leaves the result null, but default ordering is still disabled above.
        List<String> frameIDs = nameMap.get(name);
        if (frameIDs != null) {            
            // Get the latest compensation handler.
            frameID = frameIDs.remove(frameIDs.size() - 1);
            // The ID has already left the name list before the queue check, so a handler taken
            // through the default order is dropped here for good.
            if (frameID != null) {
                // Remove the frame ID from the queue as well.
                if (!queue.remove(frameID)) {
                    // Don't allow compensation of a single handler more than once.
                    frameID = null;
                }
                // Remove the empty list from the map.
                if (frameIDs.isEmpty()) {
                    // Emptied lists are removed, so every list in the map holds at least one ID.
                    // This means remove(size - 1) above never sees an empty list.
                    nameMap.remove(name);
                }
            }
        }
        return frameID;
    }

    /**
     * {@inheritDoc}
     */
    public String getCompensationHandlerFrameID() {
        String frameID = null;
        // Once any lookup by name has happened, this always returns null, even while handlers
        // remain queued.
        if (allowDefaultCompensationOrder && queue.size() > 0) {
            frameID = queue.remove(queue.size() - 1);
            // Note:  We do not remove this frame id from the name map.
        }
        return frameID;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isEmpty() {
        // Only the queue is checked. Name lists may still hold IDs that were already taken from
        // the queue.
        return queue.size() == 0;
    }

    /**
     * {@inheritDoc}
     */
    public void addCompensationHandler(StackFrame handler) {
        // Every handler is queued. It is also named only when an enclosing scope or process yields
        // a name.
        String frameID = handler.getFrameID();
        queue.add(frameID);
        nameCompensationHandler(handler);
    }

    private void nameCompensationHandler(StackFrame handler) {        
        // A scope without a name attribute gives null here, and the handler can then be reached
        // only through the default order.
        String name = getScopeName(handler.getPC().getNode());
        if (name != null) {
            List<String> frameIDs = nameMap.get(name);
            if (frameIDs == null) {
                frameIDs = new ArrayList<String>();
                nameMap.put(name, frameIDs);
            }
            // Repeated names append, with the latest last, so lookup by name also runs in LIFO
            // order.
            frameIDs.add(handler.getFrameID());
        }
    }

    private String getScopeName(ProcessNode processNode) {
        ProcessNode scope = findParentScope(processNode);
        if (scope == null) {
            return null;
        }
        return scope.getSource().getAttributes().get(InterpreterConstants.ATTR_NAME);
    }

    private static ProcessNode findParentScope(ProcessNode current) {
        // The search starts at the parent, so a node is never treated as its own scope.
        ProcessNode parent = current.getParent();
        while (parent != null) {
            if (SCOPE_PARENTS.contains(parent.getSource().getName())) {
                return parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
    /* (non-Javadoc)
     * @see com.bea.bpel.state.InstalledCompensationHandlers#getStatus()
     */
    public Status getStatus() {
        return status;
    }
    /* (non-Javadoc)
     * @see com.bea.bpel.state.InstalledCompensationHandlers#setStatus(com.bea.bpel.state.InstalledCompensationHandlers.Status)
     */
    public void setStatus(Status status) {
        this.status = status;
    }

}
