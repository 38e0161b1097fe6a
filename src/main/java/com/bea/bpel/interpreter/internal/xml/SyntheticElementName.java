/*
 * Wraps a QName built from a bare local part, so it has no namespace, and delegates equality and
 * hashing to that QName. The static test treats a null name, or a name with an empty namespace
 * URI, as synthetic.
 */
package com.bea.bpel.interpreter.internal.xml;

import javax.xml.namespace.QName;

/**
 * Encapsulates creation of synthetic element names. These element names are given other than their actual element
 * names.
 */
public class SyntheticElementName
{
    private final QName elementName;

    public SyntheticElementName(String localPart)
    {
        assert localPart != null;
        this.elementName = new QName(localPart);
    }

    public QName toQName()
    {
        return elementName;
    }

    public static boolean isSynthetic(QName elementName)
    {
        // Every name made by the constructor passes this test, but so does any other QName without
        // a namespace.
        return (elementName == null || elementName.getNamespaceURI().length() == 0);
    }

    @Override
    public String toString()
    {
        return elementName.toString();
    }

    @Override
    public int hashCode()
    {
        return elementName.hashCode();
    }

    @Override
    public boolean equals(Object object)
    {
        if (object == this)
        {
            return true;
        }
        if (!(object instanceof SyntheticElementName))
        {
            return false;
        }
        SyntheticElementName that = (SyntheticElementName) object;
        return this.elementName.equals(that.elementName);
    }
}
