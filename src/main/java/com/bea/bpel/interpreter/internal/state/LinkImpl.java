package com.bea.bpel.interpreter.internal.state;

import com.bea.bpel.state.Link;
import com.bea.bpel.state.LinkStatus;

import java.util.ArrayList;
import java.util.List;

// ####### IMPLEMENTATION NOTE ########
/*
 * Instances of this class are not thread-safe.  On the contrary,
 * clients must ensure that all method calls for a given instance 
 * happen sequentially.
 * ####################################
 */
/**
 * Implementation of {@link Link}.
 *
 * @see Link
 */
class LinkImpl implements Link {

    private static final long serialVersionUID = 3689347732460613683L;

    /** The link name */
    private final String name;

    /** The link's current status */
    private LinkStatus status;

    /** The IDs of suspended threads waiting on this <code>Link</code> */
    private List<String> waiters;

    /* package */ LinkImpl(String name) {
        assert name != null;
        this.name = name;
        status = LinkStatus.UNSET;
        // Each thread ID in this list is returned once, by the first setLinkStatus call.
        waiters = new ArrayList<String>();
    }

    public String getName() {
        return name;
    }

    public LinkStatus getLinkStatus() {
        return status;
    }

    /**
     * {@inheritDoc}
     */
    public LinkStatus getLinkStatus(String targetThreadID) {
        assert targetThreadID != null;
        // Only callers that ask while the link is unset are recorded. After that, the status is
        // returned without registering the caller.
        if (status == LinkStatus.UNSET) {
            // Link has not been set yet,
            // so add the current thread to the
            // list of waiters on the link.
            waiters.add(targetThreadID);
        }
        return getLinkStatus();
    }

    /**
     * {@inheritDoc}
     */
    public synchronized List<String> setLinkStatus(LinkStatus newStatus) {
        assert newStatus != null;
        // A link can never be set back to UNSET, because waiters register only while it is unset.
        assert newStatus != LinkStatus.UNSET;
        // The old list is handed back and replaced. A later call therefore returns an empty list,
        // since no waiter registers once the status is set.
        List<String> toBeNotified = waiters;
        this.status = newStatus;
        waiters = new ArrayList<String>();
        return toBeNotified;
    }

    public String toString() {
        return name + " (" + status + ")";
    }
}
