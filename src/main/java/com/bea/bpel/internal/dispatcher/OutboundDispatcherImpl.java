package com.bea.bpel.internal.dispatcher;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.ContainerFactory;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.internal.compiler.CompiledProcess;
import com.bea.bpel.internal.compiler.CompiledProcessCache;
import com.bea.bpel.internal.messages.KernelLogLogger;
import com.bea.bpel.interpreter.EngineFactory;
import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.internal.messaging.ExchangeImpl;
import com.bea.bpel.interpreter.internal.messaging.FaultImpl;
import com.bea.bpel.interpreter.internal.messaging.MessageImpl;
import com.bea.bpel.interpreter.internal.scheduler.ServiceResponseSchedulerData;
import com.bea.bpel.interpreter.messaging.InvokeDispatcher;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.OutboundCallbackListener;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.messaging.UnsupportedReferenceException;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.messaging.MessageExchange;
import com.bea.bpel.state.model.WsdlMessage;
import com.bea.bpel.state.model.WsdlOperation;
import com.bea.bpel.transaction.Transaction;
import com.bea.bpel.utils.log.Logger;

import javax.xml.namespace.QName;

import weblogic.logging.Loggable;

/**
 * Implementation of the <code>InvokeDispatcher</code> for outbound services
 * (services hosted outside the current container).
 *
 */
public final class OutboundDispatcherImpl implements InvokeDispatcher {
    /** logger for this class */
    private static Logger LOGGER = Logger.getInstance(InvokeDispatcher.class);

    /**
     * The outbound service that sends the messages. It is taken from the container context once,
     * at construction.
     */
    private OutboundDispatcherService service;

    /**
     * Queues replies that arrive after dispatch() has returned, so they reach the engine later
     * instead of on the sender's thread.
     */
    private SchedulerService scheduler;

    private CompiledProcessCache cache;

    /**
     * Constructs a new dispatcher to handle outgoing process invocations.
     *
     * @param context
     *        the container context (it should provide an outbound dispatcher
     *        and a scheduler service)
     * @param cache
     *        a compiled process cache
     * @param engineFactory
     *        the engine factory (must not be null)
     */
    public OutboundDispatcherImpl(
        final ContainerFactory.ContainerContext context,
        final CompiledProcessCache cache,
        final EngineFactory engineFactory)
    {
        // The asserts only run with assertions enabled. Without them, a null context fails on the
        // next line, while a null cache is stored and only fails later, in reply() or
        // createMessage().
        assert context != null;
        assert cache != null;
        assert engineFactory != null;

        this.service = context.getOutboundDispatcherService();
        this.scheduler = context.getSchedulerService();
        this.cache = cache;
    }

    // InvokeDispatcher methods

    public MessageExchange newMessageExchange(final ProcessReference processRef,
                final PartnerLinkReference partnerLinkRef,
                final WsdlOperation operation)
    {
        // Every exchange created here is an OutboundDispatchEvent, which dispatch() asserts on.
        return new OutboundDispatchEvent(processRef, partnerLinkRef, operation);
    }

