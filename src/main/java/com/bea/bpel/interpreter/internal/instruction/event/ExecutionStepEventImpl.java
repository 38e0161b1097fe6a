/*
 * Base event for execution steps that adds an ExecutionState, such as START, END or EXCEPTION, to
 * the instruction-based event and includes it in hashing, equality and the printed form.
 */
package com.bea.bpel.interpreter.internal.instruction.event;

import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.listener.event.ExecutionStepEvent;
import com.bea.bpel.utils.HashCodeBuilder;

abstract class ExecutionStepEventImpl extends InstructionBasedStepEvent implements
		ExecutionStepEvent {
	private final ExecutionState executionState;

	ExecutionStepEventImpl(Instruction.InstructionContext instructionContext, StackFrame stackFrame,
			ExecutionState executionState) {
		super(instructionContext, stackFrame);

		// A state is required because it is what tells, for example, the START and END events of
		// the same source and frame apart.
		assert executionState != null;
		this.executionState = executionState;
	}

	public ExecutionState getState() {
		return executionState;
	}

	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();

		builder.add(getSource());
		builder.add(getProcessInstance());
		builder.add(getScopeFrame());
		// Combines the source, process instance, scope frame and state, so events of one step in
		// different states normally get different hashes.
		builder.add(executionState);

		return builder.hashCode();
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof ExecutionStepEvent)) {
			return false;
		}

		ExecutionStepEvent that = (ExecutionStepEvent) obj;

		// States are compared by reference, and only after the inherited checks pass.
		return super.equals(obj) && executionState == that.getState();
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append(getClass().getSimpleName());
		builder.append(" [");
		builder.append(getProcessInstance().getID());
		builder.append("; ");
		builder.append(getScopeFrame().getID());
		builder.append("; ");
		builder.append(getSource());
		builder.append("; ");
		builder.append(getState());
		builder.append("]");

		return builder.toString();
	}
}
