/*
 * Moves the content of a message's single part to and from one variable that is not itself
 * message-typed. For incoming messages, updateVariables writes the content of part 0 into the
 * variable and marks it initialized. For outgoing messages, buildMessage creates a message named
 * messageName and sets part 0 from the cloned value of the variable. Unlike MessageConverter, this
 * class requires a variable name.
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

import org.apache.xmlbeans.XmlObject;

/**
 * A converter that copies a single part of a message to/from
 * a variable. This is the default used when a "to" or "from"
 * variable is specified on a message activity that specifies
 * a wsdl message with only one part.
 */
public class SinglePartConverter implements MessageVariableConverter
{
    private final Instruction.InstructionContext instructionContext;
    /**
     * Required: the constructor asserts it is non-null, and no method checks it again.
     */
    private final String variableName;

    public SinglePartConverter(final Instruction.InstructionContext instructionContext, final String variableName)
    {
        assert instructionContext != null;
        assert variableName != null;

        this.instructionContext = instructionContext;
        this.variableName = variableName;
    }

    public void lockVariables(final StackFrame activeFrame)
    {
        // The result is dropped; updateVariables uses the same flags.
        activeFrame.findVariable(variableName, false, true);
    }

    public void checkInitialized(final StackFrame activeFrame)
    {
        activeFrame.findVariable(variableName, true, false);
    }

    public List<StackVariable> updateVariables(final StackFrame activeFrame, final Message message)
    {
        assert message != null;
        // Only part 0 is read, so with assertions off, any further parts of the message are
        // ignored.
        assert message.getParts().size() == 1 : "Message " + message.getName() + " has other than 1 part";

        StackVariable variable = activeFrame.findVariable(variableName, false, true);

        instructionContext.getEngineContext().getVariableService().updateVariable(
                instructionContext.getProcess(),
                variable.getValue(), message.getParts().get(0).getContent(), null);

        // Set after the update, so a failing update leaves the status unchanged.
        variable.setStatus(StackVariable.Status.INIT);

        // Always exactly one variable, so the decorator always sends a notification.
        return Collections.singletonList(variable);
    }

    public Message buildMessage(final StackFrame activeFrame, final QName messageName)
    {
        final Message message = (Message)instructionContext.getEngineContext().getVariableService().newVariable(
                instructionContext.getProcess(),
                new VariableDefinitionImpl(VariableDefinition.NameType.MESSAGE, messageName));

        final StackVariable variable = activeFrame.findVariable(variableName, true, false);

        final Object value = variable.getValue();
        assert value instanceof XmlObject : variableName + " is not an xml object";

        final XmlObject cloned = (XmlObject)instructionContext.getEngineContext().getVariableService().cloneVariable(
                instructionContext.getProcess(), value);

        // Relies on the new message already having a first part; that part's content becomes the
        // cloned value.
        message.getParts().get(0).setContent(cloned);

        return message;
    }
}
