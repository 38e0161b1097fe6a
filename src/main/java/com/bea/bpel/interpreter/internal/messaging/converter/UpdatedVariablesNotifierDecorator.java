package com.bea.bpel.interpreter.internal.messaging.converter;

import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.listener.event.UpdatedVariablesNotifier;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.state.messaging.Message;

import javax.xml.namespace.QName;

/**
 * Adds a notification after updateVariables and passes every other call straight to the delegate.
 */
class UpdatedVariablesNotifierDecorator implements MessageVariableConverter
{
    private final MessageVariableConverter delegate;
    private final UpdatedVariablesNotifier variablesNotifier;

    UpdatedVariablesNotifierDecorator(final Instruction.InstructionContext context, final MessageVariableConverter delegate)
    {
        this.delegate = delegate;
        // One notifier is created per converter, at construction.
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

    public StackVariable updateVariables(final StackFrame activeFrame, final Message message)
    {
        final StackVariable variable = delegate.updateVariables(activeFrame, message);

        // A null variable means nothing was updated, so there is nothing to notify. For
        // PartConverter, only the returned variable is reported.
        if (variable != null)
        {
            variablesNotifier.notify(activeFrame, variable.getName());
        }

        return variable;
    }

    public Message buildMessage(final StackFrame activeFrame, final QName messageName)
    {
        return delegate.buildMessage(activeFrame, messageName);
    }
}
