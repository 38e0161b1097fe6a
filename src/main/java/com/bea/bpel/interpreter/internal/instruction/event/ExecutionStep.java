/*
 * When a step listener is registered, enter sends a START event and also pushes a ready-made
 * EXCEPTION event onto a stack kept under a fixed property key of the continuation's state
 * container. exit sends END and pops that entry again. Entries still on the stack when a fault or
 * termination occurs are sent by ExecutionStepProgramLifecycleListener. Subclasses choose only the
 * event type, through createEvent.
 */
package com.bea.bpel.interpreter.internal.instruction.event;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.listener.event.ExecutionStepEvent;
import com.bea.bpel.listener.event.ProcessStepEvent;

/**
 * Abstract base class that sends start, end, and exception events
 */
abstract class ExecutionStep extends InstructionImpl {
	public Transition enter(ExecutionContext context) {
		// Without a listener, no events are built and nothing is pushed.
		ProcessStepListener listener = context.getProcessInstance().getProcessStepListener();

		if (listener != null) {
			ProcessStepEvent event = createEvent(context.getContinuation(),
					ExecutionStepEvent.ExecutionState.START);

			listener.onEvent(event);

			// queue an exception event, sent if the step ends by fault or termination
			addExceptionEvent(context);
		}

		return RelativeTransition.NEXT;
	}

	public Transition exit(ExecutionContext context) {
		ProcessStepListener listener = context.getProcessInstance().getProcessStepListener();

		if (listener != null) {
			ProcessStepEvent event = createEvent(context.getContinuation(),
					ExecutionStepEvent.ExecutionState.END);

			listener.onEvent(event);

			removeExceptionEvent(context, event);
		}

		return RelativeTransition.NEXT;
	}

	private void addExceptionEvent(ExecutionContext context) {
		ProcessStepEvent exceptionEvent = createEvent(context.getContinuation(),
				ExecutionStepEvent.ExecutionState.EXCEPTION);
		// The stack is shared by steps that use the same state container, so they push in nesting
		// order; for example, an outer step then an inner one leaves two entries, with the inner
		// one on top.
		ExceptionEventStack exceptionEvents = (ExceptionEventStack) context.getContinuation()
				.getState().getProperty("com.bea.bpel.interpreter.internal.instruction.event.ExceptionEvents");

		if (exceptionEvents == null) {
			exceptionEvents = new ExceptionEventStack();

			context.getContinuation().getState().setProperty(
					"com.bea.bpel.interpreter.internal.instruction.event.ExceptionEvents", exceptionEvents);
		}

		exceptionEvents.push(exceptionEvent);
	}

	private void removeExceptionEvent(ExecutionContext context, ProcessStepEvent endEvent) {
		ExceptionEventStack exceptionEventStack = (ExceptionEventStack) context.getContinuation()
				.getState().getProperty("com.bea.bpel.interpreter.internal.instruction.event.ExceptionEvents");

		if (exceptionEventStack != null) {
			// Pops the newest entry, which must be this step's own EXCEPTION event; the asserts
			// compare its class and source with the END event, and they run only when assertions
			// are enabled.
			ProcessStepEvent exceptionEvent = exceptionEventStack.pop();

			assert exceptionEvent != null : "No exception event on stack";
			assert exceptionEvent.getClass().equals(endEvent.getClass()) : "Wrong event type on stack.  Expected "
					+ endEvent.getClass() + "; Got " + exceptionEvent.getClass();
			assert exceptionEvent.getSource().equals(endEvent.getSource()) : "Wrong event source for event on stack.  Expected "
					+ endEvent.getSource() + "; Got " + exceptionEvent.getSource();
		}
	}

	protected abstract ProcessStepEvent createEvent(StackFrame stackFrame,
			ExecutionStepEvent.ExecutionState executionState);
}
