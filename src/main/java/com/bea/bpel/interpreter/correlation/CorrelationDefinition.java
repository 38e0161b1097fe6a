package com.bea.bpel.interpreter.correlation;

/**
 * An interface for correlation definitions
 */
public interface CorrelationDefinition {
    
    /**
     * Determine whether this correlation is a match for the given initiate flag.
     * 
     * @param initiate If the correlation set must be correlated or not to a message by this activity.
     * @return true if it is a match, false otherwise.
     */
    public boolean isMatch(boolean initiate);
    
    /**
     * get the initiate
     * @return the initiate value
     */
    public Initiate getInitiate();
    
    /**
     * get the correlationSetRef
     * @return the correlation set definition
     */
    public CorrelationSetDefinition getCorrelationSet();
    
    
    
    /**
     * Values of the BPEL correlation initiate attribute: YES initiates the set, NO expects it
     * already initiated, JOIN accepts either.
     */
    public static enum Initiate {
        YES,
    
        NO,
    
        JOIN;
    }

}
