/*
 * Passes each non-null process step event on to an ordered list of listeners. Execution step
 * events in the START state, and all events that are not execution steps, reach the listeners
 * first to last. Execution step events in any other state reach them last to first.
 */
package com.bea.bpel.utils.listener;

import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.listener.event.ExecutionStepEvent;
import com.bea.bpel.listener.event.ProcessStepEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link ProcessStepListener} that broadcasts events to other listeners.
 * 
 * 
 */
public class CompositeListener implements ProcessStepListener {
	private final List<ProcessStepListener> listeners = new ArrayList<ProcessStepListener>();
	
	
	public CompositeListener() {
	}
	
	
	/**
	 * The listeners are copied into this object's own list, so later changes to the given list do
	 * not change who is notified.
	 */
	public CompositeListener(final List<ProcessStepListener> listeners) {
		assert(listeners != null);
		this.listeners.addAll(listeners);
	}
	
	
	public void addListener(ProcessStepListener l) {
		assert(l != null);
		listeners.add(l);
	}
	
	
	public void onEvent(ProcessStepEvent e) {
		if (e != null) {
			notifyEvent(listeners, e);
		}
	}
	
	
	/**
	 * A null state counts as not START, so it takes the reverse path.
	 */
	protected static void notifyEvent(List<ProcessStepListener> listeners, ProcessStepEvent e) {
		if(e instanceof ExecutionStepEvent) {
			ExecutionStepEvent ese = (ExecutionStepEvent) e;
			if(ExecutionStepEvent.ExecutionState.START == ese.getState()) {
				notifyEventInNaturalOrder(listeners,e);
			}
			else {
				notifyEventInReverseOrder(listeners,e);
			}
		}
		else {
			notifyEventInNaturalOrder(listeners,e);
		}
	}
	

	protected static void notifyEventInNaturalOrder(List<ProcessStepListener> listeners, ProcessStepEvent e) {
		for (ProcessStepListener l : listeners) {
			l.onEvent(e);
		}
	}
	
	protected static void notifyEventInReverseOrder(List<ProcessStepListener> listeners, ProcessStepEvent e) {
		// With listeners A, B and C, idx runs 2, 1, 0, which notifies C, then B, then A.
		for (int idx = listeners.size() - 1; idx >= 0; idx--) {
			ProcessStepListener l = listeners.get(idx);
			l.onEvent(e);
		}
	}
}
