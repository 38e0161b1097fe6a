package com.bea.bpel.interpreter.internal.instruction.messaging;

import com.bea.bpel.correlation.MessageProperties;
import com.bea.bpel.interpreter.correlation.CorrelationDefinition;
import com.bea.bpel.interpreter.correlation.CorrelationSetDefinition;
import com.bea.bpel.interpreter.exception.ConflictingReceiveException;
import com.bea.bpel.interpreter.exception.UninitializedMessageException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.internal.correlation.CorrelationDefinitionImpl;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.util.LogActivity;
import com.bea.bpel.interpreter.internal.variable.VariableValidator;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.state.DuplicateDependencyException;
import com.bea.bpel.state.job.Job;
import com.bea.bpel.state.job.JobQueue;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.messaging.MessageExchangeKey;
import com.bea.bpel.utils.log.Logger;
import com.bea.bpel.utils.xml.XmlCursorDecorator;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelation;

/**
 * Common functionality for messaging activities.
 */
abstract class MessagingInstruction<T extends XmlObject> extends InstructionImpl<T> {

    private static final Logger LOGGER = Logger.getInstance(MessagingInstruction.class);

    /**
     * The two names form a path in the WS-BPEL 2.0 executable namespace: the correlations element,
     * then each correlation child inside it.
     */
    private static final QName CORRELATIONS_NAME =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "correlations");
    private static final QName CORRELATION_NAME =
            new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "correlation");

    private static final String OPERATION_ATTRIBUTE =
            "operation";
    private static final String PARTNER_LINK_ATTRIBUTE =
            "partnerLink";
    private static final String MESSAGE_EXCHANGE_ATTRIBUTE =
            "messageExchange";

    private PartnerLinkReference partnerLinkRef;
    /**
     * The map is keyed by correlation set name. It is filled once in onInitialize and handed out
     * only as a read-only view by getCorrelations.
     */
    private Map<String,CorrelationDefinition> correlations;
    private String messageExchangeToken;
    private String operationName;

    //
    // Initialization
    //

    /**
     * {@inheritDoc}
     */
    protected void onInitialize(final T definition) {
        // TODO: a wrapper class around a definition would just rock
        final XmlObjectInfo info = new XmlObjectInfo(definition);
        this.operationName =
                info.getAttributeValue(OPERATION_ATTRIBUTE);
        this.messageExchangeToken =
                info.getAttributeValue(MESSAGE_EXCHANGE_ATTRIBUTE);

        // The partner link is looked up by its declared name among the process declarations.
        this.partnerLinkRef =
                getContext().getDeclarations().getPartnerLinks().get(
                        info.getAttributeValue(PARTNER_LINK_ATTRIBUTE));

        // Correlations are resolved from the definition against the declared correlation sets, the
        // same way the attributes above are read.
        this.correlations = getCorrelationSets(definition);
    }

    /**
     * Get the correlation sets for this instruction.
     *
     * @param definition that contains the correlations
     * @return the correlations used by this activity, keyed by correlation set name
     */
    private Map<String, CorrelationDefinition> getCorrelationSets(final XmlObject definition) {
        final Map<String,CorrelationDefinition> correlations =
                new HashMap<String, CorrelationDefinition>();

        // The cursor is disposed in the finally block, so it is released even when a child lookup
        // or a cast throws.
        final XmlCursorDecorator cursor = new XmlCursorDecorator(definition.newCursor());
        try {
            final Set<TCorrelation> correlationSet =
                    cursor.getChildElements(new QName[] { CORRELATIONS_NAME, CORRELATION_NAME });

            // Entries are stored by set name with put, so if two correlation elements name the
            // same set, the later one replaces the earlier.
            for (final TCorrelation correlation : correlationSet) {
                // get the declaration for this correlation set
                final CorrelationSetDefinition correlationSetDefinition =
                        getContext().getDeclarations().
                        getCorrelationSets().get(correlation.getSet());

                // create a correlation to be used at run time
                final CorrelationDefinition correlationDefinition =
                        new CorrelationDefinitionImpl(correlation, correlationSetDefinition);

                // save the correlation by name
                correlations.put(correlation.getSet(), correlationDefinition);
            }
        } finally {
            cursor.dispose();
        }
        return correlations;
    }

    //
    // Execution
    //

    /**
     * Validate a message that has been processed.
     *
     * @param activeFrame for the current execution
     * @param message the message to validate
     * @param inbound true if this is an inbound message
     * @throws UninitializedMessageException
     *      If the message contains uninitialized data
     */
    void validateMessage(final StackFrame activeFrame, final Message message, final boolean inbound) {
        // This check only runs when assertions are enabled. Without them, a null message fails
        // inside isInitialized instead.
        assert message != null;
        // validate that every part of this message is initialized
        // TODO: do we create the message here?
        if (!VariableValidator.isInitialized(message)) {
            // Initialization is checked before correlations, so message properties are never
            // calculated from a message that has unset parts.
            throw new UninitializedMessageException(message.getName(), inbound);
        }
        // validate that this message is correlated (valid)
        validateCorrelations(activeFrame, message, inbound);
    }

    /**
     * Validate that the message exchange correlates as specified by this
     * activity's correlation statements.
     *
     * @param activeFrame for the current execution
     * @param message the message to validate
     * @param inbound true if this is an inbound message
     */
    private void validateCorrelations(
            final StackFrame activeFrame, final Message message, final boolean inbound) {
        // here's where we determine whether the process instance correlates
        if (!getCorrelations().isEmpty()) {
            // calculate message properties
            final MessageProperties messageProperties =
                    getEngineContext().getCorrelationManager().calculateProperties(getProcess(), message);

            // This whole step is skipped when the activity declares no correlations, so
            // uncorrelated activities never calculate properties.
            getEngineContext().getCorrelationManager().applyCorrelations(
                    activeFrame, getCorrelations().values(), messageProperties, inbound);
        }
    }

    /**
     * Wait for a message to be received.
     *
     * @param context of the current execution
     * @param messageExchangeKey Id of message to wait for
     * @param status to put the job in
     */
    void waitForMessage(
            final ExecutionContext context,
            final MessageExchangeKey messageExchangeKey,
            final Job.JobStatus status) {
        // The guard avoids building a LogActivity when debug logging is off.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(new LogActivity(this, "Creating wait transition"));
        }

        final String threadID = context.getProgram().getThread().getThreadID();

        // add the program to the queue with the given status
        final JobQueue jobQueue = context.getProcessInstance().getJobQueue();
        // The job is queued before its dependency is added, so a failed dependency has to withdraw
        // the job again below.
        final Job job = jobQueue.offer(threadID, status, Job.JobType.MESSAGING);

        // this job cannot run until the message exchange is in the message queue, so enter a
        // dependency from this job to the message exchange
        //
        // if the dependency cannot be added, another receive is already waiting for the same
        // exchange, so the job is withdrawn and the conflict is reported
        try {
            // The dependency is keyed by the exchange key. A second waiter on the same key raises
            // DuplicateDependencyException.
            jobQueue.addDependency(job.getJobID(), messageExchangeKey);
        } catch (final DuplicateDependencyException e) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(e.getMessage(), e);
            }
            // The job just offered for this thread is removed, so no job stays queued for it after
            // the conflict.
            jobQueue.remove(threadID);
            // The partner link, operation and messageExchange token identify which receive
            // conflicted.
            throw new ConflictingReceiveException(getPartnerLinkReference(),
                    getOperationName(), getMessageExchange());
        }
    }

    //
    // Definition
    //

    /**
     * Gets a map of all the correlation sets for this activity.
     *
     * @return A map of the correlation sets defined for this activity.
     */
    public Map<String, CorrelationDefinition> getCorrelations() {
        // read-only view
        return Collections.unmodifiableMap(correlations);
    }

    /**
     * Return the reference to the partnerLink from which this message is to be
     * received or sent.
     *
     * @return the partnerLink reference
     */
    public PartnerLinkReference getPartnerLinkReference() {
        return partnerLinkRef;
    }

    /**
     * Return the name of the operation for this message.
     *
     * @return the operation name
     */
    public String getOperationName() {
        return operationName;
    }

    /**
     * Returns the value of the messageExchange attribute.
     *
     * @return the messageExchange attribute value, or null if the attribute
     *         is not present.
     */
    public String getMessageExchange() {
        return messageExchangeToken;
    }
}
