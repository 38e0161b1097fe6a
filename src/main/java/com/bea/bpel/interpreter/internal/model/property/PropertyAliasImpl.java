/*
 * Holds one parsed WS-BPEL property alias as an immutable value, copying its six attributes from
 * the XMLBeans definition once, at construction. The is* methods report which kind of source the
 * alias names by testing whether the matching field is non-null, and the getters return the stored
 * values. hashCode and equals both cover all six fields, so two aliases built from identical
 * definitions behave as the same key in hashed collections.
 */
package com.bea.bpel.interpreter.internal.model.property;

import com.bea.bpel.interpreter.model.PropertyAlias;
import com.bea.bpel.utils.HashCodeBuilder;
import com.bea.bpel.utils.ObjectComparator;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyAliasDocument;
import org.oasisOpen.docs.wsbpel.x20.varprop.TQuery;

public class PropertyAliasImpl
    implements PropertyAlias
{

    private final QName propertyName;
    private final QName messageName;
    private final String part;
    private final QName type;
    private final QName element;
    private final TQuery query;


    public PropertyAliasImpl(final PropertyAliasDocument.PropertyAlias definition)
    {

        // The assertion runs only when assertions are enabled; otherwise a null definition fails
        // at the first getter call below.
        assert definition != null;

        this.propertyName = definition.getPropertyName();
        this.messageName = definition.getMessageType();
        this.part = definition.getPart();
        this.type = definition.getType();
        this.element = definition.getElement();
        this.query = definition.getQuery();
    }

    public QName getPropertyName()
    {
        return propertyName;
    }

    /**
     * True when the alias was declared with a messageType attribute; part, type and element play
     * no part in this test.
     */
    public boolean isMessage()
    {
        return messageName != null;
    }

    public QName getMessageName()
    {
        return messageName;
    }

    public String getPart()
    {
        return part;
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

    public TQuery getQuery()
    {
        return query;
    }

    @Override
    public int hashCode()
    {
        // Every field that equals compares is fed in, in a fixed order, so equal aliases give
        // equal hash codes.
        HashCodeBuilder builder = new HashCodeBuilder();

        builder.add(propertyName);
        builder.add(messageName);
        builder.add(part);
        builder.add(type);
        builder.add(element);
        builder.add(query);

        return builder.hashCode();
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        else if (!(obj instanceof PropertyAliasImpl))
        {
            return false;
        }
        else
        {
            final PropertyAliasImpl that = (PropertyAliasImpl)obj;
            // propertyName is compared directly, while the five optional fields go through
            // ObjectComparator.equals; evaluation stops at the first field that differs.
            return
                this.propertyName.equals(that.propertyName) &&
                ObjectComparator.equals(this.messageName, that.messageName) &&
                ObjectComparator.equals(this.part, that.part) &&
                ObjectComparator.equals(this.type, that.type) &&
                ObjectComparator.equals(this.element, that.element) &&
                ObjectComparator.equals(this.query, that.query);
        }
    }
}
