package com.bea.bpel.interpreter.correlation;

import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Represents the definition of a correlation set.
 */
public interface CorrelationSetDefinition {

    /**
     * Get the name of this CorrelationSet.
     * 
     * @return the name of the correlation set
     */
    public String getName();

    /**
     * Get the set of properties used for this correlation set.
     * 
     * @return the property names
     */
    public Set<QName> getProperties();

    

}
