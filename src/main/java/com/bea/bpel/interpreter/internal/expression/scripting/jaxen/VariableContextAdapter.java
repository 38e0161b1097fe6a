/*
 * Answers Jaxen variable lookups by building a QName from the namespace, local name and prefix,
 * then asking the sub-language variable resolver for its value within the active stack frame.
 */
package com.bea.bpel.interpreter.internal.expression.scripting.jaxen;

import com.bea.bpel.interpreter.expression.variable.VariableResolver;
import com.bea.bpel.interpreter.program.StackFrame;

import javax.xml.namespace.QName;

import org.jaxen.VariableContext;

/**
 * Adapter that converts variable resolvers that handle sub-language
 * variables to the Java Jaxen variable context interface.
 *
 */
class VariableContextAdapter implements VariableContext {
    private final VariableResolver resolver;
    private final StackFrame activeFrame;

    VariableContextAdapter(final StackFrame activeFrame, final VariableResolver resolver) {
        this.activeFrame = activeFrame;
        this.resolver = resolver;
    }

    public Object getVariableValue(final String namespaceURI, final String prefix,
                                   final String localName) {
        assert (localName != null);

        Object value = null;
        final QName variableName = new QName(namespaceURI, localName, prefix);
        // Without a resolver, every variable is null. Resolved values pass through
        // convertToXPathType, so XmlObjects become DOM nodes and numbers become doubles, e.g.
        // Integer 3 becomes 3.0.
        if (this.resolver != null) {
            value = JaxenTypeConverter.convertToXPathType(this.resolver.resolve(this.activeFrame, variableName));
        }
        return value;
    }
}
