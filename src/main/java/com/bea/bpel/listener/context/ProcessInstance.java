package com.bea.bpel.listener.context;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;

/**
 * A process instance.
 */
public interface ProcessInstance 
{
    /**
     * Get the ID of this process instance.
     * @return The process instance ID.
     */
    String getID();
    
    /**
     * Get the reference of the process of this instance
     * @return The process reference.
     */
    ProcessReference getProcessReference();
    
    /**
     * Get the metadata for the process this instance.
     * @return The process meta data.
     */
    ProcessMetaData getProcessMetaData(); 
}
