/*
 * A runtime exception for an engine in an illegal state that can also name the program instance
 * and the frame; getMessage puts whichever of those ids are set in front of the loggable's text.
 */
package com.bea.bpel.interpreter.exception;

import com.bea.alsb.common.logging.CatalogRuntimeException;

import weblogic.logging.Loggable;

public class IllegalEngineStateException
    extends CatalogRuntimeException {

    private final String instanceID;
    private final String frameID;
    
    /**
     * Leaves both ids null, so getMessage adds neither the program part nor the frame part.
     */
    public IllegalEngineStateException(Loggable message) {
        super(message);
        this.instanceID = null;
        this.frameID = null;
    }
    
    public IllegalEngineStateException(Loggable message, String instanceID) {
        super(message);
        this.instanceID = instanceID;
        this.frameID = null;
    }
    
    public IllegalEngineStateException(Loggable message, String instanceID, String frameID) {
        super(message);
        this.instanceID = instanceID;
        this.frameID = frameID;
    }
    
    public String getInstanceID() {
        return instanceID;
    }

    public String getFrameID() {
        return frameID;
    }
 
    /**
     * Example: instance "p1" with no frame gives "Illegal state : program 'p1'  - " followed by
     * the base message, with two spaces before the dash.
     */
    public String getMessage() {
        StringBuilder buffer = new StringBuilder("Illegal state ");
        if (instanceID != null) {
            buffer.append(": program '").append(instanceID).append("' ");
        }
        if (frameID != null) { buffer.append(": frame '").append(frameID).append("' "); }
        buffer.append(" - ").append(super.getMessage());
        return buffer.toString();
    }


    
}
