/*
 * Handles WSDL message variables, claiming the MESSAGE name type and any Message object. New
 * messages are built from the process's message definition. Clones are rebuilt from that
 * definition with each part's XML copied. Updates copy every part of a cloned source message into
 * a target of the same message name.
 */
package com.bea.bpel.interpreter.internal.variable;

import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.internal.messaging.MessageImpl;
import com.bea.bpel.interpreter.internal.messaging.messages.MessageLogLogger;
import com.bea.bpel.interpreter.internal.variable.messages.VariableLogLogger;
import com.bea.bpel.interpreter.internal.xml.XmlElement;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.variable.UpdateOptions;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.model.WsdlMessage;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Service for the verification and updating of message (i.e. WSDL-based)
 * variables.
 */
class MessageVariableService implements BPELVariableService.SelectableVariableService
{
    public boolean isMatch ( VariableDefinition.NameType nameType )
    {
        return nameType.equals(VariableDefinition.NameType.MESSAGE);
    }

    public boolean isMatch ( Object variable )
    {
        return variable instanceof Message;
    }

    public <T> T newVariable ( final BPELProcess process, final VariableDefinition variableDefinition )
    {
        // Unchecked cast; the caller's T must be compatible with Message.
        return (T) newInstance(process, variableDefinition.getName());
    }

    private Message newInstance ( BPELProcess process, QName messageName )
    {
        // An unknown message name in the process raises SelectionFailureException instead of
        // returning null.
        WsdlMessage messageDef = process.getMessage(messageName);
        if (messageDef == null)
        {
            throw new SelectionFailureException(MessageLogLogger.raiseMessageUnknownLoggable(messageName));
        }
        return new MessageImpl(messageName, messageDef.getParts());
    }

    public <T> T cloneVariable ( final BPELProcess process, T variable )
    {
        Message original = (Message) variable;
        // The copy is rebuilt from the process definition by name, so each part of the original is
        // looked up in it under the same part name.
        Message copy = newInstance(process, original.getName());
        for (Message.Part part : original.getParts())
        {
            XmlObject content = part.getContent();
            Message.Part copyPart = copy.getPart(part.getName());
            if (content != null)
            {
                // Null content is carried over as null; otherwise the XML is cloned so the copy
                // gets its own element rather than the original's.
                content = new XmlElement(content).cloneElement();
            }
            copyPart.setContent(content);
        }
        return (T) copy;
    }

    public void updateVariable ( BPELProcess process, final Object toVar, final Object fromVar, UpdateOptions options )
    {
        if (! (toVar instanceof Message))
        {
            throw new SelectionFailureException(VariableLogLogger.raiseToMustBeMessageLoggable());
        }
        if (! (fromVar instanceof Message))
        {
            throw new SelectionFailureException(VariableLogLogger.raiseFromMustBeMessageLoggable());
        }
        // Setting the keep-source-element-name option is rejected for message-to-message copies.
        if (options.getKeepSrcElementNameOption().isSet())
        {
            throw new SelectionFailureException(VariableLogLogger.raiseKeepSrcElementNameRequiresEIIsLoggable());
        }

        Message toMessage = (Message) toVar;
        Message fromMessage = (Message) fromVar;
        // Both sides must share a message name, which is what lets the loop below find every
        // source part by name in the target.
        if (! toMessage.getName().equals(fromMessage.getName()))
        {
            throw new SelectionFailureException(VariableLogLogger.raiseMessageNamesDifferentLoggable(toMessage.getName(),
                fromMessage.getName()));
        }

        // Cloning first gives the target's parts their own content rather than the source
        // message's XmlObjects.
        fromMessage = cloneVariable(process, fromMessage);

        // Overwrite all parts in to message with the corresponding part from
        // the from message.
        for (Message.Part part : fromMessage.getParts())
        {
            Message.Part toPart = toMessage.getPart(part.getName());
            toPart.setContent(part.getContent());
        }
    }
}
