/*
 * Sends the response to a synchronous request that an earlier inbound activity left open on a
 * partner link. Initialization reads the fault name, the variable, its toParts mapping and an
 * optional SOAP fault variable attribute from the reply definition. On entry, the open exchange is
 * looked up by operation name and messageExchange token. It is then given either an output message
 * or a fault, handed to the engine's reply dispatcher, and finally completed on the partner link.
 */
package com.bea.bpel.interpreter.internal.instruction.messaging;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.extensions.SoapFaultDocument;
import com.bea.bpel.extensions.SoapFaultType;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.messaging.FaultImpl;
import com.bea.bpel.interpreter.internal.messaging.converter.MessageVariableConverter;
import com.bea.bpel.interpreter.internal.messaging.converter.MessageVariableConverterFactory;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.PartnerLinkPort;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.messaging.MessageExchange;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TReply;

/**
 * Reply to the external -- in response to a synchronous service request.
 *
 */
public class Reply extends MessagingInstruction<TReply> {

    /**
     * Builds the outgoing message from the variable named by the variable attribute and any
     * toParts children; it serves both normal output and fault data.
     */
    private MessageVariableConverter converter;
    /**
     * When non-null, enter sends a fault instead of an output message.
     */
    private QName faultName;
    private String variablename;
    private String soapFaultVariable;

    //
    // Initialization
    //

    protected void onInitialize(final TReply definition) {
        // The superclass runs first so that the operation name, partner link reference and
        // messageExchange token are set before enter uses them.
        super.onInitialize(definition);

        this.faultName = definition.getFaultName();
        this.variablename = definition.getVariable();
        this.converter = MessageVariableConverterFactory.newInstance(getContext(),
                variablename,
                definition.getToParts());

        // Null when the attribute is absent, in which case the fault carries no SOAP fault
        // element.
        this.soapFaultVariable =
                new XmlObjectInfo(definition).getAttributeValue(BPELConstants.SOAP_FAULT_VARIABLE_NAME);


    }

    //
    // Execution
    //

    public Transition enter(ExecutionContext context) {
        // TODO consolidate common code between reply, onMessage, and receive

        final PartnerLinkPort partnerLink =
                context.getContinuation().findPartnerLink(getPartnerLinkReference().getName());
        assert partnerLink != null : "missing partner link = " + getPartnerLinkReference();

        // Checked before the exchange is looked up or changed.
        this.converter.checkInitialized(context.getContinuation());

        // retrieve the message exchange
        final MessageExchange currExchange = partnerLink.getIncompleteExchange(
                getOperationName(), getMessageExchange());
        assert currExchange != null;

        // send fault for output
        if (this.faultName != null) {
            processFault(currExchange, context.getContinuation());
        } else {
            processOutput(context.getContinuation(), currExchange);
        }

        // Reached only after a dispatch; an exception from either path skips it and leaves the
        // exchange incomplete on the partner link.
        partnerLink.completeExchange(getOperationName(), getMessageExchange());

        // process next activity
        return RelativeTransition.NEXT;
    }

    private void processOutput(
            StackFrame activeFrame, MessageExchange currExchange) {

        // FIXME: construct message using a message builder service
        final Message message =
                this.converter.buildMessage(
                        activeFrame,
                        currExchange.getOperation().getOutput().getMessage());

        // validate the values of this message
        validateMessage(activeFrame, message, false);

        // The output is attached before dispatch because the dispatcher receives the whole
        // exchange.
        currExchange.addOutput(message);

        // send the response
        getEngineContext().getReplyDispatcher().reply(currExchange);
    }

    private void processFault(
            MessageExchange currExchange, StackFrame activeFrame) {

        Fault fault;

        // With a variable, the fault data is built against the operation's output message type and
        // then cloned through the variable service; without one, the fault carries only its name.
        if (this.variablename != null) {
            // FIXME: construct fault message using message builder service
            // TODO: assert same type as output
            final Message message =
                    this.converter.buildMessage(
                            activeFrame,
                            currExchange.getOperation().getOutput().getMessage());
            //Clone the variable.
            final Message clonedFaultData =
                getEngineContext().getVariableService().cloneVariable(getProcess(), message);

            fault = new FaultImpl(faultName, faultName.toString(), clonedFaultData); // TODO: fault name

        } else {
            fault = new FaultImpl(faultName);
        }
        if (this.soapFaultVariable != null) {
            // The value of this variable is copied into a SoapFault element of a new document, and
            // that document is attached to the fault.
            final StackVariable variable =
                    activeFrame.findVariable(this.soapFaultVariable, true, false);

            final SoapFaultDocument soapDoc = SoapFaultDocument.Factory.newInstance();
            final SoapFaultType soapFault = soapDoc.addNewSoapFault();

            // copy the soap fault variable into the new soapFault element
            getEngineContext().getVariableService().updateVariable(getProcess(), soapFault, variable.getValue(), null);

            fault.setSoapFault(soapDoc);
        }
        // Either form of fault, with or without the SOAP element, is placed on the exchange before
        // the dispatcher sends it.
        currExchange.addFault(fault);

        // send the response
        getEngineContext().getReplyDispatcher().reply(currExchange);
    }
}
