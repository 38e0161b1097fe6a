package com.bea.bpel.interpreter.program;

import com.bea.bpel.interpreter.state.ProcessInstanceContext;

/**
 * Represent a logical thread of execution.
 * 
 */
public interface ExecutionThread {

    /**
     * Returned by getStatus()
     */
    enum Status {

        /**
         * The thread is created but has not started
         */
        NEW,

        /**
         * The thread is executing
         */
        RUNNING,

        /**
         * The thread is inactive; It is on wait-set of one or more events
         */
        WAITING,

        /**
         * This thread is faulted.
         */
        FAULTED,

        /**
         * The thread is terminating.
         */
        TERMINATING,

        /**
         * The thread is terminated
         */
        TERMINATED,
    }

    /**
     * @return This thread's ID
     */
    String getThreadID();

    /**
     * Returns the stack frame of this execution thread.
     * 
     * @return <code>StackFrame</code> object
     */
    StackFrame getTopStackFrame();

    /**
     * @return All stack frames in this execution thread.
     */
    StackFrame[] getStackFrames();

    /**
     * @return The parent frame of this thread.
     */
    StackFrame getParentFrame();

    /**
     * @return The thread's status
     */
    Status getStatus();

    /**
     * Halt the thread
     */
    void halt();

    /**
     * Terminate this thread.
     */
    boolean terminate();

    /**
     * Return the process instance associated with this execution thread.
     * 
     * @return <code>ProcessInstanceContext</code> object
     */
    ProcessInstanceContext getProcessInstance();
}
