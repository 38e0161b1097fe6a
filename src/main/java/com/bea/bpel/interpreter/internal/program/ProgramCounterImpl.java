/*
 * Immutable program counter made of a process source, a node ID and the visit state of that node,
 * all three required to be non-null.
 */
package com.bea.bpel.interpreter.internal.program;

import com.bea.bpel.state.ProgramCounter;
import com.bea.bpel.state.location.ProcessSource;
import com.bea.bpel.state.location.VisitState;

public final class ProgramCounterImpl implements ProgramCounter {
	private static final long serialVersionUID = 3258416110020867897L;

	private final ProcessSource processSource;
	private final String nodeID;
	private final VisitState state;

	public ProgramCounterImpl(final ProcessSource processSource, final String nodeID, final VisitState state) {
		assert processSource != null;
		assert nodeID != null;
		assert state != null;

		this.processSource = processSource;
		this.nodeID = nodeID;
		this.state = state;
	}

	public ProcessSource getProcessSource() {
		return processSource;
	}

	public String getNodeID() {
		return nodeID;
	}

	public VisitState getState() {
		return state;
	}

	/**
	 * Diagnostic text only; equals and hashCode are not overridden, so two counters with equal
	 * fields still compare by identity.
	 */
	public String toString() {
		return "Source: " + processSource 
			+ "; Node ID: " + nodeID 
			+ "; State: " + state;
	}
}
