/*
 * Represents one fault catch clause: it records the fault name, message type, element and variable
 * the clause declares, decides whether a given fault matches, and ranks clauses by how specific
 * they are. FaultHandler calls isMatch on each clause and uses compareTo to keep the most specific
 * match. enter binds the fault data into the named variable before the shared SOAP fault binding
 * in AbstractCatch runs. onInitialize must run first, since every field, including level, is set
 * there.
 */
package com.bea.bpel.interpreter.internal.instruction.handler;

import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.variable.VariableService;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.model.WsdlMessage;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCatch;

public class Catch extends AbstractCatch<TCatch> implements Comparable
{
    /**
     * Specificity in ascending order: compareTo uses declaration order, so NAME_AND_MESSAGE_TYPE
     * ranks highest and ELEMENT lowest.
     */
    private enum MatchLevel
    {
        ELEMENT,
        MESSAGE_TYPE,
        NAME,
        NAME_AND_ELEMENT,
        NAME_AND_MESSAGE_TYPE;

        static MatchLevel newInstance(final TCatch catchDef)
        {
            final MatchLevel result;

            // Tests run from most to least specific. A name with both a message type and an
            // element gives NAME_AND_MESSAGE_TYPE because that test comes first, and a clause with
            // neither a name nor a message type falls to ELEMENT even if it declares no element.
            if (catchDef.getFaultName() != null && catchDef.getFaultMessageType() != null) {
                result = NAME_AND_MESSAGE_TYPE;
            } else if (catchDef.getFaultName() != null && catchDef.getFaultElement() != null) {
                result = NAME_AND_ELEMENT;
            } else if (catchDef.getFaultName() != null) {
                result = NAME;
            } else if (catchDef.getFaultMessageType() != null) {
                result = MESSAGE_TYPE;
            } else {
                result = ELEMENT;
            }

            return result;
        }
    }

    private MatchLevel level;
    private QName faultName;
    private QName faultElement;
    private QName faultMessageType;
    private String faultVariable;


    protected void onInitialize(final TCatch definition)
    {
        super.onInitialize(definition);

        this.level = MatchLevel.newInstance(definition);
        this.faultName = definition.getFaultName();
        this.faultElement = definition.getFaultElement();
        this.faultMessageType = definition.getFaultMessageType();
        this.faultVariable = definition.getFaultVariable();
    }

    public int compareTo(final Object o)
    {
        // Casts o to Catch, so only Catch instances can be compared.
        final Catch that = (Catch) o;

        return this.level.compareTo(that.level);
    }

    /**
     * Each declared criterion must hold and null criteria are skipped, so a clause that declares
     * none of them matches any fault.
     */
    public boolean isMatch(final Fault fault)
    {
        if (this.faultName != null && !this.faultName.equals(fault.getName())) {
            return false;
        }

        // A clause that binds a fault variable needs fault data to fill it, so faults without data
        // never match it.
        if (this.faultVariable != null && fault.getData() == null) {
            return false;
        }

        final Message faultData = fault.getData();
        final QName faultMessageName = (faultData == null ? null : faultData.getName());

        // When the fault has no data, faultMessageName is null, so any declared message type fails
        // here.
        if (this.faultMessageType != null && !this.faultMessageType.equals(faultMessageName)) {
            return false;
        }

        // The element is compared with the element of the single part of the fault message's
        // definition; when the fault has no data, the element criterion is not applied.
        if (this.faultElement != null && faultMessageName != null) {
            final WsdlMessage messageDef = getProcess().getMessage(faultMessageName);

            assert messageDef.getParts().size() == 1 : "Message has other than one parts";

            final WsdlMessage.WsdlPart partDef = messageDef.getParts().get(0);

            if (!this.faultElement.equals(partDef.getElement())) {
                return false;
            }
        }

        return true;
    }

    public Transition enter(ExecutionContext context)
    {
        if (this.faultVariable != null) {

            // Like the base class, this expects the continuation state to hold a pending fault
            // exception.
            final Fault fault = context.getContinuation().getState().getFaultException().getFault();

            Object clonedFaultData = null;
            final VariableService variableService = getEngineContext().getVariableService();

            // With a message type, the whole fault message is cloned; with only an element, the
            // content of the message's first part is cloned; with neither, the variable is created
            // with a null value.
            if (this.faultMessageType != null) {
                clonedFaultData = variableService.cloneVariable(getProcess(), fault.getData());
            } else if (this.faultElement != null) {
                clonedFaultData = variableService.cloneVariable(getProcess(),
                        fault.getData().getParts().get(0).getContent());
            }

            context.getContinuation().getState().newVariable(this.faultVariable, clonedFaultData, true);
        }

        // Delegates so the SOAP fault variable, if declared, is bound as well and NEXT is
        // returned.
        return super.enter(context);
    }
}
