package com.bea.bpel.listener.event;

/**
 * Execution step events. This covers events for basic activities, structured
 * activities and scopes.
 */
public interface ExecutionStepEvent extends ProcessStepEvent
{  
    /**
     * Get the execution state of this step event.
     * @return The execution state.
     */
    ExecutionState getState();   
    
    /**
     * Enumerates the execution states of an activity.
     */
    public enum ExecutionState
    {
        /** Start execution. */
        START,
        
        /** End execution. */
        END,
        
        /** Execution threw an exception. */
        EXCEPTION
    }
}
