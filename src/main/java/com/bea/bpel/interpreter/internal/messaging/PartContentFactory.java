package com.bea.bpel.interpreter.internal.messaging;

import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.internal.messaging.messages.MessageLogLogger;
import com.bea.bpel.interpreter.internal.variable.VariableDefinitionImpl;
import com.bea.bpel.interpreter.internal.xml.XmlElement;
import com.bea.bpel.interpreter.process.BPELProcess;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.state.model.WsdlMessage;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Factory for message part contents.
 */
public class PartContentFactory
{
    /** Identifies the process. */
    private BPELProcess process;

    /**
     * Constructor.
     * @param process  Identifies the process
     */
    public PartContentFactory(BPELProcess process) {
        assert process != null;
        this.process = process;
    }

    /**
     * Creates an XML object to hold a part value.
     * @param messageName  Identifies the message
     * @param partName  Identifies the part
     * @return XML object
     */
    public XmlObject newInstance(QName messageName, String partName) {
        assert messageName != null;
        assert partName != null;
        // An unknown message or part name throws SelectionFailureException, never returns null.
        WsdlMessage messageDef = process.getMessage(messageName);
        if (messageDef == null) {
            throw new SelectionFailureException
                (MessageLogLogger.raiseMessageUnknownLoggable(messageName));
        }
        WsdlMessage.WsdlPart partDef = messageDef.getPart(partName);
        if (partDef == null) {
            throw new SelectionFailureException
                (MessageLogLogger.raisePartNotForMessageLoggable(partName, messageName));
        }
        // Every call builds a new, empty XML object typed from the part definition.
        VariableDefinition varDef = new VariableDefinitionImpl(partDef);
        return XmlElement.newInstance(varDef);
    }

}
