package com.bea.bpel.interpreter.internal.variable;

import com.bea.bpel.interpreter.exception.MismatchedAssignmentFailureException;
import com.bea.bpel.interpreter.exception.SelectionFailureException;
import com.bea.bpel.interpreter.internal.expression.messages.ExpressionLogLogger;
import com.bea.bpel.interpreter.internal.variable.messages.VariableLogLogger;
import com.bea.bpel.interpreter.internal.xml.XmlElement;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.messaging.XmlServiceReference;
import com.bea.bpel.utils.xml.XmlObjectInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.serviceref.ServiceRefDocument;
import org.oasisOpen.docs.wsbpel.x20.serviceref.ServiceRefType;
import org.w3c.dom.Text;

import weblogic.logging.Loggable;

/**
 * A class for converting from one type of variable to another.
 */
public class VariableConverter
{
    /**
     * These are built-in XML Schema types used by toSimpleType. isAssignableFrom also accepts
     * types derived from them.
     */
    private final static SchemaType BOOLEAN_SCHEMA_TYPE =
        XmlBeans.getBuiltinTypeSystem().findType(new QName(javax.xml.XMLConstants.W3C_XML_SCHEMA_NS_URI, "boolean"));

    private final static SchemaType FLOAT_SCHEMA_TYPE =
        XmlBeans.getBuiltinTypeSystem().findType(new QName(javax.xml.XMLConstants.W3C_XML_SCHEMA_NS_URI, "float"));

    private final static SchemaType INT_SCHEMA_TYPE =
        XmlBeans.getBuiltinTypeSystem().findType(new QName(javax.xml.XMLConstants.W3C_XML_SCHEMA_NS_URI, "int"));

    private final static SchemaType UNSIGNED_INT_SCHEMA_TYPE =
        XmlBeans.getBuiltinTypeSystem().findType(new QName(javax.xml.XMLConstants.W3C_XML_SCHEMA_NS_URI, "unsignedInt"));

    /**
     * These are reported as the accepted types when a ServiceReference is given where a string is
     * needed.
     */
    private final static Class[] EXPECTED_TYPES =
        new Class[] { String.class, XmlObject.class };

    private VariableConverter()
    {
    }

    /**
     * Converts the specified value to an <code>XmlObject</code>.
     *
     * @param value The value to convert to an <code>XmlObject</code>.
     * @return The <code>XmlObject</code> for the value specified by <var>value</var>;
     * never <code>null</code>.
     *
     * @exception SelectionFailureException
     *     If the underlying variable type is unsupported.
     */
    public static XmlObject toXmlObject ( final Object value )
    {
        // Are we dealing with an internal service reference?
        if (value instanceof ServiceReference)
        {
            // A service reference converts to its service-ref element, not to the wrapper object.
            final XmlServiceReference xmlSvcRef = ((ServiceReference)value).toXmlServiceReference();
            return xmlSvcRef.getServiceRef();
        }

        // Are we dealing with an XML object (i.e. element, attribute,
        // or generalized)?
        if (value instanceof XmlObject)
        {
            return (XmlObject)value;
        }

        // Anything else fails, including Text, String, Boolean and numbers that toString accepts.
        // A null value throws NullPointerException from getClass.
        throw new SelectionFailureException(VariableLogLogger.raiseUnsupportedTypeLoggable(value.getClass()));
    }

