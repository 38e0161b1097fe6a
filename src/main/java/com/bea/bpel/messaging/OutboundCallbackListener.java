package com.bea.bpel.messaging;

import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;

import javax.xml.namespace.QName;

/**
 * The callback listener for getting called back from <Code>outbound-dispatcher</Code>.
 */
public interface OutboundCallbackListener 
{
    /**
     * Create the message.
     * 
     * @return Message appropriately correlated and type correct
     * @throws DispatchException Dispatching or correlation did not happen
     */
    public Message createMessage() throws DispatchException;
    
    /**
     * Create the Fault.
     * 
     * @param faultName The fault name.
     * @return Fault appropriately correlated and type correct.
     */
    public Fault createFault(QName faultName);
    
    /**
     * Create a fault message.
     * 
     * @param faultName Fault name
     * @return Message that is a fault with appropriate correlation
     * @throws DispatchException Dispatching or correlation did not happen
     */
    public Message createFaultMessage(QName faultName) throws DispatchException;

    /**
     * Receive a response message asynchronously.
     * 
     * @param msg The response message resulting from a previous {@link OutboundDispatcherService#send(Message, OutboundContext, OutboundCallbackListener)} call
     * @param context  An opaque context object associated with the response message
     */
    public void onResponse(Message msg, CallbackContext context);

    /**
     * Receive a fault message asynchronously.
     * @param fault The response fault resulting from from a previous {@link OutboundDispatcherService#send(Message, OutboundContext, OutboundCallbackListener)} call
     * @param context  An opaque context object associated with the response message
     */
    public void onFault(Fault fault, CallbackContext context);

    /**
     * Receive context info that may have been passed earlier using
     * {@link OutboundDispatcherService#send(Message, OutboundContext, OutboundCallbackListener)}
     */
    public interface CallbackContext
    {
        /**
         * Get the partner role service reference.
         * @return The partner role service reference
         */
        public ServiceReference getPartnerRole();
    }
}
