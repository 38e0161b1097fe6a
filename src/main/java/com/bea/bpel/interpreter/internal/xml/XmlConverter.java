/*
 * Converts one value between the XmlBeans XmlObject view and the DOM Node view. toNode unwraps an
 * XmlObject to its top DOM node, and toXmlObject wraps a DOM node as an XmlObject. Both return any
 * other source unchanged, so callers can pass values through whatever their type.
 */
package com.bea.bpel.interpreter.internal.xml;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

public class XmlConverter
{
    private final Object source;

    public XmlConverter(Object source)
    {
        assert source != null;
        this.source = source;
    }

    /**
     * @return the top-level element node for the XmlObject, or, if it is not an XmlObject, the object itself.
     */
    public Object toNode()
    {
        if (source instanceof XmlObject)
        {
            XmlObject xmlObject = (XmlObject) source;
            Node node = xmlObject.getDomNode();
            // A whole document is reduced to its root element, or to its first child when it has
            // no element. A fragment yields its first child, which is null for an empty fragment.
            if (node instanceof Document)
            {
                Document document = (Document) node;
                node = document.getDocumentElement();
                if (node == null)
                {
                    node = document.getFirstChild();
                }
            }
            else if (node instanceof DocumentFragment)
            {
                node = node.getFirstChild();
            }
            return node;
        }

        return source;
    }

    /**
     * @return the XmlObject of the node, or, if it is not a node, the object itself.
     */
    public Object toXmlObject()
    {
        if (source instanceof Node)
        {
            Node node = (Node) source;
            try
            {
                return XmlBeans.nodeToXmlObject(node);
            }
            catch (RuntimeException ex)
            {
                // If direct wrapping fails, the node is parsed into a new XmlObject instead. If
                // that parse also fails, the first RuntimeException is rethrown and the
                // XmlException is dropped.
                try
                {
                    return XmlObject.Factory.parse(node);
                }
                catch (XmlException e)
                {
                    throw ex;
                }
            }
        }

        return source;
    }
}
