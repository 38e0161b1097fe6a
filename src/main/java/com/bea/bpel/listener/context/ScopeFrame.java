package com.bea.bpel.listener.context;

import java.util.List;
import java.util.Map;

/**
 * A scope frame.
 */
public interface ScopeFrame
{   
    /**
     * Get the ID of this scope.
     * @return The ID of the scope frame.
     */
    String getID();

    /**
     * Get the parent scope frame IDs of this scope.
     * <p>
     * The parent frames are the scope frames that enclose this scope frame.
     * The IDs are ordered from the root as the first to the direct parent as the last.
     * If <code>null</code> is returned, this scope frame is a root frame.
     * @return The parent scope frame IDs. An empty list implies that this frame is
     * just outside a long-running transaction and all its child frames 
     * will not have parent frame IDs. 
     */
    List<String> getParentScopeFrameIDs();
    
    /**
     * Get the variables defined in this scope frame.
     * @return A map of the names and values of the variables.
     */
    Map<String, Variable> getVariablesInScope();
    
    /**
     * Set a property value on this scope frame.
     * @param name The name of the property.
     * @param value The value of the property.
     */
    void setProperty(String name, Object value);
    
    /**
     * Get a property value from this scope frame.
     * @param <T> The type of the property value to be retrieved.
     * @param name The name of the property.
     * @return The property value. <code>null</code> if the property is not set
     * on this scope frame. 
     */
    <T> T getProperty(String name);
}
