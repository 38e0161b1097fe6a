/*
 * Emits start, end and exception events for a branch, each also carrying the source of the nearest
 * enclosing activity and a forked flag. On each createEvent call, getParentActivity climbs the
 * process-node parent chain from this instruction's node, and the source of the ancestor it finds
 * becomes the event's parent source. The flag set through setForked is copied into each event
 * created after that call.
 */
package com.bea.bpel.interpreter.internal.instruction.event;

import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.listener.event.EventSourceImpl;
import com.bea.bpel.interpreter.process.DefinitionSource;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.listener.event.BranchStepEvent;
import com.bea.bpel.listener.event.EventSource;
import com.bea.bpel.listener.event.ExecutionStepEvent;
import com.bea.bpel.listener.event.ProcessStepEvent;
import com.bea.bpel.utils.model.activity.ActivityUtils;

public class BranchStep extends ExecutionStep {
	private static class BranchStepEventImpl extends ExecutionStepEventImpl implements
			BranchStepEvent {

		/**
		 * Wraps the enclosing activity's definition source; it is compared in equals and printed
		 * in toString before the state.
		 */
		private final EventSource parentSource;
		private final boolean forked;

		private BranchStepEventImpl(Instruction.InstructionContext instructionContext, StackFrame stackFrame,
				DefinitionSource parentSource, ExecutionStepEvent.ExecutionState executionState, boolean forked) {
			super(instructionContext, stackFrame, executionState);

			assert parentSource != null;
			this.parentSource = new EventSourceImpl(parentSource);
			this.forked = forked;
		}

		public boolean isForked() {
			return forked;
		}

		public EventSource getParentSource() {
			return parentSource;
		}

		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			}

			if (!(obj instanceof BranchStepEvent)) {
				return false;
			}

			BranchStepEvent that = (BranchStepEvent) obj;

			// Adds the parent source to the inherited comparison; the forked flag takes no part in
			// equality.
			return super.equals(obj) && parentSource.equals(that.getParentSource());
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
			builder.append(getParentSource());
			builder.append("; ");
			builder.append(getState());
			builder.append("]");

			return builder.toString();
		}
	}

	private boolean forked = false;

	private ProcessNode getParentActivity() {
		ProcessNode ancestorNode;

		// Starts at this node's parent, so the node itself is never returned, and stops at the
		// first ancestor accepted by isDifferentActivity, or at null once the root has been
		// passed.
		for (ancestorNode = getProcessNode().getParent(); ancestorNode != null
				&& !isDifferentActivity(ancestorNode); ancestorNode = ancestorNode.getParent()) {
		}

		return ancestorNode;
	}

	public void setForked(boolean forked) {
		this.forked = forked;
	}

	private boolean isDifferentActivity(ProcessNode ancestorNode) {
		// Skips ancestors built from the same definition source as this node; an ancestor is
		// accepted only if ActivityUtils recognises its source element name as an activity.
		return !getProcessNode().getSource().equals(ancestorNode.getSource())
				&& ActivityUtils.isActivity(ancestorNode.getSource().getName());
	}

	protected ProcessStepEvent createEvent(StackFrame stackFrame,
			ExecutionStepEvent.ExecutionState executionState) {
		ProcessNode parentActivity = getParentActivity();

		// A branch must have an enclosing activity; with assertions off, a null here fails with a
		// NullPointerException on the next line.
		assert parentActivity != null : "No ancestor found for " + getProcessNode();

		return new BranchStepEventImpl(getContext(), stackFrame, parentActivity.getSource(),
				executionState, forked);
	}
}
