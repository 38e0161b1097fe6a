/*
 * Holds two optional Fault children, one in the SOAP 1.1 envelope namespace and one in the SOAP
 * 1.2 namespace, each with its own get, isSet, set, addNew and unset methods. The two slots use
 * different QNames, so setting one leaves the other untouched and both may be present at once. The
 * methods other than the setters lock monitor() and check that the object is still attached before
 * using the store.
 */
package com.bea.bpel.extensions.impl;

import com.bea.bpel.extensions.SoapFaultType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.xmlsoap.schemas.soap.envelope.Fault;

/**
 * An XML soapFaultType(@http://www.bea.com/bpel/extensions).
 * 
 * This is a complex type.
 */
public class SoapFaultTypeImpl extends XmlComplexContentImpl implements SoapFaultType
{
    private static final long serialVersionUID = 1L;
    
    public SoapFaultTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * SOAP 1.1 envelope namespace, paired with the Fault Java type imported above.
     */
    private static final QName FAULT_QNAME = new QName("http://schemas.xmlsoap.org/soap/envelope/", "Fault");
    
    /**
     * Gets the "Fault" element
     */
    public Fault getFault()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Fault target = null;
            // Returns only the first matching child, or null when the element is absent.
            target = (Fault)get_store().find_element_user(FAULT_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True iff exists "Fault" element
     */
    public boolean isSetFault()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts matches instead of looking up index 0, so this is true for one or more Fault
            // children.
            return get_store().count_elements(FAULT_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "Fault" element
     */
    public void setFault(Fault fault)
    {
        // Singleton mode writes to index 0 and creates the element when none exists, so repeated
        // calls reuse one child instead of adding more.
        generatedSetterHelperImpl(fault, FAULT_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "Fault" element
     */
    public Fault addNewFault()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Fault target = null;
            // Appends a new child even if one exists; with two children, get and unset act on
            // index 0 only.
            target = (Fault)get_store().add_element_user(FAULT_QNAME);
            return target;
        }
    }
    
    /**
     * Unsets the "Fault" element
     */
    public void unsetFault()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first Fault child, and any later ones stay.
            get_store().remove_element(FAULT_QNAME, 0);
        }
    }
    
    /**
     * SOAP 1.2 namespace, whose accessors use the fully qualified Fault type from that package
     * rather than the SOAP 1.1 one.
     */
    private static final QName FAULT2_QNAME = new QName("http://www.w3.org/2003/05/soap-envelope", "Fault");
    
    /**
     * Gets the "Fault" element
     */
    public org.w3.x2003.x05.soapEnvelope.Fault getFault2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.w3.x2003.x05.soapEnvelope.Fault target = null;
            target = (org.w3.x2003.x05.soapEnvelope.Fault)get_store().find_element_user(FAULT2_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True iff exists "Fault" element
     */
    public boolean isSetFault2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(FAULT2_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "Fault" element
     */
    public void setFault2(org.w3.x2003.x05.soapEnvelope.Fault fault2)
    {
        generatedSetterHelperImpl(fault2, FAULT2_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "Fault" element
     */
    public org.w3.x2003.x05.soapEnvelope.Fault addNewFault2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.w3.x2003.x05.soapEnvelope.Fault target = null;
            target = (org.w3.x2003.x05.soapEnvelope.Fault)get_store().add_element_user(FAULT2_QNAME);
            return target;
        }
    }
    
    /**
     * Unsets the "Fault" element
     */
    public void unsetFault2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(FAULT2_QNAME, 0);
        }
    }
}
