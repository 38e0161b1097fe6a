/*
 * XML Type:  partnerLinkRefType
 * Namespace: http://www.bea.com/bpel/serviceref
 * Java type: com.bea.bpel.serviceref.PartnerLinkRefType
 *
 * Automatically generated - do not modify.
 */
package com.bea.bpel.serviceref.impl;
/**
 * An XML partnerLinkRefType(@http://www.bea.com/bpel/serviceref).
 *
 * This is a complex type.
 */
public class PartnerLinkRefTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.bpel.serviceref.PartnerLinkRefType
{
    /**
     * Pins the serialization version id at 1, so the JVM does not compute one from the class's
     * shape.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Hands the schema type to the XmlBeans base, which uses it to type the attribute values kept
     * in the store.
     */
    public PartnerLinkRefTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both QNames have an empty namespace URI, so they match unqualified name and key attributes;
     * each accessor finds its attribute in the store by one of them.
     */
    private static final javax.xml.namespace.QName NAME$0 = 
        new javax.xml.namespace.QName("", "name");
    private static final javax.xml.namespace.QName KEY$2 = 
        new javax.xml.namespace.QName("", "key");
    
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        // Locks the monitor shared by the whole document, then check_orphaned fails if this object
        // was removed from its tree; every accessor here starts with these two steps.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
            // A missing name attribute yields null rather than an empty string.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" attribute
     */
    public org.apache.xmlbeans.XmlNCName xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlNCName target = null;
            // The name attribute is typed NCName, so the typed accessors cast to XmlNCName, while
            // key below is a plain XmlString.
            target = (org.apache.xmlbeans.XmlNCName)get_store().find_attribute_user(NAME$0);
            return target;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
            // Adds the attribute only if it is absent, so repeated calls keep a single name
            // attribute and overwrite its value.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME$0);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(org.apache.xmlbeans.XmlNCName name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlNCName target = null;
            target = (org.apache.xmlbeans.XmlNCName)get_store().find_attribute_user(NAME$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlNCName)get_store().add_attribute_user(NAME$0);
            }
            // Copies the content of the given NCName value into the stored attribute; the argument
            // does not become part of the document.
            target.set(name);
        }
    }
    
    /**
     * Gets the "key" attribute
     */
    public java.lang.String getKey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(KEY$2);
            // Same pattern as getName: null when the key attribute is absent, otherwise its text.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "key" attribute
     */
    public org.apache.xmlbeans.XmlString xgetKey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the stored attribute typed as XmlString, or null if there is no key
            // attribute.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(KEY$2);
            return target;
        }
    }
    
    /**
     * Sets the "key" attribute
     */
    public void setKey(java.lang.String key)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(KEY$2);
            // Creates the key attribute on the first set and reuses it afterwards.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(KEY$2);
            }
            target.setStringValue(key);
        }
    }
    
    /**
     * Sets (as xml) the "key" attribute
     */
    public void xsetKey(org.apache.xmlbeans.XmlString key)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(KEY$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(KEY$2);
            }
            // Copies the given value's content into the stored key attribute.
            target.set(key);
        }
    }
}
