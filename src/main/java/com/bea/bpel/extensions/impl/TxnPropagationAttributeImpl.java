/*
 * Reads and writes the optional txnPropagation attribute, whose values come from the
 * TxnPropagationType enumeration. It offers the value either as a TxnPropagationType.Enum constant
 * or as the typed TxnPropagationType XML value. Lookups return null when the attribute is absent,
 * and the set methods reuse an existing attribute before adding one. Every method locks monitor()
 * and calls check_orphaned() first.
 */
package com.bea.bpel.extensions.impl;

import com.bea.bpel.extensions.TxnPropagationAttribute;
import com.bea.bpel.extensions.TxnPropagationType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML txnPropagationAttribute(@http://www.bea.com/bpel/extensions).
 */
public class TxnPropagationAttributeImpl extends XmlComplexContentImpl implements TxnPropagationAttribute
{
    private static final long serialVersionUID = 1L;
    
    public TxnPropagationAttributeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Namespace-qualified attribute name shared by all the accessors.
     */
    private static final QName TXNPROPAGATION_QNAME = new QName("http://www.bea.com/bpel/extensions", "txnPropagation");
    
    /**
     * Gets the "txnPropagation" attribute
     */
    public TxnPropagationType.Enum getTxnPropagation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(TXNPROPAGATION_QNAME);
            if (target == null)
            {
                return null;
            }
            // getEnumValue maps the stored text to an enumeration constant, and the cast relies on
            // the attribute's schema type being TxnPropagationType.
            return (TxnPropagationType.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "txnPropagation" attribute
     */
    public TxnPropagationType xgetTxnPropagation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TxnPropagationType target = null;
            // Returns the live typed attribute or null, whereas getTxnPropagation returns a
            // constant.
            target = (TxnPropagationType)get_store().find_attribute_user(TXNPROPAGATION_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "txnPropagation" attribute
     */
    public boolean isSetTxnPropagation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True whenever the attribute exists, whatever its value.
            return get_store().find_attribute_user(TXNPROPAGATION_QNAME) != null;
        }
    }
    
    /**
     * Sets the "txnPropagation" attribute
     */
    public void setTxnPropagation(TxnPropagationType.Enum txnPropagation)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(TXNPROPAGATION_QNAME);
            if (target == null)
            {
                // Adds the attribute only when it is not already present.
                target = (SimpleValue)get_store().add_attribute_user(TXNPROPAGATION_QNAME);
            }
            // Stores the enumeration constant as the attribute's value.
            target.setEnumValue(txnPropagation);
        }
    }
    
    /**
     * Sets (as xml) the "txnPropagation" attribute
     */
    public void xsetTxnPropagation(TxnPropagationType txnPropagation)
    {
        synchronized (monitor())
        {
            check_orphaned();
            TxnPropagationType target = null;
            target = (TxnPropagationType)get_store().find_attribute_user(TXNPROPAGATION_QNAME);
            if (target == null)
            {
                target = (TxnPropagationType)get_store().add_attribute_user(TXNPROPAGATION_QNAME);
            }
            // Assigns from the typed value, so the argument's enumeration value becomes this
            // attribute's value.
            target.set(txnPropagation);
        }
    }
    
    /**
     * Unsets the "txnPropagation" attribute
     */
    public void unsetTxnPropagation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute, after which both getters return null.
            get_store().remove_attribute(TXNPROPAGATION_QNAME);
        }
    }
}
