package com.bea.bpel.listener.event;

/**
 * Execution step events of activities that representing a branch expression
 * evaluation.
 */
public interface BranchStepEvent extends ExecutionStepEvent
{
    /**
     * Get the parent event source. The parent is the activity that is
     * associated with a container runtime.
     * @return The parent event source.
     */
    EventSource getParentSource();
    
    /**
     * Check if basic activity is selected by branch. This activity is a direct
     * child of the activity represented by parent source and was selected by
     * the branch activity.
     * @return The flag indicating if this activity is the selected branch.
     */
    boolean isForked();
}
