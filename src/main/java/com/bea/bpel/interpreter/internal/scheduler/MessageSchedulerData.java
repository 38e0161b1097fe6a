/*
 * Carries what the scheduler needs to deliver a message to a process instance: where the message
 * came from, the operation, the message itself, its exchange key and correlation data. One
 * constructor takes each value directly. The other derives them from an inbound context and the
 * message target that correlation produced, and builds a new initialization context. Fields are
 * set only in the constructors, and the getters return them unchanged.
 */
package com.bea.bpel.interpreter.internal.scheduler;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.correlation.MessageTarget;
import com.bea.bpel.interpreter.internal.state.InitializationContextImpl;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.state.InitializationContext;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.messaging.MessageExchangeKey;

/**
 * Data that is used by scheduler to perform correlation
 */

public class MessageSchedulerData extends ProcessData implements
        SchedulerService.SchedulerData {

    private static final long serialVersionUID = 1L;

    private PartnerLinkReference _partnerLinkRef;
    private ServiceReference _serviceRef;
    private String _operation;
    private Message _message;
    private MessageExchangeKey _messageExchangeKey;
    private InboundDispatcher.OpaqueCorrelation _opaqueCorrelation;
    private String _cacheKey;

    /**
     * Either passed in or built from the inbound call's security context, transaction and step
     * listener. ServiceResponseSchedulerData passes null here.
     */
    private InitializationContext _initializationContext;

    /**
     * Stores the arguments exactly as given. ServiceResponseSchedulerData relies on this by
     * passing null for the opaque correlation, the cache key and the initialization context.
     */
    public MessageSchedulerData(
            ProcessReference processRef, PartnerLinkReference plRef,
            ServiceReference srvcRef, String operation, Message message,
            String instanceID, MessageExchangeKey messageExchangeKey,
            InboundDispatcher.OpaqueCorrelation opaqueCorrelation, String cacheKey,
            InitializationContext initializationContext) {

        super (processRef, instanceID);
        _partnerLinkRef = plRef;
        _serviceRef = srvcRef;
        _operation = operation;
        _message = message;
        _messageExchangeKey = messageExchangeKey;
        _opaqueCorrelation = opaqueCorrelation;
        _cacheKey = cacheKey;
        _initializationContext = initializationContext;
    }

    /**
     * Builds the data from an inbound context and the correlated message target.
     */
    public MessageSchedulerData (InboundDispatcher.InboundContext context,
            Message message,
            MessageTarget target,
            String cacheKey,
            ProcessStepListener listener) {

        // The process reference comes from the inbound context, but the instance id and the
        // exchange key come from the correlated target.
        super (context.getProcessReference(), target.getInstanceID());
        _partnerLinkRef = context.getPartnerLinkReference();
        _serviceRef = context.getServiceReference();
        _operation = context.getOperation();
        _message = message;
        _messageExchangeKey = target.getMessageExchangeKey();
        _opaqueCorrelation = context.getOpaqueCorrelation();
        _cacheKey = cacheKey;
        // Bundles the inbound call's security context and transaction with the step listener given
        // by the caller.
        _initializationContext = new InitializationContextImpl(
            context.getSecurityContext(),
            context.getTransaction(),
            listener);
    }

    public MessageExchangeKey getMessageExchangeKey() {
        return _messageExchangeKey;
    }

    public Message getMessage() {
        return _message;
    }

    public String getOperation() {
        return _operation;
    }

    public PartnerLinkReference getPartnerLinkRef() {
        return _partnerLinkRef;
    }

    public InboundDispatcher.OpaqueCorrelation getOpaqueCorrelation() {
        return _opaqueCorrelation;
    }

    public ServiceReference getServiceRef() {
        return _serviceRef;
    }

    public String getCacheKey() { return _cacheKey; }

    public InitializationContext getInitializationContext() {
        return _initializationContext;
    }
}
