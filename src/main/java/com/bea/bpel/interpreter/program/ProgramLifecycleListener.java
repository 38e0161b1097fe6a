package com.bea.bpel.interpreter.program;

import com.bea.bpel.interpreter.EngineContext;
import com.bea.bpel.interpreter.process.BPELProcess;

/**
 * Each callback returns a RuntimeException rather than throwing it, which leaves the caller to
 * decide what to do with it. onCreate and onTerminate are overloaded for programs, threads, frames
 * and state containers, so a bare null argument needs a cast to compile.
 */
public interface ProgramLifecycleListener {
    /**
     * Performs any initialization required for a given process's lifecycle
     * listener.
     * 
     * @param ctx
     *            A context for this listener
     */
    void initialize(ProgramLifecycleListenerContext ctx);

    /**
     * Communicates creation of a process to the listener.
     * 
     * @param program
     *            The process that has been created
     */
    RuntimeException onCreate(Program program);

    /**
     * Communicates termination of a process to the listener.
     * 
     * @param program
     *            The process that has been terminated
     */
    RuntimeException onTerminate(Program program);

    /**
     * Communicates creation of a thread to the listener.
     * 
     * @param thread
     *            The thread that has been created
     */
    RuntimeException onCreate(ExecutionThread thread);

    /**
     * Communicates termination of a thread to the listener.
     * 
     * @param thread
     *            The thread that has been terminated
     */
    RuntimeException onTerminate(ExecutionThread thread);

    /**
     * Communicates creation of a stack frame to the listener.
     * 
     * @param frame
     *            The stack frame that has been created
     */
    RuntimeException onCreate(StackFrame frame);

    /**
     * Communicates termination of a stack frame to the listener.
     * 
     * @param frame
     *            The stack frame that has been terminated
     */
    RuntimeException onTerminate(StackFrame frame);

    /**
     * Communicates creation of a state container to the listener.
     * 
     * @param state
     *            The state container that has been created
     */
    RuntimeException onCreate(StateContainer state);

    /**
     * Communicates termination of a state container to the listener.
     * 
     * @param state
     *            The state container that has been terminated
     */
    RuntimeException onTerminate(StateContainer state);

    /**
     * Communicates that a fault occurred in a process to the listener.
     * 
     * @param state
     *            The state container of the process in which the fault was
     *            thrown
     */
    RuntimeException onFault(StateContainer state);

    /**
     * Encapsulates an execution context for a program lifecycle listener
     */
    interface ProgramLifecycleListenerContext {
        /**
         * Engine services available when initialize runs.
         */
        EngineContext getEngineContext();

        /**
         * The process definition this listener is initialized for.
         */
        BPELProcess getProcess();
    }
}
