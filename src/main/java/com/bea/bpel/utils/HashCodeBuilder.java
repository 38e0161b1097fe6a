package com.bea.bpel.utils;

/**
 * Builds a hash code from a set of elements.
 */
public class HashCodeBuilder {
    
    int hashCode = 17;
    
    /*
     * Add a value to be used in the hash code calculation
     * @param value The value that is added or null
     */
    public void add(Object value) {
        // Multiplying before adding makes the result depend on order, so the same values in
        // another sequence usually hash differently. For one value 5 the result is 37*17+5 = 634.
        hashCode = 37 * hashCode + getObjectHashCode(value);
    }
    
    // null objects must return 0 as hashcode to satisfy
    // the equals contract.
    private static int getObjectHashCode(Object value) {
        int valueHashCode = 0;
        if(value != null) {
            valueHashCode = value.hashCode();
        }
        return valueHashCode; 
    }
    
    @Override
    public int hashCode() {
        return hashCode;
    }
    
    /**
     * Calculates a hash code for several objects.
     * 
     * @param values The objects used for the hash code calculation. May be
     *   <code>null</code>.
     * @return The hash code.
     */
    public static int hashCode(Object... values) {
        // With no values the result is the start value 17.
        HashCodeBuilder hcb = new HashCodeBuilder();
        for (Object value : values) {
            hcb.add(value);
        }
        return hcb.hashCode();
    }
}
