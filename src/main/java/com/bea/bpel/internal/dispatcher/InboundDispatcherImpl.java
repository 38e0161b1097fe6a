/*
 * Accepts inbound messages for deployed BPEL processes, works out the target instance through
 * correlation, and passes the messages to the scheduler service. Both receive methods validate the
 * process and find the MessageTarget, then choose a path by whether the operation has an output
 * and whether a transaction is present. Blocking paths park the caller on a one-permit semaphore
 * held in a DispatcherCache entry, whose key travels with the scheduled message. The non-blocking
 * path stores the callback listener and an optional timer instead. Blocking paths remove their
 * entry on return, and schedule removes it if scheduling fails.
 */
package com.bea.bpel.internal.dispatcher;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.correlation.MessageProperties;
import com.bea.bpel.correlation.MessageTarget;
import com.bea.bpel.internal.Text;
import com.bea.bpel.internal.compiler.CompiledProcess;
import com.bea.bpel.internal.compiler.CompiledProcessCache;
import com.bea.bpel.internal.dispatcher.cache.DispatcherCache;
import com.bea.bpel.internal.dispatcher.cache.data.BlockingData;
import com.bea.bpel.internal.dispatcher.cache.data.BlockingReceiveData;
import com.bea.bpel.internal.dispatcher.cache.data.CacheData;
import com.bea.bpel.internal.dispatcher.cache.data.NonBlockingReceiveData;
import com.bea.bpel.internal.dispatcher.listener.OneWayBlockedProcessStepListener;
import com.bea.bpel.internal.dispatcher.message.CallbackContextImpl;
import com.bea.bpel.internal.dispatcher.message.ReplyImpl;
import com.bea.bpel.internal.dispatcher.timer.TimeoutData;
import com.bea.bpel.internal.dispatcher.timer.TimeoutFaultFactory;
import com.bea.bpel.internal.dispatcher.utils.LogFormatter;
import com.bea.bpel.interpreter.correlation.CorrelationManager;
import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.internal.messaging.MessageImpl;
import com.bea.bpel.interpreter.internal.scheduler.MessageSchedulerData;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.InboundCallbackListener;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.Reply;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.model.WsdlMessage;
import com.bea.bpel.state.model.WsdlOperation;
import com.bea.bpel.timer.Timer;
import com.bea.bpel.timer.TimerService;
import com.bea.bpel.utils.log.Logger;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

/**
 * Default implementation of the BPEL inbound dispatcher.
 * 
 */
public class InboundDispatcherImpl implements InboundDispatcher {

    /**
     * Holds the message and context only to render them into log lines and error texts; toString
     * reads the context again each time it is called.
     */
    private static class RequestDebugInfo {
        private final InboundDispatcher.InboundContext context;
        private final Message message;

        private RequestDebugInfo(Message message, InboundContext context) {
            this.context = context;
            this.message = message;
        }

        public String toString() {
            StringBuilder strBuilder = new StringBuilder();

            strBuilder.append(" Process: ").append(this.context.getProcessReference());
            strBuilder.append(" PartnerLink: ").append(this.context.getPartnerLinkReference());
            strBuilder.append(" Instruction: ").append(this.context.getOperation());
            strBuilder.append(" Message recieved: ").append(this.message);

            return strBuilder.toString();
        }
    }

    /**
     * Logger
     */
    private static Logger LOGGER = Logger.getInstance(InboundDispatcher.class);

    /**
     * Maximum value of semaphore permision is 1
     */
    private static final int MAX_SEMAPHORE_PERMITS = 1;

    /**
     * Compiled Process cache
     */
    private final CompiledProcessCache processCache;

    /**
     * Correlator set manager
     */
    private final CorrelationManager correlationManager;

    /**
     * Message scheduler
     */
    private final SchedulerService schedulerService;

    /**
     * Timer Service for Timeout facility
     */
    private final TimerService timerService;

    /**
     * Caches blocking request -> reply mapping for callback messages.
     */
    private final DispatcherCache dispatcherCache;

    /**
     * Creates an instance of the BPEL inbound dispatcher.
     *
     * @param processCache holds all of the compiled processes.
     * @param correlationManager manages correlation.
     * @param schedulerService queues and schedules BPEL process instances.
     * @param timerService scheduled timer service.
     */
    public InboundDispatcherImpl(CompiledProcessCache processCache, CorrelationManager correlationManager, 
                    SchedulerService schedulerService, TimerService timerService) {

        this.processCache = processCache;
        this.correlationManager = correlationManager;
        this.schedulerService = schedulerService;
        this.timerService = timerService;

        // This is the shared singleton, the same one EngineManagerImpl reaches through
        // DispatcherCache.getInstance, so entries added here are visible to the side that runs the
        // process.
        dispatcherCache = DispatcherCache.getInstance();

    }

