package com.bea.bpel.interpreter.internal.instruction.event;

import com.bea.bpel.listener.event.ProcessStepEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The EXCEPTION events of the steps entered but not yet exited in one state container, innermost
 * on top. They are sent if the steps end by fault or termination.
 */
public class ExceptionEventStack {
	private final List<ProcessStepEvent> events = new ArrayList<ProcessStepEvent>();

	public void push(ProcessStepEvent event) {
		events.add(event);
	}

	/**
	 * Removes and returns the top event, or returns null if the stack is empty.
	 */
	public ProcessStepEvent pop() {
		if (events.isEmpty()) {
			return null;
		}
		return events.remove(events.size() - 1);
	}

	public boolean isEmpty() {
		return events.isEmpty();
	}
}
