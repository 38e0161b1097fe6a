package com.bea.bpel.messaging;

import java.io.IOException;
import java.io.ObjectInputStream;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.serviceref.ServiceRefType;

/**
 * A {@link ServiceReference} implementation for representing XML endpoint references.
 */
public final class XmlServiceReference 
    implements ServiceReference 
{
    public static final long serialVersionUID = 1L;

    /**
     * Transient because both are derived from _serviceRef. readObject rebuilds them, so only the
     * service reference is serialized.
     */
    private transient XmlObject _epr;
    private transient QName _eprName;
    private ServiceRefType _serviceRef;

    /**
     * Constructor.
     * 
     * @param svcRef The service reference represented by the XmlServiceReference object. Cannot be <code>null</code>
     */
    public XmlServiceReference(ServiceRefType svcRef)
    {
        if (svcRef == null)
        {
            throw new NullPointerException("The argument 'svcRef' cannot be null.");
        }
        
        this._serviceRef = svcRef;
        this.initEPR();
    }

    /**
     * Get the reference scheme.
     * @return The reference URI scheme
     */
    public String getReferenceScheme()
    {
        return this._serviceRef.getReferenceScheme();
    }
    
    /**
     * Get the namespace URI on the top-level EPR element.
     * @return The namespace URI
     */
    public String getNamespace()
    {
        return this._eprName == null ? null : this._eprName.getNamespaceURI();
    }
    
    /**
     * Get the qualified name on the top-level EPR element.
     * @return The QName
     */
    public QName getName()
    {
        return this._eprName;
    }
    
    /**
     * Convert the service reference to XmlServiceReference.
     * @return The {@link XmlServiceReference} object.
     */
    public XmlServiceReference toXmlServiceReference()
    {
        // This is already the XML form, so the same instance is returned, not a copy.
        return this;
    }
    
    /**
     * Get the service reference.
     * @return The service reference.
     */
    public ServiceRefType getServiceRef()
    {
        return this._serviceRef;
    }
    
    /**
     * Get the end point reference.
     * @return The service reference EPR.
     */
    public XmlObject getEndpointReference()
    {
        return this._epr;
    }
    
    /**
     * Initialize the endpoint reference.
     */
    private void initEPR()
    {
        XmlCursor cursor = this._serviceRef.newCursor();

        try
        {
            // With no child element, both fields stay null, and getNamespace and getName return
            // null.
            if (cursor.toFirstChild())
            {
                this._epr = cursor.getObject();
                this._eprName = cursor.getName();
            }
        }
        finally
        {
            // Disposed even if navigation throws, which releases the resources XmlBeans holds for
            // the cursor.
            cursor.dispose();
        }
    }

    /**
     * Restores the transient endpoint reference fields after deserialization.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException
    {
        ois.defaultReadObject();
        // Must follow defaultReadObject, which restores the _serviceRef that initEPR reads from.
        this.initEPR();
    }
}
