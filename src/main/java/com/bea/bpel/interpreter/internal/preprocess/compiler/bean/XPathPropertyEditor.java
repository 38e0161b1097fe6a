/*
 * Property editor that wraps the text, unchanged, in an XPath value along with the namespace
 * context given at creation. The expression is not parsed here, so syntax errors surface later
 * when the expression is compiled or evaluated.
 */
package com.bea.bpel.interpreter.internal.preprocess.compiler.bean;

import java.beans.PropertyEditorSupport;

import javax.xml.namespace.NamespaceContext;

class XPathPropertyEditor extends PropertyEditorSupport {

    private final NamespaceContext namespaceContext;

    public XPathPropertyEditor(final NamespaceContext namespaceContext) {
        this.namespaceContext = namespaceContext;
    }

    @Override
    public void setAsText(final String text)
        throws IllegalArgumentException {
        setValue(new XPath(text, namespaceContext));
    }
}
