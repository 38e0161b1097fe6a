/*
 * Maps message parts to separate variables named in a from-parts or to-parts list. The constructor
 * turns the list into a map from part name to variable name. lockVariables and checkInitialized
 * walk the variable names. updateVariables copies each part's content into its variable for
 * incoming messages, and buildMessage fills each part of a new message from its variable for
 * outgoing ones. An empty map makes the lookup methods do nothing and makes updateVariables return
 * null.
 */
package com.bea.bpel.interpreter.internal.messaging.converter;

import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.internal.variable.VariableDefinitionImpl;
import com.bea.bpel.interpreter.internal.variable.VariableValidator;
import com.bea.bpel.interpreter.program.StackFrame;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.state.StackVariable;
import com.bea.bpel.state.messaging.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TFromPart;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TFromParts;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TToPart;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TToParts;

/**
 * A converter that updates variables from parts of a message.
 * This is the default used when one or more "part" specifiers
 * are specified on a message activity.
 */
public class PartConverter implements MessageVariableConverter
{
    /**
     * Source of the process and the variable service.
     */
    private final Instruction.InstructionContext instructionContext;
    /**
     * Keyed by part name, so a part listed twice keeps only its last variable; HashMap iteration
     * gives no fixed order relative to the declared list.
     */
    private final Map<String, String> partVariableMap = new HashMap<String, String>();

    public PartConverter(final Instruction.InstructionContext instructionContext, final TFromParts variableParts)
    {
        assert instructionContext != null;
        this.instructionContext = instructionContext;

        if (variableParts != null)
        {
            // For incoming messages, each entry maps the part to the variable that receives it.
            for (TFromPart variablePart : variableParts.getFromPartArray())
            {
                partVariableMap.put(variablePart.getPart(), variablePart.getToVariable());
            }
        }
    }

    public PartConverter(final Instruction.InstructionContext instructionContext, final TToParts variableParts)
    {
        assert instructionContext != null;
        this.instructionContext = instructionContext;

        if (variableParts != null)
        {
            for (TToPart variablePart : variableParts.getToPartArray())
            {
                // For outgoing messages, each entry maps the part to the variable its content is
                // taken from.
                partVariableMap.put(variablePart.getPart(), variablePart.getFromVariable());
            }
        }
    }

    public void lockVariables(final StackFrame activeFrame)
    {
        // Iterates the values, so a variable mapped from two parts is looked up twice.
        for (String variableName : partVariableMap.values())
        {
            // The result is dropped; updateVariables later uses the same flags.
            activeFrame.findVariable(variableName, false, true);
        }
    }

    public void checkInitialized(final StackFrame activeFrame)
    {
        for (String variableName : partVariableMap.values())
        {
            // Uses the same flags as buildMessage uses when it reads each source variable.
            activeFrame.findVariable(variableName, true, false);
        }
    }

    public List<StackVariable> updateVariables(final StackFrame activeFrame, final Message message)
    {
        assert message != null;

        // Every variable updated is returned, so each of them reaches the notifier.
        List<StackVariable> variables = null;
        // An empty map gives null rather than an empty list, so the decorator sends no event.
        if (!partVariableMap.isEmpty())
        {
            variables = new ArrayList<StackVariable>();
            for (Map.Entry<String, String> entry : partVariableMap.entrySet())
            {
                final StackVariable variable = activeFrame.findVariable(entry.getValue(), false, true);

                // The part is found by the name given in the activity, and validateInitialized
                // checks it before its content is read.
                final Message.Part part = message.getPart(entry.getKey());

                VariableValidator.validateInitialized(entry.getKey(), part);

                // The part's content is written into the variable's existing value through the
                // variable service.
                instructionContext.getEngineContext().getVariableService().updateVariable(
                        instructionContext.getProcess(),
                        variable.getValue(), part.getContent(), null);

                variable.setStatus(StackVariable.Status.INIT);
                // Added after its status change; if two parts target one variable, that variable
                // appears twice in the list.
                variables.add(variable);
            }
        }

        return variables;
    }

    public Message buildMessage(final StackFrame activeFrame, final QName messageName)
    {
        // The outgoing message is newly created and named by messageName, and each mapped part
        // receives a value passed through cloneVariable.
        final Message message = (Message)instructionContext.getEngineContext().getVariableService().newVariable(
                instructionContext.getProcess(),
                new VariableDefinitionImpl(VariableDefinition.NameType.MESSAGE, messageName));

        if (!partVariableMap.isEmpty())
        {
            for (Map.Entry<String, String> entry : partVariableMap.entrySet())
            {
                final StackVariable variable = activeFrame.findVariable(entry.getValue(), true, false);

                final Object value = variable.getValue();
                // Each source must hold an XML value, which is checked only when assertions are
                // enabled.
                assert value instanceof XmlObject : entry.getValue() + " is not an xml object";

                final XmlObject cloned = (XmlObject)instructionContext.getEngineContext().getVariableService().cloneVariable(
                        instructionContext.getProcess(), value);

                // Parts are fetched from the new message by name; parts with no mapping keep
                // whatever content newVariable gave them.
                final Message.Part part = message.getPart(entry.getKey());
                part.setContent(cloned);
            }
        }

        return message;
    }
}
