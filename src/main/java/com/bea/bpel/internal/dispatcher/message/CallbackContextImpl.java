/*
 * Immutable holder that exposes a single process instance ID, given at construction, as the
 * callback context handed to inbound callback listeners.
 */
package com.bea.bpel.internal.dispatcher.message;

import com.bea.bpel.messaging.InboundCallbackListener;

/**
 * Implementation of the CallbackContext
 */
public class CallbackContextImpl implements InboundCallbackListener.CallbackContext {

    private final String instanceID;

    public CallbackContextImpl(String id) {
        instanceID = id;
    }

    public String getProcessInstanceID() {
        return instanceID;
    }
}//end CallbackContextImpl
