/*
 * Moves a whole message between a message-typed variable and the messaging layer, or makes a fresh
 * message when no variable is named. The caller first locks or checks the variable, which goes
 * through findVariable. It then either writes an incoming message into the variable with
 * updateVariables or reads the variable into an outgoing message with buildMessage. With a null
 * variable name, lockVariables and checkInitialized do nothing, updateVariables returns null, and
 * buildMessage creates a new message of the requested name.
 */
package com.bea.bpel.interpreter.internal.messaging.converter;

import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.variable.VariableDefinitionImpl;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.state.messaging.Message;

import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * A converter that copies a complete message to/from a variable.
 * This is used when the "to" or "from" variable of a message activity
 * is declared with a message type.
 */
public class MessageConverter implements MessageVariableConverter
{
    /**
     * Supplies the process and the engine's variable service, which are used to update, create and
     * clone values.
     */
    private final Instruction.InstructionContext instructionContext;
    /**
     * May be null; each method then skips the variable lookup.
     */
    private final String variableName;

    public MessageConverter(final Instruction.InstructionContext instructionContext, final String variableName)
    {
        assert instructionContext != null;
        this.instructionContext = instructionContext;
        this.variableName = variableName;
    }

    public void lockVariables(final StackFrame activeFrame)
    {
        if (variableName != null)
        {
            // The returned variable is dropped, so the call matters only for what findVariable
            // does with these flags; updateVariables later looks the variable up with the same
            // flags.
            activeFrame.findVariable(variableName, false, true);
        }
    }

    public void checkInitialized(final StackFrame activeFrame)
    {
        if (variableName != null)
        {
            // Uses the same flags as buildMessage uses when it reads the variable.
            activeFrame.findVariable(variableName, true, false);
        }
    }

    public List<StackVariable> updateVariables(final StackFrame activeFrame, final Message message)
    {
        assert message != null;

        StackVariable variable = null;
        if (variableName != null)
        {
            variable = activeFrame.findVariable(variableName, false, true);

            // The variable service writes the message into the variable's current value instead of
            // replacing the stack variable.
            instructionContext.getEngineContext().getVariableService().updateVariable(instructionContext.getProcess(),
                    variable.getValue(), message, null);

            // Set only after the update, so if updateVariable throws, the status is left as it
            // was.
            variable.setStatus(StackVariable.Status.INIT);
        }

        // Null rather than an empty list when no variable is named, which makes the notifier
        // decorator send no event.
        return variable == null ? null : Collections.singletonList(variable);
    }

    public Message buildMessage(final StackFrame activeFrame, final QName messageName)
    {
        final Message message;
        if (variableName == null)
        {
            // With no variable, the outgoing message comes from a MESSAGE-typed definition
            // carrying the given name.
            message = (Message)instructionContext.getEngineContext().getVariableService().newVariable(
                    instructionContext.getProcess(), new VariableDefinitionImpl(VariableDefinition.NameType.MESSAGE, messageName));
        }
        else
        {
            final StackVariable variable = activeFrame.findVariable(variableName, true, false);

            final Object value = variable.getValue();
            // This check runs only when assertions are enabled.
            assert value instanceof Message : variableName + " is not a message";

            // The variable's value is passed through cloneVariable, and messageName is ignored on
            // this path.
            message = (Message)instructionContext.getEngineContext().getVariableService().cloneVariable(
                    instructionContext.getProcess(), value);
        }

        return message;
    }
}
