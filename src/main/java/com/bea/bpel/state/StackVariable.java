package com.bea.bpel.state;

import java.io.Serializable;

/**
 * Represents a variable used to store a scratch data item for use within the
 * execution stack.  These variables may contain arbitrary data, and should be
 * managed by the implementation of the state service.
 */
public interface StackVariable extends Serializable {

    /**
     * Enumerates valid status values for a stack variable.
     */
    public enum Status {
        /**
         * Only two states exist. setStatus can move between them in either direction, and the
         * value has no setter, so status is the only thing here that can change after creation.
         */
        UNINIT,
        INIT
    }

    /**
     * Get the ID of the execution frame associated with this stack variable.
     * @return The execution frame ID associated with this stack variable.  May be non-null.
     */
    public String getFrameID();

    /**
     * Get the name of this stack variable.
     * @return The name of this stack variable.  May be non-null.
     */
    public String getName();

    /**
     * Get the status of this stack variable.  Some implementations of this
     * interface may return a Serializable Status object.
     * @return The status of this stack variable.  May be non-null.
     */
    public Status getStatus();

    /**
     * Set the status of this stack variable.
     * @param status The value to assign to this object as it's status.
     */
    public void setStatus(Status status);

    /**
     * Get the generic value of this variable.
     * @return The generic value of this variable.  May be non-null.
     */
    public Object getValue();

}
