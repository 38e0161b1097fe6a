/*
 * A value key pairing a correlation set name with the ID of the frame that holds it, so equal
 * pairs match in hash-based lookups.
 */
package com.bea.bpel.state;

import java.io.Serializable;

public final class CorrelationSetReference implements Serializable {

    private static final long serialVersionUID = -442004880193465439L;

    private String name;
    private String frameID;

    /**
     * Both arguments are required because hashCode, equals and toString use them without null
     * checks.
     */
    public CorrelationSetReference(String name, String frameID) {
        if(name == null) {
            throw new NullPointerException("The argument 'name' cannot be null.");
        }
        if(frameID == null) {
            throw new NullPointerException("The argument 'frameID' cannot be null.");
        }
        this.name = name;
        this.frameID = frameID;
    }

    public String getName() {
        return name;
    }


    public String getFrameID() {
        return frameID;
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, so swapping name and frameID gives the same hash, but equals
        // still tells such pairs apart.
        return name.hashCode() ^ frameID.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof CorrelationSetReference)) {
            return false;
        }

        CorrelationSetReference that = (CorrelationSetReference) obj;
        return this.name.equals(that.name) &&
               this.frameID.equals(that.frameID);
    }

    @Override
    public String toString() {
        // Frame ID comes first, e.g. frameID "f1" and name "cs" give "[f1-cs]".
        return "[" + frameID + "-" + name + "]";
    }


}
