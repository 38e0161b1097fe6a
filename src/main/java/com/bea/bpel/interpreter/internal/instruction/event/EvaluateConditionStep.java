/*
 * Reports a condition evaluation to the process instance's step listener, either on entry or on
 * exit but never both, as chosen by evaluateOnExit. Both enter and exit always let control
 * continue to the next instruction.
 */
package com.bea.bpel.interpreter.internal.instruction.event;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.listener.event.EvaluateConditionStepEvent;

public class EvaluateConditionStep extends InstructionImpl {
	private static class EvaluateConditionStepEventImpl extends InstructionBasedStepEvent implements
			EvaluateConditionStepEvent {

		private EvaluateConditionStepEventImpl(Instruction.InstructionContext instructionContext,
				StackFrame stackFrame) {
			super(instructionContext, stackFrame);
		}

		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			}

			if (!(obj instanceof EvaluateConditionStepEvent)) {
				return false;
			}

			return super.equals(obj);
		}
	}

	/**
	 * False by default, so the event is sent from enter; setting it to true moves the event to
	 * exit.
	 */
	private boolean evaluateOnExit = false;

	public void setEvaluateOnExit(boolean evaluateOnExit) {
		this.evaluateOnExit = evaluateOnExit;
	}

	public Transition enter(ExecutionContext context) {
		if (!evaluateOnExit) {
			notifyEvent(context);
		}

		return RelativeTransition.NEXT;
	}

	public Transition exit(ExecutionContext context) {
		if (evaluateOnExit) {
			notifyEvent(context);
		}

		return RelativeTransition.NEXT;
	}

	/**
	 * Does nothing when no listener is registered; the event is built from the continuation frame
	 * current at the time of the call, so it reflects the frame at entry or at exit.
	 */
	private void notifyEvent(ExecutionContext context) {
		ProcessStepListener listener = context.getProcessInstance().getProcessStepListener();

		if (listener != null) {
			EvaluateConditionStepEvent event = new EvaluateConditionStepEventImpl(getContext(),
					context.getContinuation());

			listener.onEvent(event);
		}
	}
}
