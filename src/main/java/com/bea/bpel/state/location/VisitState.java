package com.bea.bpel.state.location;

/**
 * Represents the state of a visit to a particular location.  This enumeration is
 * used to answer the question "have ye entered the location which is associated
 * with the current program location?"
 */
public enum VisitState {
    /**
     * Tells whether a program counter is entering its node or leaving it.
     */
    ENTER,
    EXIT
}
