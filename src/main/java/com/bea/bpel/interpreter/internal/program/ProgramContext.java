/*
 * Holds the environment, scheduler service and process definition that program objects share, and
 * builds the per-instance context once from the environment and the process's metadata.
 */
package com.bea.bpel.interpreter.internal.program;

import com.bea.bpel.interpreter.internal.state.ProcessInstanceContextImpl;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.state.ProcessInstanceContext;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.state.Environment;

public class ProgramContext {
	private final Environment environment;
	private final ProcessInstanceContext processInstance;
	private final SchedulerService schedulerService;
	private final BPELProcess process;

	public ProgramContext(final Environment environment, final SchedulerService schedulerService, final BPELProcess process) {
		assert environment != null;
		assert schedulerService != null;
		assert process != null;

		this.environment = environment;
		// Built once here, so every getProcessInstance call on this context returns the same
		// instance context, whose lock manager and job queue ProgramImpl uses for its guard lock
		// and job dependencies.
		this.processInstance = new ProcessInstanceContextImpl(environment, process.getProcessMetaData());
		this.schedulerService = schedulerService;
		this.process = process;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public ProcessInstanceContext getProcessInstance() {
		return processInstance;
	}
	
	public SchedulerService getSchedulerService() {
		return schedulerService;
	}
	
	public BPELProcess getProcess() {
		return process;
	}
}