    /**
     * Obtains the string representation for the specified underlying variable type.
     *
     * @param value The value to convert.
     * @return The converted value.
     * @exception SelectionFailureException If the underlying variable type does not support
     * conversion to a string.
     */
    public static String toString ( final Object value )
    {
        if (value instanceof String)
        {
            return (String) value;
        }

        // Service references are rejected as a mismatched assignment rather than as an unsupported
        // type.
        if (value instanceof ServiceReference)
        {
            throw new MismatchedAssignmentFailureException(EXPECTED_TYPES, value.getClass());
        }

        if (value instanceof XmlObject)
        {
           final XmlObject object = (XmlObject) value;
           // A nil element has no text value, so it fails selection; the error carries the
           // element's XML text.
           if (object.isNil())
           {
              Loggable message = ExpressionLogLogger.raiseSelectionFailureNilLoggable(String.valueOf(object.xmlText()));
              throw new SelectionFailureException(message);
           }

           return new XmlObjectInfo(object).getTextValue();
        }

        // For a DOM text node, its node value is returned unchanged.
        if(value instanceof Text)
        {
            return ((Text) value).getNodeValue();
        }

        // Boolean, Double and Long use Java's toString, e.g. 1.0 gives "1.0" and 5L gives "5".
        if (value instanceof Boolean)
        {
            return value.toString();
        }
        if (value instanceof Double)
        {
            return value.toString();
        }
        if (value instanceof Long)
        {
            return value.toString();
        }

        // A null value throws NullPointerException here, since no instanceof test matches null.
        throw new SelectionFailureException(VariableLogLogger.raiseUnsupportedTypeLoggable(value.getClass()));
    }

    /**
     * Converts an object to a service reference.
     * @param value the object to be converted to a ServiceReference
     * @return  a serviceReference backed by the WSDL/Schema Element
     * @throws  SelectionFailureException if it cannot be converted
     */
    public static ServiceReference toServiceReference ( final Object value )
    {
        // Is this an internal type?
        if (value instanceof ServiceReference)
        {
            return (ServiceReference) value;
        }

        // The underlying type must be convertible to ServiceRefDocument.
        if (value instanceof ServiceRefDocument)
        {
            return new XmlServiceReference(((ServiceRefDocument) value).getServiceRef());
        }
        if (value instanceof ServiceRefType)
        {
            return new XmlServiceReference((ServiceRefType) value);
        }
        // This is reached only by XmlObjects that are not service-ref documents or types. Testing
        // XmlObject earlier would wrap an existing service-ref inside a new one.
        if (value instanceof XmlObject)
        {
            return buildServiceReference((XmlObject) value);
        }

        // Unsupported type encountered.
        throw new SelectionFailureException(VariableLogLogger.raiseUnsupportedTypeLoggable(value.getClass()));
    }

    /**
     * Builds a service reference for the given XmlObject.
     * @param fromVar the EPR content
     * @return a ServiceReference whose content element is fromVar
     */
    private static ServiceReference buildServiceReference ( XmlObject fromVar )
    {
        // A fresh document is created each time, and fromVar becomes the content of its
        // service-ref element.
        ServiceRefDocument doc = ServiceRefDocument.Factory.newInstance();
        final ServiceRefType servRef = doc.addNewServiceRef();

        new XmlElement(servRef).replaceContent(fromVar);

        return new XmlServiceReference(servRef);
    }


    /**
     * Converts the element's text to a Java value for boolean, int, unsignedInt or float schema
     * types and types derived from them; any other type yields the text itself.
     */
    public static Object toSimpleType(final XmlObject xmlObject, final SchemaType simpleType)
    {
        // The text is read first, so a nil element or an unsupported value fails before any type
        // check.
        String value = VariableConverter.toString(xmlObject);

        if (BOOLEAN_SCHEMA_TYPE.isAssignableFrom(simpleType))
        {
            // parseBoolean is case-insensitive and gives false for anything but "true", so "1"
            // yields false.
            return Boolean.parseBoolean(value);
        }
        else if (INT_SCHEMA_TYPE.isAssignableFrom(simpleType))
        {
            // parseInt throws NumberFormatException for non-numeric or out-of-range text, e.g.
            // "3.0" or "2147483648".
            return Integer.parseInt(value);
        }
        else if (UNSIGNED_INT_SCHEMA_TYPE.isAssignableFrom(simpleType))
        {
            return Long.parseLong(value);
        }
        else if (FLOAT_SCHEMA_TYPE.isAssignableFrom(simpleType))
        {
            // parseFloat accepts forms such as "1e3" and "NaN".
            return Float.parseFloat(value);
        }
        else
        {
            // XXX: The default should be to return whatever was provided.
            // It should be up to the caller to deal with validation.
            return value;
        }
    }
}
