package com.bea.bpel.listener.event;

import com.bea.bpel.listener.context.ProcessInstance;
import com.bea.bpel.listener.context.ScopeFrame;

/**
 * A process step event.
 */
public interface ProcessStepEvent
{   
    /**
     * Get the process instance associated with this event.
     * @return The process instance that this event is associated with.
     */
    ProcessInstance getProcessInstance();
    
    /**
     * Get the scope frame associated with this event.
     * @return The scope frame that this event is associated with.
     */
    ScopeFrame getScopeFrame();
    
    /**
     * Get event source.
     * @return The event source.
     */
    EventSource getSource();
}
