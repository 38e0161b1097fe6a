package com.bea.bpel.internal.dispatcher.cache.data;

/**
 * Default implementation of the CacheData interface.
 */
public class DefaultCacheData implements CacheData {

    /**
     * Not validated here; it may be null until setProcessInstanceID is called.
     */
    private String processInstanceID;

    /**
     *
     * @param processInstanceID - unique id for the process instance
     */
    public DefaultCacheData(String processInstanceID) {
        this.processInstanceID = processInstanceID;
    }

    public String getProcessInstanceID() {
        return this.processInstanceID;
    }   
    
    public void setProcessInstanceID(String id) {
        this.processInstanceID = id;
    }

}
