package com.bea.bpel.listener.context;

/**
 * A variable.
 */
public interface Variable
{
    /**
     * Get the name of this variable.
     * @return The name of this variable.
     */
    String getName();
    
    /**
     * Get the definition of this variable.
     * @return The definition of this variable.
     */
    VariableDefinition getDefinition();
    
    /**
     * Get the value of this variable.
     * @param <T> The type of the value.
     * @return The value of this variable.
     */
    <T> T getValue();
}
