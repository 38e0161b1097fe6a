/*
 * Wraps one parsed WS-BPEL property declaration as an immutable value: its qualified name, built
 * from the caller's target namespace, plus the optional type and element it is declared with.
 * Equality covers all three fields, while hashing uses the name alone.
 */
package com.bea.bpel.interpreter.internal.model.property;

import com.bea.bpel.interpreter.model.Property;
import com.bea.bpel.utils.ObjectComparator;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyDocument;

public class PropertyImpl
    implements Property
{

    private final QName name;
    private final QName type;
    private final QName element;


    public PropertyImpl(final String targetNamespace, final PropertyDocument.Property definition)
    {

        assert definition != null;

        // The definition carries only a local name, so the namespace comes from the caller; for
        // example "urn:x" and "orderId" give the QName {urn:x}orderId.
        this.name = new QName(targetNamespace, definition.getName());
        this.type = definition.getType();
        this.element = definition.getElement();
    }

    public QName getName()
    {
        return name;
    }

    public boolean isType()
    {
        return type != null;
    }

    public QName getType()
    {
        return type;
    }

    public boolean isElement()
    {
        return element != null;
    }

    public QName getElement()
    {
        return element;
    }

    @Override
    public int hashCode()
    {
        // Hashing on the name alone stays consistent with equals, because equal properties always
        // share a name.
        return name.hashCode();
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        else if (!(obj instanceof PropertyImpl))
        {
            return false;
        }
        else
        {
            final PropertyImpl that = (PropertyImpl)obj;
            return
                this.name.equals(that.name) &&
                ObjectComparator.equals(this.type, that.type) &&
                ObjectComparator.equals(this.element, that.element);
        }
    }
}
