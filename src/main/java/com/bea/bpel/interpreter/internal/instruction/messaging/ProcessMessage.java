package com.bea.bpel.interpreter.internal.instruction.messaging;

import com.bea.bpel.correlation.MessageTarget;
import com.bea.bpel.interpreter.exception.ConflictingReceiveException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.messaging.converter.MessageVariableConverter;
import com.bea.bpel.interpreter.internal.messaging.converter.MessageVariableConverterFactory;
import com.bea.bpel.interpreter.internal.util.LogActivity;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.state.PartnerLinkPort;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.messaging.MessageExchange;
import com.bea.bpel.state.messaging.MessageExchangeKey;
import com.bea.bpel.utils.log.Logger;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TFromParts;

/**
 * Consumes an inbound message exchange and copies its data into the
 * process variables.
 *
 * @param <T> Type of XML object that defines this message processor
 */
public class ProcessMessage<T extends XmlObject> extends MessagingInstruction<T> {

    // logger
    private static final Logger LOGGER = Logger.getInstance(ProcessMessage.class);

    /** Expected child element fromParts. */
    private static final QName FROM_PARTS_ELEMENT =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "fromParts");
    /** Variable to receive the message data. */
    private static final String VARIABLE_ATTRIBUTE =
            "variable";

    // converter from message data to variable data
    private MessageVariableConverter converter;

    //
    // Initialize
    //

    /** {@inheritDoc} */
    protected void onInitialize(final T definition) {
        // The superclass runs first, so partner link, operation and correlations are set before
        // the converter is built. enter relies on both.
        super.onInitialize(definition);

        final XmlObjectInfo info = new XmlObjectInfo(definition);
        // The converter is built from the variable attribute and the fromParts child together.
        this.converter = MessageVariableConverterFactory.newInstance(
                getContext(),
                info.getAttributeValue(VARIABLE_ATTRIBUTE),
                (TFromParts) info.getChildElement(FROM_PARTS_ELEMENT));
    }

    //
    // Execution
    //

    /**
     * Execute the message receiver.
     *
     * @param context Execution context for this activity
     * @return Standard program transition
     */
    public Transition enter(final ExecutionContext context) {
        // lock the variables
        this.converter.lockVariables(context.getContinuation());

        // construct the message exchange key that correlates this message
        // exchange to another
        final MessageExchangeKey messageExchangeKey =
                CorrelatedMessageExchangeKeyFactory.newInstance(this, context.getContinuation());

        // verify that this message has arrived
        // TODO: fail if the message has already been consumed
        final MessageExchange messageExchange =
                context.getProcessInstance().getMessagingQueue().consumeExchange(messageExchangeKey);
        // If no exchange could be consumed under this key, it is reported as a conflicting
        // receive.
        if (messageExchange == null) {
            throw new ConflictingReceiveException(
                    getPartnerLinkReference(), getOperationName(), getMessageExchange());
        }

        // update the variables or add the exchange back to the queue
        try {
            // The exchange has already been taken off the queue. On any runtime failure it is
            // added back, so the message stays available.
            processInboundExchange(messageExchange, context, this.converter);
        } catch (final RuntimeException ex) {
            // REVIEW: do we put the exchange back on the queue if it is a permanent error?
            context.getProcessInstance().getMessagingQueue().addExchange(messageExchange);
            // The original exception is rethrown unchanged after the exchange is restored.
            throw ex;
        }

        return RelativeTransition.NEXT;
    }

    /**
     * Process a message that is known to be in the engine.
     *
     * @param messageExchange for the current execution
     * @param context for the current execution
     * @param converter associated with the message exchange
     */
    private void processInboundExchange(
            final MessageExchange messageExchange,
            final ExecutionContext context,
            final MessageVariableConverter converter) {
        // remove the correlations for this message now that the message has been received and
        // correlated to a running process
        getEngineContext().getCorrelationManager().getCorrelationService().remove(
                getProcess().getProcessReference(),
                new MessageTarget(context.getProcessInstance().getID(),
                        messageExchange.getKey()));

        // copy the message data into the variables of the active execution frame
        final Message inputMsg = messageExchange.getInput();
        // Variables are updated before the partner role and correlations are handled, so the
        // validation at the end sees the new data.
        converter.updateVariables(context.getContinuation(), inputMsg);

        // The partner link is found in the continuation frame by name. It is used both for the
        // partner role and for storing the incomplete exchange.
        final PartnerLinkPort partnerLink =
                context.getContinuation().findPartnerLink(getPartnerLinkReference().getName());
        updatePartnerRole(messageExchange, partnerLink);

        // TODO: cancel timers associated with the exchange
        if (messageExchange.getPattern() == MessageExchange.Pattern.IN_OUT) {
            // store the incomplete exchange for reply processing
            partnerLink.acceptIncompleteExchange(messageExchange, getMessageExchange());

            // if a fault has been set, send the reply right away
            if (messageExchange.getFault() != null) {
                // The incomplete exchange is stored before a fault reply is dispatched right away.
                getEngineContext().getReplyDispatcher().reply(messageExchange);
            }
        }

        // update the correlations using the new variable data
        validateMessage(context.getContinuation(), inputMsg, true);
    }

    /**
     * Update the partnerRole on this partnerLink when the received message
     * exchange carries a partner role.
     *
     * @param messageExchange MessageExchange received
     * @param partnerLink PartnerLink on which we are going to the init the
     * partnerRole.
     */
    private void updatePartnerRole(final MessageExchange messageExchange,
        final PartnerLinkPort partnerLink) {

        // get the partnerRole as the client.
        if (messageExchange.getPartnerLink().getPartnerRole() != null) {
            // the client has set up a new partner role for this partnerlink
            // into the incoming message exchange. So get the same and update
            // the partner Link of the process instance with the same.

            final ServiceReference myServRef =
                messageExchange.getPartnerLink().getPartnerRole();
            // The role is overwritten only when the inbound exchange carries one. Otherwise the
            // partner link keeps its existing role.
            partnerLink.setPartnerRole(myServRef);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(new LogActivity(partnerLink.getReference(),
                    "Initializing partnerRole of parterLink"));
            }
        }
    }
}
