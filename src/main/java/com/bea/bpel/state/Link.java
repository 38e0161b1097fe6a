package com.bea.bpel.state;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a BPEL link.
 */
public interface Link extends Serializable {

    /**
     * Get the link name for this link.
     *
     * @return The link name for this link; may be non-null.
     */
    public String getName();

    /**
     * Get the state of this link.
     *
     * @return The state of this link; may be non-null.
     */
    public LinkStatus getLinkStatus();

    /**
     * Get the state of this link for an activity.
     *
     * @param activityName The name of the activity to use in the query; may be null.
     *
     * @return The state this link for an activity; may be non-null.
     */
    public LinkStatus getLinkStatus(String activityName);

    /**
     * Set the state of this link.
     *
     * @param linkStatus The state of this link; must be non-null.
     *
     * @return The list of activity names that need to get notified; may be empty.
     */
    public List<String> setLinkStatus(LinkStatus linkStatus);
}
