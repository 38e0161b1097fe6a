/*
 * Base listener for program, thread, frame and state-container lifecycle events, where every
 * callback does nothing and returns null, meaning there is no exception to report, so subclasses
 * override only the events they need. ProgramImpl ignores the result of its program-level onCreate
 * but throws a non-null result from onTerminate once termination has finished.
 */
package com.bea.bpel.interpreter.internal.program;

import com.bea.bpel.interpreter.program.ExecutionThread;
import com.bea.bpel.interpreter.program.Program;
import com.bea.bpel.interpreter.program.ProgramLifecycleListener;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.interpreter.program.StateContainer;

public class ProgramLifecycleListenerAdapter implements ProgramLifecycleListener {

	@Override
	public void initialize(ProgramLifecycleListenerContext context) {
	}

	@Override
	public RuntimeException onCreate(Program program) {
		// ProgramImpl ignores this result, so an exception returned from a program-level onCreate
		// has no effect.
		return null;
	}

	@Override
	public RuntimeException onTerminate(Program program) {
		// A non-null value here would be thrown by ProgramImpl.terminate after the root thread and
		// instance are terminated.
		return null;
	}

	@Override
	public RuntimeException onCreate(ExecutionThread thread) {
		return null;
	}

	@Override
	public RuntimeException onTerminate(ExecutionThread thread) {
		return null;
	}

	@Override
	public RuntimeException onCreate(StackFrame frame) {
		return null;
	}

	@Override
	public RuntimeException onTerminate(StackFrame frame) {
		return null;
	}

	@Override
	public RuntimeException onCreate(StateContainer container) {
		return null;
	}

	@Override
	public RuntimeException onTerminate(StateContainer container) {
		return null;
	}

	@Override
	public RuntimeException onFault(StateContainer container) {
		return null;
	}

}
