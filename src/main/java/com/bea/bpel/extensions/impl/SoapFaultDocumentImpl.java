/*
 * Wraps a document whose root is the soapFault element in the extensions namespace and exposes
 * that element as a SoapFaultType. Each method locks monitor() and calls check_orphaned() before
 * using the store, so access to one tree is serialized and a detached object is rejected.
 */
package com.bea.bpel.extensions.impl;

import com.bea.bpel.extensions.SoapFaultDocument;
import com.bea.bpel.extensions.SoapFaultType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class SoapFaultDocumentImpl extends XmlComplexContentImpl implements SoapFaultDocument {
    private static final long serialVersionUID = 1L;

    public SoapFaultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Children match only when both the namespace and the local name agree.
     */
    private static final QName SOAP_FAULT_QNAME = new QName("http://www.bea.com/bpel/extensions", "soapFault");

    /**
     * Gets the "soapFault" element
     */
    public SoapFaultType getSoapFault() {
        synchronized (monitor()) {
            check_orphaned();
            SoapFaultType target = null;
            // Index 0 picks the first matching child, and the result is null when there is none.
            target = (SoapFaultType) get_store().find_element_user(SOAP_FAULT_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "soapFault" element
     */
    public void setSoapFault(SoapFaultType soapFault) {
        generatedSetterHelperImpl(soapFault, SOAP_FAULT_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "soapFault" element
     */
    public SoapFaultType addNewSoapFault() {
        synchronized (monitor()) {
            check_orphaned();
            SoapFaultType target = null;
            // This appends rather than replaces, so after two calls getSoapFault still returns
            // only the first element.
            target = (SoapFaultType) get_store().add_element_user(SOAP_FAULT_QNAME);
            return target;
        }
    }
}
