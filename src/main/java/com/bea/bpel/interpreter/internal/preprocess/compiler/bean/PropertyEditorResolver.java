/*
 * Picks the editor BeanFactory uses to turn a property's text into a typed value. QName and XPath
 * properties get editors bound to a namespace context built from the property definition, so
 * prefixes in their text resolve against that definition. Every other type falls back to the
 * editors registered with the JDK's PropertyEditorManager, which may return null.
 */
package com.bea.bpel.interpreter.internal.preprocess.compiler.bean;

import com.bea.bpel.preprocess.TProperty;
import com.bea.bpel.utils.xml.NamespaceContextMapFactory;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;

class PropertyEditorResolver {


    private PropertyEditorResolver() {
        // static only
    }


    static PropertyEditor findEditor(final PropertyDescriptor descriptor,
        final TProperty definition) {
        NamespaceContext namespaceContext =
            NamespaceContextMapFactory.newInstance(definition);

        if (QName.class.isAssignableFrom(descriptor.getPropertyType())) {
            return new QNamePropertyEditor(namespaceContext);
        }
        else if (XPath.class.isAssignableFrom(descriptor.getPropertyType())) {
            return new XPathPropertyEditor(namespaceContext);
        }
        return PropertyEditorManager.findEditor(descriptor.getPropertyType());
    }
}
