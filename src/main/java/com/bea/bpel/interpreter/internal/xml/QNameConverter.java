/*
 * Converts between QName objects and prefixed names of the form prefix:local. It uses the prefix
 * and namespace bindings of the NamespaceContext given at construction: toString looks up a
 * namespace's prefix, and toQName looks up a prefix's namespace.
 */
package com.bea.bpel.interpreter.internal.xml;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;

public class QNameConverter
{
    private final NamespaceContext namespaceContext;

    public QNameConverter(NamespaceContext namespaceContext)
    {
        assert namespaceContext != null;
        this.namespaceContext = namespaceContext;
    }

    public String toString(QName qname)
    {
        assert qname != null;

        if(qname.getNamespaceURI() == null || qname.getNamespaceURI().length() == 0)
        {
            return qname.getLocalPart();
        }

        String prefix = namespaceContext.getPrefix(qname.getNamespaceURI());
        // A namespace with no bound prefix makes the result null rather than an unprefixed name.
        if (null == prefix) return null;

        return prefix + ":" + qname.getLocalPart();
    }

    public QName toQName(String colonizedName)
    {
        assert colonizedName != null;

        // The limit of 2 splits only at the first colon, so a:b:c gives prefix a and local part
        // b:c. A name with no colon becomes a QName with no namespace.
        String[] parts = colonizedName.split(":", 2);
        assert parts.length == 1 || parts.length == 2;

        if (parts.length == 1) return new QName(parts[0]);

        String prefix = parts[0];
        String localPart = parts[1];
        String namespace = namespaceContext.getNamespaceURI(prefix);
        return new QName(namespace, localPart, prefix);
    }
}
