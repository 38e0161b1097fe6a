package com.bea.bpel.listener.context;

import javax.xml.namespace.QName;

/**
 * A variable definition.
 */
public interface VariableDefinition
{
    /**
     * Get the type of this variable definition.
     * @return The type of this variable definition.
     */
    Type getType();
    
    /**
     * Get the name of the type of this variable definition.
     * @return The name of the type of this variable definition.
     */
    QName getTypeName();
    
    /**
     * Enumerates the types of a variable definitions.
     */
    public enum Type
    {
        /** Message variables. */
        MESSAGE,
        
        /** Schema element variables. */
        SCHEMA_ELEMENT,
        
        /** Simple type variables. */
        SCHEMA_TYPE
    }
}
