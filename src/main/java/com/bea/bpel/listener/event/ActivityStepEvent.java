package com.bea.bpel.listener.event;

/**
 * Execution step events of basic activities.
 */
public interface ActivityStepEvent extends ExecutionStepEvent 
{    
}
