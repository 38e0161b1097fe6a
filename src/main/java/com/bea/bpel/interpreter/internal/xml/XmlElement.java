/*
 * Wraps one XmlObject and edits or copies it through XmlBeans cursors: it replaces the object's
 * content or the element itself with another object's XML, or clones it into a new document.
 * Static helpers build an empty instance for a variable definition by writing a one-element XML
 * string from a QName and parsing it. Each cursor opened here is disposed in a finally block, so
 * an exception thrown mid-edit does not leave it open.
 */
package com.bea.bpel.interpreter.internal.xml;

import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.internal.variable.messages.VariableLogLogger;
import com.bea.bpel.interpreter.variable.VariableDefinition;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class XmlElement
{
    private final XmlObject element;

    public XmlElement(XmlObject source)
    {
        assert source != null;
        this.element = source;
    }

    /**
     * Replaces the content of the target element with the content of the source element.
     *
     * @param source the source element to copy from
     */
    public void replaceContent(XmlObject source)
    {
        XmlObject sourceElement = new XmlObjectInfo(source).getElement();
        XmlObject targetElement = new XmlObjectInfo(element).getElement();
        targetElement.set(sourceElement);
    }

    /**
     * Replaces the element with the source XML.
     *
     * @param source the source element to copy from
     */
    public void replaceElement(XmlObject source)
    {
        XmlCursor cursor = element.newCursor();
        try
        {
            // A document cursor starts before the root, so one step moves it onto the root's start
            // tag. Anything other than an element start there is rejected.
            if (cursor.isStartdoc())
            {
                cursor.toNextToken();
            }
            if (!cursor.isStart())
            {
                throw new SelectionFailureException(VariableLogLogger.raiseUnsupportedTypeLoggable(cursor.currentTokenType()));
            }
            // The old element is removed once the source is checked, and the cursor stays at its
            // former position, where the copy is later inserted.
            XmlCursor fromCursor = source.newCursor();
            try
            {
                // An empty source document, whose next token after the start is the end, deletes
                // the target element and inserts nothing. The advance happens only at a document
                // start, and it leaves fromCursor on the first content token for the check below.
                if (fromCursor.isStartdoc() && fromCursor.toNextToken() == XmlCursor.TokenType.ENDDOC)
                {
                    cursor.removeXml();
                    return;
                }
                // The source may be an element or a text token, so the target element can end up
                // replaced by text.
                if (!fromCursor.isStart() && !fromCursor.isText())
                {
                    throw new SelectionFailureException(VariableLogLogger.raiseUnsupportedTypeLoggable(fromCursor.currentTokenType()));
                }
                cursor.removeXml();
                fromCursor.copyXml(cursor);
            }
            finally
            {
                fromCursor.dispose();
            }
        }
        finally
        {
            cursor.dispose();
        }
    }

    /**
     * Clones an xml element.
     */
    public XmlObject cloneElement()
    {
        XmlObject clonedXmlObj = XmlObject.Factory.newInstance();
        XmlCursor xmlCursor = element.newCursor();
        XmlCursor clonedXmlCursor = clonedXmlObj.newCursor();

        try
        {
            // From a document start the cursor moves to the root element, so the document node
            // itself is not copied.
            if (xmlCursor.isStartdoc())
            {
                xmlCursor.toFirstChild();
            }
            // copyXml inserts before the target cursor, so placing that cursor at the end of the
            // new empty document makes the copy the document's only content.
            clonedXmlCursor.toEndDoc();
            xmlCursor.copyXml(clonedXmlCursor);
        }
        finally
        {
            xmlCursor.dispose();
            clonedXmlCursor.dispose();
        }
        return clonedXmlObj;
    }

    private static XmlObject create(QName rootElementName)
    {
        assert rootElementName != null;

        try
        {
            return XmlObject.Factory.parse(buildXML(rootElementName));
        }
        catch (XmlException ex)
        {
            // A parse failure of the built string is rethrown unchecked, with the XmlException
            // kept as the cause.
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    public static XmlObject newInstance(VariableDefinition variableDefinition)
    {
        // A schema-type variable gets a root named only by its local part, with no namespace or
        // prefix. A schema-element variable keeps its full element name, and any other kind fails
        // with a selection failure.
        if (variableDefinition.getNameType() == VariableDefinition.NameType.SCHEMA_TYPE)
        {
            QName elementName = new SyntheticElementName(variableDefinition.getName().getLocalPart()).toQName();
            return create(elementName);
        }
        else if (variableDefinition.getNameType() == VariableDefinition.NameType.SCHEMA_ELEMENT)
        {
            return create(variableDefinition.getName());
        }
        else
        {
            throw new SelectionFailureException(VariableLogLogger.raiseUnsupportedTypeLoggable(variableDefinition.getName()));
        }
    }

    /**
     * Writes one empty element tag, adding a prefix and a matching namespace declaration when they
     * are present. For local part order, prefix p and namespace N it yields <p:order
     * xmlns:p="N"/>. With N and no prefix it yields <order xmlns="N"/>, and with neither it yields
     * <order/>.
     */
    private static String buildXML(QName rootElementName)
    {
        StringBuilder builder = new StringBuilder();
        builder.append('<');

        if (!isEmpty(rootElementName.getPrefix()))
        {
            builder.append(rootElementName.getPrefix());
            builder.append(':');
        }
        builder.append(rootElementName.getLocalPart());

        if (!isEmpty(rootElementName.getNamespaceURI()))
        {
            builder.append(" xmlns");
            if (!isEmpty(rootElementName.getPrefix()))
            {
                builder.append(":");
                builder.append(rootElementName.getPrefix());
            }
            builder.append("=\"");
            builder.append(rootElementName.getNamespaceURI());
            builder.append("\"");
        }
        builder.append("/>");

        return builder.toString();
    }

    private static boolean isEmpty(String s)
    {
        // Null and whitespace-only strings both count as empty, so a blank prefix or namespace is
        // left out of the tag.
        return s == null || s.trim().length() == 0;
    }
}
