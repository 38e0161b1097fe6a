package com.bea.bpel.messaging;

import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;

/**
 * The objects representing the reply to an inbound request.
 */
public interface Reply 
{
    /**
     * Get the reply message.
     * @return The message that is the reply.
     */
    public Message getMessage();
    
    /**
     * Get the reply fault.
     * @return The fault that is the reply.
     */
    public Fault getFault();
    
    /**
     * Check whether the reply is a fault or not.
     * @return <code>true</code> if it is a fault; <code>false</code> otherwise.
     */
    public boolean isFault();
   
    /**
     * Get the callback context.
     * @return The callback context.
     */
    public InboundCallbackListener.CallbackContext getCallbackContext();
}
