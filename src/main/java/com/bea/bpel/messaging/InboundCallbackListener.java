package com.bea.bpel.messaging;

import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;

/**
 * The listener for receiving callbacks from the inbound message dispatcher service.
 */
public interface InboundCallbackListener
{
    /**
     * Receive the callback context from inbound dispatcher service.
     */
    public interface CallbackContext
    {
        /**
         * Get process instance ID related to callback context. When callback 
         * returns new instance, the value is null. when callback is for existing 
         * instance, this will contain non-null instance ID.
         * 
         * @return The process instance ID; null if inbound context does not correlate
         *         to any running instances.
         */
        public String getProcessInstanceID();
    }
    
    /**
     * Receive a response message from the inbound dispatcher service.
     * 
     * @param msg  The received response message.
     * @param context A context object associated with the response.
     */
    public void onResponse(Message msg, CallbackContext context);

    /**
     * Receive a fault message from the inbound dispatcher service.
     * 
     * @param fault  The received response message.
     * @param context A context object associated with the response.
     */
    public void onFault(Fault fault, CallbackContext context);
}
