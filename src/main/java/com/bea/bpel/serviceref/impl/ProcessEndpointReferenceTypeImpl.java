/*
 * Backs a complex type holding three child elements in the serviceref namespace: a process
 * reference, a partner-link reference and an optional string process instance ID. Every accessor
 * locks monitor() and calls check_orphaned() before going to get_store(), so reads and writes on
 * one tree do not interleave. Getters look up the child at index 0 and return null when it is
 * missing. The two complex children are replaced through the base setter helper or appended with
 * add, while the string child is created on first set and can be tested for and removed.
 */
package com.bea.bpel.serviceref.impl;

import com.bea.bpel.serviceref.PartnerLinkRefType;
import com.bea.bpel.serviceref.ProcessEndpointReferenceType;
import com.bea.bpel.serviceref.ProcessRefType;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ProcessEndpointReferenceTypeImpl extends XmlComplexContentImpl implements ProcessEndpointReferenceType
{
    private static final long serialVersionUID = 1L;
    
    public ProcessEndpointReferenceTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The three names below are the only keys used to find, count, add or remove children; each
     * getter, setter and add method for a child uses the same constant.
     */
    private static final javax.xml.namespace.QName PROCESSREFERENCE$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/bpel/serviceref", "processReference");
    private static final javax.xml.namespace.QName PARTNERLINKREFERENCE$2 = 
        new javax.xml.namespace.QName("http://www.bea.com/bpel/serviceref", "partnerLinkReference");
    private static final javax.xml.namespace.QName PROCESSINSTANCEID$4 = 
        new javax.xml.namespace.QName("http://www.bea.com/bpel/serviceref", "processInstanceID");
    
    
    /**
     * Gets the "processReference" element
     */
    public com.bea.bpel.serviceref.ProcessRefType getProcessReference()
    {
      synchronized (monitor())
      {
        check_orphaned();
        ProcessRefType target = null;
        // Returns the first processReference child, or null when there is none.
        target = (ProcessRefType)get_store().find_element_user(PROCESSREFERENCE$0, 0);
        if (target == null)
        {
          return null;
        }
        return target;
      }
    }
    
    /**
     * Sets the "processReference" element
     */
    public void setProcessReference(com.bea.bpel.serviceref.ProcessRefType processReference)
    {
        // Singleton kind targets the child at index 0, so calling set twice leaves one
        // processReference, not two.
        generatedSetterHelperImpl(processReference, PROCESSREFERENCE$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "processReference" element
     */
    public com.bea.bpel.serviceref.ProcessRefType addNewProcessReference()
    {
      synchronized (monitor())
      {
        check_orphaned();
        ProcessRefType target = null;
        // Appends without checking for an existing child, so after a second add the getter, which
        // reads index 0, still returns the earlier element.
        target = (ProcessRefType)get_store().add_element_user(PROCESSREFERENCE$0);
        return target;
      }
    }
    
    /**
     * Gets the "partnerLinkReference" element
     */
    public com.bea.bpel.serviceref.PartnerLinkRefType getPartnerLinkReference()
    {
      synchronized (monitor())
      {
        check_orphaned();
        PartnerLinkRefType target = null;
        target = (PartnerLinkRefType)get_store().find_element_user(PARTNERLINKREFERENCE$2, 0);
        if (target == null)
        {
          return null;
        }
        return target;
      }
    }
    
    /**
     * Sets the "partnerLinkReference" element
     */
    public void setPartnerLinkReference(com.bea.bpel.serviceref.PartnerLinkRefType partnerLinkReference)
    {
        generatedSetterHelperImpl(partnerLinkReference, PARTNERLINKREFERENCE$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "partnerLinkReference" element
     */
    public com.bea.bpel.serviceref.PartnerLinkRefType addNewPartnerLinkReference()
    {
      synchronized (monitor())
      {
        check_orphaned();
        PartnerLinkRefType target = null;
        target = (PartnerLinkRefType)get_store().add_element_user(PARTNERLINKREFERENCE$2);
        return target;
      }
    }
    
    /**
     * Gets the "processInstanceID" element
     */
    public java.lang.String getProcessInstanceID()
    {
      synchronized (monitor())
      {
        check_orphaned();
        org.apache.xmlbeans.SimpleValue target = null;
        target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROCESSINSTANCEID$4, 0);
        // A missing element maps to null here, so callers cannot tell an absent ID from a lookup
        // failure by the return value alone; use isSetProcessInstanceID for that.
        if (target == null)
        {
          return null;
        }
        return target.getStringValue();
      }
    }
    
    /**
     * Gets (as xml) the "processInstanceID" element
     */
    public org.apache.xmlbeans.XmlString xgetProcessInstanceID()
    {
      synchronized (monitor())
      {
        check_orphaned();
        org.apache.xmlbeans.XmlString target = null;
        // Unlike the string getter, this hands back the live typed XML value, or null when the
        // element is absent.
        target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PROCESSINSTANCEID$4, 0);
        return target;
      }
    }
    
    /**
     * True if has "processInstanceID" element
     */
    public boolean isSetProcessInstanceID()
    {
      synchronized (monitor())
      {
        check_orphaned();
        // Presence is decided by counting matches, so any number of processInstanceID children
        // above zero reports true.
        return get_store().count_elements(PROCESSINSTANCEID$4) != 0;
      }
    }
    
    /**
     * Sets the "processInstanceID" element
     */
    public void setProcessInstanceID(java.lang.String processInstanceID)
    {
      synchronized (monitor())
      {
        check_orphaned();
        org.apache.xmlbeans.SimpleValue target = null;
        target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROCESSINSTANCEID$4, 0);
        // Creates the element on first use, so set works whether or not the ID was present before.
        if (target == null)
        {
          target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PROCESSINSTANCEID$4);
        }
        target.setStringValue(processInstanceID);
      }
    }
    
    /**
     * Sets (as xml) the "processInstanceID" element
     */
    public void xsetProcessInstanceID(org.apache.xmlbeans.XmlString processInstanceID)
    {
      synchronized (monitor())
      {
        check_orphaned();
        org.apache.xmlbeans.XmlString target = null;
        target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PROCESSINSTANCEID$4, 0);
        if (target == null)
        {
          target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(PROCESSINSTANCEID$4);
        }
        // Copies the content of the given XmlString into the stored element.
        target.set(processInstanceID);
      }
    }
    
    /**
     * Unsets the "processInstanceID" element
     */
    public void unsetProcessInstanceID()
    {
      synchronized (monitor())
      {
        check_orphaned();
        // Removes only the first processInstanceID child, at index 0.
        get_store().remove_element(PROCESSINSTANCEID$4, 0);
      }
    }
}