    /** {@inheritDoc} */
    public Message createMessage(ProcessReference processRef, QName messageName) throws DispatchException {

        // Checked only when assertions are enabled.
        assert processRef != null;
        assert messageName != null;

        CompiledProcess process = processCache.getCompiledProcess(processRef);

        if (process == null) {
            throw new DispatchException("Process '" + processRef.toString() + "' does not exist."); 
        }

        WsdlMessage tMessage = process.getBPELProcess().getMessage(messageName);

        if (tMessage == null) {
            throw new DispatchException("Message '" + messageName.toString()
                                        + "' in process '" + processRef.toString() + "' does not exist.");
        }

        // The new message is built from the part definitions of the WSDL message the process
        // declares under that name.
        return new MessageImpl(messageName, tMessage.getParts());
    }

    /** {@inheritDoc} */
    public Reply receive(Message message, InboundContext context) throws DispatchException {

        // Validation must come first, because getMessageTarget, isOneway and schedule all
        // dereference the compiled process without a null check.
        validate(message, context);

        // Determine new or existing instance
        MessageTarget target = getMessageTarget(message, context);

        // A one-way message without a transaction returns as soon as it is scheduled. Inside a
        // transaction the caller waits for the process to complete. Both branches return null.
        if (isOneway(context)) {
            if (context.getTransaction() == null) {
                schedule(message, context, target, null, null);
            } else {
                receiveOneWayBlocking(message, context, target);
            }
            return null;
        } else {
            return receiveRequestResponseBlocking(message, context, target);
        }

    }

    private void receiveOneWayBlocking(Message message, InboundContext context, MessageTarget target)
            throws DispatchException {

        // Only a message that starts a new instance may block one-way, so a target with an
        // existing instance ID is rejected. The BlockingData below therefore always receives a
        // null instance ID.
        if (target.getInstanceID() != null) {
            throw new DispatchException("Cannot receive a subsequent blocking one-way message");
        }

        // Create a new Semaphore
        Semaphore semaphore = new Semaphore(MAX_SEMAPHORE_PERMITS);

        String cacheKey = null;

        try {
            // The only permit is taken before the entry is published, so the second acquire below
            // has to wait. Permits go from 1 to 0 here, and the caller stays blocked until a
            // permit is released on this semaphore.
            semaphore.acquire();

            CacheData cacheData = new BlockingData(target.getInstanceID(), semaphore);

            cacheKey = dispatcherCache.add(cacheData);

            logOneWayBlocking(cacheKey, "Added cache entry for ",
                    new RequestDebugInfo(message, context));

            // The listener is given the cache key and is passed to schedule as the instance's step
            // listener.
            OneWayBlockedProcessStepListener listener = new OneWayBlockedProcessStepListener(cacheKey);

            schedule(message, context, target, cacheKey, listener);

            // This should block until the listener is notified on process completion.
            semaphore.acquire();

            logOneWayBlocking(cacheKey, "Finished process");

        } catch (InterruptedException e) {
            String msg = Text.INBOUND_DISPATCHER_BLOCKING_REQUEST_ERROR.toString(
                new Object[] { new RequestDebugInfo(message, context), e.getMessage() }); 
            throw new DispatchException(msg, e);
        } finally {
            // This runs after success, interruption or a scheduling failure. cacheKey is still
            // null if adding the entry itself failed, and then nothing is removed.
            if (cacheKey != null) {
                logOneWayBlocking(cacheKey, "Remove cache entry");
                dispatcherCache.remove(cacheKey);
            }
        }
    }

