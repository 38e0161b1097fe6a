package com.bea.bpel.listener.event;

/**
 * Condition evaluation events. Condition evaluation is associated with
 * different activities such as 'while' and 'if' activities.
 */
public interface EvaluateConditionStepEvent extends ProcessStepEvent 
{    
}
