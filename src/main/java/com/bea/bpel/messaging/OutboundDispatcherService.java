package com.bea.bpel.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.transaction.Transaction;

/**
 * Service responsible for dispatching outbound messages from process instances.
 */
public interface OutboundDispatcherService
{
    /**
     * An opaque (encoded) object that provides business-level invocation context.
     */
    public interface OutboundContext
    {
        /**
         * Get the process reference.
         * @return The process reference
         */
        public ProcessReference getProcessReference();

        /**
         * Get the partner link reference.
         * @return The partner link reference
         */
        public PartnerLinkReference getPartnerLinkReference();
        
        /**
         * Get the operation name.
         * @return The operation name.
         */
        public String getOperation();
        
        /**
         * Get the flag indicating whether the request is one-way or not.
         * @return <code>true</code> if one-way; <code>false</code> if two-way
         */
        public boolean isOneWay();

        /**
         * Get the process instance ID, which is the ID of the process
         * instance that sent the request message or otherwise
         * provided it its property.
         * @return Process instance ID
         */
        public String getProcessInstanceID();
        
        /**
         * Get the partner role service reference.
         * @return The partner role service reference.
         */
        public ServiceReference getPartnerRole();
        
        /**
         * Get the my role service reference.
         * @return The my role service reference.
         */
        public ServiceReference getMyRole();
        
        /**
         * Get the security context.
         * @return The security context.
         */
        public SecurityContext getSecurityContext();
        
        /**
         * Get the transaction.
         * @return The transaction.
         */
        public Transaction getTransaction();
    }

    /**
     * Send the message out to the intended receiver.
     * @param msg Message to send out
     * @param context Process-level context for this send
     * @param callback Callback listener for asynchronous replies
     * @throws UnsupportedReferenceException The requisite target service reference is not
     *           supported
     * @throws DispatchException Message could not be delivered
     */
    void send(Message msg, OutboundContext context, OutboundCallbackListener callback)
        throws UnsupportedReferenceException, DispatchException;
}
