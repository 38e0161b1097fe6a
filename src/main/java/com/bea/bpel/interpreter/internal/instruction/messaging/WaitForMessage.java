package com.bea.bpel.interpreter.internal.instruction.messaging;

import com.bea.bpel.correlation.MessageProfile;
import com.bea.bpel.correlation.MessageProperties;
import com.bea.bpel.correlation.MessageTarget;
import com.bea.bpel.interpreter.correlation.CorrelationDefinition;
import com.bea.bpel.interpreter.correlation.InboundMessagingActivity;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.correlation.CorrelationSetNotInitiatedException;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.execution.transition.StandardTransition;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.CorrelationSet;
import com.bea.bpel.state.job.Job;
import com.bea.bpel.state.messaging.MessageExchangeKey;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TActivity;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TBoolean;

/**
 * An activity that waits until a message is available.
 *
 */
public class WaitForMessage<T extends XmlObject>
        extends MessagingInstruction<T>
        implements InboundMessagingActivity {

    private static final String CREATE_INSTANCE_ATTRIBUTE =
        "createInstance";

    //
    // Member variables
    //

    private Job.JobStatus waitStatus = Job.JobStatus.BLOCKED;

    /**
     * This flag is set once in onInitialize and is false until then.
     */
    private boolean startActivity = false;

    /**
     * Set the wait status.
     *
     * @param waitStatus the job status on waiting
     */
    public void setWaitStatus(final String waitStatus) {
        // valueOf throws IllegalArgumentException for any name that is not a JobStatus constant.
        // The default is BLOCKED.
        this.waitStatus = Job.JobStatus.valueOf(waitStatus);
    }

    //
    // Initialize
    //


    /** {@inheritDoc} */
    protected void onInitialize(final T definition) {
        super.onInitialize(definition);
        // This is computed once from the definition or its nearest enclosing activity.
        this.startActivity = isStartActivity(definition);
    }

    /**
     * Answer true if this definitions defines a start activity.
     *
     * @param definition the XML definition of the activity
     * @return true if createInstance has been specified as "yes"
     */
    private static boolean isStartActivity(final XmlObject definition) {
        // get the activity representation for this node of the definition tree
        final TActivity activity = getActivity(definition);
        // A process-level onEvent has no enclosing activity, and starts no instance.
        if (activity == null) {
            return false;
        }
        final XmlObjectInfo info = new XmlObjectInfo(activity);
        final String createInstance =
            info.getAttributeValue(CREATE_INSTANCE_ATTRIBUTE);
        // When createInstance is absent this returns false. Only the value "yes" gives true.
        return (createInstance != null &&
                TBoolean.YES.equals(TBoolean.Enum.forString(createInstance)));
    }

    /**
     * Get the activity associated with this definition.
     *
     * @param definition the XML definition of the activity
     * @return the activity if present or null if no enclosing activity is found
     */
    private static TActivity getActivity(final XmlObject definition) {
        // The search climbs parents until it finds a TActivity. It returns null at the root.
        if (definition instanceof TActivity) {
            return (TActivity) definition;
        } else {
            // this definition may be a child of the activity; recurse to search for the activity
            final XmlObject parent = new XmlObjectInfo(definition).getParent();
            return parent == null ? null : getActivity(parent);
        }
    }

    //
    // Execution
    //

    public Transition enter(final ExecutionContext context) {
        final MessageExchangeKey messageExchangeKey = getMessageExchangeKey(context.getContinuation());

        final Transition transition;

        // check to see if the message already exists in the message queue
        if (context.getProcessInstance().getMessagingQueue().hasExchange(messageExchangeKey)) {
            // When the message is already queued, the activity proceeds without registering a
            // profile or waiting.
            transition = RelativeTransition.NEXT;
        } else {
            // the message has not arrived yet; wait for it...

            // the program counter is currently the next instruction, so this
            // transition defines where to resume when the message arrives
            RelativeTransition.NEXT.execute(context);

            // register the profile of the expected message with the correlation service
            getEngineContext().getCorrelationManager().getCorrelationService().add(
                    getMessageProfile(context.getContinuation()), new MessageTarget(
                            context.getProcessInstance().getID(), messageExchangeKey));

            // block this thread until the message arrives
            waitForMessage(context, messageExchangeKey, this.waitStatus);

            // The profile is registered and the job is queued with its dependency before WAIT is
            // returned.
            transition = StandardTransition.WAIT;
        }
        return transition;
    }

    /**
     * Returns the profile of the messages that this waiter can accept.
     *
     * @param  context The execution frame.
     * @return The message profile that describes the characteristics of the
     *         massages that can be accepted.
     */
    private MessageProfile getMessageProfile(StackFrame context) {
        return new MessageProfile(
            getProcess().getProcessReference(),
            getPartnerLinkReference(),
            getOperationName(),
            getCorrelatedProperties(context)
        );
    }

    /**
     * Returns the mapping of properties to the values for each of the
     * correlation definitions with initiate = "no" or "join" whose
     * correlation set is already initiated.
     *
     * @param activeFrame Stack frame required to get the correlation set instance.
     * @return Correlated properties
     */
    private MessageProperties getCorrelatedProperties(final StackFrame activeFrame) {
        final Map<QName, String> propertyValues = new HashMap<QName, String>();
        // Properties from every matching correlation are merged into one map. A property QName
        // seen again in a later set overwrites the earlier value.
        for (final CorrelationDefinition correlation : getCorrelations().values()) {
            // the correlation set must already be initiated if the correlation
            // declares initiate = "no"; with initiate = "join" it is used only
            // when already initiated
            final boolean requireInitiated = (
                    correlation.getInitiate() != CorrelationDefinition.Initiate.YES &&
                    correlation.isMatch( true ) );
            // Correlations with initiate YES never contribute properties here.
            if ( requireInitiated ) {
                final CorrelationSet correlationSet =
                    activeFrame.findCorrelationSet(correlation.getCorrelationSet().getName());

                assert correlationSet != null;
                if ( !correlationSet.isInitiated()) {
                    // With initiate NO an uninitiated set throws. With any other value an
                    // uninitiated set is skipped without contributing.
                    if (correlation.getInitiate() == CorrelationDefinition.Initiate.NO) {
                        throw
                            new CorrelationSetNotInitiatedException(
                                activeFrame.getInstanceID(),
                                    correlationSet.getReference());
                    }
                } else {
                    propertyValues.putAll(correlationSet.getPropertyValues());
                }
            }
        }
        // The map is empty when no correlation contributes.
        return new MessageProperties(propertyValues);
    }

    public MessageExchangeKey getMessageExchangeKey( final StackFrame activeFrame ) {
        // ProcessMessage builds its key with the same factory from this activity and frame, so the
        // waiter and the consumer look up the same key.
        return CorrelatedMessageExchangeKeyFactory.newInstance(this, activeFrame);
    }

    public boolean isStartActivity() {
        return startActivity;
    }
}
