package com.bea.bpel.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.transaction.Transaction;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * Service responsible for dispatching inbound messages to process instances. 
 * This uses the opaque correlation, process types, partner links, security policies, etc..
 * to figure out whether the message belongs to a new or an existing process instance.
 * When an existing process instance is not found, it creates and transacts a new instance 
 * which is persisted. 
 */
public interface InboundDispatcher
{
    /**
     * Opaque correlation between the inbound message and process instances. 
     * An opaque correlation is one that both the client and server agree on (and 
     * generally stipulate in the WSDL using business protocol level annotations). 
     */
    public final class OpaqueCorrelation implements Serializable
    {
        /**
         * The serialized form covers the instance ID and the phase. Keep this value while those
         * two fields keep their names and types. Changing it makes streams written earlier fail to
         * deserialize with an InvalidClassException.
         */
        private static final long serialVersionUID = 1L;
    
        /**
         * Conversation phase.
         */
        public enum ConversationPhase
        {
            /**
             * Conversation is starting.
             */
            START,
            
            /**
             * Conversation is a continuation of an existing conversation.
             */        
            CONTINUE
        };
        
        /**
         * Neither field is reassigned after the constructor, and the class is final with no
         * setters. A correlation therefore cannot change once it is handed to a dispatcher
         * context; to correlate differently, build a new one.
         */
        private String _processInstanceID;
        private ConversationPhase _conversationPhase;
        
        /**
         * Construct an opaque correlation.
         * 
         * @param processInstanceID The process instance ID.  Can't be <code>null</code>.
         * @param conversationPhase The conversation phase.
         */
        public OpaqueCorrelation(String processInstanceID, ConversationPhase conversationPhase)
        {
            // The fields are assigned before the checks, and the checks are Java assertions that
            // run only when assertions are enabled for this class. With assertions disabled, a
            // null instance ID or phase is accepted and later returned by the getters, so callers
            // must pass non-null values themselves.
            this._processInstanceID = processInstanceID;
            this._conversationPhase = conversationPhase;
            assert this._processInstanceID != null;
            assert this._conversationPhase != null; 
        }

        /**
         * Get the process instance ID.
         * 
         * @return The process instance ID.
         */
        public String getProcessInstanceID()
        {
            // Names the running process instance that the inbound message is meant for. A context
            // carrying a correlation thus points at a specific instance rather than asking for a
            // new one.
            return this._processInstanceID;
        }

        /**
         * Get the conversation phase.
         * 
         * @return The conversation phase.
         */
        public ConversationPhase getConversationPhase()
        {
            // Distinguishes a message that opens a conversation (START) from one that continues an
            // existing conversation (CONTINUE). This is never null when assertions were enabled at
            // construction.
            return this._conversationPhase;
        }
    }
    
    /**
     * Object holding the context for inbound messages which is used to correlate the
     * inbound message client to a unique process instance.
     * <p>
     * When the inbound call is for the process type, i.e. starting a long-running
     * transaction, then information provided when creating the message in 
     * {@link InboundDispatcher#createMessage(ProcessReference, QName)} is 
     * enough to dispatch and correlate. In this case, the caller only needs to fill in 
     * process type and partner link reference in this context object.
     * <p>
     * Otherwise, the inbound call is for dispatching the message to an already running 
     * process instance. In this case, the caller furnishes other information in the context
     * object in addition to process type and partner link reference.
     */
    public interface InboundContext
    {
        /**
         * Get the process reference.
         * @return The process reference.
         */
        public ProcessReference getProcessReference();

        /**
         * Get the partner link reference.
         * @return The partner link reference.
         */
        public PartnerLinkReference getPartnerLinkReference();

        /**
         * Get the operation name.
         * @return The operation name.
         */
        public String getOperation();
        
        /**
         * Get the opaque correlation.
         * @return The opaque correlation, or <code>null</code> if no opaque correlation
         * is provided.
         */
        public OpaqueCorrelation getOpaqueCorrelation();
        
        /**
         * Get the service reference.
         * <p>
         * This service reference that the sender used to send a message.
         * @return The service reference to set in the context.
         */
        public ServiceReference getServiceReference();
        
        /**
         * Get the invoke activity timeout.
         * @return The timeout value as a number of seconds.
         */
        public short getTimeout();
        
        /**
         * Get the security context.
         * @return The security context or <code>null</code> if no security.
         */
        public SecurityContext getSecurityContext();
        
        /**
         * Get the transaction.
         * @return The transaction or <code>null</code> if no transaction.
         */
        public Transaction getTransaction();
        
        /**
         * Get the process step listener.
         * @return The process step listener to be invoked when a process step event is 
         * triggered. This should be <code>null</code> if no listener is specified.
         */
        public ProcessStepListener getProcessStepListener();
    }
    
    /**
     * Create a new inbound message for the given process and the given operation.
     * 
     * @param processRef The process type's reference
     * @param operation Qualified request operation
     * @return Message object, correlateable if the operation is correlateable
     * @throws DispatchException Dispatching or correlation did not happen
     */
    public Message createMessage(ProcessReference processRef, QName operation)
        throws DispatchException;

    /**
     * Receive the request message. If processes are correlateable, this 
     * locates the correct running process instance to receive the request message.
     * <p>
     * If the context contains a null process ID, create a new process instance and 
     * correlate to it.
     * 
     * @param msg The request message to deliver
     * @param context The process correlation information
     * @param callbackListener Listener that receives a callback that contains 
     * either an error or no error with process instance ID.
     * @throws DispatchException Dispatching or correlation did not happen
     */
    public void receive(Message msg, InboundContext context,
                        InboundCallbackListener callbackListener)
        throws DispatchException;

    /**
     * Receive the request message. If processes are correlateable, this 
     * locates the correct running process instance to receive the request message.
     * <p>
     * If the context contains a null process ID, create a new process instance and 
     * correlate to it.
     * 
     * @param msg The request message to deliver
     * @param context The process correlation information
     * @return The reply to the request.
     * @throws DispatchException Dispatching or correlation did not happen
     */
    public Reply receive(Message msg, InboundContext context)
        throws DispatchException;
}
