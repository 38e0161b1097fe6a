/*
 * Wraps another converter and, after each updateVariables call, reports the names of the changed
 * variables through an UpdatedVariablesNotifier. Locking, initialization checks and message
 * building pass straight to the delegate.
 */
package com.bea.bpel.interpreter.internal.messaging.converter;

import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.listener.event.UpdatedVariablesNotifier;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.state.messaging.Message;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

class UpdatedVariablesNotifierDecorator implements MessageVariableConverter
{
    private final MessageVariableConverter delegate;
    /**
     * Built once per decorator from the context's process, process node and declarations, then
     * reused for every update.
     */
    private final UpdatedVariablesNotifier variablesNotifier;

    UpdatedVariablesNotifierDecorator(final Instruction.InstructionContext context, final MessageVariableConverter delegate)
    {
        this.delegate = delegate;
        this.variablesNotifier = new UpdatedVariablesNotifier(context.getProcess(), context.getProcessNode(),
                context.getDeclarations());
    }

    public void lockVariables(final StackFrame activeFrame)
    {
        delegate.lockVariables(activeFrame);
    }

    public void checkInitialized(final StackFrame activeFrame)
    {
        delegate.checkInitialized(activeFrame);
    }

    public List<StackVariable> updateVariables(final StackFrame activeFrame, final Message message)
    {
        // The delegate updates first, so the event is sent only after the variables hold their new
        // values.
        final List<StackVariable> variables = delegate.updateVariables(activeFrame, message);

        // Null means nothing was updated, so there is nothing to notify. Otherwise one event names
        // every updated variable.
        if (variables != null)
        {
            final List<String> names = new ArrayList<String>();
            for (StackVariable variable : variables)
            {
                // Names keep the list's order, duplicates included.
                names.add(variable.getName());
            }
            variablesNotifier.notify(activeFrame, names);
        }

        // The delegate's list is returned unchanged, null included.
        return variables;
    }

    public Message buildMessage(final StackFrame activeFrame, final QName messageName)
    {
        return delegate.buildMessage(activeFrame, messageName);
    }
}
