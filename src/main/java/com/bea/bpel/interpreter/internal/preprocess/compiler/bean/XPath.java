/*
 * Holds an XPath expression string together with the namespace context its prefixes resolve
 * against. XPathPropertyEditor creates it from property text, and XPathMatcher later compiles and
 * evaluates it.
 */
package com.bea.bpel.interpreter.internal.preprocess.compiler.bean;

import javax.xml.namespace.NamespaceContext;

public class XPath {

    private final String expression;
    private final NamespaceContext namespaceContext;

    /**
     * Package-private, so instances come from this package, such as from XPathPropertyEditor.
     */
    XPath(final String xpath, final NamespaceContext namespaceContext) {
        this.expression = xpath;
        this.namespaceContext = namespaceContext;
    }

    public String getExpression() {
        return expression;
    }

    public NamespaceContext getNamespaceContext() {
        return namespaceContext;
    }
}
