/*
 * Turns work taken from the scheduler back into engine calls. fireEvent sends job data through a
 * JobEvent, and sends message data through a message exchange it builds for the purpose; both
 * paths end at the shared engine manager. On the message path, the compiled process cache supplies
 * the BPEL process, which resolves the operation and so decides which kind of exchange is built.
 * The exchange then gets its key, instance ID, start flag, partner roles, and either its input or
 * the response or fault before it is dispatched. A missing process or exchange is logged and the
 * message is dropped, and errors raised by the engine are logged rather than rethrown.
 */
package com.bea.bpel.internal.dispatcher;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.internal.EngineManager;
import com.bea.bpel.internal.compiler.CompiledProcess;
import com.bea.bpel.internal.compiler.CompiledProcessCache;
import com.bea.bpel.internal.dispatcher.message.RequestOnlyMessageExchangeImpl;
import com.bea.bpel.internal.dispatcher.message.RequestResponseMessageExchangeImpl;
import com.bea.bpel.internal.dispatcher.message.ServiceResponseMessageExchangeImpl;
import com.bea.bpel.internal.messages.KernelLogLogger;
import com.bea.bpel.interpreter.exception.ProcessInstanceNotFoundException;
import com.bea.bpel.interpreter.internal.scheduler.JobData;
import com.bea.bpel.interpreter.internal.scheduler.JobEvent;
import com.bea.bpel.interpreter.internal.scheduler.MessageSchedulerData;
import com.bea.bpel.interpreter.internal.scheduler.ServiceResponseSchedulerData;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.state.PartnerLink;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.messaging.MessageExchange;
import com.bea.bpel.state.messaging.MessageExchangeKey;
import com.bea.bpel.state.model.WsdlOperation;
import com.bea.bpel.utils.log.Logger;

public class SchedulerServiceContextImpl implements SchedulerService.SchedulerServiceContext {
    /** logger for this class */
    private static Logger LOGGER = Logger
        .getInstance(SchedulerService.SchedulerServiceContext.class);

    private CompiledProcessCache _processCache;
    private EngineManager _engineManager;

    public SchedulerServiceContextImpl(final CompiledProcessCache processCache,
                                       final EngineManager engineManager)
    {
        // These asserts are checked only when assertions are enabled. Without them, a null
        // dependency shows up only once events are fired.
        assert processCache != null;
        assert engineManager != null;

        _processCache = processCache;
        _engineManager = engineManager;
    }

    // SchedulerServiceContext methods

    public void fireEvent(SchedulerService.SchedulerData schedulerData) {
        // Message data is tested before job data. Any other type is rejected with a
        // RuntimeException, which, unlike the engine errors below, reaches the caller.
        if (schedulerData instanceof MessageSchedulerData) {
            fireEventMessage((MessageSchedulerData) schedulerData);
        } else if (schedulerData instanceof JobData){
            fireEventJobScheduled((JobData) schedulerData);
        } else {
            throw new RuntimeException("Don't know how to handle SchedulerData : " + schedulerData);
        }
    }

    // end SchedulerServiceContext methods

