package com.bea.bpel.interpreter.internal.expression.scripting.jaxen;

import org.jaxen.NamespaceContext;

/** An adapter that converts between the JAXP namespace context
 * interface and the Jaxen namespace context interface.
 *
 */
public class NamespaceContextAdapter implements NamespaceContext {
    private final javax.xml.namespace.NamespaceContext delegate;

    /**
     * Creates an adapter instance for a JAXP namespace context.
     *
     * @param delegate a non-<code>null</code> instance of a JAXP
     *                 namespace context
     */
    public NamespaceContextAdapter(final javax.xml.namespace.NamespaceContext delegate) {
        // Checked only when assertions are enabled. A null delegate otherwise fails on the first
        // prefix lookup.
        assert (delegate != null);
        this.delegate = delegate;
    }

    public String translateNamespacePrefixToUri(final String prefix) {
        return this.delegate.getNamespaceURI(prefix);
    }
}
