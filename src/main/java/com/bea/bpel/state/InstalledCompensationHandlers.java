/*
 * Declares serializable compensation handlers found by activity name or as one handler frame ID,
 * with an open, completed or unsupported status.
 */
package com.bea.bpel.state;

import java.io.Serializable;

public interface InstalledCompensationHandlers extends Serializable {

    public enum Status implements Serializable {
        OPEN,
        COMPLETED,
        UNSUPPORTED;
    }

    public String getCompensationHandlerFrameID(String activityName);

    public String getCompensationHandlerFrameID();

    public boolean isEmpty();

    public Status getStatus();
}
