/*
 * Emits start, end and exception events for an activity by giving ExecutionStep ActivityStepEvent
 * instances to send. The enter/exit flow and the exception stack come from the base class; this
 * class only fixes the event type.
 */
package com.bea.bpel.interpreter.internal.instruction.event;

import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.listener.event.ActivityStepEvent;
import com.bea.bpel.listener.event.ExecutionStepEvent;
import com.bea.bpel.listener.event.ProcessStepEvent;

public class ActivityStep extends ExecutionStep {
	private static class ActivityStepEventImpl extends ExecutionStepEventImpl implements
			ActivityStepEvent {

		private ActivityStepEventImpl(Instruction.InstructionContext instructionContext,
				StackFrame stackFrame, ExecutionStepEvent.ExecutionState executionState) {
			super(instructionContext, stackFrame, executionState);
		}

		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			}

			// Requires an ActivityStepEvent, so an event that does not implement this interface is
			// unequal even with matching source, frame and state.
			if (!(obj instanceof ActivityStepEvent)) {
				return false;
			}

			return super.equals(obj);
		}
	}

	protected ProcessStepEvent createEvent(StackFrame stackFrame,
			ExecutionStepEvent.ExecutionState executionState) {
		return new ActivityStepEventImpl(getContext(), stackFrame, executionState);
	}
}
