/*
 * Backs a document whose content is one ProcessEndpointReference element in the serviceref
 * namespace, reading and writing it through the XmlBeans store. Each accessor first locks the
 * shared monitor() and calls check_orphaned() before touching get_store(). The getter returns the
 * first matching child or null, add appends a fresh empty one, and set delegates to the base-class
 * setter helper.
 */
package com.bea.bpel.serviceref.impl;

import com.bea.bpel.serviceref.ProcessEndpointReferenceDocument;
import com.bea.bpel.serviceref.ProcessEndpointReferenceType;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ProcessEndpointReference(@http://www.bea.com/bpel/serviceref) element.
 *
 * This is a complex type.
 */
public class ProcessEndpointReferenceDocumentImpl extends XmlComplexContentImpl implements ProcessEndpointReferenceDocument
{
    private static final long serialVersionUID = 1L;
    
    public ProcessEndpointReferenceDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name every accessor uses to locate the child; changing it changes which element is
     * read or written.
     */
    private static final javax.xml.namespace.QName PROCESSENDPOINTREFERENCE$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/bpel/serviceref", "ProcessEndpointReference");
    
    
    /**
     * Gets the "ProcessEndpointReference" element
     */
    public com.bea.bpel.serviceref.ProcessEndpointReferenceType getProcessEndpointReference()
    {
      synchronized (monitor())
      {
        check_orphaned();
        ProcessEndpointReferenceType target = null;
        // Index 0 picks the first matching child; when none exists the store yields null, returned
        // unchanged.
        target = (ProcessEndpointReferenceType)get_store().find_element_user(PROCESSENDPOINTREFERENCE$0, 0);
        if (target == null)
        {
          return null;
        }
        return target;
      }
    }
    
    /**
     * Sets the "ProcessEndpointReference" element
     */
    public void setProcessEndpointReference(com.bea.bpel.serviceref.ProcessEndpointReferenceType processEndpointReference)
    {
        // The singleton kind makes the helper write the element at index 0 rather than append
        // another one.
        generatedSetterHelperImpl(processEndpointReference, PROCESSENDPOINTREFERENCE$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ProcessEndpointReference" element
     */
    public com.bea.bpel.serviceref.ProcessEndpointReferenceType addNewProcessEndpointReference()
    {
      synchronized (monitor())
      {
        check_orphaned();
        ProcessEndpointReferenceType target = null;
        target = (ProcessEndpointReferenceType)get_store().add_element_user(PROCESSENDPOINTREFERENCE$0);
        return target;
      }
    }
}
