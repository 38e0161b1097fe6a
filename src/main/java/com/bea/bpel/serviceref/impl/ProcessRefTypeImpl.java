/*
 * Backs a complex type whose only data is an unqualified string attribute named key. Plain and
 * typed getters read the attribute from the XmlBeans store and return null when it is absent. Both
 * setters create the attribute on first write, then store the value. All four accessors lock
 * monitor() and call check_orphaned() first.
 */
package com.bea.bpel.serviceref.impl;

import com.bea.bpel.serviceref.ProcessRefType;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ProcessRefTypeImpl extends XmlComplexContentImpl implements ProcessRefType
{
    private static final long serialVersionUID = 1L;
    
    public ProcessRefTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Empty namespace marks key as an unqualified attribute, so it is found without a namespace
     * prefix.
     */
    private static final javax.xml.namespace.QName KEY$0 = 
        new javax.xml.namespace.QName("", "key");
    
    
    /**
     * Gets the "key" attribute
     */
    public java.lang.String getKey()
    {
      synchronized (monitor())
      {
        check_orphaned();
        org.apache.xmlbeans.SimpleValue target = null;
        // Attributes are looked up by name only, with no index, since an element carries at most
        // one of each.
        target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(KEY$0);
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
        target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(KEY$0);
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
        target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(KEY$0);
        // Adding only when the lookup fails keeps a single key attribute across repeated calls.
        if (target == null)
        {
          target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(KEY$0);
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
        target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(KEY$0);
        if (target == null)
        {
          target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(KEY$0);
        }
        // Copies the value of the passed XmlString into the attribute held in the store.
        target.set(key);
      }
    }
}
