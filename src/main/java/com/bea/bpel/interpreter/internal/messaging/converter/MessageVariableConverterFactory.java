/*
 * Picks the converter for a messaging activity and wraps it so that variable updates raise a
 * notification. With a variable name, it looks up the declared definition: a MESSAGE-typed
 * variable gets a MessageConverter, and any other type gets a SinglePartConverter. Without a name,
 * it builds a PartConverter from the part list, which may itself be null. The two newInstance
 * overloads differ only in whether the parts map to receiving or sending variables.
 */
package com.bea.bpel.interpreter.internal.messaging.converter;

import com.bea.bpel.interpreter.instruction.Instruction;
import com.bea.bpel.interpreter.variable.VariableDefinition;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TFromParts;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TToParts;

/**
 * Creates converters for messaging activities.
 */
public class MessageVariableConverterFactory
{
    /**
     * Only the static methods are used, so no instances are made.
     */
    private MessageVariableConverterFactory()
    {
    }

    /**
     * Creates a new converter for the given <b>from</b> variables.
     *
     * @param context
     * @param variableName
     * @param fromParts
     * @return A new converter.
     */
    public static MessageVariableConverter newInstance(final Instruction.InstructionContext context, final String variableName, final TFromParts fromParts)
    {
        final MessageVariableConverter converter;
        if (variableName != null)
        {
            // Looked up in the activity's declarations; the parts argument is ignored whenever a
            // name is given.
            final VariableDefinition variable =
                    context.getDeclarations().getVariables().get(variableName);

            if (variable.getNameType() == VariableDefinition.NameType.MESSAGE)
            {
                converter = new MessageConverter(context, variableName);
            }
            else
            {
                converter = new SinglePartConverter(context, variableName);
            }
        }
        else
        {
            // A null fromParts yields a converter with no mappings, whose updateVariables returns
            // null.
            converter = new PartConverter(context, fromParts);
        }

        // Every returned converter is wrapped, so callers always get the notifying decorator.
        return new UpdatedVariablesNotifierDecorator(context, converter);
    }

    /**
     * Creates a new converter for the given <b>to</b> variables.
     *
     * @param context
     * @param variableName
     * @param toParts
     * @return A new converter.
     */
    public static MessageVariableConverter newInstance(final Instruction.InstructionContext context, final String variableName, final TToParts toParts)
    {
        final MessageVariableConverter converter;
        if (variableName != null)
        {
            final VariableDefinition variable =
                    context.getDeclarations().getVariables().get(variableName);

            if (variable.getNameType() == VariableDefinition.NameType.MESSAGE)
            {
                converter = new MessageConverter(context, variableName);
            }
            else
            {
                converter = new SinglePartConverter(context, variableName);
            }
        }
        else
        {
            // Same choice as the from overload, but each toPart maps a part to the variable its
            // content is read from when an outgoing message is built.
            converter = new PartConverter(context, toParts);
        }

        return new UpdatedVariablesNotifierDecorator(context, converter);
    }
}
