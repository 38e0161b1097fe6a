/*
 * Property editor that parses a qualified name from text and resolves its prefix through the
 * namespace context it was created with; BeanFactory calls setAsText once and then reads the
 * result with getValue.
 */
package com.bea.bpel.interpreter.internal.preprocess.compiler.bean;

import com.bea.bpel.interpreter.internal.xml.QNameConverter;

import java.beans.PropertyEditorSupport;

import javax.xml.namespace.NamespaceContext;

class QNamePropertyEditor
    extends PropertyEditorSupport {

    private final QNameConverter qnameConverter;

    public QNamePropertyEditor(final NamespaceContext namespaceContext) {
        this.qnameConverter = new QNameConverter(namespaceContext);
    }

    @Override
    public void setAsText(final String text)
        throws IllegalArgumentException {
        setValue(this.qnameConverter.toQName(text));
    }
}
