package com.bea.bpel.listener;

import com.bea.bpel.listener.event.ProcessStepEvent;

/**
 * Listener for process step events.
 */
public interface ProcessStepListener 
{
    /**
     * Event notification.
     * @param event The event to notify the listener about.
     */
    void onEvent(ProcessStepEvent event);
}
