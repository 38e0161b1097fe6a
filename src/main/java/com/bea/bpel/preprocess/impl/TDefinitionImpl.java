/*
 * Base content type that carries one unqualified className string attribute; TCompilerImpl extends
 * it and adds compilationOrder. getClassName returns the attribute's text, and xgetClassName
 * returns the typed XmlString. The two setters find the attribute, or add it on the first write,
 * before storing the value. Each accessor locks monitor() and calls check_orphaned() before using
 * the store.
 */
package com.bea.bpel.preprocess.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML TDefinition.
 *
 * This is a complex type.
 */
public class TDefinitionImpl extends XmlComplexContentImpl implements com.bea.bpel.preprocess.TDefinition
{
    /*serialVersionUID*/
	private static final long serialVersionUID = 1L;
    
    /**
     * Subclasses pass their own schema type through here to the base class.
     */
    public TDefinitionImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Empty namespace URI, so only an unqualified className attribute matches.
     */
    private static final javax.xml.namespace.QName CLASSNAME$0 = 
        new javax.xml.namespace.QName("", "className");
    
    
    /**
     * Gets the "className" attribute
     */
    public String getClassName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CLASSNAME$0);
            // A definition without className gives null, and className="a.B" gives "a.B".
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "className" attribute
     */
    public org.apache.xmlbeans.XmlString xgetClassName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the typed attribute or null, with no conversion.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CLASSNAME$0);
            return target;
        }
    }
    
    /**
     * Sets the "className" attribute
     */
    public void setClassName(String className)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Without the add on the first write, target would stay null and setStringValue would
            // throw NullPointerException.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CLASSNAME$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CLASSNAME$0);
            }
            target.setStringValue(className);
        }
    }
    
    /**
     * Sets (as xml) the "className" attribute
     */
    public void xsetClassName(org.apache.xmlbeans.XmlString className)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CLASSNAME$0);
            // Uses the same find-or-add order, so repeated calls reuse one attribute.
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CLASSNAME$0);
            }
            target.set(className);
        }
    }
}
