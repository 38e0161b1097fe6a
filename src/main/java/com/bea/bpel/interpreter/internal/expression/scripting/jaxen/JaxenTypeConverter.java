package com.bea.bpel.interpreter.internal.expression.scripting.jaxen;

import com.bea.bpel.interpreter.exception.SelectionFailureItemCountException;
import com.bea.bpel.interpreter.internal.xml.XmlConverter;

import java.util.List;

import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Internal class that handles the awkward type conversion between
 * Jaxen, XPath, W3C DOM, and XmlBeans.
 *
 */
class JaxenTypeConverter {
    private JaxenTypeConverter() { }

    /**
     * XmlObject values become DOM nodes. Numbers become Double because XPath 1.0 numbers are
     * doubles, e.g. Integer 3 becomes 3.0.
     */
    static Object convertToXPathType(final Object value) {
        if (value instanceof XmlObject) {
            return new XmlConverter(value).toNode();
        } else if (value instanceof Number) {
            return ((Number)value).doubleValue();
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    static Object convertToExpressionType(final String expression, final Object value) {
        if (value != null) {
            Object actualValue = value;
            if (value instanceof List) {
                final List nodeList = (List)value;
                // An empty node-set gives null, more than one item raises a selection fault, and
                // exactly one item is unwrapped.
                if (nodeList.size() == 0) {
                    return null;
                } else if (nodeList.size() > 1) {
                    throw new SelectionFailureItemCountException(expression, nodeList.size());
                }
                actualValue = nodeList.get(0);
            }

            if (actualValue instanceof Text) {
                // Text nodes are returned as DOM nodes, not converted
                // to XmlObjects.
                return actualValue;
            } else if (actualValue instanceof Node) {
                return new XmlConverter(actualValue).toXmlObject();
            } else {
                return denormalize(actualValue);
            }
        }
        return null;
    }

    private static Object denormalize(final Object value) {
        if (value instanceof Double) {
            final Double d = (Double)value;
            // Whole-number doubles become Long, e.g. 3.0 becomes 3L while 2.5 stays a Double. NaN,
            // the infinities and whole numbers beyond the long range stay Double.
            if ((!(d.equals(Double.NaN)) && (Double.compare(d.doubleValue(), Math.ceil(d.doubleValue())) == 0))
                    && d.doubleValue() >= Long.MIN_VALUE && d.doubleValue() < Long.MAX_VALUE) {
                return d.longValue();
            }
        }
        return value;
    }
}
