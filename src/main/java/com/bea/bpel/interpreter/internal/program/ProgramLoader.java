/*
 * newProgram builds a program that starts at the process tree's root with a main thread;
 * loadProgram builds one with no current thread, which reaches threads and frames by ID.
 */
package com.bea.bpel.interpreter.internal.program;

import com.bea.bpel.interpreter.internal.process.ProcessLocationImpl;
import com.bea.bpel.interpreter.process.ProcessTree;
import com.bea.bpel.interpreter.program.Program;

public class ProgramLoader {
	public Program newProgram(final ProgramContext context, final ProcessTree processTree) {
		assert context != null;

		return new ProgramImpl(context, new ProcessLocationImpl(processTree.getRoot()));
	}
	
	public Program loadProgram(final ProgramContext context) {
		assert context != null;
		
		return new ProgramImpl(context);
	}
}
