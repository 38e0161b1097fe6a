package com.bea.bpel.interpreter.internal.messaging;

import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.internal.messaging.messages.MessageLogLogger;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.model.WsdlMessage;
import com.bea.bpel.utils.messaging.MessageSerializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Implements Message.
 */
public class MessageImpl
    implements Message
{
    /** Name of this message. */
    private QName messageName;

    /** Message parts. */
    private List<Part> partList;

    /**
     * Constructor.
     * @param messageName  Message name
     * @param partDefs  Part definitions
     */
    public MessageImpl(QName messageName, List<WsdlMessage.WsdlPart> partDefs) {
        assert messageName != null;
        assert partDefs != null;
        // There is one part per definition, in the given order, and each part starts with null
        // content.
        this.partList = new ArrayList<Part>();
        this.messageName = messageName;
        for (WsdlMessage.WsdlPart partDef : partDefs) {
            this.partList.add(new PartImpl(partDef));
        }
    }

    /**
     * Returns message name.
     * @return Message name
     */
    public QName getName() { return messageName; }

    /**
     * Returns message parts.
     * @return Message part list
     */
    public List<Part> getParts() { return Collections.unmodifiableList(partList); }

    /**
     * Returns message part.
     * @param partName  Identifies the part
     * @return Message part
     */
    public Part getPart(String partName) {
        assert partName != null : "No part name specified";
        // Linear search; the first part with a matching name wins, so a later duplicate name is
        // never returned.
        for (Part part : partList) {
            if (part.getName().equals(partName)) return part;
        }
        // An unknown part name throws SelectionFailureException rather than returning null.
        throw new SelectionFailureException
            (MessageLogLogger.raisePartNotForMessageLoggable
             (partName, this.getName()));
    }

    /**
     * Returns the string representation of this object instance.
     * @return String representation
     */
    public String toString() {
        return MessageSerializer.serialize(this);
    }

}
