/*
 * Base instruction for fault catch handlers: on entry it can bind the SOAP fault of the pending
 * fault into a named variable, then moves to the next instruction, and on exit it pops the
 * program's top frame and continues. onInitialize reads the variable name from the definition's
 * attribute, and enter relies on it later; a null name skips the binding step. Catch binds its own
 * fault variable first and then delegates to this enter.
 */
package com.bea.bpel.interpreter.internal.instruction.handler;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.RelativeTransition;
import com.bea.bpel.interpreter.internal.execution.transition.StandardTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.variable.VariableDefinitionImpl;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.interpreter.variable.VariableService;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import org.apache.xmlbeans.XmlObject;

public abstract class AbstractCatch <T extends XmlObject> extends InstructionImpl<T>
{
    /**
     * Shared type definition used to create a fresh SOAP fault element variable when the caught
     * fault carries no SOAP fault, so the named variable is still created.
     */
    private static final VariableDefinition SOAP_FAULT_TYPE_DEFINITION =
            new VariableDefinitionImpl(VariableDefinition.NameType.SCHEMA_ELEMENT, 
                    BPELConstants.SOAP_FAULT_NAME);


    /**
     * Name of the variable that receives the SOAP fault, or null when the definition has no such
     * attribute; set once in onInitialize.
     */
    private String soapFaultVariable;

    protected void onInitialize(final T definition)
    {
        final XmlObjectInfo info = new XmlObjectInfo(definition);

        this.soapFaultVariable = info.getAttributeValue(BPELConstants.SOAP_FAULT_VARIABLE_NAME);
    }

    public Transition enter(ExecutionContext context)
    {
        if (this.soapFaultVariable != null) {

            // The fault is read from the continuation state's pending fault exception, so enter
            // expects one to be present whenever a variable name is set.
            final Fault fault = context.getContinuation().getState().getFaultException().getFault();

            final VariableService variableService = getEngineContext().getVariableService();

            final Object soapFault;
            
            // With a SOAP fault present, the variable service clones it for this process;
            // otherwise a new variable of the SOAP fault element type is created.
            if (fault.getSoapFault() != null) {
                soapFault = variableService.cloneVariable(getProcess(), fault.getSoapFault()); 
            } else {
                soapFault = variableService.newVariable(getProcess(), SOAP_FAULT_TYPE_DEFINITION);
            }

            // set the soap fault for all cases since they are strongly typed
            context.getContinuation().getState().newVariable(this.soapFaultVariable, soapFault, true);
        }

        return RelativeTransition.NEXT;
    }

    public Transition exit(ExecutionContext context)
    {
        // Pops the program's top frame and returns CONTINUE, ending this handler's run.
        context.getProgram().pop();
        
        return StandardTransition.CONTINUE;
    }
}
