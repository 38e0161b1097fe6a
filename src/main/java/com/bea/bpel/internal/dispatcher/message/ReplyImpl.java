package com.bea.bpel.internal.dispatcher.message;

import com.bea.bpel.messaging.InboundCallbackListener;
import com.bea.bpel.messaging.Reply;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;

/**
 * Implementation of the reply callback.
 */
public class ReplyImpl implements Reply {
    /**
     * Message and fault are set independently; both may be set at once.
     */
    private Message                       message;
    private Fault                         fault;
    private InboundCallbackListener.CallbackContext callbackContext;

    /**
     * Takes a message from the process.
     */
    public void setMessage(Message message) {
        this.message = message;
    }

    /**
     * Takes a fault from the process.
     */
    public void setFault(Fault fault) {
        this.fault = fault;
    }
    
    public void setCallbackContext(InboundCallbackListener.CallbackContext callbackContext) { 
        this.callbackContext = callbackContext;
    }
    
    /**
     * Returns the callback context for this ReplyImpl, to be used by the
     * inbound callback listener
     */
    public InboundCallbackListener.CallbackContext getCallbackContext() {
        return callbackContext;
    }

    /**
     * Returns the fault taken from the process.
     */
    public Fault getFault() {
        return fault;
    }

    /**
     * Returns the message taken from the process.
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Checks if a fault has been sent.
     */
    public boolean isFault() {
        // A non-null fault makes this a fault even if a message is also set. With neither set it
        // is not a fault and getMessage returns null.
        return fault != null;
    }
}