    private Reply receiveRequestResponseBlocking(Message message, InboundContext context,
            MessageTarget target) throws DispatchException {

        Semaphore semaphore = new Semaphore(MAX_SEMAPHORE_PERMITS);
        String cacheKey = null;

        try {
            // blocking receive on BPEL process ...
            // and also need mechanism for sending the reply in the current thread.

            semaphore.acquire();
            // The ReplyImpl stored here is the object the caller reads back from the entry after
            // the wait.
            CacheData cacheData = new BlockingReceiveData(target.getInstanceID(),
                                                                semaphore,
                                                                new ReplyImpl());

            cacheKey = dispatcherCache.add(cacheData);

            logReqResBlocking(cacheKey, "Added cache entry for ",
                                        new RequestDebugInfo(message, context));

            // No step listener is passed; the cache key alone links the scheduled message to this
            // entry.
            schedule(message, context, target, cacheKey, null);

            // Now wait for the instance to finish or timeout in case of timeout facility
            short timeout = context.getTimeout();

            // A timeout of zero or less, or a caller transaction, means waiting without limit.
            // Otherwise tryAcquire waits up to that many seconds; for example, a timeout of 30
            // gives up after 30 seconds and answers with a timeout fault.
            if (timeout <= 0 || context.getTransaction() != null) {
                semaphore.acquire();
            } else if (!semaphore.tryAcquire(timeout, TimeUnit.SECONDS)) {
                logReqResBlocking(cacheKey, "Timedout after ", timeout, " seconds. Replying with timeout fault");
                // getTimeoutReply runs before the finally block, so the cache entry, and any
                // instance ID EngineManagerImpl recorded in it, can still be read.
                return getTimeoutReply(cacheKey, timeout);
            }

            // Get the reply from the cacheData
            BlockingReceiveData cacheValue = (BlockingReceiveData) dispatcherCache.get(cacheKey);
            logReqResBlocking(cacheKey, "Replying with response");
            return cacheValue.getReply();

        } catch (InterruptedException e) {
            String msg = Text.INBOUND_DISPATCHER_BLOCKING_REQUEST_ERROR.toString(
                new Object[] { new RequestDebugInfo(message, context), e.getMessage() });
            throw new DispatchException(msg, e);
        } finally {
            // Also runs after a timeout, so the entry for this key is gone once the caller has its
            // timeout reply.
            if (cacheKey != null) {
                logReqResBlocking(cacheKey, "Remove cache entry");
                dispatcherCache.remove(cacheKey);
            }
        }
    }

    /** {@inheritDoc} */
    public void receive(Message data, InboundContext context, InboundCallbackListener callbackListener) throws DispatchException {

        // Rejected before validation, so nothing is cached or scheduled for such a call.
        if (context.getTransaction() != null) {
            throw new DispatchException("Cannot use non-blocking receive if there is a transaction.");
        }

        validate(data, context);

        // Determine new or existing instance
        MessageTarget target = getMessageTarget(data, context);

        // One-way messages are scheduled without a cache entry, and the callback listener is not
        // used for them.
        if (isOneway(context)) {
            schedule(data, context, target, null, null);
        } else {
            receiveRequestResponseNonBlocking(data, context, callbackListener, target);
        }
    }

    private void receiveRequestResponseNonBlocking(Message data, InboundContext context,
            InboundCallbackListener callbackListener, MessageTarget target)
            throws DispatchException {

        // Unlike the blocking paths, nothing in this class removes this entry afterwards; it stays
        // in the shared cache, holding the listener for the request.
        NonBlockingReceiveData cacheData = new NonBlockingReceiveData(target.getInstanceID(), callbackListener);

        String cacheKey = dispatcherCache.add(cacheData);
        logReqResNonBlocking(cacheKey, "Added cache entry for ",new RequestDebugInfo(data, context));

        // Setup a timeout if one is defined
        short timeout = context.getTimeout();
        // A timeout of zero or less sets up no timer.
        if (timeout > 0) {
            setupTimeoutTimer(context, target, cacheData, cacheKey, timeout);
        }

        schedule(data, context, target, cacheKey, null);
    }

    private void setupTimeoutTimer(InboundContext context, MessageTarget target,
            NonBlockingReceiveData cacheData, String cacheKey, short timeout) {

        // The timer payload carries the process reference, target instance ID, cache key and
        // timeout, which ties a firing timer back to this entry.
        TimeoutData timeoutData =  new TimeoutData(context.getProcessReference(),
                target.getInstanceID(),
                cacheKey,
                timeout);

        logReqResNonBlocking(cacheKey, "Timer scheduled with timeout ", timeout, " seconds");

        BPELProcess process = processCache.getCompiledProcess(context.getProcessReference()).getBPELProcess();
        // The delay is in milliseconds: timeout * 1000, so 45 seconds becomes 45000. The short is
        // widened to int first, so even the maximum of 32767 gives 32767000 without overflow.
        Timer timer = timerService.newTimer(
                process.getProcessMetaData().getSchedulerPolicy(),
                timeoutData,
                timeout * 1000
        );
       
        logReqResNonBlocking(cacheKey, "Set timer on cache data");
        // The timer is attached to the entry after newTimer returns and before the message is
        // scheduled.
        cacheData.setTimer(timer);
    }

    /**
     * Validates the inbound message. Throws a DispatchException if an error occurs.
     *
     * @param message the inbound message.
     * @param context the inbound message's context.
     * @throws DispatchException if the message does not validate.
     */
    private void validate(Message message, InboundDispatcher.InboundContext context)
                    throws DispatchException {

        assert message instanceof MessageImpl;
        assert processCache != null;

        // Unlike the assertions above, this deployment check runs on every call.
        if (processCache.getCompiledProcess(context.getProcessReference()) == null) {
            throw new DispatchException("Process '" + context.getProcessReference().toString() + "' is not deployed.");
        }
    }