    /**
     * Sends the exchange's input through the outbound service. One-way operations pass a null
     * listener. An unsupported reference becomes the interpreter's UnsupportedReferenceException,
     * and any other DispatchException becomes a FaultException carrying a system invoke execution
     * fault.
     */
    public void dispatch(final MessageExchange event,
                         final InvokeContext invokeContext)
    {
        assert event instanceof OutboundDispatchEvent;

        Message message = event.getInput();
        OutboundDispatcherService.OutboundContext context = new OutboundContextImpl(event, invokeContext);
        // An IN_ONLY exchange has no reply to receive, so the service gets null and no setAsync()
        // follows.
        OutboundCallbackListenerImpl callback = event.getPattern() == MessageExchange.Pattern.IN_ONLY ? null :
                        new OutboundCallbackListenerImpl(event);

        try {
            // A response or fault delivered before send() returns finds isAsync still false, so it
            // is added to the event directly and the caller sees it on return.
            this.service.send(message,
                              context,
                              callback);
        } catch (UnsupportedReferenceException e) {
            Loggable loggable = KernelLogLogger.unsupportedReferenceLoggable(e.getMessage());
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(loggable.getMessageText());
            }
            // Only the message text is carried over; the original exception is not chained.
            throw new com.bea.bpel.interpreter.exception.UnsupportedReferenceException(loggable);
        } catch (DispatchException e) {
            Loggable loggable = KernelLogLogger.unexpectedDispatchExceptionLoggable(e.getMessage());
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(loggable.getMessageText(), e);
            }
            // A fault is thrown rather than a plain error so the process can handle the failed
            // invoke with its fault handlers.
            Fault fault = new FaultImpl(
                BPELConstants.SYSTEM_INVOKE_EXECUTION_FAULT,
                loggable.getMessageText());
            throw new FaultException(loggable, fault);
        }

        // A callback exists only for request-response operations. Responses
        // arriving after send() has returned are scheduled as replies instead
        // of being added to the event directly.
        if (callback != null) {
            // setAsync() takes the same lock as onResponse() and onFault(). A racing response is
            // therefore either added to the event before the flag flips or scheduled after it. If
            // send() threw, this line is never reached and a late response would still be added to
            // the event.
            callback.setAsync();
        }
    }

    /**
     * Sends out response/fault reply to the caller process
     *
     * @param event
     *        the outbound message exchange event for which to send the reply
     * @param response
     *        the response message
     * @param fault
     *        the fault message
     */
    private void reply(final MessageExchange event,
        final Message response, final Fault fault)
    {
        // The process is looked up again because it may have been undeployed since the invoke. In
        // that case the reply is dropped with only a debug log.
        CompiledProcess process
            = this.cache.getCompiledProcess(event.getProcessReference());
        if (process == null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Error dispatching invocation response, the process type could not be found:\n    " +
                           "process:  " + event.getProcessReference() + "\n" +
                           "    instance: " + event.getInstanceID());
            }
            return;
        }

        SchedulerService.SchedulerData schedulerData
            = createSchedulerData(event, response, fault);

        try {
            // Scheduled under the target process's own scheduler policy; the engine sees the reply
            // when the scheduler fires it.
            this.scheduler.schedule(process.getBPELProcess().
                                    getProcessMetaData().getSchedulerPolicy(),
                                    schedulerData);
        } catch (Throwable t) {
            // Unexpected error scheduling the reply: only log it, nothing is
            // thrown back to the caller.
            KernelLogLogger.unexpectedDispatchException(t.toString());
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Error dispatching invocation response, " +
                           "unexpected error running the engine:\n" +
                           "    process:  " + event.getProcessReference() +
                           "\n    instance: " + event.getInstanceID(), t);
            }
        }
    }

    /**
     * Creates an appropriate scheduler data for passing it to an engine
     *
     * @param event
     *        the outbound message exchange event for building the scheduler's
     *        data
     * @param response
     *        the response message
     * @param fault
     *        the fault message
     * @return an appropriate scheduler data for passing it to an engine
     */
    private SchedulerService.SchedulerData createSchedulerData(
        final MessageExchange event,
        final Message response,
        final Fault fault)
    {
        // Carries the original invoke's process, partner link, operation name, instance ID and
        // exchange key so the scheduled reply can be matched to it. Callers pass either a response
        // or a fault, never both.
        ServiceResponseSchedulerData data =
            new ServiceResponseSchedulerData(event.getProcessReference(),
                                             event.getPartnerLink(),
                                             null,
                                             event.getOperation().getName(),
                                             response,
                                             event.getInstanceID(),
                                             event.getKey());
        // On a fault the response argument is null, so the data holds the fault and no message.
        if (fault != null) {
            data.setFault(fault);
        }
        return data;
    }

    // inner classes

    /**
     * An implementation of the message exchange for outbound processes.
     *
     */
    private static final class OutboundDispatchEvent extends ExchangeImpl {
        /**
         * The Serial version uid.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Constructs a new message exchange event.
         *
         * @param operation
         *        the operation details
         * @param partnerLinkRef
         *        the partnerlinkref
         * @param processRef
         *        the processref it depends upon
         */
        private OutboundDispatchEvent(final ProcessReference processRef,
                    final PartnerLinkReference partnerLinkRef,
                    final WsdlOperation operation)
        {
            // Exists so dispatch() can assert that the exchange came from newMessageExchange().
            super(processRef, partnerLinkRef, operation);
        }
    }

    /**
     * Context information for the <code>OutboundContext</code>.
     *
     */
    private static final class OutboundContextImpl
        implements OutboundDispatcherService.OutboundContext
    {
        /** The event instance. */
        private MessageExchange event;

        /** The invoke context instance. */
        private InvokeContext invokeContext;

        /**
         * Construct a new <code>OutboundContextImpl</code> instance.
         *
         * @param event
         *        the message exchange event
         * @param invokeContext
         *        the invoke context
         */
        private OutboundContextImpl(final MessageExchange event,
                                    final InvokeContext invokeContext)
        {
            // Holds references rather than copies, so the getters read the event live. A partner
            // role set later by updatePartnerRole() is visible through getPartnerRole().
            this.event = event;
            this.invokeContext = invokeContext;
        }

        /** {@inheritDoc} */
        public ProcessReference getProcessReference() {
            return this.event.getProcessReference();
        }

        /** {@inheritDoc} */
        public PartnerLinkReference getPartnerLinkReference() {
            return this.event.getPartnerLink().getReference();
        }

        /** {@inheritDoc} */
        public String getOperation() {
            return this.event.getOperation().getName();
        }

        /** {@inheritDoc} */
        public boolean isOneWay() {
            return this.event.getPattern() == MessageExchange.Pattern.IN_ONLY;
        }

        /** {@inheritDoc} */
        public String getProcessInstanceID() {
            return this.event.getInstanceID();
        }

        /** {@inheritDoc} */
        public ServiceReference getPartnerRole() {
            return this.event.getPartnerLink().getPartnerRole();
        }

        /** {@inheritDoc} */
        public ServiceReference getMyRole() {
            return this.event.getPartnerLink().getMyRole();
        }

        /** {@inheritDoc} */
        public SecurityContext getSecurityContext() {
            return this.invokeContext.getSecurityContext();
        }

        /** {@inheritDoc} */
        public Transaction getTransaction() {
            return this.invokeContext.getTransaction();
        }
    }

    /**
     * Implementation class for <code>OutboundCallbackListener</code>.
     *
     */
    private final class OutboundCallbackListenerImpl
        implements OutboundCallbackListener
    {
        /** The message exchange event. */
        private MessageExchange event;

        /**
         * <code>true</code> once the <code>dispatch</code> method has
         * returned; responses and faults are then scheduled as replies
         * instead of being added to the event.
         */
        private boolean isAsync;

        /**
         * Constructs a new <code>OutboundCallbackListener</code> instance.
         *
         * @param event
         *        the message exchange programming interface
         */
        private OutboundCallbackListenerImpl(final MessageExchange event) {
            // Inner (non-static) class so it can reach the enclosing cache and reply() for late
            // responses.
            this.event = event;
        }

        /**
         * Creates a <code>Message</code> for the output of the event's
         * operation.
         *
         * @return an <code>Message</code> to hold the response sent by the
         *         process
         * @throws DispatchException
         *         if the process or the message cannot be found
         */
        public Message createMessage() throws DispatchException {
            // The process is resolved on every call. If it is no longer in the cache, the service
            // gets a DispatchException instead of a message.
            CompiledProcess process = OutboundDispatcherImpl.this.cache
                .getCompiledProcess(this.event.getProcessReference());
            if (process == null) {
                throw new DispatchException("The process '" +
                    this.event.getProcessReference() + "' has been undeployed.");
            } else {
                // Uses the operation's declared output message, so the response matches what the
                // process expects from this invoke.
                QName name = this.event.getOperation().getOutput().getMessage();
                WsdlMessage tMessage = process.getBPELProcess()
                    .getMessage(name);
                if (tMessage == null) {
                    throw new DispatchException("Message '" + name.toString() +
                        "' in process '" +
                        this.event.getProcessReference().toString() +
                        "' does not exist.");
                }
                // Built from the part definitions of the process's WSDL message with that name.
                return new MessageImpl(name,
                    tMessage.getParts());
            }
        }

        /**
         * Creates a <code>Fault</code> given the name of the fault.
         *
         * @param name
         *        the name of the fault
         * @return an instance of <code>Fault</code>
         */
        public Fault createFault(final QName name) {
            // Only checked with assertions enabled; with them off, a null name reaches FaultImpl.
            assert name != null;
            return new FaultImpl(name);
        }

        /**
         * Creates a <code>Message</code> to be used for holding the input of
         * the fault, given the name of the message.
         *
         * @param name
         *        the name of the message
         * @return an instance of <code>Message</code>
         * @throws DispatchException
         *         if the process or the message cannot be found
         */
        public Message createFaultMessage(final QName name)
            throws DispatchException {
            // Unlike createMessage(), the message name comes from the caller, since a fault's
            // message type depends on which fault is returned.
            CompiledProcess process = OutboundDispatcherImpl.this.cache
                .getCompiledProcess(this.event.getProcessReference());
            if (process == null) {
                throw new DispatchException("The process '" +
                    this.event.getProcessReference() + "' has been undeployed.");
            } else {
                WsdlMessage tMessage = process.getBPELProcess()
                    .getMessage(name);
                if (tMessage == null) {
                    throw new DispatchException("Message '" + name.toString() +
                        "' in process '" +
                        this.event.getProcessReference().toString() +
                        "' does not exist.");
                }
                return new MessageImpl(name,
                    tMessage.getParts());
            }
        }

        /**
         * Called by the dispatcher implementation to notify the listener that
         * a response for an outgoing message exchange has arrived at the
         * dispatcher.
         *
         * @param message the response message
         * @param context
         *        the context providing the partner role that was used to
         *        reach the partner that sent the response/fault
         */
        public synchronized void onResponse(final Message message,
                                            final CallbackContext context) {
            // The partner role is updated first so both paths see it. On the scheduled path,
            // createSchedulerData() copies the partner link, and SchedulerServiceContextImpl later
            // sets that role on the new exchange.
            updatePartnerRole(context);
            // Read under the listener's lock, which setAsync() shares, so the choice between
            // adding and scheduling cannot interleave with the flag change.
            if (this.isAsync) {
                OutboundDispatcherImpl.this.reply(
                    this.event, message, null);
            } else {
                this.event.addOutput(message);
            }
        }

        /**
         * Called by the dispatcher implementation to notify the listener that
         * a fault for an outgoing message exchange has arrived at the
         * dispatcher.
         *
         * @param fault
         *        the fault message
         * @param context
         *        the context providing the partner role that was used to
         *        reach the partner that sent the response/fault
         */
        public synchronized void onFault(final Fault fault,
                                         final CallbackContext context) {
            updatePartnerRole(context);
            if (this.isAsync) {
                OutboundDispatcherImpl.this.reply(
                    this.event, null, fault);
            } else {
                this.event.addFault(fault);
            }
        }

        /**
         * Notifies the listener that the <code>dispatch</code> method already
         * returned to the caller.
         */
        public synchronized void setAsync() {
            // Never reset; once dispatch() has returned, every later response or fault is
            // scheduled.
            this.isAsync = true;
        }

        /**
         * A null context or a null partner role leaves the link's current partner role unchanged.
         */
        private void updatePartnerRole(final CallbackContext context) {
            // Ensure that regardless of the service implementation, the partner
            // role stays on the partner link.
            if (context != null) {
                ServiceReference svcref = context.getPartnerRole();
                if (svcref != null) {
                    this.event.getPartnerLink().setPartnerRole(svcref);
                }
            }
        }
    }
}
