package com.bea.bpel.interpreter.internal.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.interpreter.internal.messaging.messages.MessageLogLogger;
import com.bea.bpel.interpreter.internal.state.PartnerLinkImpl;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.state.PartnerLink;
import com.bea.bpel.state.job.Dependency;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.messaging.MessageExchange;
import com.bea.bpel.state.messaging.MessageExchangeKey;
import com.bea.bpel.state.model.WsdlOperation;

/**
 * Implements MessageExchange.
 */
public class ExchangeImpl
    extends EventImpl
    implements MessageExchange
{
    /** Enclosing partner link. */
    private final PartnerLink partnerLink;

    /** Operation. */
    private final WsdlOperation operation;

    /** MessageExchangePattern. */
    private Pattern pattern;

    /** Key identifying this message exchange. */
    private MessageExchangeKey messageExchangeKey = null;

    /** Input message. */
    private Message input = null;

    /** Output message. */
    private Message output = null;

    /** Fault message. */
    private Fault fault = null;

    /**
     * Constructor.
     * @param processRef  Associated process
     * @param partnerLinkRef  Identifies the partner link
     * @param operation  Operation information
     */
    public ExchangeImpl(ProcessReference processRef,
                        PartnerLinkReference partnerLinkRef,
                        WsdlOperation operation) {
        super(processRef);
        assert partnerLinkRef != null;
        assert operation != null;
        this.operation = operation;
        // The pattern is fixed when the exchange is built: IN_OUT when the operation declares an
        // output, otherwise IN_ONLY.
        this.pattern = operation.hasOutput() ? Pattern.IN_OUT : Pattern.IN_ONLY;
        // Each exchange wraps the reference in its own PartnerLinkImpl.
        this.partnerLink = new PartnerLinkImpl(partnerLinkRef);
    }

    /**
     * Returns MessageExchangePattern.
     * @return MessageExchangePattern
     */
    public Pattern getPattern() { return pattern; }

    /**
     * Returns operation.
     * @return Operation
     */
    public WsdlOperation getOperation() { return operation; }

    /**
     * Returns partner link.
     * @return Partner link
     */
    public PartnerLink getPartnerLink() { return partnerLink; }

    /**
     * Returns input message.
     * @return Input message
     */
    public Message getInput() { return input; }

    /**
     * Sets input message.
     * @param input  Input message
     * @exception NullPointerException No input
     * @exception IllegalArgumentException If message is not an input
     * @exception IllegalStateException If already defined, or operation
     *      has no input
     */
    public void addInput(Message input) {
        // A null input throws NullPointerException, whereas addOutput and addFault throw
        // IllegalArgumentException for null.
        if (input == null) {
            throw new NullPointerException
                (MessageLogLogger.raiseNoInputLoggable
                 (this.getPartnerLink().getReference(), operation.getName()).getMessage());
        }
        // The checks run in a fixed order: null, already set, operation has input, name match. A
        // second call therefore fails as already set even when the message would not match.
        if (this.input != null) {
            throw new IllegalStateException
                (MessageLogLogger.raiseInputAlreadySetLoggable
                 (this.getPartnerLink().getReference(), operation.getName()).getMessage());
        }
        if (!operation.hasInput()) {
            throw new IllegalStateException
                (MessageLogLogger.raiseInputNotAllowedLoggable
                 (this.getPartnerLink().getReference(), operation.getName()).getMessage());
        }
        // getInput is only reached after hasInput passed. The WSDL input message name must equal
        // the message's QName, so a message built for another type is rejected.
        if (!(operation.getInput().getMessage().equals(input.getName()))) {
            throw new IllegalArgumentException
                (MessageLogLogger.raiseInputNotForExchangeLoggable
                 (input.getName(), this.getPartnerLink().getReference(), operation.getName()).getMessage());
        }
        // The input can be set once and is never replaced or cleared.
        this.input = input;
    }

    /**
     * Returns output message.
     * @return Output message
     */
    public Message getOutput() { return output; }

    /**
     * Sets output message.
     * @param output  Output message
     * @exception IllegalArgumentException No output, message is not an
     *      output, or output message name mismatch
     * @exception IllegalStateException If already defined, or operation
     *      has no output
     */
    public void addOutput(Message output) {
        if (output == null) {
            throw new IllegalArgumentException
                (MessageLogLogger.raiseNoOutputLoggable
                 (this.getPartnerLink().getReference(), operation.getName()).getMessage());
        }
        if (this.output != null) {
            throw new IllegalStateException
                (MessageLogLogger.raiseOutputAlreadySetLoggable
                 (this.getPartnerLink().getReference(), operation.getName()).getMessage());
        }
        if (!operation.hasOutput()) {
            throw new IllegalStateException
                (MessageLogLogger.raiseOutputNotAllowedLoggable
                 (this.getPartnerLink().getReference(), operation.getName()).getMessage());
        }
        // As for input, the message's QName must equal the WSDL output message name.
        if (!(operation.getOutput().getMessage().equals(output.getName()))) {
            throw new IllegalArgumentException
                (MessageLogLogger.raiseOutputNotForExchangeLoggable
                 (output.getName(), this.getPartnerLink().getReference(), operation.getName()).getMessage());
        }
        this.output = output;
    }

    /**
     * Returns fault message.
     * @return Fault message
     */
    public Fault getFault() { return fault; }

    /**
     * Sets fault message.
     * @param fault  Fault message
     * @exception IllegalArgumentException No fault
     * @exception IllegalStateException Fault already set
     */
    public void addFault(Fault fault) {
        if (fault == null) {
            throw new IllegalArgumentException
                (MessageLogLogger.raiseNoFaultLoggable
                 (this.getPartnerLink().getReference(), operation.getName()).getMessage());
        }
        // A fault can be set once. It is not checked against the operation, and an exchange may
        // hold both an output and a fault.
        if (this.fault != null) {
            throw new IllegalStateException
                (MessageLogLogger.raiseFaultAlreadySetLoggable
                 (this.getPartnerLink().getReference(), operation.getName()).getMessage());
        }
        this.fault = fault;
    }

    /**
     * Returns textual description of this message exchange.
     * @return Description
     */
    public String toString() {
        // Unlike EventImpl, this prints only the partner link's string, then "@", then the
        // operation name.
        return getPartnerLink().toString() + "@" + getOperation().getName();
    }
    
    /**
     * Gets the Dependency Object 
     * @return A Dependency
     */
    public Dependency getJobDependency() {
    	// The exchange key doubles as the job dependency, so MessageExchangeKey must be assignable
    	// to Dependency. This returns null until setKey is called.
    	return messageExchangeKey;
    }
    
    /**
     * Set the unique key for this message
     * @param key
     */
    public void setKey(MessageExchangeKey key) {
    	this.messageExchangeKey = key;
    }
    
    /**
     * Same object as getJobDependency.
     */
    public MessageExchangeKey getKey() {
    	return this.messageExchangeKey;
    }
}
