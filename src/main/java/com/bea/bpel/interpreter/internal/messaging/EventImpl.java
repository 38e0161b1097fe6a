package com.bea.bpel.interpreter.internal.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.state.messaging.Event;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base class for Event objects.
 */
public abstract class EventImpl
    implements Event
{
    /** Associated process. */
    private ProcessReference processRef;

    /** Process instance ID. */
    private String instanceID;

    /** True if causes a process instance to be started. */
    private boolean isProcessStart;

    /** Properties. */
    private Map<String,Object> properties;

    /**
     * Constructor.
     * @param processRef  Associated process
     */
    public EventImpl(ProcessReference processRef) {
        assert processRef != null;
        // ConcurrentHashMap rejects null keys and values, so setProperty with a null key or value,
        // or getProperty with a null key, throws NullPointerException.
        properties = new ConcurrentHashMap<String,Object>();
        this.processRef = processRef;
    	// instanceID stays null until setInstanceID is called, and toString then prints "null" for
    	// it.
    	this.isProcessStart = false;
    }

    /**
     * Returns associated process.
     * @return Process reference
     */
    public ProcessReference getProcessReference() { return processRef; }

    /**
     * Returns process instance ID.
     * @return Process instance ID
     */
    public String getInstanceID() { return instanceID; }

    /**
     * Associates event with a process instance ID.
     * @param id  New process instance ID
     */
    public void setInstanceID(String id) { this.instanceID = id; }

    /**
     * Returns true if this event corresponds to a creation of a new instance of this process.
     * @return True if creates
     */
    public boolean isProcessStart() { return isProcessStart; }

   /**
    * Identifies that this event corresponds to a creation of a new instance of this process.
    * @param newStart  True if creates
    */
    public void setProcessStart(boolean newStart) { isProcessStart = newStart; }

   /**
    * Returns the property value with the given key, or null if the key is not set.
    *
    * @param key property key to access value with
    */
    public Object getProperty(String key) { return properties.get(key); }

   /**
    * Sets the a value for the given property key.
    *
    * @param key the property key to set value to
    * @param value the property value
    */
    public void setProperty(String key, Object value) { properties.put(key, value); }

    /**
     * Returns textual description of this event.
     * @return Description
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Process: "); sb.append(processRef);
        sb.append("\nInstance ID: "); sb.append(instanceID);
        
        // Iterating the concurrent key set never throws ConcurrentModificationException;
        // properties set during the loop may or may not be printed.
        Set<String> keys = properties.keySet();
        if (keys.size() > 0) {
            
            sb.append("\nProperties");
            // collect the key/value pairs
            for (String key : keys) {
                // Properties can only be added or overwritten here, never removed, so a key from
                // the set always has a value.
                Object o = properties.get(key);
                sb.append("\nKey: ");
                sb.append(key);
                sb.append("\nValue:");
                sb.append(o);                
            }
        }
              
        return sb.toString();
    }
}
