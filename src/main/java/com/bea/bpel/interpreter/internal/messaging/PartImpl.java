package com.bea.bpel.interpreter.internal.messaging;

import com.bea.bpel.interpreter.internal.variable.VariableDefinitionImpl;
import com.bea.bpel.interpreter.internal.xml.SyntheticElementName;
import com.bea.bpel.interpreter.internal.xml.XmlElement;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.model.WsdlMessage;
import com.bea.bpel.utils.messaging.MessageSerializer;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Document;

/**
 * Implements Message.Part.
 */
class PartImpl
    implements Message.Part, Serializable
{
    /** Serialization support for persistence */
    private static final long serialVersionUID = 4139618546257348480L;

    /** Name and type information. */
    private WsdlMessage.WsdlPart partDef;

    /** Part content. */
    private XmlObject content;

    /**
     * Constructor.
     * @param partDef  Part definition
     */
    PartImpl(WsdlMessage.WsdlPart partDef) {
        // Content stays null until setContent is given a value.
        assert partDef != null : "No part definition specified";
        this.partDef = partDef;
    }

    /**
     * Sets part content.
     * @param content  XML object to hold part content
     */
    public void setContent(XmlObject content) {

        // No content - treat as if no part
        if (content == null) {
            // Setting null clears any earlier content.
            this.content = null;
            return;
        }

        // Content backed by a DOM Document is stored as given. Any other node goes into a new
        // element typed from partDef.
        if (content.getDomNode() instanceof Document) {
            // Document content is kept as is
            this.content = content;
        } else {
            // Otherwise wrap the content based on partDef and roll in
            this.content = convertPart(content);
        }
    }

/**
 * This method converts the input XML Element into an XML Elements wrapping
 * based on on partdef.
 *
 * @param newPartContent
 *
 * @return XmlObject
 */
private XmlObject convertPart(XmlObject newPartContent) {

    // Create an empty element based on the wsdl definition
    XmlObject typedElement = XmlElement.newInstance(getVariableDefinition());
    XmlElement typedElementHelper = new XmlElement(typedElement);

    //copy the incoming part value into the message part
    if (partDef.isElement()) {
        // For element parts, input named with a synthetic name has its content put into the schema
        // element. Any other element is handed to replaceElement.
        QName xmlName = new XmlObjectInfo(newPartContent).getName();
        if (SyntheticElementName.isSynthetic(xmlName)) {
            typedElementHelper.replaceContent(newPartContent);
        } else {
            typedElementHelper.replaceElement(newPartContent);
        }
    } else {
        // Parts defined by type always take the input as content of the synthetic root.
        typedElementHelper.replaceContent(newPartContent);
    }
    // The typed wrapper is stored, not the caller's object.
    return typedElement;
}

    /**
     * Returns the variable definition that describes this part.
     *
     * @return Variable definition
     */
    private VariableDefinition getVariableDefinition()
    {
        // Always SCHEMA_ELEMENT, even for parts defined by type, whose root then has a synthetic
        // name.
        return new VariableDefinitionImpl(VariableDefinition.NameType.SCHEMA_ELEMENT,
                                          getRootElementName());
    }

    /**
     * Returns the name of the root element of this part: the schema element
     * for element parts, otherwise a synthetic name built from the part name.
     *
     * @return Root element name
     */
    private QName getRootElementName()
    {
        if (partDef.isElement()) {
            return partDef.getElement();
        }
        // Parts that are not element parts get a synthetic root name built from the part name.
        return new SyntheticElementName(partDef.getName()).toQName();
    }

    /**
     * Returns part name.
     * @return Part name
     */
    public String getName() { return partDef.getName(); }

    /**
     * Returns part content.
     * @return Part content
     */
    public XmlObject getContent() { return content; }

    /**
     * Returns the string representation of this object.
     * @return String representation
     */
    public String toString() {
        return MessageSerializer.serialize(this);
    }
}
