/*
 * Receives the reply half of an invoke. Initialization builds a converter for the output variable
 * or fromParts, the dependent links of the parent XML element, and the WSDL operation. Once the
 * process tree is complete, the Catch and CatchAll handlers are collected from descendant nodes.
 * For operations with output, enter rebuilds the frame-scoped key, locks the target variables,
 * consumes the exchange and either copies the output into variables or throws a FaultException. A
 * non-fault runtime error puts the exchange back on the queue. The step always ends with END.
 */
package com.bea.bpel.interpreter.internal.instruction.messaging;

import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.exception.IllegalEngineStateException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.instruction.handler.Catch;
import com.bea.bpel.interpreter.internal.instruction.handler.CatchAll;
import com.bea.bpel.interpreter.internal.instruction.handler.FaultHandlerContainer;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;
import com.bea.bpel.interpreter.internal.instruction.structured.DependentLinks;
import com.bea.bpel.interpreter.internal.messaging.converter.MessageVariableConverter;
import com.bea.bpel.interpreter.internal.messaging.converter.MessageVariableConverterFactory;
import com.bea.bpel.interpreter.internal.process.ProcessNodeUtils;
import com.bea.bpel.interpreter.process.ProcessNode;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.PartnerLinkPort;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.messaging.MessageExchange;
import com.bea.bpel.state.model.WsdlOperation;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke;

import weblogic.logging.Loggable;

public class InvokeResponse extends MessagingInstruction<TInvoke> implements FaultHandlerContainer {

    private MessageVariableConverter inboundConverter;
    private List<Catch> catches = new ArrayList<Catch>();
    private CatchAll catchAll = null;
    private DependentLinks dependentLinks;
    private WsdlOperation operation;

    protected void onInitialize(TInvoke definition) {
        super.onInitialize(definition);

        inboundConverter = MessageVariableConverterFactory.newInstance(getContext(),
                definition.getOutputVariable(),
                definition.getFromParts());

        dependentLinks = new DependentLinks(new XmlObjectInfo(definition).<org.apache.xmlbeans.XmlObject>getParent());

        operation = getProcess().getOperation(getPartnerLinkReference(),
                getOperationName(), false);
    }

    public void onProcessTreeCompletion() {
        super.onProcessTreeCompletion();

        // Each Catch found is appended in iteration order. If more than one CatchAll is found, the
        // last one replaces the earlier ones.
        for (ProcessNode node : ProcessNodeUtils.getFirstDescendentsWithDifferentSource(getProcessNode())) {
            if (node.getInstruction() instanceof Catch) {
                catches.add((Catch) node.getInstruction());
            } else if (node.getInstruction() instanceof CatchAll) {
                catchAll = (CatchAll) node.getInstruction();
            }
        }
    }

    public Transition enter(ExecutionContext context) {
    	// One-way operations have no reply to consume, so enter goes straight to END.
    	if (operation.hasOutput()) {
	        InvokeMessageExchangeKey messageExchangeKey = new InvokeMessageExchangeKey(getPartnerLinkReference(),
	                getOperationName(), context.getContinuation().getFrameID());
	
	        // Variables are locked before the exchange is taken off the queue.
	        inboundConverter.lockVariables(context.getContinuation());
	
	        // The key must equal the one InvokeRequest used, which holds when the continuation's
	        // frame ID is unchanged between the two steps.
	        MessageExchange exchange = context.getProcessInstance()
	            .getMessagingQueue().consumeExchange(messageExchangeKey);
	
	        assert exchange != null;
	
	        try {
	            processResponse(exchange, context);
	        } catch (FaultException ex) {
	            // A returned partner fault has consumed the exchange; it is not queued again.
	            throw ex;
	        } catch (RuntimeException ex) {
	            // The exchange is re-queued so that a failed attempt does not lose the reply.
	            context.getProcessInstance()
	                .getMessagingQueue().addExchange(exchange);
	            throw ex;
	        }
    	}

        return RelativeTransition.END;
    }

    private void processResponse(MessageExchange currExchange, ExecutionContext context) {
        // An exchange reaching this point with neither output nor fault is an engine error,
        // reported with the instance ID.
        if (currExchange.getOutput() == null &&
                currExchange.getFault() == null) {

            Loggable message = InstructionLogLogger.raiseInvokeNoResponseLoggable();
            throw new IllegalEngineStateException(message, context.getProcessInstance().getID());
        }

        // The partner role is taken from the reply before the output or fault is handled, so a
        // fault reply also updates the port.
        updatePartnerRole(context.getContinuation(), currExchange);

        if (currExchange.getOutput() != null) {
            processOutput(context.getContinuation(), currExchange.getOutput(), inboundConverter);
        } else if (currExchange.getFault() != null) {
            processFault(context, currExchange.getFault());
        }
    }

    private void processFault(ExecutionContext context, Fault fault) {
        // A closure at the current program counter becomes the frame in which fault handling runs,
        // and it is carried by the thrown exception.
        StackFrame faultHandler = context.getProgram().newClosure(context.getContinuation().getPC(),
                context.getContinuation());

        throw new FaultException(
                InstructionLogLogger.raiseInvokeFaultResponseLoggable(), fault, faultHandler);
    }

    private void processOutput(StackFrame activeFrame, Message output, MessageVariableConverter inboundConverter) {
        // The reply is validated before any variable is written, so a message that fails
        // validation leaves the variables unchanged.
        validateMessage(activeFrame, output, true);

        inboundConverter.updateVariables(activeFrame, output);
    }

    private void updatePartnerRole(StackFrame activeFrame, MessageExchange exchange) {
        PartnerLinkPort partnerLink =
            activeFrame.findPartnerLink(getPartnerLinkReference().getName());

        partnerLink.setPartnerRole(exchange.getPartnerLink().getPartnerRole());
    }

    /**
     * Callers get a read-only view, while the list itself is filled only by
     * onProcessTreeCompletion.
     */
    public List<Catch> getCatches() {
        return Collections.unmodifiableList(catches);
    }

    /**
     * Null when no CatchAll was found among the descendants.
     */
    public CatchAll getCatchAll() {
        return catchAll;
    }

    public DependentLinks getDependentLinks() {
        return dependentLinks;
    }
}
