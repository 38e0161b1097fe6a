/*
 * Carries out the throw activity. onInitialize reads the fault name and the optional fault
 * variable once from the definition. Each exit then builds a Fault from them and wraps it in a
 * FaultException inside a throw transition. When a fault variable is named, a clone of its current
 * value becomes the fault data; otherwise the fault carries only its name.
 */
package com.bea.bpel.interpreter.internal.instruction.basic;

import com.bea.bpel.interpreter.exception.FaultException;
import com.bea.bpel.interpreter.execution.ExecutionContext;
import com.bea.bpel.interpreter.execution.Transition;
import com.bea.bpel.interpreter.internal.execution.transition.ThrowTransition;
import com.bea.bpel.interpreter.internal.instruction.InstructionImpl;
import com.bea.bpel.interpreter.internal.instruction.messages.InstructionLogLogger;
import com.bea.bpel.interpreter.internal.messaging.FaultImpl;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TThrow;

/**
 * Implementation of the <b>throw</b> activity.
 *
 */
public class Throw extends InstructionImpl<TThrow>
{
    /**
     * When a fault variable is set, this name is dereferenced by toString in exit. That
     * combination therefore needs a non-null fault name.
     */
    private QName faultName;
    private String faultVariable;

    @Override
    protected void onInitialize(TThrow definition)
    {
        this.faultName = definition.getFaultName();
        this.faultVariable = definition.getFaultVariable();
    }

    @Override
    public Transition exit(ExecutionContext context)
    {
        Fault fault;
        if (faultVariable != null)
        {
            StackVariable variable = context.getContinuation().findVariable(faultVariable, true, false);

            // Just ask the VariableService for a clone and cast it
            Message clonedFaultData = (Message)getEngineContext ().getVariableService().cloneVariable(getProcess(), variable.getValue());

            // Because the value is cloned, the fault carries its own copy of the message rather
            // than sharing the variable's value. The name's string form is passed as the second
            // constructor argument.
            fault = new FaultImpl(faultName,
                                  faultName.toString(),
                                  clonedFaultData);
        }
        else
        {
            fault = new FaultImpl(faultName);
        }

        // The log message is built from the fault's name as read back from the fault, so both
        // branches log the same way.
        return new ThrowTransition(
                new FaultException(InstructionLogLogger.raiseThrownFaultLoggable(fault.getName()), fault));
    }
}
