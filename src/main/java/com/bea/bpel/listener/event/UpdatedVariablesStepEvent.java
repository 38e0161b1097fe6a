package com.bea.bpel.listener.event;

import java.util.Collection;

/**
 * Updated variables events.
 */
public interface UpdatedVariablesStepEvent extends ProcessStepEvent 
{    
    /**
     * Get names of variables that were updated.
     * @return Collection of names of updated variables.
     */
    Collection<String> getVariableNames();
}
