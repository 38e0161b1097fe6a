package com.bea.bpel.interpreter.program;

import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.exception.IllegalEngineStateException;
import com.bea.bpel.interpreter.process.ProcessLocation;
import com.bea.bpel.interpreter.state.ProcessInstanceContext;

/**
 * Defines the API to the interpreter, used when creating new execution threads.
 */
public interface Program {

    /**
     * Creates a new runnable thread.
     */
    ExecutionThread newThread(ProcessLocation location);

    /**
     * Create a stopped thread; its stack contains a single frame, whose parent
     * is the passed in frame.
     */
    ExecutionThread newThread(ProcessLocation location, StackFrame enclosingFrame);

    /**
     * Creates a new stack frame for the passed in location.
     */
    StackFrame newClosure(ProcessLocation location, StackFrame enclosingFrame);

    /**
     * To be called when the calling thread is blocking
     * 
     * @return The next runnable thread
     */
    ExecutionThread join();

    /**
     * To be called when the running thread begins the exclusive phase.
     * 
     * @return boolean, whether there's something to do during the sync phase.
     */
    boolean sync();

    /**
     * Raise the fault without setting the thread state into `faulted'
     */
    boolean raise(FaultException fault);

    /**
     * Returned popped frame
     */
    StackFrame pop();

    /**
     * Pushes a copy of the specified stack frame.
     * 
     * @return A reference to a stack frame with the specified ID
     */
    StackFrame pushDup(String id);

    /**
     * Push a specified frame.
     */
    void push(StackFrame frame);

    /**
     * Set current top thread.
     * 
     * @exception FaultException
     *                is thrown if the pushing thread is a fault.
     */
    void setThread(ExecutionThread thread) throws FaultException;

    /**
     * @return The currently running thread
     */
    ExecutionThread getThread();

    /**
     * Place the running thread back onto run queue
     */
    StackFrame getContinuation() throws IllegalEngineStateException;

    /**
     * Returns the stack frame with the given id if any.
     * 
     * @param id
     * @return
     */
    StackFrame getStackFrame(String id);

    /**
     * Returns the execution thread with the given id if any.
     * 
     * @param id
     * @return
     */
    ExecutionThread getExecutionThread(String id);

    /**
     * Returns all execution threads associated with this execution program
     * 
     * @return
     */
    ExecutionThread[] getAllExecutionThreads();

    /**
     * Returns the process instance associated with this execution program
     * 
     * @return
     */
    ProcessInstanceContext getProcessInstance();

    /**
     * Stop all threads and terminate.
     */
    void terminate();

    /**
     * Halt all threads during the hibernating and migration.
     */
    void halt();
}
