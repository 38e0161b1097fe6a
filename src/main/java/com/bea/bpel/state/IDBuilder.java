package com.bea.bpel.state;

/**
 * This interface is used to represent the component responsible for building ID's.
 * ID's associated with scopes, frames, threads, messages, jobs, etc. will be
 * created by this component.
 */
public interface IDBuilder {
    /**
     * Construct a new ID which is guaranteed to be unique, at least within any given
     * process instance.
     * @return the unique ID.
     */
    public String generateID();
}