    private void fireEventJobScheduled(JobData schedulerData) {
        JobEvent event = new JobEvent(schedulerData);
        try {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Invoking engine for job : " + event);
            }

            // A ProcessInstanceNotFoundException is logged through its own loggable, and anything
            // else is logged as an interpreter invocation failure. Either way the "Finished" debug
            // line below still runs.
            _engineManager.dispatch(event);

        } catch (ProcessInstanceNotFoundException ex) {
            ex.getLoggable().log();
        } catch (Throwable e) {
            // Unexpected. This method should not throw any runtime exceptions
            // back to the caller.
            KernelLogLogger.interpreterInvocation(event.getProcessReference().toString(), event.toString(),
                event.getClass().getName(),
                e);
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Finished invoking engine for job : " + event);
        }
    }

    private void fireEventMessage(MessageSchedulerData schedulerData) {
        ProcessReference processRef = schedulerData.getProcessRef();
        MessageExchangeKey messageExchangeKey = schedulerData.getMessageExchangeKey();
        Message message = schedulerData.getMessage();
        ServiceReference serviceRef = schedulerData.getServiceRef();
        String processInstanceId = schedulerData.getInstanceID();
        InboundDispatcher.OpaqueCorrelation opaqueCorrelation = schedulerData.getOpaqueCorrelation();

        // Without a compiled process there is no model to resolve the operation against, so the
        // message is logged and dropped.
        CompiledProcess compiled = _processCache.getCompiledProcess(processRef);
        if (compiled == null) {
            // Unknown process: log and drop the message.
            KernelLogLogger.processRefNotFound(processRef.toString());
            return;
        }

        BPELProcess process = compiled.getBPELProcess();
        assert process != null;

        MessageExchange msgExchange = getMessageExchange(process, schedulerData);
        if (msgExchange == null) {
            KernelLogLogger.nullMessageExchange(processRef.toString());
            return;
        }

        // The key is set only when the scheduler supplied one; otherwise the exchange keeps
        // whatever key it was built with.
        if (messageExchangeKey != null) {
            msgExchange.setKey(messageExchangeKey);
        }
        // Without opaque correlation, the instance ID comes from the scheduler data. With it, the
        // correlation's instance ID is used instead, and a START conversation phase also marks the
        // exchange as starting a process.
        if (opaqueCorrelation == null) {
            msgExchange.setInstanceID(processInstanceId);
        } else {
            if (InboundDispatcher.OpaqueCorrelation.ConversationPhase.START.equals(opaqueCorrelation.getConversationPhase())) {
                msgExchange.setProcessStart(true);
            }
            msgExchange.setInstanceID(opaqueCorrelation.getProcessInstanceID());
        }

        // A service response carries the result of an earlier outbound invoke, so the exchange
        // gets either the fault or the output, never an input. Both roles are copied from the
        // response's partner link, so a partner role set by the outbound callback reaches the
        // engine.
        if (schedulerData instanceof ServiceResponseSchedulerData) {
            ServiceResponseSchedulerData response = (ServiceResponseSchedulerData) schedulerData;
            if (response.isFault()) {
                msgExchange.addFault(response.getFault());
            } else {
                msgExchange.addOutput(response.getMessage());
            }
            msgExchange.getPartnerLink().setMyRole(response.getPartnerLink().getMyRole());
            msgExchange.getPartnerLink().setPartnerRole(response.getPartnerLink().getPartnerRole());
        } else {
            // Set the partner role of the service reference.
            if (serviceRef != null) {
                PartnerLink partnerLink = msgExchange.getPartnerLink();
                // The incoming service reference replaces the partner role only when the process's
                // own partner link declares a partner role; otherwise it is ignored.
                if (process.getPartnerLink(partnerLink.getReference())
                    .getPartnerRole() != null) {
                    partnerLink.setPartnerRole(serviceRef);
                }
            }

            // Add the input to the message exchange object
            msgExchange.addInput(message);
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Invoking engine with message exchange: " + msgExchange);
        }

        try {
            // The two-argument dispatch is used only when the scheduler data carries an
            // initialization context.
            if (schedulerData.getInitializationContext() == null) {
                _engineManager.dispatch(msgExchange);
            } else {
                _engineManager.dispatch(msgExchange, schedulerData.getInitializationContext());
            }
        } catch (Throwable e) {
            // Unexpected. This method should not throw any runtime exceptions
            // back to the caller.
            KernelLogLogger.interpreterInvocation(msgExchange.getProcessReference().toString(), msgExchange.toString(),
                msgExchange.getClass().getName(),
                e);
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Finished invoking engine with message exchange: " + msgExchange);
        }
    }

    /**
     * Creates a message exchange matching the scheduler data.
     * @return Returns a message exchange object.
     */
    private MessageExchange getMessageExchange(BPELProcess process, MessageSchedulerData schedulerData) {
        // Picks the exchange class from the data type and the resolved operation. Service
        // responses always get a ServiceResponseMessageExchangeImpl, looked up with the flag
        // false. Other messages look up the operation with the flag true and are split by whether
        // it has an output.
        ProcessReference processRef = schedulerData.getProcessRef();
        PartnerLinkReference partnerLinkRef = schedulerData.getPartnerLinkRef();
        String operationName = schedulerData.getOperation();

        MessageExchange msgExchange = null;
        WsdlOperation operation = null;
        if (schedulerData instanceof ServiceResponseSchedulerData) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Creating ServiceResponseMessageExchangeImpl");
            }

            operation = process.getOperation(partnerLinkRef, operationName, false);
            msgExchange = new ServiceResponseMessageExchangeImpl(processRef, partnerLinkRef, operation);
        } else {
            operation = process.getOperation(partnerLinkRef, operationName, true);
            if (operation.hasOutput()) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Creating RequestResponseMessageExchangeImpl");
                }

                // Request-response exchanges keep the instance ID and the cache key.
                // ReplyDispatcherImpl later uses that cache key to find the waiting caller; with a
                // null key, the reply is discarded.
                msgExchange = new RequestResponseMessageExchangeImpl(processRef, partnerLinkRef, operation,
                        schedulerData.getInstanceID(), schedulerData.getCacheKey());
            } else {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Creating RequestOnlyMessageExchangeImpl");
                }

                // One-way operations get an exchange with no cache key, since no reply will be
                // routed back.
                msgExchange = new RequestOnlyMessageExchangeImpl(processRef, partnerLinkRef, operation);
            }
        }

        return msgExchange;
    }

}
