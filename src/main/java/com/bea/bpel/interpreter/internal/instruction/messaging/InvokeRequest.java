/*
 * Sends the outbound half of an invoke. Initialization resolves the WSDL operation, builds a
 * converter from the input variable or toParts, and reads the transaction propagation, defaulting
 * to NOT_SUPPORTED. enter builds a frame-scoped exchange key, creates the exchange with the input
 * message and both roles, and dispatches it. One-way operations move straight on. Request-response
 * operations advance the program, block the job on the key and dispatch. If a reply or fault is
 * already present after dispatch, the job is removed, the exchange is queued for InvokeResponse
 * and execution continues; otherwise it waits. exit installs only the local compensation handler.
 */
package com.bea.bpel.interpreter.internal.instruction.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.interpreter.exception.UninitializedPartnerRoleException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.execution.transition.StandardTransition;
import com.bea.bpel.interpreter.internal.instruction.handler.CompensationHandlerInstaller;
import com.bea.bpel.interpreter.internal.messaging.converter.MessageVariableConverter;
import com.bea.bpel.interpreter.internal.messaging.converter.MessageVariableConverterFactory;
import com.bea.bpel.interpreter.messaging.InvokeDispatcher;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.state.PartnerLinkPort;
import com.bea.bpel.state.job.Job;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.messaging.MessageExchange;
import com.bea.bpel.state.model.WsdlOperation;
import com.bea.bpel.transaction.Transaction;
import com.bea.bpel.transaction.TransactionPropagation;
import com.bea.bpel.utils.transaction.TransactionUtils;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke;

public class InvokeRequest extends MessagingInstruction<TInvoke> {
    private WsdlOperation operation;
    private MessageVariableConverter outboundConverter;
    private TransactionPropagation txnPropagation;

    protected void onInitialize(TInvoke definition) {
        super.onInitialize(definition);

        operation = getProcess().getOperation(getPartnerLinkReference(),
                getOperationName(), false);

        outboundConverter = MessageVariableConverterFactory.newInstance(getContext(),
                definition.getInputVariable(),
                definition.getToParts());

        // The propagation is combined later, in enter, with the instance's current transaction to
        // give the transaction passed to the dispatcher.
        txnPropagation = TransactionUtils.getTransactionPropagation(definition,
                TransactionPropagation.NOT_SUPPORTED);
    }

    public Transition enter(ExecutionContext context) {
        // InvokeResponse rebuilds this same key from its continuation's frame ID to consume the
        // reply, so both steps must run in the same frame.
        InvokeMessageExchangeKey messageExchangeKey = new InvokeMessageExchangeKey(getPartnerLinkReference(),
                getOperationName(), context.getContinuation().getFrameID());

        MessageExchange exchange = newExchange(context, messageExchangeKey);

        InvokeDispatcher.InvokeContext invokeContext = new InvokeContextImpl(context.getProcessInstance().getSecurityContext(),
                TransactionUtils.getEffectiveTransaction(txnPropagation, context.getProcessInstance().getTransaction()));

        Transition transition;

        // For an IN_ONLY exchange no reply is awaited, so nothing is blocked or queued.
        if (exchange.getPattern() == MessageExchange.Pattern.IN_ONLY) {
            getEngineContext().getInvokeDispatcher().dispatch(exchange, invokeContext);

            transition = RelativeTransition.NEXT;
        } else {
            //Advance past this instruction and block the job on the response
            //before dispatching; if the reply is already there, resume at once.
            RelativeTransition.NEXT.execute(context);

            // The wait is registered under the same key as the exchange, with the job marked
            // BLOCKED.
            waitForMessage(context, messageExchangeKey, Job.JobStatus.BLOCKED);

            getEngineContext().getInvokeDispatcher().dispatch(exchange, invokeContext);

            // No output and no fault after dispatch means the reply has not arrived yet, so the
            // thread waits.
            if (exchange.getOutput() == null && exchange.getFault() == null) {
                transition = StandardTransition.WAIT;
            } else {
                // The reply came back during dispatch, so the blocked job for this thread is
                // dropped and the exchange is put on the messaging queue. InvokeResponse then
                // consumes it by key.
                context.getProcessInstance()
                    .getJobQueue().remove(context.getContinuation().getThread().getThreadID());

                context.getProcessInstance()
                    .getMessagingQueue().addExchange(exchange);

                transition = StandardTransition.CONTINUE;
            }
        }

        return transition;
    }

    /**
     * Builds the exchange and fills it from the frame's partner link port. A missing partner role
     * is created on demand and stored on the port, so later invokes on the same port reuse it.
     */
    private MessageExchange newExchange(ExecutionContext context, InvokeMessageExchangeKey messageExchangeKey) {
        PartnerLinkPort partnerLink =
            context.getContinuation().findPartnerLink(getPartnerLinkReference().getName());

        if (partnerLink.getPartnerRole() == null) {
            ProcessReference processRef = getProcess().getProcessReference();

            ServiceReference role = getEngineContext().getServiceReferenceService()
                .createPartnerRole(processRef, getPartnerLinkReference());

            // If the service cannot supply a partner role, the invoke fails with
            // UninitializedPartnerRoleException and no exchange is created.
            if (role == null) {
                throw new UninitializedPartnerRoleException(getPartnerLinkReference());
            }

            partnerLink.setPartnerRole(role);
        }

        MessageExchange exchange =
                getEngineContext().getInvokeDispatcher().newMessageExchange(getProcess().getProcessReference(),
                        getPartnerLinkReference(), operation);

        Message inputMsg = getInputMessage(context.getContinuation(),
                operation.getInput().getMessage());

        exchange.addInput(inputMsg);
        // Both roles are copied from the frame's port onto the exchange's partner link. The
        // partner role is the one possibly just created above.
        exchange.getPartnerLink().setMyRole(partnerLink.getMyRole());
        exchange.getPartnerLink().setPartnerRole(partnerLink.getPartnerRole());
        exchange.setInstanceID(context.getProcessInstance().getID());
        // The key lets the reply be matched back to this frame's InvokeResponse.
        exchange.setKey(messageExchangeKey);

        return exchange;
    }

    /**
     * Checks that the converter's source data in the frame is initialized before building the
     * message, then validates the result. The flag passed here is false, while InvokeResponse
     * passes true for the reply.
     */
    private Message getInputMessage(StackFrame activeFrame, QName messageName) {
        outboundConverter.checkInitialized(activeFrame);

        Message input = outboundConverter.buildMessage(activeFrame, messageName);
        
        validateMessage(activeFrame, input, false);
        
        return input;
    }

    public Transition exit(ExecutionContext context) {
        new CompensationHandlerInstaller(context, getProcessNode()).installLocalOnly();

        return RelativeTransition.NEXT;
    }

    /**
     * Fixed holder for the security context and effective transaction handed to the dispatcher
     * with each exchange.
     */
    private static class InvokeContextImpl implements InvokeDispatcher.InvokeContext {
        private final SecurityContext securityContext;
        private final Transaction transaction;

        private InvokeContextImpl(SecurityContext securityContext, Transaction transaction) {
            this.securityContext = securityContext;
            this.transaction = transaction;
        }

        public SecurityContext getSecurityContext() {
            return securityContext;
        }

        public Transaction getTransaction() {
            return transaction;
        }
    }
}
