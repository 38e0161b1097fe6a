/*
 * On a fault or a termination, drains the stack of pending EXCEPTION events that ExecutionStep
 * pushed into the state container and sends each one to the process step listener, newest first.
 */
package com.bea.bpel.interpreter.internal.instruction.event;

import com.bea.bpel.interpreter.internal.program.ProgramLifecycleListenerAdapter;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.interpreter.program.StateContainer;
import com.bea.bpel.listener.ProcessStepListener;

public class ExecutionStepProgramLifecycleListener extends ProgramLifecycleListenerAdapter {

	public RuntimeException onFault(StateContainer container) {
		return sendExceptionEvents(container);
	}

	public RuntimeException onTerminate(StackFrame stackFrame) {
		return sendExceptionEvents(stackFrame.getState());
	}

	/**
	 * Every queued event is sent even if the listener throws; only the first RuntimeException is
	 * kept and returned, and null means that all events were delivered or that nothing was queued.
	 */
	private RuntimeException sendExceptionEvents(StateContainer container) {
		RuntimeException exception = null;
		ProcessStepListener listener = container.getProcessInstance().getProcessStepListener();

		if (listener != null) {
			ExceptionEventStack exceptionEvent = (ExceptionEventStack) container
					.getProperty("com.bea.bpel.interpreter.internal.instruction.event.ExceptionEvents");

			if (exceptionEvent != null) {
				while (!exceptionEvent.isEmpty()) {
					try {
						listener.onEvent(exceptionEvent.pop());
					} catch (RuntimeException ex) {
						if (exception == null) {
							// assign the first exception
							exception = ex;
						}
					}
				}
			}
		}

		return exception;
	}
}
