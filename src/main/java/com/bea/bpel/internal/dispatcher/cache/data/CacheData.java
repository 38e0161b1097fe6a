package com.bea.bpel.internal.dispatcher.cache.data;

/**
 * All data stored in the DispatcherCache must implement this interface 
 * to facilitate data retrieval needs of the various dispatchers.
 */
public interface CacheData {

    /**
     * Lets any dispatcher read the owning instance id without knowing the concrete type.
     */
    String getProcessInstanceID();

    void setProcessInstanceID(String id);
}