    private void schedule(Message message, InboundContext context,
                                MessageTarget target, String cacheKey, ProcessStepListener instanceListener)
            throws DispatchException {

        try {
            // The cache key and the step listener are both null for plain one-way messages.
            MessageSchedulerData schedulerData = new MessageSchedulerData(context, message, target, cacheKey, instanceListener);

            // The scheduler policy is read from the target process's metadata.
            BPELProcess process = processCache.getCompiledProcess(schedulerData.getProcessRef()).getBPELProcess();
            schedulerService.schedule(process.getProcessMetaData().getSchedulerPolicy(), schedulerData);

        } catch (Throwable e) {
            if (cacheKey != null) {
                dispatcherCache.remove(cacheKey);
            }
            String msg = Text.INBOUND_DISPATCHER_REQUEST_SCHEDULE_ERROR.toString(
                new Object[] { new RequestDebugInfo(message, context), e.getMessage() });
            throw new DispatchException(msg, e);
        }
    }

    private MessageTarget getMessageTarget(Message message, InboundContext context)
                    throws DispatchException {

        PartnerLinkReference plRef = context.getPartnerLinkReference();
        String operationName = context.getOperation();
        OpaqueCorrelation opaqueCorrelation = context.getOpaqueCorrelation();

        BPELProcess process = processCache.getCompiledProcess(context.getProcessReference()).getBPELProcess();
        MessageTarget target = null;

        try {

            // Message properties are computed first and passed to whichever correlation lookup
            // runs.
            MessageProperties messageProperties = correlationManager.calculateProperties(process,
                                                                                                message);

            // An opaque correlation supplied with the context replaces the standard correlation
            // lookup.
            if (opaqueCorrelation == null) {
            // No opaquecorrelation specified

                    // Standard correlation check
                    target = correlationManager.find(process, plRef, operationName, message, messageProperties);
    
            } else {
            // Opaque correlation specifed

                // Instance ID
                String instanceId = opaqueCorrelation.getProcessInstanceID();
                OpaqueCorrelation.ConversationPhase phase = opaqueCorrelation.getConversationPhase();

                // Only the START phase looks for a new instance. Any other phase, null included,
                // looks up an existing instance by the instance ID the caller supplied.
                if (OpaqueCorrelation.ConversationPhase.START == phase) {
                // New instance
                    target = correlationManager.findNewInstance(process, plRef,
                            operationName, message, messageProperties);

                } else {
                // Existing instance
                    target = correlationManager.findExistingInstance(process,
                            instanceId, plRef, operationName, message,
                            messageProperties);
                }

            }

            return target;

        } catch (FaultException fe) {

            // Correlation faults become DispatchException; other exceptions from the correlation
            // manager are not caught here.
            String msg = Text.INBOUND_DISPATCHER_REQUEST_CORRELATION_ERROR.toString(
                new Object[] { new RequestDebugInfo(message, context), fe.getMessage() });
            throw new DispatchException(msg, fe);

        }

    }

    /**
     * Queries the WSDL definition to determine whether the operation is request response or one way.
     *
     * @param context inbound context.
     *
     * @return true if the operation is one way. Otherwise, returns false.
     */
    private boolean isOneway(InboundContext context) {

        BPELProcess process = processCache.getCompiledProcess(context.getProcessReference()).getBPELProcess();

        WsdlOperation op = process.getOperation(
                context.getPartnerLinkReference(),
                context.getOperation(),
                true);
        // An operation with no output, or one the process does not return, is treated as one-way,
        // so it never gets a reply path.
        if ((op != null) && op.hasOutput()) {
            return false;
        }
        return true;
    }

    private Reply getTimeoutReply(String cacheKey, short timeout) {
        // The reply carries a timeout fault and a callback context holding the entry's process
        // instance ID: either the target's ID or the one EngineManagerImpl recorded.
        Fault fault = TimeoutFaultFactory.newInstance(timeout);
        CacheData cacheVal = dispatcherCache.get(cacheKey);
        ReplyImpl reply = new ReplyImpl();
        reply.setFault(fault);
        reply.setCallbackContext(new CallbackContextImpl(cacheVal.getProcessInstanceID()));

        return reply;
    }

    private void logOneWayBlocking(String cacheKey, Object... parts) {
        logImpl(cacheKey, "ReceiveOneWayBlocking", parts);
    }

    private void logReqResBlocking(String cacheKey, Object... parts) {
        logImpl(cacheKey, "ReceiveBlocking", parts);
    }

    private void logReqResNonBlocking(String cacheKey, Object... parts) {
        logImpl(cacheKey, "ReceiveNonBlocking", parts);
    }

    private void logImpl(String cacheKey, String type, Object... parts) {
        // The log text is only built when debug logging is on.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(new LogFormatter(cacheKey, type).format(parts));
        }
    }

}
