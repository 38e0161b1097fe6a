/*
 * Reads and writes the optional soapFaultVariable attribute, either as a plain String or as the
 * schema-typed BPELVariableName value. The get methods return null when the attribute is absent.
 * The set methods look it up first and add it only when missing, so the element never gains a
 * second copy. All methods lock monitor() and call check_orphaned() before touching the store.
 */
package com.bea.bpel.extensions.impl;

import com.bea.bpel.extensions.SoapFaultVariableAttribute;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.oasisOpen.docs.wsbpel.x20.process.executable.BPELVariableName;

/**
 * An XML soapFaultVariableAttribute(@http://www.bea.com/bpel/extensions).
 */
public class SoapFaultVariableAttributeImpl extends XmlComplexContentImpl implements SoapFaultVariableAttribute
{
    private static final long serialVersionUID = 1L;
    
    public SoapFaultVariableAttributeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified attribute name, so an attribute with the same local name but no namespace does not
     * match.
     */
    private static final QName SOAPFAULTVARIABLE_QNAME = new QName("http://www.bea.com/bpel/extensions", "soapFaultVariable");
    
    /**
     * Gets the "soapFaultVariable" attribute
     */
    public String getSoapFaultVariable()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(SOAPFAULTVARIABLE_QNAME);
            if (target == null)
            {
                return null;
            }
            // Returns the attribute's lexical text.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "soapFaultVariable" attribute
     */
    public BPELVariableName xgetSoapFaultVariable()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BPELVariableName target = null;
            // Returns the live typed attribute object, or null, so changes made through it affect
            // this element's attribute.
            target = (BPELVariableName)get_store().find_attribute_user(SOAPFAULTVARIABLE_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "soapFaultVariable" attribute
     */
    public boolean isSetSoapFaultVariable()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests for presence without reading the value.
            return get_store().find_attribute_user(SOAPFAULTVARIABLE_QNAME) != null;
        }
    }
    
    /**
     * Sets the "soapFaultVariable" attribute
     */
    public void setSoapFaultVariable(String soapFaultVariable)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(SOAPFAULTVARIABLE_QNAME);
            if (target == null)
            {
                // Creates the attribute only when it is absent, so a second set changes the value
                // in place.
                target = (SimpleValue)get_store().add_attribute_user(SOAPFAULTVARIABLE_QNAME);
            }
            target.setStringValue(soapFaultVariable);
        }
    }
    
    /**
     * Sets (as xml) the "soapFaultVariable" attribute
     */
    public void xsetSoapFaultVariable(BPELVariableName soapFaultVariable)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BPELVariableName target = null;
            target = (BPELVariableName)get_store().find_attribute_user(SOAPFAULTVARIABLE_QNAME);
            if (target == null)
            {
                target = (BPELVariableName)get_store().add_attribute_user(SOAPFAULTVARIABLE_QNAME);
            }
            // Assigns from the given typed value rather than from its string form.
            target.set(soapFaultVariable);
        }
    }
    
    /**
     * Unsets the "soapFaultVariable" attribute
     */
    public void unsetSoapFaultVariable()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute if it is present.
            get_store().remove_attribute(SOAPFAULTVARIABLE_QNAME);
        }
    }
}
