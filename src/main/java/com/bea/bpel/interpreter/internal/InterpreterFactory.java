/*
 * Builds an Interpreter for an incoming event, either by reloading a stored instance or by
 * creating a new environment and program. Both paths wrap the environment, the scheduler service
 * and the process in a ProgramContext and pass it to one shared ProgramLoader. The resulting
 * program gets the factory's correlation service.
 */
package com.bea.bpel.interpreter.internal;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.correlation.CorrelationService;
import com.bea.bpel.interpreter.Engine;
import com.bea.bpel.interpreter.EngineFactory;
import com.bea.bpel.interpreter.exception.ProcessInstanceNotFoundException;
import com.bea.bpel.interpreter.internal.program.ProgramContext;
import com.bea.bpel.interpreter.internal.program.ProgramLoader;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.program.Program;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.state.Environment;
import com.bea.bpel.state.InitializationContext;
import com.bea.bpel.state.StateService;
import com.bea.bpel.state.messaging.Event;
import com.bea.bpel.utils.log.Logger;

/**
 * 
 * <p/>
 * This class is a factory for the BPEL interpreter.
 */
public class InterpreterFactory implements EngineFactory {
    private static final Logger LOGGER = 
        Logger.getInstance(InterpreterFactory.class);

    /**
     * Shared by every engine this factory creates, for both loading and creating programs.
     */
    private final ProgramLoader programLoader;
    private final StateService stateService;
    private final CorrelationService correlationService;
    private final SchedulerService schedulerService;

    /**
     * Construct an InterpreterFactory
     * @param stateService the state service
     */
    public InterpreterFactory(StateService stateService, 
        CorrelationService correlationService, 
        SchedulerService schedulerService ) {
        assert stateService != null;
        assert correlationService != null;
        assert schedulerService != null;

        programLoader = new ProgramLoader();
        this.stateService = stateService;
        this.correlationService = correlationService;
        this.schedulerService = schedulerService;
    }

    /**
     * An instance ID alone does not select reloading. For example, ID "a" with isProcessStart
     * false loads the stored instance "a". ID "a" with a start event creates a new instance using
     * "a". A null ID always creates a new instance without an ID.
     */
    public Engine newInstance(BPELProcess process, Event event, 
            InitializationContext initializationContext) {
        assert event != null;
        assert process != null;
        
        String instanceID = event.getInstanceID();
        Engine engine;
        if (instanceID != null && !event.isProcessStart()) {
            engine = createEngineByInstanceID(instanceID, process);
        } else {
            // New instance (no instance ID, or a process start event)
            engine = createNewEngine(instanceID, process, initializationContext);
        }
        
        return engine;
    }

    /**
     * When no stored environment exists for the ID, it throws ProcessInstanceNotFoundException
     * instead of falling back to a new instance. Otherwise loadProgram restores the program from
     * that environment.
     */
    private Engine createEngineByInstanceID(String instanceID, 
        BPELProcess process) {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Loading process instance for Process: " 
                + process.getProcessReference() + ", using instanceID: " 
                + instanceID);
        }
        
        Environment env = 
            stateService.getEnvironment(process.getProcessReference(), instanceID);
        if (env == null )
        {
            throw new ProcessInstanceNotFoundException(instanceID);
        }
        ProgramContext context = getProgramContext(env, process);
        Program program = programLoader.loadProgram(context);        
        return new Interpreter(program, correlationService);

    }
    
   
    /**
     * Unlike the load path, newProgram builds the program from the process tree on a freshly
     * created environment.
     */
    private Engine createNewEngine(String instanceID, BPELProcess process, 
            InitializationContext initializationContext) {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug( "Searching new process instance for Process: " 
                + process.getProcessReference() + ", using BPEL correlation" );
        }
        
        Environment env = createEnvironment(process.getProcessReference(),
            instanceID, initializationContext);
        ProgramContext context = getProgramContext(env, process);
        Program program = programLoader.newProgram(context, process
            .getProcessTree());
        return new Interpreter(program, correlationService);
    }
   
  
    /**
     * The instanceID argument decides which createEnvironment overload is used; the null check
     * below runs only when assertions are enabled.
     */
    private Environment createEnvironment(ProcessReference processRef, 
        String instanceID, InitializationContext initializationContext) {
        Environment env;
        if (instanceID == null) {
            env = stateService.createEnvironment(processRef, 
                initializationContext);
        } else {
            env = stateService.createEnvironment(processRef, instanceID, 
                initializationContext);
        }
        assert env != null;
        return env;
    }
    
    private ProgramContext getProgramContext(Environment env, 
        BPELProcess process)
    {
        return new ProgramContext(env, schedulerService, process);
    }
}
