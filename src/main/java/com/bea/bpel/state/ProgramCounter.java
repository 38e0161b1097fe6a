/*
 * Serializable execution position: a node ID, its process source, and whether entered or exited.
 */
package com.bea.bpel.state;

import com.bea.bpel.state.location.ProcessSource;
import com.bea.bpel.state.location.VisitState;

import java.io.Serializable;

public interface ProgramCounter extends Serializable {

    public ProcessSource getProcessSource();

    public String getNodeID();

    public VisitState getState();
}
